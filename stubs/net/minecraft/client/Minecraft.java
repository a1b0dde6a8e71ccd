// Stand-in for the game client: the open screen, the sound manager and the client tick.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
	private static Minecraft instance;
	public final Gui gui = new Gui();
	public final Font font = new Font();
	private final SoundManager soundManager;

	public Minecraft(SoundManager soundManager) {
		this.soundManager = soundManager;
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public void setScreenAndShow(Screen screen) {
		gui.setScreen(screen);
		// Screens always get 854 by 480 here, whereas the game sizes them from its window.
		if (screen != null) screen.init(this, 854, 480);
	}

	public void tick() {
		if (gui.screen() != null) gui.screen().tick();
		ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
	}
}
