// Stand-in for the game's registry: values by identifier.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
	private final Map<Identifier, T> values = new HashMap<>();

	public void register(Identifier id, T value) {
		values.put(id, value);
	}

	public T getValue(Identifier id) {
		return values.get(id);
	}
}
