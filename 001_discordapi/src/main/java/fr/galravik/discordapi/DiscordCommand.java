/*
 * Handles the command. The console may only reload the config. A player with no arguments gets a
 * clickable message, and a player using "reload" reloads the config, each behind its own
 * permission. All replies come from command.* config keys, with the same placeholder and colour
 * substitution as elsewhere.
 */
package fr.galravik.discordapi;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DiscordCommand implements CommandExecutor {

	private DiscordAPI discordAPI;
	
	public DiscordCommand(DiscordAPI discordAPI) {
		this.discordAPI = discordAPI;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// This compares the alias actually typed. Any other alias bound to this executor does
		// nothing but still returns true.
		if (label.equalsIgnoreCase("discord")) {
			if(!(sender instanceof Player)) {
				// The console gets no reply for any arguments other than a single "reload".
				if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
	        		discordAPI.onReload();
	                System.out.println("[DiscordAPI] The plugin has been reloaded successfully.");
				}
			}
			if (sender instanceof Player) {
				Player player = (Player) sender;
				String prefix = "§5[DiscordAPI]§7";
				// Only no arguments or exactly "reload" is handled. Input such as "/discord foo"
				// sends nothing.
				if (args.length == 0) {
					if (player.hasPermission("discord.message")) {
						TextComponent message = new TextComponent(discordAPI.getConfig().getString("command.message").replace("+prefix+", prefix + "").replace("&", "§"));
						message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(discordAPI.getConfig().getString("command.showText").replace("+prefix+", prefix + "").replace("&", "§")).create()));
						message.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, discordAPI.getConfig().getString("command.discordURL")));
						player.spigot().sendMessage(message);
					
					}else {
						// The permission-denied text is read from the key spelled
						// command.permisison, so the config must use that spelling.
						player.sendMessage(discordAPI.getConfig().getString("command.permisison").replace("+prefix+", prefix + "").replace("&", "§"));
					}
				}
				if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
					if(player.hasPermission("discord.reload")) {
		        		// The reload runs before command.reload is read, so the confirmation text
		        		// comes from the freshly loaded file.
		        		discordAPI.onReload();
		                player.sendMessage(discordAPI.getConfig().getString("command.reload").replace("+prefix+", prefix + "").replace("&", "§"));
		                System.out.println("[DiscordAPI] The plugin has been reloaded successfully.");
					} else {
						player.sendMessage(discordAPI.getConfig().getString("command.permisison").replace("+prefix+", prefix + "").replace("&", "§"));
					}
				
				}
				
			}
		}
		// Always true, so Bukkit sends no usage text.
		return true;
		
	}
}
