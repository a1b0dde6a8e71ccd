/*
 * Shows a scrollable list of sound IDs, one row each, and every row has a configure button that
 * passes the row's ID to a callback. Selection is kept in the list as an ID string rather than as
 * a row reference, so after setEntries rebuilds the rows the highlight stays on any row whose ID
 * appears again. Each row offers a click to its button first. A click elsewhere selects the row,
 * and a double click also runs the callback.
 */
package de.lorvotix.soundhandler.client.gui;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class SoundListWidget extends AbstractSelectionList<SoundListWidget.SoundEntry> {

    /**
     * Null until a row is clicked, so until then isRowSelected matches no row.
     */
    private String selectedSoundId;

    public SoundListWidget(Minecraft minecraft, int width, int height, int top, int itemHeight) {
        super(minecraft, width, height, top, itemHeight);
    }

    /**
     * Rebuilds every row with the same callback and leaves the selected ID unchanged.
     */
    public void setEntries(Iterable<String> soundIds, Consumer<String> onConfigure) {
        this.clearEntries();
        for (String soundId : soundIds) {
            addEntry(new SoundEntry(soundId, onConfigure, this));
        }
    }

    private void selectRow(String soundId) {
        this.selectedSoundId = soundId;
    }

    private boolean isRowSelected(String soundId) {
        return soundId.equals(this.selectedSoundId);
    }

    @Override
    protected boolean isSelectedItem(SoundEntry entry) {
        return isRowSelected(entry.soundId());
    }

    @Override
    public int getRowWidth() {
        // Rows are 20 pixels narrower than the list.
        return this.width - 20;
    }

    @Override
    protected void updateWidgetNarration(@NonNull NarrationElementOutput output) {
        if (this.isFocused()) {
            output.add(NarratedElementType.USAGE, Component.translatable("narration.selection.usage"));
        }
    }

    public static class SoundEntry extends AbstractSelectionList.Entry<SoundEntry> {

        private final String soundId;
        private final Button configureButton;
        private final SoundListWidget parent;
        private final Consumer<String> onConfigure;

        public SoundEntry(String soundId, Consumer<String> onConfigure, SoundListWidget parent) {
            this.soundId = soundId;
            this.parent = parent;
            this.onConfigure = onConfigure;
            this.configureButton = Button.builder(
                    Component.translatable("soundhandler.gui.configure_button"),
                    button -> onConfigure.accept(soundId)
            ).size(100, 18).build();
        }

        @Override
        public void extractContent(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float a) {
            graphics.text(Minecraft.getInstance().font, soundId, this.getContentX() + 2, this.getContentYMiddle() - 4, 0xFFFFFFFF, true);

            // The button is placed on every frame, because rows move as the list scrolls: it is
            // 100 wide with its left edge 104 from the row's right edge, leaving a 4 pixel gap,
            // and it sits 9 above the middle so the 18 high button is centred.
            configureButton.setX(this.getContentRight() - 104);
            configureButton.setY(this.getContentYMiddle() - 9);
            configureButton.extractRenderState(graphics, mouseX, mouseY, a);
        }

        @Override
        public void visitWidgets(Consumer<AbstractWidget> widgetVisitor) {
            widgetVisitor.accept(configureButton);
        }

        @Override
        public boolean mouseClicked(@NonNull MouseButtonEvent event, boolean doubleClick) {
            // The button gets the click first, so pressing it does not also select the row.
            if (configureButton.mouseClicked(event, doubleClick)) return true;

            parent.selectRow(soundId);
            // A double click outside the button opens the same configuration that the button does.
            if (doubleClick) {
                onConfigure.accept(soundId);
            }
            return true;
        }

        @Override
        public boolean mouseReleased(@NonNull MouseButtonEvent event) {
            // Only the button is told about releases, which it needs to finish its own click
            // handling.
            return configureButton.mouseReleased(event);
        }

        public String soundId() {
            return soundId;
        }
    }
}
