// Stand-in for Minecraft 1.20.1, not the game: a piece of text, literal or looked up by key.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;

public interface Component {
    /** The text as shown: a translatable key is looked up in the en_us.json files on the classpath. */
    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    class Serializer {
        public static String m_130703_(Component component) {
            MutableComponent text = (MutableComponent) component;
            JsonObject json = new JsonObject();
            json.addProperty(text.key == null ? "text" : "translate", text.key == null ? text.text : text.key);
            if (text.color != null) {
                json.addProperty("color", text.color.name().toLowerCase());
            }
            return json.toString();
        }
    }
}
