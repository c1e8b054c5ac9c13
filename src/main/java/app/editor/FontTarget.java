package app.editor;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * A panel of a step editor that its font settings reach: its component, and the action it
 * performs on the selected step when the editor's button is pressed.
 */
public interface FontTarget extends ActionListener {

    JComponent getComponent();
}
