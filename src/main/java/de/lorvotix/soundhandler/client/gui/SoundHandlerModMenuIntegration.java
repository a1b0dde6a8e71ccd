package de.lorvotix.soundhandler.client.gui;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Optional Mod Menu integration that opens the Sound Manager as the config screen.
 */
public class SoundHandlerModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The parent screen passed in is unused; a new Sound Manager is created on every call.
        return screen -> new SoundManagerScreen();
    }
}
