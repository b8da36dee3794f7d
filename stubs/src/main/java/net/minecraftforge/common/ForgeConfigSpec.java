// Stand-in for Forge's ForgeConfigSpec: options kept in a TOML file through night-config.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedFileConfig file;

    /** Reads the file; a missing or invalid value is written back with its default and comment. */
    public void load(Path path) {
        file = CommentedFileConfig.builder(path, TomlFormat.instance()).sync().build();
        file.load();
        for (ConfigValue<?> value : values) {
            if (!value.valid.test(file.get(value.path))) file.set(value.path, value.defaultValue);
            file.setComment(value.path, value.comment);
        }
        file.save();
    }

    public class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private final String comment;

        private ConfigValue(String path, T defaultValue, Predicate<Object> valid, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.comment = comment;
            values.add(this);
        }

        /**
         * Reads the file again on each call, so a reload shows at once; Forge caches the value
         * until reload and throws IllegalStateException if asked before loading, where this stub's
         * null file gives a NullPointerException.
         */
        public T get() {
            return file.get(path);
        }
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return spec.new ConfigValue<>(path, defaultValue, defaultValue.getClass()::isInstance, take());
        }

        public ConfigValue<Integer> defineInRange(String path, int defaultValue, int min, int max) {
            return spec.new ConfigValue<>(path, defaultValue, v -> v instanceof Integer i && i >= min && i <= max,
                    take() + "\nRange: " + min + " ~ " + max);
        }

        private String take() {
            String taken = comment;
            comment = "";
            return taken;
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }
}
