package org.bukkit.command;

/** Stand-in for the game server's API. */
public class CommandSender {
}
