/*
 * Named cooldown lasting a given number of seconds, passed straight to CurrentCooldown.
 */
package net.selvalor.arcade.cooldowns;

import net.selvalor.crankedutils.utils.cache.cooldown.CurrentCooldown;

public class GracePeriod extends CurrentCooldown {
    public GracePeriod(String name, int durationInSeconds) {
        super(name, durationInSeconds);
    }
}
