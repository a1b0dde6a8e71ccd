package de.lorvotix.soundhandler.client.gui;

import de.lorvotix.soundhandler.client.SoundHandlerClient;
import de.lorvotix.soundhandler.override.SoundOverride;
import de.lorvotix.soundhandler.sound.PreviewSoundPlayer;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

/**
 * Main settings screen opened by pressing the open-manager key, and — when Mod Menu is installed —
 * from the {@code SoundHandler} entry in the Mod Menu list.
 */
public class SoundManagerScreen extends Screen {

    /**
     * A search waits for 3 ticks without typing, about 150 ms at 20 ticks per second, before the
     * list is rebuilt.
     */
    private static final int DEBOUNCE_TICKS = 3;

    private SoundListWidget resultList;

    /**
     * Filter state lives in fields, not widgets, so init() can re-create the widgets on resize
     * with the same values.
     */
    private String currentQuery = "";
    /**
     * The starting category. categoryKey turns it into "soundhandler.category.alle".
     */
    private String currentCategory = PreviewSoundPlayer.CATEGORY_ALL;
    private boolean configuredOnly = false;

    // ── Debounce state ────────────────────────────────────────────────────────
    private boolean searchPending;
    private int ticksSinceLastKeystroke;
    private String pendingQuery = "";

    /** The screen that closing this one returns to; null returns to the game. */
    private final Screen parent;

    public SoundManagerScreen() {
        this(null);
    }

    public SoundManagerScreen(Screen parent) {
        super(Component.translatable("soundhandler.gui.sound_manager.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        EditBox searchField = new EditBox(font, this.width / 2 - 150, 30, 200, 20,
                Component.translatable("soundhandler.gui.search.narration"));
        searchField.setHint(Component.translatable("soundhandler.gui.search.hint"));
        // A query still waiting for its debounce is what the player last typed.
        searchField.setValue(searchPending ? pendingQuery : currentQuery);
        // Set after setValue so that restoring the text does not itself schedule a search.
        searchField.setResponder(this::onSearchInput);
        addRenderableWidget(searchField);
        setInitialFocus(searchField);

        addRenderableWidget(
                CycleButton.builder((category) -> Component.translatable(categoryKey(category)), currentCategory)
                   .withValues(PreviewSoundPlayer.CATEGORIES)
                    .create(this.width / 2 + 55, 30, 95, 20,
                            Component.translatable("soundhandler.gui.category.narration"),
                            (button, value) -> {
                                // Commit any typed text first, so the reload uses both the new
                                // category and the latest query.
                                flushPendingSearch();
                                currentCategory = value;
                                reload();
                            }));

        addRenderableWidget(CycleButton.onOffBuilder(SoundHandlerClient.getInstance().config().enabled())
                .create(this.width / 2 - 100, 55, 200, 20,
                        Component.translatable("soundhandler.gui.master_enabled"),
                        (button, value) -> SoundHandlerClient.getInstance().config().enabled(value)));

        addRenderableWidget(CycleButton.onOffBuilder(configuredOnly)
                .create(this.width / 2 - 100, 80, 200, 20,
                        Component.translatable("soundhandler.gui.configured_only"),
                        (button, value) -> {
                            flushPendingSearch();
                            configuredOnly = value;
                            reload();
                        }));

        // The list starts at y = 110, below the controls, and leaves 30 px free at the bottom
        // (height - 110 - 30).
        resultList = addRenderableWidget(new SoundListWidget(minecraft, this.width, this.height - 140, 110, 22));

        reload();
    }

    // ── Tick + live-search debounce ───────────────────────────────────────────

    /**
     * Counts ticks since the last keystroke. Once {@link #DEBOUNCE_TICKS} ticks have elapsed
     * without new input the pending query is committed and the result list is rebuilt.
     */
    @Override
    public void tick() {
        super.tick();
        if (!searchPending) return;

        ticksSinceLastKeystroke++;
        // Example: after the last keystroke the count goes 1, 2, 3, and the list is rebuilt on the
        // third quiet tick.
        if (ticksSinceLastKeystroke >= DEBOUNCE_TICKS) {
            // Cleared before reload, so the same query is not committed again on the next tick.
            searchPending = false;
            currentQuery = pendingQuery;
            reload();
        }
    }

    /** Called by the {@link EditBox} responder on every character change. */
    private void onSearchInput(String query) {
        // A null from the responder is treated as an empty query.
        pendingQuery = (query == null) ? "" : query;
        // Every keystroke restarts the countdown, so fast typing triggers only one reload.
        ticksSinceLastKeystroke = 0;
        searchPending = true;
    }

    /**
     * Commits any in-flight search immediately, without waiting for the debounce delay.
     * Called by the category and "Configured only" buttons so they always operate on the text
     * the user has actually typed.
     */
    private void flushPendingSearch() {
        if (searchPending) {
            searchPending = false;
            currentQuery = pendingQuery;
        }
    }

    // ── Reload ────────────────────────────────────────────────────────────────

    private void reload() {
        List<String> results = SoundHandlerClient
                .getInstance()
                .previewPlayer()
                .search(currentQuery, currentCategory);

        if (configuredOnly) {
            Map<String, SoundOverride> overrides = SoundHandlerClient
                    .getInstance()
                    .overrideStore()
                    .all();
            // Only sounds with a stored override stay. The store is read again on each reload, so
            // entries saved from the edit screen show up.
            results = results.stream().filter(overrides::containsKey).toList();
        }

        // The edit screen gets this instance as its return target, so going back keeps the current
        // query and filters.
        resultList.setEntries(results, soundId -> minecraft.setScreenAndShow(new SoundEditScreen(soundId, this)));
    }

    /** Maps a category key to its translation key. */
    private static String categoryKey(String category) {
        return "soundhandler.category." + category;
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        super.extractRenderState(graphics, mouseX, mouseY, a);
        graphics.centeredText(font, title, this.width / 2, 10, 0xFFFFD700);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void onClose() {
        minecraft.setScreenAndShow(parent);
    }
}
