/*
 * Handles the /discord command. A player with no arguments gets a clickable chat link built from
 * the command.* config keys. The "reload" argument re-reads the configuration, either from the
 * console or from a player holding discord.reload. All text comes from JoinDiscord's live config,
 * so edits to the file take effect after a reload.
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
    private JoinDiscord discordAPI;
    public DiscordCommand(JoinDiscord discordAPI) {
        this.discordAPI = discordAPI;
    }
    /**
     * Only the exact label "discord" is handled. Returning true keeps Bukkit from showing the
     * command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (label.equalsIgnoreCase("discord")){
            // Console and other non-player senders can only reload. They get no reply apart from
            // the stdout line, and any other arguments from them do nothing.
            if ((!(sender instanceof Player)) && args.length == 1 && (args[0].equalsIgnoreCase("reload"))){
                discordAPI.onReload();
                System.out.println("[JoinDiscord] The plugin has been reloaded successfully.");
            }
            if (sender instanceof Player){
                Player player = (Player) sender;
                // Config strings first replace +prefix+ with this tag and then & with §. For
                // example, "+prefix+ &aJoin" becomes "§5[JoinDiscord]§7 &aJoin" and then
                // "§5[JoinDiscord]§7 §aJoin".
                String prefix = "§5[JoinDiscord]§7";
                if (args.length == 0) {
                    if (player.hasPermission("discord.message")) {
                        TextComponent message = new TextComponent(discordAPI.getConfig().getString("command.message").replace("+prefix+", prefix + "").replace("&", "§"));
                        message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(discordAPI.getConfig().getString("command.showText").replace("+prefix+", prefix + "").replace("&", "§")).create()));
                        // The click URL is passed through unchanged, with no prefix or colour
                        // substitution.
                        message.setClickEvent( new ClickEvent( ClickEvent.Action.OPEN_URL, discordAPI.getConfig().getString("command.discordURL") ) );
                        player.spigot().sendMessage(message);
                    }else {
                        player.sendMessage(discordAPI.getConfig().getString("command.permisison").replace("+prefix+", prefix + "").replace("&", "§"));
                    }
                }
                // Any other argument shape, such as two words or an unknown word, matches neither
                // branch and produces no output.
                if (args.length == 1 && args[0].equalsIgnoreCase("reload")){
                    if (player.hasPermission("discord.reload")){
                        // Reloading before reading command.reload means the confirmation text
                        // comes from the freshly loaded file.
                        discordAPI.onReload();
                        player.sendMessage(discordAPI.getConfig().getString("command.reload").replace("+prefix+", prefix + "").replace("&", "§"));
                        System.out.println("[JoinDiscord] The plugin has been reloaded successfully.");
                    }else {
                        player.sendMessage(discordAPI.getConfig().getString("command.permisison").replace("+prefix+", prefix + "").replace("&", "§"));
                    }
                }
            }
        }
        return true;
    }
}
