// Stand-in for the game's client start and its player: the mod's entrypoints, then console commands from standard input, one a line.
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * Reads "--gameDir" and "--sounds" as option and value pairs, registers each sound named in the
 * list, and loads the mod's en_us.json into the text lookup before the main, then client,
 * entrypoints run. After that, each nonblank line from standard input is echoed and run as a
 * command. A failing command prints its exception and input goes on. Commands that need a screen
 * refuse when none is open, and "modmenu" opens each config screen in turn.
 */
public final class Main {
	public static void main(String[] args) throws Exception {
		Path gameDir = Path.of(".");
		List<String> sounds = List.of();
		for (int i = 0; i + 1 < args.length; i += 2) {
			if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
			if (args[i].equals("--sounds")) sounds = Files.readAllLines(Path.of(args[i + 1]));
		}
		List<Identifier> ids = sounds.stream().map(String::trim).filter(s -> !s.isEmpty()).map(Identifier::parse).toList();
		ids.forEach(id -> BuiltInRegistries.SOUND_EVENT.register(id, SoundEvent.createVariableRangeEvent(id)));
		FabricLoader loader = new FabricLoader(gameDir);
		String lang = "assets/" + loader.getModId() + "/lang/en_us.json";
		try (Reader reader = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream(lang), StandardCharsets.UTF_8)) {
			Component.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
		}
		Minecraft minecraft = new Minecraft(new SoundManager(ids));
		loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.isBlank()) continue;
			System.out.println("> " + line);
			try {
				run(minecraft, loader, line.split(" ", 2));
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
		}
		// Quitting takes the game a moment, in which writes the mod left running in the background end.
		Thread.sleep(250);
	}

	private static void run(Minecraft minecraft, FabricLoader loader, String[] command) throws Exception {
		String arg = command.length > 1 ? command[1] : "";
		Screen screen = minecraft.gui.screen();
		if (screen == null && List.of("screen", "click", "doubleclick", "type", "escape").contains(command[0])) {
			System.out.println("no screen is open");
			return;
		}
		switch (command[0]) {
			case "press" -> KeyMapping.ALL.get(arg).click();
			case "tick" -> {
				for (int i = arg.isEmpty() ? 1 : Integer.parseInt(arg); i > 0; i--) minecraft.tick();
			}
			case "screen" -> {
				System.out.println("screen \"" + screen.getTitle().getString() + "\"");
				screen.extractRenderState(new GuiGraphicsExtractor(System.out), 0, 0, 0f);
			}
			case "click", "doubleclick" -> {
				String[] xy = arg.split(" ");
				// The game draws a frame before every click, which places the list rows' buttons.
				screen.extractRenderState(new GuiGraphicsExtractor(null), 0, 0, 0f);
				MouseButtonEvent event = new MouseButtonEvent(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
				if (!screen.mouseClicked(event, command[0].equals("doubleclick"))) System.out.println("nothing there");
			}
			case "type" -> ((EditBox) screen.getFocused()).setValue(arg);
			case "escape" -> screen.onClose();
			case "play" -> minecraft.getSoundManager().play(
					SimpleSoundInstance.forUI(SoundEvent.createVariableRangeEvent(Identifier.parse(arg)), 1f));
			case "modmenu" -> {
				for (ModMenuApi api : loader.getEntrypoints("modmenu", ModMenuApi.class)) {
					minecraft.setScreenAndShow(api.getModConfigScreenFactory().create(screen));
				}
			}
			case "datagen" -> {
				FabricDataGenerator generator = new FabricDataGenerator();
				for (DataGeneratorEntrypoint entrypoint : loader.getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
					entrypoint.onInitializeDataGenerator(generator);
				}
				System.out.println("datagen made " + generator.packs().size() + " pack(s)");
			}
			default -> System.out.println("unknown command");
		}
	}
}
