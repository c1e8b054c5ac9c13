package app.editor.ui;

/**
 * The teamwork file content service a diagram pane registers.
 */
public class TwFileContent {
}
