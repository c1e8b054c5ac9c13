package app.editor.ui;

/**
 * The diagram icon service a diagram pane registers.
 */
public class DiagramIconProvider {
}
