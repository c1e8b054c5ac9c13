package app.editor.ui;

/**
 * The copy element command service a diagram pane registers.
 */
public class CopyElementCommandProvider {
}
