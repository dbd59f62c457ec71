// Stand-in for the maker's utility plug-in.
package net.selvalor.crankedutils.utils.cache.cooldown;

public class CurrentCooldown {
    private final String name;
    private final long endsAt;

    public CurrentCooldown(String name, int durationInSeconds) { this.name = name; endsAt = System.currentTimeMillis() + durationInSeconds * 1000L; }
    public String getName() { return name; }
    public long getEndsAt() { return endsAt; }
}
