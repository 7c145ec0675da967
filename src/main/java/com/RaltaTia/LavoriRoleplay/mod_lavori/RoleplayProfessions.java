/*
 * Entry point for the mod with id "mod_lavori". Its constructor registers a listener that hands
 * the command dispatcher to ProfessionCommand.register, then loads the saved professions from
 * disk.
 */
package com.RaltaTia.LavoriRoleplay.mod_lavori;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("mod_lavori")
public class RoleplayProfessions {

    public RoleplayProfessions() {
        FMLJavaModLoadingContext.get().getModEventBus();
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
        // Loading in the constructor fills the map before any command or tick handler reads it.
        ProfessionManager.load();
        System.out.println("WORKFORCE MOD LOADED SUCCESSFULLY!");
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        ProfessionCommand.register(event.getDispatcher());
    }
}
