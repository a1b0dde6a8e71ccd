package de.lorvotix.soundhandler.client.gui;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Optional Mod Menu integration that opens the Sound Manager as the config screen.
 */
public class SoundHandlerModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // A new Sound Manager is created on every call; closing it returns to the parent screen.
        return screen -> new SoundManagerScreen(screen);
    }
}
