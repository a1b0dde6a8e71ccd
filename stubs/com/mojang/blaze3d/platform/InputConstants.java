// Stand-in for the game's input constants: key types and the unbound key.
package com.mojang.blaze3d.platform;

public final class InputConstants {
	public static final Key UNKNOWN = new Key(-1);

	public enum Type { KEYSYM }

	public record Key(int value) {
		public int getValue() {
			return value;
		}
	}
}
