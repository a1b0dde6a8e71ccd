/*
 * Edits the enabled flag, volume multiplier and pitch multiplier of one sound ID, starting from
 * the stored SoundOverride or a new one when the store has none. The on/off button and both
 * sliders write each change straight into that override through callbacks, so when init runs again
 * the rebuilt widgets start from the edited values. Preview plays the sound with the live widget
 * values, and tick watches it until it ends or a tick limit passes. Save stores or removes the
 * override and persists; reset removes and persists at once; back and close only stop the preview.
 */
package de.lorvotix.soundhandler.client.gui;

import de.lorvotix.soundhandler.client.SoundHandlerClient;
import de.lorvotix.soundhandler.override.SoundOverride;
import de.lorvotix.soundhandler.override.SoundOverrideStore;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

/**
 * Per-sound configuration screen for a single sound ID.
 *
 * <p>Allows enabling/disabling the sound, adjusting relative volume and pitch, previewing the
 * sound with the current settings, resetting to default and saving. Per-sound settings are stored
 * in the {@link SoundOverrideStore} and are keyed by sound ID.
 */
public class SoundEditScreen extends Screen {

    /**
     * Upper bound on how long the preview button stays locked: 200 client ticks, ten seconds at
     * the usual 20 ticks per second, after which tick stops a preview that is still playing.
     */
    private static final int PREVIEW_MAX_TICKS = 200;

    private static final Component PREVIEW_IDLE_TEXT = Component.translatable("soundhandler.gui.preview.idle");
    private static final Component PREVIEW_PLAYING_TEXT = Component.translatable("soundhandler.gui.preview.playing");

    private final String soundId;
    private final Screen returnScreen;
    /**
     * The object the widgets edit; when the store had no entry for this ID it is a new
     * SoundOverride that only reaches the store through saveAndReturn.
     */
    private final SoundOverride override;

    private CycleButton<Boolean> enabledButton;
    private VolumeSlider volumeSlider;
    private PitchSlider pitchSlider;
    private Button previewButton;

    /**
     * Preview state lives on the screen rather than on the button, so it survives init running
     * again and the rebuilt button can be put back into its playing look.
     */
    private boolean previewPlaying;
    private int previewTicksElapsed;

    public SoundEditScreen(String soundId, Screen returnScreen) {
        super(Component.literal(soundId));
        this.soundId = soundId;
        this.returnScreen = returnScreen;
        SoundOverride existing = SoundHandlerClient.getInstance().overrideStore().get(soundId);
        this.override = existing != null ? existing : new SoundOverride(soundId);
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int y = 50;
        int rowHeight = 24;
        int fieldWidth = 200;

        // Each widget starts from the override's current value and writes back on every change,
        // which keeps the override and the widgets in step.
        enabledButton = this.addRenderableWidget(CycleButton.onOffBuilder(override.enabled())
                .create(centerX - fieldWidth / 2, y, fieldWidth, 20,
                        Component.translatable("soundhandler.gui.enabled"),
                        (button, value) -> override.enabled(value)));
        y += rowHeight;

        volumeSlider = this.addRenderableWidget(new VolumeSlider(
                centerX - fieldWidth / 2, y, fieldWidth, 20, override.volumeMultiplier(), override::volumeMultiplier));
        y += rowHeight;

        pitchSlider = this.addRenderableWidget(new PitchSlider(
                centerX - fieldWidth / 2, y, fieldWidth, 20, override.pitchMultiplier(), override::pitchMultiplier));
        y += rowHeight;

        previewButton = this.addRenderableWidget(PreviewButton.create(
                centerX - fieldWidth / 2, y, fieldWidth, button -> preview()));
        y += rowHeight;

        this.addRenderableWidget(Button.builder(Component.translatable("soundhandler.gui.reset"), button -> resetToDefault())
                .bounds(centerX - fieldWidth / 2, y, fieldWidth, 20)
                .build());
        y += rowHeight;

        this.addRenderableWidget(Button.builder(Component.translatable("soundhandler.gui.save"), button -> saveAndReturn())
                .bounds(centerX - fieldWidth / 2, y, fieldWidth, 20)
                .build());

        this.addRenderableWidget(Button.builder(Component.translatable("soundhandler.gui.back"), button -> goBack())
                .bounds(10, 10, 90, 20)
                .build());

        // init runs again when the screen is rebuilt and creates a fresh, active preview button,
        // so a running preview must disable it again here.
        if (previewPlaying) {
            previewButton.active = false;
            previewButton.setMessage(PREVIEW_PLAYING_TEXT);
        }
    }

    @Override
    public void tick() {
        super.tick();

        if (!previewPlaying) {
            return;
        }

        // The preview ends in one of two ways: the player reports it finished, or 200 ticks pass;
        // only the second needs an explicit stop before the button is unlocked.
        previewTicksElapsed++;
        boolean stillActive = SoundHandlerClient.getInstance().previewPlayer().isPreviewActive();
        if (!stillActive || previewTicksElapsed >= PREVIEW_MAX_TICKS) {
            if (stillActive) {
                SoundHandlerClient.getInstance().previewPlayer().stopPreview();
            }
            resetPreviewButton();
        }
    }

    private void preview() {
        // The button is already disabled while playing; this check keeps a second preview from
        // starting if a press arrives anyway.
        if (previewPlaying) {
            return;
        }

        // Passes the widgets' live values, so unsaved edits are heard, including a disabled
        // setting.
        SoundHandlerClient.getInstance().previewPlayer().preview(
                soundId,
                enabledButton.getValue(),
                volumeSlider.multiplier(),
                pitchSlider.multiplier()
        );

        previewPlaying = true;
        previewTicksElapsed = 0;
        previewButton.active = false;
        previewButton.setMessage(PREVIEW_PLAYING_TEXT);
    }

    private void resetPreviewButton() {
        previewPlaying = false;
        previewButton.active = true;
        previewButton.setMessage(PREVIEW_IDLE_TEXT);
    }

    /**
     * Sets the override and widgets back to enabled, volume 1.0 and pitch 1.0, then drops the
     * stored entry and persists immediately while staying on this screen.
     */
    private void resetToDefault() {
        override.enabled(true);
        override.volumeMultiplier(1.0f);
        override.pitchMultiplier(1.0f);
        enabledButton.setValue(true);
        volumeSlider.resetToDefault();
        pitchSlider.resetToDefault();

        SoundOverrideStore store = SoundHandlerClient.getInstance().overrideStore();
        store.remove(soundId);
        store.persist();
    }

    /**
     * Stops any preview and returns without writing anything to the store.
     */
    private void goBack() {
        SoundHandlerClient.getInstance().previewPlayer().stopPreview();
        minecraft.setScreenAndShow(returnScreen);
    }

    private void saveAndReturn() {
        SoundHandlerClient.getInstance().previewPlayer().stopPreview();
        SoundOverrideStore store = SoundHandlerClient.getInstance().overrideStore();
        // Saving settings that the override reports as default leaves no entry for this ID instead
        // of storing one.
        if (override.isDefault()) {
            store.remove(soundId);
        } else {
            store.put(soundId, override);
        }
        store.persist();
        minecraft.setScreenAndShow(returnScreen);
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        super.extractRenderState(graphics, mouseX, mouseY, a);
        graphics.centeredText(font, soundId, this.width / 2, 15, 0xFFFFD700);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /** Leaving the screen always stops any active preview so nothing lingers. */
    @Override
    public void onClose() {
        goBack();
    }

    /** Relative volume slider mapped to the range {@code [0.0, 2.0]}. */
    private static final class VolumeSlider extends AbstractSliderButton {

        /**
         * Receives each new multiplier; the screen passes the override's volume setter.
         */
        private final Consumer<Float> onChange;

        VolumeSlider(int x, int y, int width, int height, float initialMultiplier, Consumer<Float> onChange) {
            // The slider's 0 to 1 position is the multiplier halved: 1.0 starts at 0.5, and 1.5
            // starts at 0.75.
            super(x, y, width, height, Component.empty(), initialMultiplier / 2.0);
            this.onChange = onChange;
            updateMessage();
        }

        float multiplier() {
            // Inverse of the constructor mapping: a position of 0.75 gives 0.75 * 2.0 = 1.5.
            return (float) (this.value * 2.0);
        }

        void resetToDefault() {
            // 0.5 is the position for multiplier 1.0; applyValue is called by hand so the override
            // is updated as if the slider had been dragged.
            this.value = 0.5;
            updateMessage();
            applyValue();
        }

        @Override
        protected void updateMessage() {
            // Shows the multiplier as a rounded percentage, so 1.5 reads as 150.
            setMessage(Component.translatable("soundhandler.gui.volume", Math.round(multiplier() * 100.0f)));
        }

        @Override
        protected void applyValue() {
            onChange.accept(multiplier());
        }
    }

    /**
     * Preview button that suppresses the vanilla button-click sound, so the click does not stack
     * on top of the previewed game sound.
     */
    private static final class PreviewButton extends Button.Plain {

        private PreviewButton(int x, int y, int width, int height, Component message, OnPress onPress) {
            super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        }

        static PreviewButton create(int x, int y, int width, OnPress onPress) {
            return new PreviewButton(x, y, width, 20, PREVIEW_IDLE_TEXT, onPress);
        }

        @Override
        public void playDownSound(@NonNull SoundManager soundManager) {
            // Intentionally silent: the game sound being previewed must not be drowned out by
            // (or stacked on top of) a vanilla button-click.
        }
    }

    /** Relative pitch slider mapped to the range {@code [MIN, MAX]}. */
    private static final class PitchSlider extends AbstractSliderButton {

        private static final float MIN = 0.5f;
        private static final float MAX = 2.0f;

        private final Consumer<Float> onChange;

        PitchSlider(int x, int y, int width, int height, float initialMultiplier, Consumer<Float> onChange) {
            // Maps MIN to MAX onto 0 to 1: a multiplier of 1.0 gives (1.0 - 0.5) / 1.5, about
            // 0.333, and 2.0 gives 1.0.
            super(x, y, width, height, Component.empty(), (initialMultiplier - MIN) / (MAX - MIN));
            this.onChange = onChange;
            updateMessage();
        }

        float multiplier() {
            // Inverse mapping: a position of about 0.333 gives 0.5 + 0.333 * 1.5 = 1.0, and
            // position 0 gives 0.5.
            return (float) (MIN + this.value * (MAX - MIN));
        }

        void resetToDefault() {
            // The same position the constructor computes for multiplier 1.0, about 0.333.
            this.value = (1.0 - MIN) / (MAX - MIN);
            updateMessage();
            applyValue();
        }

        @Override
        protected void updateMessage() {
            // Shown as a percentage, so the lowest pitch reads 50 and the default reads 100.
            setMessage(Component.translatable("soundhandler.gui.pitch", Math.round(multiplier() * 100.0f)));
        }

        @Override
        protected void applyValue() {
            onChange.accept(multiplier());
        }
    }
}
