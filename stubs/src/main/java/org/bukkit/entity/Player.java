package org.bukkit.entity;

import java.io.PrintStream;
import java.util.List;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Text;
import org.bukkit.command.CommandSender;

/** Stand-in for the game server's API. */
public class Player extends CommandSender {
    private final String name;
    private final List<String> permissions;

    public Player(String name, List<String> permissions, PrintStream out) {
        super(out);
        this.name = name;
        this.permissions = permissions;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String text) {
        out.println("[" + name + "] " + text);
    }

    /** The player itself, who also takes chat components. */
    public Player spigot() {
        return this;
    }

    /** Prints a clickable component as "text (hover: HOVER TEXT, click: URL)". */
    public void sendMessage(BaseComponent message) {
        Object hover = ((Text) message.getHoverEvent().getContents().get(0)).getValue();
        sendMessage(message.toPlainText() + " (hover: " + BaseComponent.toPlainText((BaseComponent[]) hover)
                + ", click: " + message.getClickEvent().getValue() + ")");
    }
}
