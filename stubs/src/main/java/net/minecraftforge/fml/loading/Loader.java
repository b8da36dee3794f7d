// Stand-in for FML's mod loading: loads Waystones, then constructs the mod that mods.toml names and loads its texts.
package net.minecraftforge.fml.loading;

import java.io.Reader;
import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import net.blay09.mods.waystones.Waystones;
import net.minecraft.client.resources.language.I18n;

@SuppressWarnings("unchecked")
public final class Loader {
    public static Path configDir;
    public static final List<Object> mods = new ArrayList<>();

    /** Starts the mod whose META-INF/mods.toml is on the classpath, in a jar or a folder; the agent set the dist. */
    public static void start(Path gameDir) throws Exception {
        configDir = Files.createDirectories(gameDir.resolve("config"));
        URI modsToml = Loader.class.getClassLoader().getResource("META-INF/mods.toml").toURI();
        if (modsToml.getScheme().equals("jar")) FileSystems.newFileSystem(modsToml, Map.of());
        Path root = Path.of(modsToml).getParent().getParent();

        Waystones.load();

        String modId;
        try (Reader in = Files.newBufferedReader(root.resolve("META-INF/mods.toml"))) {
            // Only the first mods entry is used, whereas FML loads every mod the file lists.
            modId = new TomlParser().parse(in).<List<Config>>get("mods").get(0).get("modId");
        }
        try (Reader in = Files.newBufferedReader(root.resolve("assets/" + modId + "/lang/en_us.json"))) {
            // Only the English texts are loaded, once at start, whereas Minecraft loads the chosen
            // language on each resource reload.
            I18n.LANGUAGE.putAll(new Gson().fromJson(in, Map.class));
        }
        mods.add(Class.forName(findModClass(root, modId)).getConstructor().newInstance());
    }

    /** Reads class bytes: the search loads no class. */
    private static String findModClass(Path root, String modId) throws Exception {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.visibleAnnotations != null ? node.visibleAnnotations : List.<AnnotationNode>of()) {
                    if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;") && annotation.values.get(1).equals(modId)) {
                        return node.name.replace('/', '.');
                    }
                }
            }
        }
        throw new IllegalStateException("No @Mod class for " + modId);
    }
}
