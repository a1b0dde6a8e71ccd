// Stand-in for the game's narration element types.
package net.minecraft.client.gui.narration;

public enum NarratedElementType { USAGE }
