package org.bukkit.command;

import java.io.PrintStream;

/** Stand-in for the game server's API. */
public class CommandSender {
    protected final PrintStream out;

    public CommandSender(PrintStream out) {
        this.out = out;
    }

    public void sendMessage(String text) {
        out.println(text);
    }
}
