// Stand-in for Xaero's World Map HoveredMapElementHolder: the map element under the mouse.
package xaero.map.element;

public record HoveredMapElementHolder<E, C>(E getElement) {
}
