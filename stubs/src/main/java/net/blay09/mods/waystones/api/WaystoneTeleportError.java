// Stand-in for the Waystones API's WaystoneTeleportError: why a teleport was refused.
package net.blay09.mods.waystones.api;

public record WaystoneTeleportError(String getTranslationKey) {
}
