package app.model;

/**
 * Marks an exporter that writes components together with the interfaces they realize.
 */
public interface ComponentAware {
}
