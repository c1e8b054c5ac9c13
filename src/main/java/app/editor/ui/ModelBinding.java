package app.editor.ui;

/**
 * A binding of a view to the model.
 */
public class ModelBinding {
}
