package app.model;

/**
 * An item of a user interface menu (model type "UIMenuItem").
 */
public interface UIMenuItem extends ModelElement3 {
}
