// Stand-in for the game's widget: bounds, message and a click, with the button click sound.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * Plays the click sound and calls onClick when a click lands inside the bounds; unlike the game's
 * widget, it takes any mouse button, and updateWidgetNarration has an empty body where the game's
 * is abstract.
 */
public abstract class AbstractWidget {
	public boolean active = true;
	protected int width;
	protected int height;
	private int x;
	private int y;
	private Component message;
	private boolean focused;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public boolean isFocused() {
		return focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public boolean isMouseOver(double mouseX, double mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		if (!active || !isMouseOver(event.x(), event.y())) return false;
		playDownSound(Minecraft.getInstance().getSoundManager());
		onClick(event, doubleClick);
		return true;
	}

	public boolean mouseReleased(MouseButtonEvent event) {
		return false;
	}

	public void onClick(MouseButtonEvent event, boolean doubleClick) {
	}

	public void playDownSound(SoundManager soundManager) {
		Identifier click = Identifier.parse("minecraft:ui.button.click");
		soundManager.play(SimpleSoundInstance.forUI(SoundEvent.createVariableRangeEvent(click), 1f));
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
		graphics.widget(message, x, y, width, height, active);
	}

	protected void updateWidgetNarration(NarrationElementOutput output) {
	}
}
