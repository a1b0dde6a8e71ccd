// Stand-in for the game's screen: its widgets, drawn in order, and a click handed to the first widget under it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Each init clears the widgets and the focus, then refills them; clicks go to the first widget
 * that takes one, looping over a copy so a click that reinitialises the screen cannot break the
 * loop, and focus moves only if this screen is still shown.
 */
public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private final List<AbstractWidget> children = new ArrayList<>();
	private AbstractWidget focused;

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return title;
	}

	public void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		children.clear();
		focused = null;
		init();
	}

	protected void init() {
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		children.add(widget);
		return widget;
	}

	protected void setInitialFocus(AbstractWidget widget) {
		if (focused != null) focused.setFocused(false);
		focused = widget;
		widget.setFocused(true);
	}

	public AbstractWidget getFocused() {
		return focused;
	}

	public void tick() {
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
		for (AbstractWidget widget : children) widget.extractRenderState(graphics, mouseX, mouseY, a);
	}

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (AbstractWidget widget : List.copyOf(children)) {
			if (widget.mouseClicked(event, doubleClick)) {
				if (minecraft.gui.screen() == this) setInitialFocus(widget);
				return true;
			}
		}
		return false;
	}

	public boolean isPauseScreen() {
		return true;
	}

	public void onClose() {
		minecraft.setScreenAndShow(null);
	}
}
