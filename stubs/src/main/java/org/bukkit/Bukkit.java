package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the game server's API. */
public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    /** The server itself, whose broadcast reaches every online player. */
    public static Server spigot() {
        return server;
    }
}
