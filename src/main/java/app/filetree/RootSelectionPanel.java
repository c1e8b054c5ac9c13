/*
 * Pairs a path chooser with a FileTree and re-roots the tree whenever the chooser reports a path
 * through RootSelectionListener. The chooser's own text field is kept as rootField, so getRootPath
 * returns whatever that field currently shows.
 */
package app.filetree;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JTextField;

import app.clipart.PathChooserPanel;
import app.util.Logger;

public class RootSelectionPanel extends JPanel {
	private JTextField rootField;

	private FileTree tree;

	public RootSelectionPanel() {
		buildLayout();
		initialize();
	}

	private void initialize() {
	}

	public void setRoot(File aRoot) {
		// A typed path that does not exist is only logged: the field keeps that text while the
		// tree keeps its old root.
		if (aRoot == null || !aRoot.exists()) {
			Logger.error("aRoot not exist " + aRoot);
			return;
		}
		rootField.setText(aRoot.getAbsolutePath());
		tree.setRootFile(aRoot);
	}

	public String getRootPath() {
		return rootField.getText();
	}

	public FileTree getTree() {
		return tree;
	}

	private void buildLayout() {
		PathChooserPanel lChooser = new PathChooserPanel(
				"Open Clip Art Root:", new RootSelectionListener(this));
		lChooser.setLabelText(BorderLayout.NORTH);

		rootField = lChooser.getPathField();

		setLayout(new BorderLayout());
		add(lChooser, BorderLayout.NORTH);
		tree = createTree();
		// The tree is added without a scroll pane of its own: MainFrame puts the whole panel in one.
		add(tree, BorderLayout.CENTER);
	}

	private FileTree createTree() {
		return new FileTree();
	}
}
