/*
 * Black-box tests: run starts launch.Launcher with VanishMod in a child JVM on this JVM's
 * classpath, feeds it the console lines, and returns all printed lines once it exits with status
 * 0; linesAfter keeps one prefix's lines. assertLinesMatch compares in order, tries an unequal
 * expected entry as a regular expression, and fails on extra or missing lines not covered by a
 * fast-forward marker.
 */
package com.renravan.vanishmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertLinesMatch;

import java.util.List;
import org.junit.jupiter.api.Test;

/** Each test runs the README's start on console lines and reads its output; ">>>>" skips lines. */
class VanishModTest {

    private static List<String> run(String... lines) throws Exception {
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "launch.Launcher", VanishMod.class.getName()).redirectErrorStream(true).start();
        server.getOutputStream().write(String.join("\n", lines).getBytes());
        // Closing input ends the server's console loop; without it the child would wait and
        // readAllBytes would never return.
        server.getOutputStream().close();
        // Reading all output before waitFor keeps the child from stalling on a full pipe.
        List<String> out = new String(server.getInputStream().readAllBytes()).lines().toList();
        assertEquals(0, server.waitFor(), String.join("\n", out));
        return out;
    }

    /**
     * Example: prefix "[Discord] " turns "[Discord] Alex joined the game" into "Alex joined the
     * game" and drops other lines.
     */
    private static List<String> linesAfter(String prefix, String... lines) throws Exception {
        return run(lines).stream().filter(line -> line.startsWith(prefix)).map(line -> line.substring(prefix.length())).toList();
    }

    @Test
    void loadsAfterTheDiscordChatMod() throws Exception {
        // With no marker, startup must print exactly these two lines, in this order.
        assertLinesMatch(List.of("Loaded mod discord_chat_mod", "Loaded mod vanishmod"), run());
    }

    @Test
    void vanishTogglesWhatOthersSee() throws Exception {
        // The escaped brackets and .* match the whole action set; Alex's notice follows Bo's lines
        // directly, so Alex gets no leave or join line.
        assertLinesMatch(List.of(">>>>", "> Alex /vanish", "Bo <- ClientboundPlayerInfoRemovePacket [Alex]",
                "Bo <- [yellow]Alex[yellow] left the game", "[Discord] Alex left the game",
                "Alex <- [gray]You are now vanished. Players see you as offline.", "> Alex /v",
                "Bo <- ClientboundPlayerInfoUpdatePacket \\[ADD_PLAYER, .*\\] \\[Alex\\]",
                "Bo <- [yellow]Alex[yellow] joined the game", "[Discord] Alex joined the game",
                "Alex <- [gray]You are no longer vanished. Players see you as online."),
                run("join Alex op", "join Bo", "Alex /vanish", "Alex /v"));
    }

    @Test
    void invisibilityTogglesWithOneTeamEntry() throws Exception {
        // Only the first /invis prints created and members lines; later toggles just flip the two
        // rules on the same team.
        assertLinesMatch(List.of(">>>>", "> Alex /invis", "* Alex invisible: true", "* team invis_Alex created",
                "* team invis_Alex members: [Alex]", "* team invis_Alex collision: NEVER", "* team invis_Alex nametags: NEVER",
                "Bo <- ClientboundRemoveEntitiesPacket [Alex]", "Alex <- [gray]You are now invisible.",
                "> Alex /invisible", "* Alex invisible: false", "* team invis_Alex collision: ALWAYS",
                "* team invis_Alex nametags: ALWAYS", "Bo <- ClientboundAddPlayerPacket Alex", "Alex <- [gray]You are no longer invisible.",
                "> Alex /invis", "* Alex invisible: true", "* team invis_Alex collision: NEVER", ">>>>"),
                run("join Alex op", "join Bo", "Alex /invis", "Alex /invisible", "Alex /invis"));
        // A 35-character name yields invis_ plus 34 characters, 40 in all.
        String name = "a".repeat(35);
        assertLinesMatch(List.of(">>>>", "* team invis_" + name.substring(1) + " created", ">>>>"), run("join " + name + " op", name + " /invis"));
    }

    @Test
    void playerBelowLevelTwoIsRefusedAndNothingChanges() throws Exception {
        // Bo joins without op, so every command gets the refusal and his chat keeps the normal
        // <Bo> form.
        String refused = "Bo <- Unknown or incomplete command";
        assertLinesMatch(List.of(">>>>", "> Bo /vanish", refused, "> Bo /v", refused, "> Bo /invisible", refused, "> Bo /invis", refused,
                "> Bo hi", "Alex <- <Bo> hi", "Bo <- <Bo> hi"),
                run("join Alex op", "join Bo", "Bo /vanish", "Bo /v", "Bo /invisible", "Bo /invis", "Bo hi"));
    }

    @Test
    void joinerLosesVanishedAndInvisibleOthers() throws Exception {
        // After Cy's Discord join, Cy gets only these two removals, and nothing follows them.
        assertLinesMatch(List.of(">>>>", "[Discord] Cy joined the game", "Cy <- ClientboundPlayerInfoRemovePacket [Alex]",
                "Cy <- ClientboundRemoveEntitiesPacket [Bo]"), run("join Alex op", "join Bo op", "Alex /vanish", "Bo /invis", "join Cy"));
    }

    @Test
    void quitEndsVanishAndInvisibility() throws Exception {
        // After the quit, Alex chats in the normal form and /invis turns invisibility on, not off.
        assertLinesMatch(List.of(">>>>", "> quit Alex", "* team invis_Alex collision: ALWAYS",
                "* team invis_Alex nametags: ALWAYS", "> join Alex op", ">>>>", "[Discord] Alex joined the game", "> Alex hi", "Bo <- <Alex> hi",
                "Alex <- <Alex> hi", "> Alex /invis", "* Alex invisible: true", "* team invis_Alex collision: NEVER", ">>>>"),
                run("join Alex op", "join Bo", "Alex /vanish", "Alex /invis", "quit Alex", "join Alex op", "Alex hi", "Alex /invis"));
    }

    @Test
    void vanishedChatGoesToEveryoneAsAPlainLine() throws Exception {
        // Vanished chat reaches everyone, sender included, as "name: text".
        assertLinesMatch(List.of(">>>>", "> Alex hello", "Alex <- Alex: hello", "Bo <- Alex: hello", "> Bo hi", "Alex <- <Bo> hi",
                "Bo <- <Bo> hi"), run("join Alex op", "join Bo", "Alex /vanish", "Alex hello", "Bo hi"));
    }

    @Test
    void discordLeaveIsSuppressedOnceAfterVanish() throws Exception {
        // Trace: two joins; two vanish leaves; Bo's unvanish join; Alex's vanished quit sends
        // nothing; then Bo's quit and Alex's rejoin and quit.
        assertEquals(List.of("Alex joined the game", "Bo joined the game", "Alex left the game", "Bo left the game",
                "Bo joined the game", "Bo left the game", "Alex joined the game", "Alex left the game"),
                linesAfter("[Discord] ", "join Alex op", "join Bo op", "Alex /vanish", "Bo /vanish", "Bo /vanish", "quit Alex", "quit Bo",
                        "join Alex", "quit Alex"));
    }

    @Test
    void discordPlayerListLeavesVanishedPlayersOut() throws Exception {
        assertEquals(List.of("Alex, Bo", "Bo", "Alex, Bo"),
                linesAfter("[Discord] players: ", "join Alex op", "join Bo", "discord", "Alex /vanish", "discord", "Alex /v", "discord"));
    }
}
