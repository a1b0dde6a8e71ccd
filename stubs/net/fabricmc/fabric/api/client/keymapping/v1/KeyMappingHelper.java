// Stand-in for Fabric API's key mapping helper: adds the mapping to the game's options.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
	public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
		KeyMapping.ALL.put(keyMapping.getName(), keyMapping);
		return keyMapping;
	}
}
