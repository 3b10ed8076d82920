// Stand-in for Minecraft 1.20.1, not the game: a literal or translatable text with a colour.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.minecraft.ChatFormatting;
import net.minecraftforge.fml.ModLoader;

public class MutableComponent implements Component {
    private static Map<String, String> language;
    final String text;
    final String key;
    ChatFormatting color;

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    /**
     * Any formatting replaces the one colour kept here, while Minecraft adds a format such as bold
     * to the style beside the colour.
     */
    public MutableComponent m_130940_(ChatFormatting color) {
        this.color = color;
        return this;
    }

    @Override
    public String getString() {
        return key == null ? text : language().getOrDefault(key, key);
    }

    /** Reads assets/<namespace>/lang/en_us.json of every namespace on the classpath, once. */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL assets : Collections.list(MutableComponent.class.getClassLoader().getResources("assets"))) {
                    try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(ModLoader.path(assets))) {
                        for (Path namespace : namespaces) {
                            Path file = namespace.resolve("lang/en_us.json");
                            if (Files.exists(file)) {
                                try (Reader reader = Files.newBufferedReader(file)) {
                                    JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                            .forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the language files", e);
            }
        }
        return language;
    }

    @Override
    public String toString() {
        // Gives the shown text, while Minecraft's toString gives a debug form of contents, style
        // and siblings.
        return getString();
    }
}
