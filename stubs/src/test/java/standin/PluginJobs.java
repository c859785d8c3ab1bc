package standin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs of a Discord-invite plug-in, that each plug-in module runs on its target/classes. */
public abstract class PluginJobs {
    private static final Path SHIPPED = Path.of("target/classes/config.yml");
    private final String name;
    private final Supplier<Plugin> getPlugin;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ConsoleServer server;
    @TempDir
    Path plugins;

    protected PluginJobs(String name, Supplier<Plugin> getPlugin) {
        this.name = name;
        this.getPlugin = getPlugin;
    }

    /** Changes the data folder's config.yml, which is the shipped one until the plug-in writes it. */
    private void edit(String from, String to) throws Exception {
        Path config = plugins.resolve(name + "/config.yml");
        if (!Files.exists(config)) {
            Files.createDirectories(config.getParent());
            Files.copy(SHIPPED, config);
        }
        Files.writeString(config, Files.readString(config).replace(from, to));
    }

    /** Starts the server on the first call, runs the lines and returns what the players got. */
    private String run(String... lines) throws Exception {
        if (server == null) {
            server = new ConsoleServer(new File("target/classes"), plugins.toFile(), new PrintStream(out, true, UTF_8));
        }
        for (String line : lines) {
            server.dispatch(line);
        }
        String printed = out.toString(UTF_8);
        out.reset();
        return printed;
    }

    private String said(String player, String text) {
        // The "[player] " prefix comes from the stub Player's printing, not from anything a real
        // client shows.
        return "[" + player + "] §5[" + name + "]§7 " + text + "\n";
    }

    private String link(String player, String text, String hover) {
        return said(player, text + " (hover: " + hover + ", click: https://discord.gg/your-invite)");
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            // Ticks run back to back here, without the 50 ms pacing of ConsoleServer.main or of
            // the game server.
            Bukkit.getScheduler().tick();
        }
    }

    @Test
    void enableWritesDefaultConfig() throws Exception {
        run();
        assertEquals(Files.readString(SHIPPED), Files.readString(plugins.resolve(name + "/config.yml")));
        assertSame(server.plugin, getPlugin.get());
    }

    @Test
    void broadcastReachesEveryPlayerEachPeriod() throws Exception {
        edit("time: 300", "time: 1");
        run("join Alice", "join Bob");
        ticks(19);
        assertEquals("", run());
        String both = link("Alice", "§bJoin us on Discord!", "§7Click to open the invite")
                + link("Bob", "§bJoin us on Discord!", "§7Click to open the invite");
        ticks(1);
        assertEquals(both, run());
        ticks(20);
        assertEquals(both, run());
    }

    @Test
    void broadcastOffSendsNothing() throws Exception {
        edit("time: 300", "time: 1");
        edit("broadcast: true", "broadcast: false");
        run("join Alice");
        ticks(40);
        assertEquals("", run());
    }

    @Test
    void discordNeedsPermission() throws Exception {
        run("join Alice discord.message", "join Bob");
        assertEquals(link("Alice", "§bClick here to join our Discord", "§7Click to join")
                + said("Bob", "§cYou do not have permission."), run("as Alice discord", "as Bob discord", "as Alice discord help"));
    }

    @Test
    void playerReloadNeedsPermission() throws Exception {
        run("join Alice discord.message discord.reload", "join Bob discord.message");
        edit("Configuration reloaded.", "Fresh.");
        edit("Click here to join", "Come to");
        assertEquals(said("Bob", "§cYou do not have permission.") + link("Bob", "§bClick here to join our Discord", "§7Click to join"),
                run("as Bob discord reload", "as Bob discord"));
        assertEquals(said("Alice", "§aFresh.") + link("Alice", "§bCome to our Discord", "§7Click to join"),
                run("as Alice discord reload", "as Alice discord"));
    }

    @Test
    void consoleReloadReadsConfigAgain() throws Exception {
        run("join Alice discord.message");
        edit("Click here to join", "Come to");
        assertEquals(link("Alice", "§bCome to our Discord", "§7Click to join"), run("discord reload", "as Alice discord"));
    }

    @Test
    void joiningPlayerGetsInviteUnlessOff() throws Exception {
        assertEquals(link("Alice", "§bWelcome! Our Discord awaits you", "§7See you there"), run("join Alice"));
        edit("messagePlayerJoinServer: true", "messagePlayerJoinServer: false");
        assertEquals("", run("discord reload", "join Bob"));
    }
}
