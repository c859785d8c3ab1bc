package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.plugin.Plugin;

/** Stand-in for the game server's API. */
public class BukkitScheduler {
    /** Each task with its next tick and its period. */
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long now;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {now + delay, period});
        return tasks.size();
    }

    /** One tick: runs each task that falls due. */
    public void tick() {
        now++;
        tasks.forEach((task, times) -> {
            if (times[0] <= now) {
                times[0] += times[1];
                task.run();
            }
        });
    }
}
