/*
 * Sends each joining player a clickable chat message. Its text, hover text and link come from the
 * playerjoin.* config keys, read from JoinDiscord's current config on every join, so a reload
 * applies to later joins.
 */
package fr.galravik.discordapi;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinServer implements Listener {

    private JoinDiscord discordAPI;
    public PlayerJoinServer(JoinDiscord discordAPI) {
        this.discordAPI = discordAPI;
    }
    @EventHandler
    public void OnPlayerJoinServer(PlayerJoinEvent event) {
        // Only this flag gates the message; unlike /discord, the player's permissions are not
        // checked.
        if (discordAPI.getConfig().getBoolean("playerjoin.messagePlayerJoinServer", true)) {
            Player player = event.getPlayer();
            String prefix = "§5[JoinDiscord]§7";
            // Uses the same substitution as the command: +prefix+ becomes the purple tag, then &
            // becomes § for colour codes. The click URL below is used unchanged.
            TextComponent message = new TextComponent(discordAPI.getConfig().getString("playerjoin.message").replace("+prefix+", prefix + "").replace("&", "§"));
            message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(discordAPI.getConfig().getString("playerjoin.showText").replace("+prefix+", prefix + "").replace("&", "§")).create()));
            message.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, discordAPI.getConfig().getString("playerjoin.discordURL")));
            player.spigot().sendMessage(message);
        }
    }
}
