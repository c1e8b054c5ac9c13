package app.maptree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import app.diagram.Diagram2;
import app.galriza.DiagramActionHandler;
import app.project.Project2;

/**
 * The navigator's map of a project: the project over its diagrams; a double click opens a diagram
 * through the workbench's diagram handler.
 */
public class MapTreeView {
	private final DiagramActionHandler handler;
	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
	private final DefaultTreeModel model = new DefaultTreeModel(root);
	private final JTree tree = new JTree(model);
	private final JScrollPane component = new JScrollPane(tree);

	public MapTreeView(DiagramActionHandler handler) {
		this.handler = handler;
		tree.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				TreePath path = tree.getPathForLocation(e.getX(), e.getY());
				if (e.getClickCount() == 2 && path != null) {
					Object diagram = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
					if (diagram instanceof Diagram2 && MapTreeView.this.handler != null)
						MapTreeView.this.handler.openDiagram((Diagram2) diagram);
				}
			}
		});
	}

	public void setProject(Project2 project) {
		root.removeAllChildren();
		root.setUserObject(project == null ? "" : project.getName());
		if (project != null && project.getDiagrams() != null) {
			for (Iterator it = project.getDiagrams().getDiagrams(); it != null && it.hasNext();)
				root.add(new DefaultMutableTreeNode(it.next(), false));
		}
		model.reload();
		tree.expandRow(0);
	}

	/** Lets go of the project: the map is emptied. */
	public void dispose() {
		root.removeAllChildren();
		root.setUserObject("");
		model.reload();
	}

	public JComponent getComponent() {
		return component;
	}
}
