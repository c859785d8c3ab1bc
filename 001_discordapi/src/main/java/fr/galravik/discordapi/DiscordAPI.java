/*
 * Serves as the plugin entry point. On enable it keeps this instance in a static field, hands
 * itself to the command executor and the join listener, writes the default config, and, if
 * broadcasting is on, schedules a repeating server-wide clickable message. The command, the
 * listener and the broadcast all read this plugin's single config object.
 */
package fr.galravik.discordapi;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class DiscordAPI extends JavaPlugin {

	public static Plugin plugin;
	

	@Override
	public void onEnable() {
		System.out.println("[DiscordAPI] Plugin developed by Dev42");
		plugin = this;
		getCommand("discord").setExecutor(new DiscordCommand(this));
		
		final PluginManager pluginManager = Bukkit.getServer().getPluginManager();
		pluginManager.registerEvents(new PlayerJoinServer(this), this);
		
		// Writes the bundled config.yml only when none exists, so server edits survive restarts.
		saveDefaultConfig();
		if(getConfig().getBoolean("broadcast.broadcast", true)) {
			// Both the on/off flag and the interval are read once here, so a reload does not
			// change them. The value is in seconds and becomes ticks at 20 per second: 300 gives a
			// 6000-tick delay and period.
			int time = this.getConfig().getInt("broadcast.time");
			String prefix = "§5[DiscordAPI]§7";
			BukkitScheduler bukkitScheduler = Bukkit.getScheduler();
			bukkitScheduler.scheduleSyncRepeatingTask(this, () -> {
				// The config strings are read on every run, so a reload changes the broadcast text
				// without restarting the task. The +prefix+ placeholder is swapped for the prefix,
				// and & becomes the § formatting sign.
				TextComponent message = new TextComponent(getConfig().getString("broadcast.message").replace("+prefix+", prefix + "").replace("&", "§"));
				message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(getConfig().getString("broadcast.showText").replace("+prefix+", prefix + "").replace("&", "§")).create()));
				message.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, getConfig().getString("broadcast.discordURL")));
				Bukkit.spigot().broadcast(message);
			}, 20L * time, 20L * time);
		}
	}

	public static Plugin getPlugin() {
        return plugin;
    }
	
	public void onReload() {
	    reloadConfig();
	}
	
	@Override
	public void onDisable() {
		System.out.println("[DiscordAPI] Plugin developed by Dev42");
	}
	
}
