/*
 * Mod entry point: the constructor registers one instance each of the four listener classes on the
 * Forge event bus, so command registration, login, logout and chat events reach them. The vanish
 * and invisibility features register separately and keep separate state.
 */
package com.renravan.vanishmod;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(VanishMod.MODID)
public class VanishMod {

    public static final String MODID = "vanishmod";
    /**
     * Shared logger used by InvisibilityEventHandler to report reflection failures.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    public VanishMod() {
        FMLJavaModLoadingContext.get().getModEventBus();
        MinecraftForge.EVENT_BUS.register(new VanishEventHandler());
        MinecraftForge.EVENT_BUS.register(new VanishCommands());
        MinecraftForge.EVENT_BUS.register(new InvisibilityCommands());
        MinecraftForge.EVENT_BUS.register(new InvisibilityEventHandler());
    }
}
