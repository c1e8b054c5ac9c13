package app.ui.menu;

/**
 * The display options of one class shape that a presentation options panel (ElementOptionsPanel)
 * edits: each option follows the diagram (0) or is set on the shape.
 */
public interface ElementOptions {
}
