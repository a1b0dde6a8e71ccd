// Stand-in for the game's slider: a click takes the value from its X, then the message is updated and the value applied.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
	protected double value;

	protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.value = value;
	}

	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) {
		value = Math.min(1.0, Math.max(0.0, (event.x() - (getX() + 4)) / (width - 8)));
		updateMessage();
		applyValue();
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();
}
