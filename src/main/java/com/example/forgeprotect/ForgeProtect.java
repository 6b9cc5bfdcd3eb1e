/*
 * Mod entry point: the constructor registers this instance on the Forge event bus, which lets
 * onServerStarting call DataManager.init when the server starts.
 */
package com.example.forgeprotect;

import com.example.forgeprotect.data.DataManager;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("forgeprotect")
public class ForgeProtect {
    public ForgeProtect() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        DataManager.init();
    }
}
