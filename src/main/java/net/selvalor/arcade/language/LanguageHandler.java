/*
 * Keeps the Language constants in step with lang.yml. load reads the YAML map with SnakeYAML and
 * copies each path's value, or the constant's default, into the constant, and save writes every
 * current value back. load calls save only when no file exists, so a fresh data folder gets a
 * complete default file and an existing file is never rewritten by load.
 */
package net.selvalor.arcade.language;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.selvalor.arcade.ArcadePlugin;

import org.yaml.snakeyaml.Yaml;

/**
 * Reads and writes lang.yml in the plugin's data folder.
 */
public class LanguageHandler {

    private final ArcadePlugin plugin;
    private final File file;

    public LanguageHandler(ArcadePlugin plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "lang.yml");
    }

    /**
     * Sets every constant to its value in the file, or to its default where the file lacks the
     * path. A missing file is written with every default.
     */
    public void load() {
        Map<String, Object> values = new HashMap<>();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                // An empty file loads as null, which leaves the empty map so every constant takes
                // its default.
                Map<String, Object> read = new Yaml().load(reader);
                if (read != null) values = read;
            } catch (IOException e) {
                plugin.getLogger().severe("Could not read " + file + ": " + e.getMessage());
            }
        }

        for (Language language : Language.values()) {
            // Keys matching no path are ignored; a path present with an empty value keeps null,
            // because getOrDefault only falls back when the key is absent, and getMessage then
            // prints "null".
            language.value = values.getOrDefault(language.path, language.defaultValue);
        }

        if (!file.exists()) save();
    }

    public void save() {
        // Insertion order follows the enum's declaration order, so the written file lists messages
        // in that order.
        Map<String, Object> values = new LinkedHashMap<>();
        for (Language language : Language.values()) {
            values.put(language.path, language.value);
        }

        // Creates the plugin's data folder on first run, before the writer opens the file.
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml().dump(values, writer);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save " + file + ": " + e.getMessage());
        }
    }
}
