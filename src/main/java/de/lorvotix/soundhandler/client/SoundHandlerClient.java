package de.lorvotix.soundhandler.client;

import com.mojang.blaze3d.platform.InputConstants;

import de.lorvotix.soundhandler.client.gui.SoundManagerScreen;
import de.lorvotix.soundhandler.config.SoundHandlerConfig;
import de.lorvotix.soundhandler.override.SoundOverrideStore;
import de.lorvotix.soundhandler.sound.PreviewSoundPlayer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-only entry point for the SoundHandler mod.
 *
 * <p>It initialises the client services:
 * <ul>
 *     <li>{@link SoundHandlerConfig} — persistent master settings (also the global enable switch).</li>
 *     <li>{@link SoundOverrideStore} — persistent per-sound overrides.</li>
 *     <li>{@link PreviewSoundPlayer} — sound search and single-sound preview playback.</li>
 *     <li>A client tick handler that opens the Sound Manager on a configurable key press.</li>
 * </ul>
 */
public class SoundHandlerClient implements ClientModInitializer {

    /** Mod id of the SoundHandler library. */
    public static final String MOD_ID = "soundhandler";

    /** Shared logger for client-side library diagnostics. */
    public static final Logger LOGGER = LoggerFactory.getLogger("SoundHandler");

    /** Key-binding category shown in the Controls settings screen. */
    private static final KeyMapping.Category CATEGORY =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath(MOD_ID, "main"));

    /**
     * Set once in onInitializeClient. GUI code reaches the services through getInstance(), so it
     * relies on this being non-null after init.
     */
    private static SoundHandlerClient instance;

    /**
     * These services are created with the instance but hold no persisted data until
     * onInitializeClient calls load().
     */
    private final SoundHandlerConfig config = new SoundHandlerConfig();
    private final SoundOverrideStore overrideStore = new SoundOverrideStore();
    private final PreviewSoundPlayer previewPlayer = new PreviewSoundPlayer();

    private KeyMapping openManagerKey;

    /**
     * Returns the initialised client runtime, or {@code null} before
     * {@link #onInitializeClient()} ran.
     *
     * @return the active {@link SoundHandlerClient}, or {@code null}
     */
    public static SoundHandlerClient getInstance() {
        return instance;
    }

    @Override
    public void onInitializeClient() {
        // Published before anything else so getInstance() is already non-null while the rest of
        // initialisation runs.
        instance = this;

        // Load persisted state first so the API and GUI see consistent data from the very start.
        config.load();
        overrideStore.load();

        // Register the (unbound by default) key that opens the Sound Manager. Users assign a key
        // in the vanilla Controls screen.
        openManagerKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.soundhandler.open_manager",
                InputConstants.Type.KEYSYM,
                InputConstants.UNKNOWN.getValue(),
                CATEGORY
        ));

        // Registered only after openManagerKey is assigned, so onClientTick never sees a null key.
        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);

        LOGGER.info("SoundHandler initialized");
    }

    /**
     * Per-client-tick handler. Polls the open-manager binding and opens the Sound Manager screen
     * when no other screen is shown.
     */
    private void onClientTick(Minecraft client) {
        // Loops until no clicks are queued, so presses never carry over into a later tick.
        while (openManagerKey.consumeClick()) {
            // Opens only when no screen is showing, so the key cannot replace chat or another open
            // menu.
            if (client.gui.screen() == null) {
                client.setScreenAndShow(new SoundManagerScreen());
            }
        }
    }

    /** @return the active master configuration ({@code null} check is unnecessary after init). */
    public SoundHandlerConfig config() {
        return config;
    }

    /** @return the per-sound override store backing the API and GUI. */
    public SoundOverrideStore overrideStore() {
        return overrideStore;
    }

    /** @return the preview/test sound player used by the Sound Manager. */
    public PreviewSoundPlayer previewPlayer() {
        return previewPlayer;
    }
}
