package app.model;

/**
 * A separator of a user interface menu (model type "UIMenuSeparator").
 */
public interface UIMenuSeparator extends ModelElement3 {
}
