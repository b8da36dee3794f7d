// Stand-in for the Waystones API's WaystoneTeleportError: why a teleport was refused.
package net.blay09.mods.waystones.api;

public class WaystoneTeleportError {
    private final String translationKey;

    public WaystoneTeleportError(String translationKey) {
        this.translationKey = translationKey;
    }

    public String getTranslationKey() {
        return translationKey;
    }
}
