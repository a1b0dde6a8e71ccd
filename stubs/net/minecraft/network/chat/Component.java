// Stand-in for the game's text component: a literal text, or a translation key with arguments looked up in the loaded language.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public record Component(String text, boolean literal, Object... args) {
	public static final Map<String, String> LANGUAGE = new HashMap<>();

	public static Component literal(String text) {
		return new Component(text, true);
	}

	public static Component empty() {
		return literal("");
	}

	public static Component translatable(String key, Object... args) {
		return new Component(key, false, args);
	}

	public String getString() {
		if (literal) return text;
		Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
		return String.format(LANGUAGE.getOrDefault(text, text), shown);
	}
}
