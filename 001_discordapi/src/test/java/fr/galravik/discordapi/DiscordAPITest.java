/*
 * Runs every PluginJobs test on DiscordAPI, the name its data folder and chat prefix use.
 */
package fr.galravik.discordapi;

import standin.PluginJobs;

class DiscordAPITest extends PluginJobs {

	DiscordAPITest() {
		super("DiscordAPI", DiscordAPI::getPlugin);
	}
}
