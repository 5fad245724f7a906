/*
 * Hides vanished players from the Discord chat mod's player-name list. At each return of
 * getServerPlayerNames it takes the array the method built and keeps only names with no vanished
 * matching player. It then substitutes the shorter array as the method's result.
 */
package com.renravan.vanishmod.mixin;

import com.denisnumb.discord_chat_mod.MinecraftUtils;
import com.renravan.vanishmod.VanishManager;

import java.util.Arrays;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = MinecraftUtils.class, remap = false)
public class MixinMinecraftUtils {

    @Inject(method = "getServerPlayerNames", at = @At("RETURN"), cancellable = true, remap = false)
    private static void filterVanishedPlayers(@Nullable MinecraftServer server, CallbackInfoReturnable<String[]> cir) {
        // With no server there are no players to check against, so the original array is kept.
        if (server == null) return;
        
        String[] names = cir.getReturnValue();
        // A name is kept when none of the server's players with that name is vanished, so a name
        // matching no player is kept too; for example, names [A, B] with B vanished yield [A].
        String[] filtered = Arrays.stream(names)
                .filter(name -> {
                    // Look up the player object by name to check vanish state
                    return server.m_6846_().m_11314_().stream()
                            .filter(p -> p.m_36316_().getName().equals(name))
                            .noneMatch(p -> VanishManager.isVanished(p));
                })
                .toArray(String[]::new);
        
        // Replacing the return value changes the array that callers receive, with names in their
        // original order.
        cir.setReturnValue(filtered);
    }
}
