package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the game server's API. */
public class Server {
    protected final PluginManager pluginManager = new PluginManager();
    protected final BukkitScheduler scheduler = new BukkitScheduler();
    /** Online players by name. */
    protected final Map<String, Player> players = new LinkedHashMap<>();

    public Server() {
        // Each new Server replaces Bukkit's singleton, which real Bukkit refuses to redefine.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void broadcast(BaseComponent message) {
        players.values().forEach(player -> player.sendMessage(message));
    }
}
