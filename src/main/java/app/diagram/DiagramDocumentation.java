package app.diagram;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Shows a diagram's documentation in a window of its own, as the documentation tree opens it.
 */
public class DiagramDocumentation {

	/** The window, titled with the diagram's name, over the component's window. */
	public void show(Component parent, Diagram2 diagram, boolean modal) {
		Window owner = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
		JDialog dialog = new JDialog(owner, diagram.getName());
		dialog.setModal(modal);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		JTextArea text = new JTextArea(diagram.getDocumentation() == null ? "" : diagram.getDocumentation());
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		dialog.getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
		dialog.setSize(new Dimension(400, 300));
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
	}
}
