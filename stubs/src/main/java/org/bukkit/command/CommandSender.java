package org.bukkit.command;

/** Stand-in for the game server's API. */
public class CommandSender {
    public void sendMessage(String text) {
        System.out.println(text);
    }
}
