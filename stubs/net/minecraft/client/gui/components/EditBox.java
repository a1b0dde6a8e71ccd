// Stand-in for the game's text field: holds its text, shows its hint while empty and tells its responder of each change.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private String value = "";
	private Component hint = Component.empty();
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component narration) {
		super(x, y, width, height, narration);
	}

	public void setHint(Component hint) {
		this.hint = hint;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	public void setValue(String value) {
		this.value = value;
		if (responder != null) responder.accept(value);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
		graphics.widget(value.isEmpty() ? hint : Component.literal(value), getX(), getY(), width, height, active);
	}
}
