// Stand-in for Fabric Loader's launcher: applies the mod's mixin configs with sponge-mixin, then starts the game in a class loader that passes each game and mod class through the Mixin transformer.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Launch {
	/** Mixin starts once per JVM; each class is transformed once and its bytes reused by every later start. */
	private static IMixinTransformer transformer;
	private static final Map<String, byte[]> TRANSFORMED = new HashMap<>();
	static ClassLoader gameLoader;

	public static void main(String[] args) throws Exception {
		startMixin();
		gameLoader = new GameClassLoader();
		Class.forName("net.minecraft.client.main.Main", true, gameLoader).getMethod("main", String[].class).invoke(null, (Object) args);
	}

	private static synchronized void startMixin() throws Exception {
		if (transformer != null) return;
		MixinBootstrap.init();
		try (Reader reader = new InputStreamReader(Launch.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			JsonElement configs = JsonParser.parseReader(reader).getAsJsonObject().get("mixins");
			if (configs != null) configs.getAsJsonArray().forEach(config -> Mixins.addConfiguration(config.getAsString()));
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		MixinHostService service = (MixinHostService) MixinService.getService();
		service.startDefaultPhase();
		transformer = service.createTransformer();
	}

	/** Defines the classes that stand in the same classpath entry as the host, the host's own aside; libraries come from the parent. */
	private static final class GameClassLoader extends ClassLoader {
		private static final String ROOT = Launch.class.getProtectionDomain().getCodeSource().getLocation().toString();

		GameClassLoader() {
			super(Launch.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			URL url = getParent().getResource(name.replace('.', '/') + ".class");
			if (url == null || !url.toString().startsWith(ROOT) || name.startsWith(Launch.class.getPackageName() + ".")) {
				return super.loadClass(name, resolve);
			}
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) return loaded;
				byte[] bytes;
				synchronized (TRANSFORMED) {
					bytes = TRANSFORMED.get(name);
				}
				if (bytes == null) {
					try (InputStream in = url.openStream()) {
						bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
					} catch (java.io.IOException e) {
						throw new ClassNotFoundException(name, e);
					}
					synchronized (TRANSFORMED) {
						TRANSFORMED.put(name, bytes);
					}
				}
				return defineClass(name, bytes, 0, bytes.length);
			}
		}
	}
}
