/*
 * Listens for joins and, unless disabled in config, sends only the joining player a clickable
 * message built from playerjoin.* keys. These keys are read on every join, so a config reload
 * takes effect for the next player.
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
	
	private DiscordAPI discordAPI;
	
	public PlayerJoinServer(DiscordAPI discordAPI) {
		this.discordAPI = discordAPI;
	}

	@EventHandler
	public void OnPlayerJoinServer(PlayerJoinEvent event) {
		// The default of true means a config with no such key still sends the message.
		if(discordAPI.getConfig().getBoolean("playerjoin.messagePlayerJoinServer", true)) {
			Player player = event.getPlayer();
			String prefix = "§5[DiscordAPI]§7";
			TextComponent message = new TextComponent(discordAPI.getConfig().getString("playerjoin.message").replace("+prefix+", prefix + "").replace("&", "§"));
			// Hovering shows the showText string, and clicking opens the configured URL in the
			// player's client.
			message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(discordAPI.getConfig().getString("playerjoin.showText").replace("+prefix+", prefix + "").replace("&", "§")).create()));
			message.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, discordAPI.getConfig().getString("playerjoin.discordURL")));
			player.spigot().sendMessage(message);
		}
	}

}
