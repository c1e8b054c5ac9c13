package app.editor.ui;

/**
 * The rename element command service a diagram pane registers.
 */
public class RenameElementCommandProvider {
}
