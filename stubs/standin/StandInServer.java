// Stand-in for the Minecraft server: loads the plug-in as a server does and is driven by typed lines (see README).
package standin;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import net.selvalor.crankedarmor.CrankedArmorAPI;
import net.selvalor.crankedutils.utils.EssentialsUtils;
import net.selvalor.crankedutils.utils.WorldGuardUtils;
import net.selvalor.staff.StaffPlugin;

import org.bukkit.*;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final PrintStream out;
    private final Map<String, Place> worlds = new LinkedHashMap<>();
    private final Map<String, Person> players = new LinkedHashMap<>();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();
    private final List<long[]> timings = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final JavaPlugin plugin;
    private long currentTick;

    public StandInServer(File pluginsFolder, PrintStream out, String... worldNames) throws ReflectiveOperationException {
        this.out = out;
        for (String name : worldNames) worlds.put(name, new Place(name));
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name), new Logger(name, null) {
            @Override
            public void log(LogRecord record) {
                out.println("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
            }
        });
        log("Enabling " + name + " " + description.get("version"));
        plugin.setEnabled(true);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"), System.out, args.length > 0 ? args : new String[]{"world", "world_arcade"});
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) server.run(line);
        server.stop();
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty()) return;
        try {
            Person player = words[0].matches("quit|kick|perm|armor|staff|vanish|tp|hit|die|fly|chat|click|show") ? player(words[1]) : null;
            switch (words[0]) {
                case "join": players.put(words[1], new Person(words[1], world(words.length > 2 ? words[2] : worlds.keySet().iterator().next()))); break;
                case "quit": quit(player); break;
                case "kick": call(new PlayerKickEvent(player)); quit(player); break;
                case "perm": player.permissions.add(words[2]); break;
                case "armor": CrankedArmorAPI.setCurrentArmorSet(player, words[2]); break;
                case "staff": toggle(StaffPlugin.getInstance().getStaffManager().inStaffMode, player.id); break;
                case "vanish": toggle(EssentialsUtils.VANISHED, player.id); break;
                case "region": WorldGuardUtils.setRegion(words[1], world(words[2]).name, number(words[3]), number(words[4]), number(words[5]), number(words[6])); break;
                case "tp":
                    Location to = new Location(world(words[2]), number(words[3]), number(words[4]), number(words[5]));
                    TeleportCause cause = line.trim().endsWith(" pearl") ? TeleportCause.ENDER_PEARL : TeleportCause.COMMAND;
                    if (!call(new PlayerTeleportEvent(player, to, cause))) player.location = to;
                    break;
                case "hit": call(new EntityDamageByEntityEvent(player, player(words[2]))); break;
                case "die": player.killer = words.length > 2 ? player(words[2]) : null; call(new PlayerDeathEvent(player)); break;
                case "fly": if (!call(new PlayerToggleFlightEvent(player))) player.flying = player.allowFlight = !player.flying; break;
                case "chat": player.chat(line.trim().split("\\s+", 3)[2]); break;
                case "click": call(new InventoryClickEvent(player, player.view.getTopInventory(), Integer.parseInt(words[2]))); break;
                case "tick": for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) tick(); break;
                case "show": show(player); break;
                default: throw new IllegalArgumentException("unknown line");
            }
        } catch (RuntimeException e) {
            out.println("? " + line.trim() + ": " + e.getMessage());
        }
    }

    public void stop() { if (plugin.isEnabled()) disablePlugin(plugin); }

    /** Found by matt-framework through reflection, as on a real server. */
    public SimpleCommandMap getCommandMap() { return commandMap; }
    private void log(String message) { out.println("[INFO] " + message); }
    private static double number(String word) { return Double.parseDouble(word); }
    private static void toggle(Set<UUID> set, UUID id) { if (!set.remove(id)) set.add(id); }
    private Person player(String name) { return Objects.requireNonNull(players.get(name), "no player " + name + " online"); }
    private Place world(String name) { return Objects.requireNonNull(worlds.get(name), "no world " + name); }

    /** The quit event fires while the player is still online. */
    private void quit(Person player) {
        call(new PlayerQuitEvent(player));
        players.remove(player.name);
    }

    /**
     * No clock drives ticks here, so tasks run only when a tick line advances currentTick; a
     * Bukkit server ticks on its own twenty times a second.
     */
    private void tick() {
        currentTick++;
        for (int i = 0; i < tasks.size(); i++) {
            long[] timing = timings.get(i);
            if (timing[0] > currentTick) continue;
            timing[0] = currentTick + timing[1];
            tasks.get(i).run();
        }
    }

    private void show(Person player) {
        out.println(player.name + " in " + player.location + ", flying " + player.flying + ", allow-flight " + player.allowFlight);
        out.println(player.name + " sees: " + players.values().stream().filter(other -> other != player && player.canSee(other))
                .map(other -> other.name).collect(Collectors.joining(", ")));
        if (player.view == null) return;
        Chest chest = (Chest) player.view.getTopInventory();
        out.println(player.name + " has \"" + chest.title + "\" open");
        for (int slot = 0; slot < chest.items.length; slot++) {
            if (chest.items[slot] != null) out.println("  slot " + slot + ": " + chest.items[slot]);
        }
    }

    /** Runs every handler in priority order, cancelled or not; tells whether the event ends cancelled. */
    private boolean call(Event event) {
        String name = event.getClass().getSimpleName();
        for (Map.Entry<Method, Listener> handler : new ArrayList<>(handlers)) {
            if (!handler.getKey().getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.getKey().invoke(handler.getValue(), event);
            } catch (ReflectiveOperationException e) {
                out.println("[SEVERE] Could not pass " + name + " to " + plugin.getName() + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        if (!(event instanceof Cancellable)) return false;
        out.println(name + (event.isCancelled() ? " cancelled" : " not cancelled"));
        return event.isCancelled();
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        // Only public methods are found and the owner is ignored; Bukkit also registers non-public
        // handler methods and refuses a plug-in that is not enabled.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new AbstractMap.SimpleEntry<>(method, listener));
        }
        handlers.sort(Comparator.comparing(handler -> handler.getKey().getAnnotation(EventHandler.class).priority()));
    }

    @Override
    public void disablePlugin(Plugin owner) {
        // Only flips the enabled flag, so handlers stay registered and tasks keep running;
        // Bukkit's disablePlugin also unregisters the plug-in's listeners and cancels its tasks.
        log("Disabling " + owner.getName());
        ((JavaPlugin) owner).setEnabled(false);
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin owner, Runnable task, long delay, long period) {
        timings.add(new long[]{currentTick + delay, period});
        tasks.add(task);
        return tasks.size();
    }

    /**
     * An id never handed out throws IndexOutOfBoundsException, where Bukkit ignores unknown ids.
     */
    @Override public void cancelTask(int taskId) { tasks.set(taskId - 1, () -> { }); out.println("Task " + taskId + " cancelled"); }

    @Override public Player getPlayer(UUID id) { return players.values().stream().filter(player -> player.id.equals(id)).findFirst().orElse(null); }
    @Override public World getWorld(String name) { return worlds.get(name); }
    @Override public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }

    @Override
    public int broadcastMessage(String message) {
        // Sends to every player with no permission check and prints nothing for the console;
        // Bukkit sends only to holders of bukkit.broadcast.user, the console included.
        players.values().forEach(player -> player.sendMessage(message));
        return players.size();
    }

    @Override public PluginManager getPluginManager() { return this; }
    @Override public BukkitScheduler getScheduler() { return this; }
    /**
     * Any size is accepted; Bukkit rejects a chest size that is not a multiple of 9 from 9 to 54.
     */
    @Override public Inventory createInventory(InventoryHolder owner, int size, String title) { return new Chest(owner, size, title); }

    /** At 1.14 or above triumph-gui tags menu items through the persistent data container. */
    @Override public String getBukkitVersion() { return "1.16.5-R0.1-SNAPSHOT"; }

    private class Place implements World {
        private final String name;

        Place(String name) { this.name = name; }
        @Override public String getName() { return name; }
        @Override public List<Player> getPlayers() { return players.values().stream().filter(player -> player.getWorld() == this).collect(Collectors.toList()); }
    }

    private static class Chest implements Inventory {
        private final InventoryHolder holder;
        private final ItemStack[] items;
        private final String title;

        Chest(InventoryHolder holder, int size, String title) { this.holder = holder; this.items = new ItemStack[size]; this.title = title; }
        @Override public InventoryHolder getHolder() { return holder; }
        @Override public ItemStack getItem(int index) { return items[index]; }
        @Override public void setItem(int index, ItemStack item) { items[index] = item; }
        @Override public void clear() { Arrays.fill(items, null); }
    }

    private class Person implements Player {
        private final String name;
        private final UUID id = UUID.randomUUID();
        private final Set<String> permissions = new HashSet<>();
        private final Set<Player> hidden = new HashSet<>();
        private Location location;
        private boolean flying, allowFlight;
        private InventoryView view;
        private Player killer;

        Person(String name, World world) { this.name = name; location = new Location(world, 0, 64, 0); }
        @Override public String getName() { return name; }
        @Override public UUID getUniqueId() { return id; }
        @Override public World getWorld() { return location.getWorld(); }
        @Override public Location getLocation() { return location; }
        @Override public void sendMessage(String message) { out.println("[" + name + "] " + message); }
        @Override public boolean hasPermission(String permission) { return permissions.contains(permission); }
        @Override public boolean isOnline() { return players.get(name) == this; }
        @Override public boolean canSee(Player player) { return !hidden.contains(player); }
        @Override public void hidePlayer(Player player) { hidden.add(player); }
        @Override public void showPlayer(Player player) { hidden.remove(player); }
        /**
         * Throws IllegalStateException where Bukkit throws IllegalArgumentException.
         */
        @Override public void setFlying(boolean value) { if (value && !allowFlight) throw new IllegalStateException("no flight"); flying = value; }
        /**
         * Flying stays on when flight is disallowed; Bukkit also stops the player flying.
         */
        @Override public void setAllowFlight(boolean flight) { allowFlight = flight; }
        @Override public Player getKiller() { return killer; }
        /**
         * Always false; Bukkit reports the real sleep state.
         */
        @Override public boolean isSleeping() { return false; }
        /**
         * No InventoryOpenEvent fires and an open view is replaced without a close event, unlike
         * Bukkit.
         */
        @Override public InventoryView openInventory(Inventory inventory) { return view = new InventoryView(inventory); }
        @Override public void closeInventory() { call(new InventoryCloseEvent(view.getTopInventory())); view = null; }

        /** Text that starts with "/" is a command: logged, then PlayerCommandPreprocessEvent, then the command map. */
        @Override
        public void chat(String message) {
            // Plain text reaches every player without any AsyncPlayerChatEvent, unlike Bukkit.
            if (!message.startsWith("/")) {
                broadcastMessage("<" + name + "> " + message);
                return;
            }
            log(name + " issued server command: " + message);
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
            if (!call(event) && !commandMap.dispatch(this, message.substring(1))) sendMessage("Unknown command. Type \"/help\" for help.");
        }
    }
}
