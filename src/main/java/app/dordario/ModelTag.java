package app.dordario;

/**
 * Marker interface for model tags
 */
public interface ModelTag {
}
