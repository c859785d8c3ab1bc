package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the game server: loads one plug-in and reads console lines. */
public class ConsoleServer extends Server {
    final JavaPlugin plugin;
    private final PrintStream out;
    private final CommandSender console;

    public ConsoleServer(File pluginFile, File pluginsFolder, PrintStream out) throws Exception {
        this.out = out;
        console = new CommandSender(out);
        plugin = JavaPlugin.load(pluginFile, pluginsFolder);
        plugin.onEnable();
    }

    /** One line: "join NAME [PERMISSION...]", "as NAME COMMAND [ARGS...]", or a console command. */
    public void dispatch(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("join") && words.length > 1) {
            Player player = new Player(words[1], List.of(words).subList(2, words.length), out);
            players.put(words[1], player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (words[0].equals("as") && words.length > 2 && players.containsKey(words[1])) {
            command(players.get(words[1]), Arrays.copyOfRange(words, 2, words.length));
        } else {
            command(console, words);
        }
    }

    private void command(CommandSender sender, String[] words) {
        PluginCommand command = plugin.getCommand(words[0].toLowerCase());
        if (command == null) {
            out.println("Unknown command");
        } else {
            // The label keeps its typed case, while Bukkit's command map hands the handler a
            // lower-cased label.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File(args[0]), new File("plugins"), System.out);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        // The main thread runs the lines and a tick every 50 ms.
        for (long next = System.nanoTime() + 50_000_000; ; next += 50_000_000) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line.trim().equals("stop")) {
                    server.plugin.onDisable();
                    return;
                }
                if (!line.isBlank()) {
                    server.dispatch(line);
                }
            }
            server.scheduler.tick();
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000));
        }
    }
}
