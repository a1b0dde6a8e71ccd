// Stand-in for the game's button: a press runs its action.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * A press calls the OnPress action; the narration passed to the constructor is dropped, so a
 * CreateNarration is never called, unlike in the game.
 */
public abstract class Button extends AbstractWidget {
	protected static final CreateNarration DEFAULT_NARRATION = message -> message;
	private final OnPress onPress;

	protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static Builder builder(Component message, OnPress onPress) {
		return new Builder(message, onPress);
	}

	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) {
		onPress.onPress(this);
	}

	public interface OnPress {
		void onPress(Button button);
	}

	public interface CreateNarration {
		Component createNarrationMessage(Component message);
	}

	public static class Plain extends Button {
		protected Plain(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
			super(x, y, width, height, message, onPress, narration);
		}
	}

	public static final class Builder {
		private final Component message;
		private final OnPress onPress;
		private int x;
		private int y;
		private int width = 150;
		private int height = 20;

		private Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder bounds(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			return size(width, height);
		}

		public Builder size(int width, int height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public Button build() {
			return new Plain(x, y, width, height, message, onPress, DEFAULT_NARRATION);
		}
	}
}
