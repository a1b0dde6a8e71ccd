// Stand-in for the game's scrolling list: lays its rows out from the top, draws those that fit and hands a click to the row under it.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractWidget {
	private final List<E> children = new ArrayList<>();
	private final int itemHeight;

	public AbstractSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
		super(0, y, width, height, Component.empty());
		this.itemHeight = itemHeight;
	}

	protected void clearEntries() {
		children.clear();
	}

	protected int addEntry(E entry) {
		children.add(entry);
		return children.size() - 1;
	}

	public int getRowWidth() {
		return 220;
	}

	/**
	 * This is always false here, so only a subclass override draws a selected row. The game's list
	 * checks its tracked selection.
	 */
	protected boolean isSelectedItem(E entry) {
		return false;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
		int left = getX() + (width - getRowWidth()) / 2;
		// There is no scroll offset: row i always sits i rows below the top and rows past the
		// bottom are skipped, whereas the game's list scrolls to them.
		for (int i = 0; i < children.size() && (i + 1) * itemHeight <= height; i++) {
			E entry = children.get(i);
			entry.x = left;
			entry.y = getY() + i * itemHeight;
			entry.width = getRowWidth();
			entry.height = itemHeight;
			if (isSelectedItem(entry)) graphics.selection(entry.x, entry.y, entry.width, entry.height);
			entry.extractContent(graphics, mouseX, mouseY, entry.isMouseOver(mouseX, mouseY), a);
		}
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (E entry : children) {
			if (entry.isMouseOver(event.x(), event.y())) return entry.mouseClicked(event, doubleClick);
		}
		return false;
	}

	public abstract static class Entry<E extends Entry<E>> {
		int x;
		int y;
		int width;
		int height;

		public int getContentX() {
			return x;
		}

		public int getContentYMiddle() {
			return y + height / 2;
		}

		public int getContentRight() {
			return x + width;
		}

		public boolean isMouseOver(double mouseX, double mouseY) {
			return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
		}

		public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float a);

		public void visitWidgets(Consumer<AbstractWidget> widgetVisitor) {
		}

		public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
			return false;
		}

		public boolean mouseReleased(MouseButtonEvent event) {
			return false;
		}
	}
}
