// Stand-in: the dedicated server's start; loads the mods, then runs console lines from standard input.
package net.minecraft.server;

import com.denisnumb.discord_chat_mod.MinecraftEvents;
import com.denisnumb.discord_chat_mod.MinecraftUtils;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.Mod;

public class Main {

    /** args[0]: the @Mod class, loaded after the Discord chat mod. */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        PlayerList players = server.m_6846_();
        CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
        for (Class<?> mod : List.of(MinecraftEvents.class, Class.forName(args[0]))) {
            mod.getConstructor().newInstance();
            System.out.println("Loaded mod " + mod.getAnnotation(Mod.class).value());
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));

        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        // Unlike the dedicated server's console, which runs server commands, each line here acts
        // out "join NAME [op]", "quit NAME", "discord", or a command or chat line from the named
        // player; "join Alex op" adds Alex at level 4.
        for (String line; (line = console.readLine()) != null; ) {
            System.out.println("> " + line);
            String[] words = (line.trim() + " ").split(" ", 2);
            String rest = words[1].trim();
            ServerPlayer player = players.getPlayerByName(words[0]);
            if (words[0].equals("join")) {
                players.placeNewPlayer(new ServerPlayer(server, rest.replace(" op", ""), rest.endsWith(" op") ? 4 : 0));
            } else if (words[0].equals("quit") && (player = players.getPlayerByName(rest)) != null) {
                player.f_8906_.m_7026_(Component.m_237113_("Disconnected"));
            } else if (words[0].equals("discord")) {
                System.out.println("[Discord] players: " + String.join(", ", MinecraftUtils.getServerPlayerNames(server)));
            } else if (player != null && rest.startsWith("/")) {
                try {
                    commands.execute(rest.substring(1), new CommandSourceStack(player, player.getPermissionLevel()));
                } catch (IllegalArgumentException e) {
                    player.m_213846_(Component.m_237113_(e.getMessage()));
                }
            } else if (player != null && !MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, rest))) {
                players.m_240416_(Component.m_237113_("<" + words[0] + "> " + rest), false);
            }
        }
    }
}
