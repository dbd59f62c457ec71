// Stand-in for the maker's armour-set plug-in: the host sets the set a player wears.
package net.selvalor.crankedarmor.struct;

public class ArmorSet {
    private final String displayName;

    public ArmorSet(String displayName) { this.displayName = displayName; }
    public String getDisplayName() { return displayName; }
}
