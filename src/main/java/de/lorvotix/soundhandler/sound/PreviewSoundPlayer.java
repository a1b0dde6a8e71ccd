/*
 * Lists the client's available sound ids for searching by text and category, and plays one of them
 * as a UI sound with given override settings applied. The sorted id list is cached between
 * searches. At most one preview is tracked at a time: starting a new one stops the previous one,
 * and the tracked instance is what isPreviewActive and stopPreview check.
 */
package de.lorvotix.soundhandler.sound;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class PreviewSoundPlayer {

    /**
     * Sentinel category meaning no category filter.
     */
    public static final String CATEGORY_ALL = "alle";
    public static final List<String> CATEGORIES = List.of(
        CATEGORY_ALL, "block", "item", "entity", "ui", "music", "record", "weather", "ambient"
    );

    private List<String> cachedSoundIds = List.of();
    /**
     * -1 forces the first call to build the list, since a size is never negative.
     */
    private int cachedSoundCount = -1;

    private SoundInstance activePreviewInstance;

    // Rebuilds the sorted id list only when the number of available sounds changes.
    private List<String> soundIds() {
        Collection<Identifier> available = Minecraft.getInstance().getSoundManager().getAvailableSounds();
        if (available.size() != cachedSoundCount) {
            cachedSoundCount = available.size();
            cachedSoundIds = available.stream().map(Object::toString).sorted().toList();
        }
        return cachedSoundIds;
    }

    public List<String> search(String query, String category) {
        List<String> soundIds = soundIds();
        // A null or blank query matches every id. Otherwise the query is trimmed and matched as a
        // case-insensitive substring.
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT).trim();
        boolean anyCategory = category == null || category.isBlank() || category.equals(CATEGORY_ALL);

        return soundIds.stream()
            .filter(id -> q.isEmpty() || id.toLowerCase(Locale.ROOT).contains(q))
            .filter(id -> anyCategory || category.equals(categoryOf(id)))
            .toList();
    }

    /**
     * Takes the path part before the first dot, so minecraft:block.stone.break gives block.
     * music_disc ids are filed under record, and a path with no dot is its own category.
     */
    private static String categoryOf(String soundId) {
        String path = stripNamespace(soundId).toLowerCase(Locale.ROOT);
        int dot = path.indexOf('.');
        String segment = dot >= 0 ? path.substring(0, dot) : path;
        return segment.equals("music_disc") ? "record" : segment;
    }

    private static String stripNamespace(String id) {
        int colon = id.indexOf(':');
        return colon >= 0 ? id.substring(colon + 1) : id;
    }

    public void preview(String soundId, boolean enabled, float volumeMultiplier, float pitchMultiplier) {
        stopPreview();

        Identifier id = Identifier.parse(soundId);
        SoundEvent event = BuiltInRegistries.SOUND_EVENT.getValue(id);
        // Ids missing from the registry still get an event built from the id, so the preview can
        // play them.
        if (event == null) event = SoundEvent.createVariableRangeEvent(id);

        SoundInstance base = SimpleSoundInstance.forUI(event, 1f);
        SoundInstance patched = OverrideApplier.apply(base, Minecraft.getInstance().getSoundManager(),
            enabled, volumeMultiplier, pitchMultiplier);
        activePreviewInstance = patched;
        Minecraft.getInstance().getSoundManager().play(patched);
    }

    public boolean isPreviewActive() {
        if (activePreviewInstance == null) return false;
        return Minecraft.getInstance().getSoundManager().isActive(activePreviewInstance);
    }

    public void stopPreview() {
        if (activePreviewInstance == null) return;
        Minecraft.getInstance().getSoundManager().stop(activePreviewInstance);
        activePreviewInstance = null;
    }
}
