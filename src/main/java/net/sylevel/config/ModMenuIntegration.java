/*
 * Hands the mod menu a factory that builds the settings screen with the calling screen as its
 * parent.
 */
package net.sylevel.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ToolSwitchConfigScreen::new;
    }
}
