package app.picker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.project.Project2;

/**
 * The content of a dialog that picks model elements of a project: a tree of the project's model
 * elements under their parents, the current choice selected. OK closes with result 0.
 */
public class ModelPicker extends BaseDialog2 {

	private final JTree tree;
	private final DefaultMutableTreeNode root;

	public ModelPicker(Project2 project, ModelElement3 selected) {
		setLayout(new BorderLayout());
		root = new DefaultMutableTreeNode(project.getName());
		for (ModelElement3 element : project.getModelRepository().getRootElements()) {
			root.add(nodeOf(element));
		}
		tree = new JTree(root);
		tree.setCellRenderer(new javax.swing.tree.DefaultTreeCellRenderer() {
			public java.awt.Component getTreeCellRendererComponent(JTree t, Object value, boolean sel,
					boolean expanded, boolean leaf, int row, boolean focus) {
				Object object = ((DefaultMutableTreeNode) value).getUserObject();
				Object text = object instanceof ModelElement3 ? NameUtil.getDisplayName((ModelElement3) object) : object;
				return super.getTreeCellRendererComponent(t, text, sel, expanded, leaf, row, focus);
			}
		});
		add(new JScrollPane(tree), BorderLayout.CENTER);
		if (selected != null) {
			for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
				if (node.getUserObject() == selected) {
					TreePath path = new TreePath(node.getPath());
					tree.setSelectionPath(path);
					tree.scrollPathToVisible(path);
				}
			}
		}
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton(LanguageManager.getInstance().translate("OK"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setResult(DialogWindow.OK);
				closeDialog();
			}
		});
		JButton cancel = new JButton(LanguageManager.getInstance().translate("Cancel"));
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setResult(DialogWindow.CANCEL);
				closeDialog();
			}
		});
		buttons.add(ok);
		buttons.add(cancel);
		add(buttons, BorderLayout.SOUTH);
		setOkButton(ok);
		setCancelButton(cancel);
	}

	private static DefaultMutableTreeNode nodeOf(ModelElement3 element) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(element);
		for (Iterator it = element.childIterator(); it.hasNext();) {
			Object child = it.next();
			if (child instanceof ModelElement3) {
				node.add(nodeOf((ModelElement3) child));
			}
		}
		return node;
	}

	public void setMultipleSelection(boolean multiple) {
		tree.getSelectionModel().setSelectionMode(multiple ? TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION
				: TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	/** The elements chosen; the project's root (no element) is left out. */
	private ModelElement3[] getSelectedModels() {
		List<ModelElement3> models = new ArrayList<ModelElement3>();
		TreePath[] paths = tree.getSelectionPaths();
		if (paths != null) {
			for (TreePath path : paths) {
				Object object = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
				if (object instanceof ModelElement3) {
					models.add((ModelElement3) object);
				}
			}
		}
		return models.toArray(new ModelElement3[models.size()]);
	}

	/** The first element chosen, or null (the project's top level). */
	public ModelElement3 getSelectedModel() {
		ModelElement3[] models = getSelectedModels();
		return models.length == 0 ? null : models[0];
	}
}
