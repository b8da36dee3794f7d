// Stand-in for Minecraft's I18n: the loaded lang texts, formatted with their args.
package net.minecraft.client.resources.language;

import java.util.HashMap;
import java.util.Map;

public final class I18n {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static String m_118938_(String key, Object... args) {
        return String.format(LANGUAGE.getOrDefault(key, key), args);
    }
}
