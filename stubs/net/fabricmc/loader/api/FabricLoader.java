// Stand-in for Fabric Loader: reads fabric.mod.json from the classpath, gives the config dir and creates entrypoints by name.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class FabricLoader {
	private static FabricLoader instance;
	private final Path gameDir;
	private final JsonObject mod;

	public FabricLoader(Path gameDir) throws Exception {
		this.gameDir = gameDir;
		try (Reader reader = new InputStreamReader(
				FabricLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			mod = JsonParser.parseReader(reader).getAsJsonObject();
		}
		instance = this;
	}

	public static FabricLoader getInstance() {
		return instance;
	}

	public Path getConfigDir() {
		return gameDir.resolve("config");
	}

	public String getModId() {
		return mod.get("id").getAsString();
	}

	/**
	 * Only the fabric.mod.json on the classpath is read here, whereas Fabric Loader gathers
	 * entrypoints from every loaded mod.
	 */
	public <T> List<T> getEntrypoints(String key, Class<T> type) throws Exception {
		List<T> entrypoints = new ArrayList<>();
		JsonElement names = mod.getAsJsonObject("entrypoints").get(key);
		if (names == null) return entrypoints;
		for (JsonElement name : names.getAsJsonArray()) {
			Class<?> c = Class.forName(name.getAsString(), true, FabricLoader.class.getClassLoader());
			entrypoints.add(type.cast(c.getDeclaredConstructor().newInstance()));
		}
		return entrypoints;
	}
}
