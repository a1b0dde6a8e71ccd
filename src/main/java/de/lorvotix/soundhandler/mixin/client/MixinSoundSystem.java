/*
 * Hooks the start of the client sound engine's play method to apply each sound's stored override
 * before the sound is heard. The override is looked up by the sound's identifier string. Sounds
 * with no change fall through to the normal play. Changed ones are rebuilt by OverrideApplier and
 * sent through the engine again, and that call's result is returned in place of the original one.
 */
package de.lorvotix.soundhandler.mixin.client;

import de.lorvotix.soundhandler.api.AddonManagedSound;
import de.lorvotix.soundhandler.client.SoundHandlerClient;
import de.lorvotix.soundhandler.override.SoundOverride;
import de.lorvotix.soundhandler.sound.OverrideApplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SoundEngine.class)
public abstract class MixinSoundSystem {

    @Shadow
    public abstract SoundEngine.PlayResult play(SoundInstance sound);

    @Inject(method = "play", at = @At("HEAD"), cancellable = true)
    private void soundhandlerfabric$play(SoundInstance instance, CallbackInfoReturnable<SoundEngine.PlayResult> cir) {
        // Sounds already wrapped by the addon pass through untouched, which also stops the re-entrant play below from looping.
        if (instance instanceof AddonManagedSound) return;

        SoundHandlerClient client = SoundHandlerClient.getInstance();
        if (!client.config().enabled()) return;

        String soundId = instance.getIdentifier().toString();

        SoundOverride override = client.overrideStore().get(soundId);
        boolean muted = override != null && !override.enabled();
        // A muted override forces the volume to 0 and passes enabled as false to the applier. With
        // no override, both factors are 1.
        float volumeMultiplier = muted ? 0f : (override != null ? override.volumeMultiplier() : 1f);
        float pitchMultiplier = override != null ? override.pitchMultiplier() : 1f;

        if (!muted && volumeMultiplier == 1f && pitchMultiplier == 1f) return;

        SoundInstance applied = OverrideApplier.apply(instance, Minecraft.getInstance().getSoundManager(),
            !muted, volumeMultiplier, pitchMultiplier);

        // If the applier does not hand back a wrapped sound, the original instance plays as usual.
        if (!(applied instanceof AddonManagedSound)) return;

        cir.setReturnValue(play(applied));
    }
}
