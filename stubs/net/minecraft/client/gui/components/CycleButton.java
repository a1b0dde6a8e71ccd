// Stand-in for the game's cycle button: a press moves to the next value and reports it.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Shows "name: value" and on a click steps to the next listed value, wrapping to the first, then
 * calls the change listener; it always steps forward, and onOffBuilder shows the literal texts ON
 * and OFF where the game uses translated option texts.
 */
public class CycleButton<T> extends AbstractWidget {
	private final Component name;
	private final Function<T, Component> display;
	private final List<T> values;
	private final OnValueChange<T> onValueChange;
	private T value;

	private CycleButton(int x, int y, int width, int height, Component name, Builder<T> builder, OnValueChange<T> onValueChange) {
		super(x, y, width, height, name);
		this.name = name;
		this.display = builder.display;
		this.values = builder.values;
		this.onValueChange = onValueChange;
		setValue(builder.initial);
	}

	public static Builder<Boolean> onOffBuilder(boolean initial) {
		return builder((Boolean on) -> Component.literal(on ? "ON" : "OFF"), initial).withValues(List.of(true, false));
	}

	public static <T> Builder<T> builder(Function<T, Component> display, T initial) {
		return new Builder<>(display, initial);
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
		setMessage(Component.translatable("%s: %s", name, display.apply(value)));
	}

	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) {
		setValue(values.get((values.indexOf(value) + 1) % values.size()));
		onValueChange.onValueChange(this, value);
	}

	public interface OnValueChange<T> {
		void onValueChange(CycleButton<T> button, T value);
	}

	public static final class Builder<T> {
		private final Function<T, Component> display;
		private final T initial;
		private List<T> values = List.of();

		private Builder(Function<T, Component> display, T initial) {
			this.display = display;
			this.initial = initial;
		}

		public Builder<T> withValues(List<T> values) {
			this.values = values;
			return this;
		}

		public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
			return new CycleButton<>(x, y, width, height, name, this, onValueChange);
		}
	}
}
