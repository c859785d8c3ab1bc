/*
 * Acts as the plugin entry point. On enable it registers the /discord executor and the join
 * listener, writes the bundled config.yml if it is absent, and optionally schedules a repeating
 * clickable broadcast. The executor and the listener both hold this instance and read its config
 * each time they run, so onReload affects them directly.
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

public class JoinDiscord extends JavaPlugin {

    /**
     * Set in onEnable, so it stays null until the plugin has been enabled.
     */
    public static Plugin plugin;

    public void onEnable() {
        System.out.println("[JoinDiscord] Plugin developed by ExampleDev");
        plugin = this;
        getCommand("discord").setExecutor(new DiscordCommand(this));
        PluginManager pluginManager = Bukkit.getServer().getPluginManager();
        pluginManager.registerEvents(new PlayerJoinServer(this), this);
        saveDefaultConfig();
        //--- Broadcast Message ---
        if (getConfig().getBoolean("broadcast.broadcast", true)){
            int time = getConfig().getInt("broadcast.time");
            String prefix = "§5[JoinDiscord]§7";
            // Delay and period are in ticks, nominally 20 per second, so a broadcast.time of 300
            // gives a first broadcast after 6000 ticks and then one every 6000. The message text
            // is read on each run, but the enabled flag and the interval are read only once here.
            // A reload therefore changes the wording but not the schedule.
            Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () -> {
                TextComponent message = new TextComponent(getConfig().getString("broadcast.message").replace("+prefix+", prefix + "").replace("&", "§"));
                message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(getConfig().getString("broadcast.showText").replace("+prefix+", prefix + "").replace("&", "§")).create()));
                message.setClickEvent( new ClickEvent( ClickEvent.Action.OPEN_URL, getConfig().getString("broadcast.discordURL") ) );
                Bukkit.spigot().broadcast(message);
            }, 20L * time, 20L * time);
        }
    }
    public static Plugin getPlugin(){
        return plugin;
    }
    public void onReload(){
        reloadConfig();
    }
    public void onDisable() {
        System.out.println("[JoinDiscord] Plugin developed by ExampleDev");
    }
}
