// Stand-in for the game's render-state collector: prints what a screen draws, one line each, or nothing without an output.
package net.minecraft.client.gui;

import java.io.PrintStream;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
	private final PrintStream out;

	public GuiGraphicsExtractor(PrintStream out) {
		this.out = out;
	}

	/**
	 * Colour and shadow are ignored, and only the text and its position are printed, where the
	 * game draws it.
	 */
	public void text(Font font, String text, int x, int y, int color, boolean dropShadow) {
		print("text \"" + text + "\" at " + x + "," + y);
	}

	public void centeredText(Font font, String text, int x, int y, int color) {
		text(font, text, x - font.width(text) / 2, y, color, true);
	}

	public void centeredText(Font font, Component text, int x, int y, int color) {
		centeredText(font, text.getString(), x, y, color);
	}

	public void widget(Component message, int x, int y, int width, int height, boolean active) {
		print("widget \"" + message.getString() + "\" at " + x + "," + y + " size " + width + "x" + height + (active ? "" : " inactive"));
	}

	public void selection(int x, int y, int width, int height) {
		print("selected row at " + x + "," + y + " size " + width + "x" + height);
	}

	private void print(String line) {
		if (out != null) out.println(line);
	}
}
