package app.overlay;

/**
 * An extra item that a canvas holds beside its document; the canvas keeps markers by identity.
 */
public interface Marker {
}
