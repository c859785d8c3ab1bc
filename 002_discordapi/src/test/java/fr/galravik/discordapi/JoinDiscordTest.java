/*
 * Runs every PluginJobs test on JoinDiscord, the name its data folder and chat prefix use.
 */
package fr.galravik.discordapi;

import standin.PluginJobs;

class JoinDiscordTest extends PluginJobs {

    JoinDiscordTest() {
        super("JoinDiscord", JoinDiscord::getPlugin);
    }
}
