package app.dbtree;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import app.dbsettings.DatabaseSettings;
import app.dbsettings.GeneratorSettings;
import app.jdbc.DatabaseConnection;
import app.model.Column2;
import app.model.ModelElement3;
import app.model.ModelElementHolder;
import app.model.ModelRepository2;

/**
 * A node of the database tree that holds the nodes of other elements (the tables of the database
 * under the root). A child is matched to an element by its model type and name, as the elements
 * are read anew from the database on each refresh.
 */
public abstract class ContainerNode extends ModelNode {

	protected DefaultTreeModel treeModel;

	public ContainerNode(String name) {
		super(name);
	}

	public void applySettings(GeneratorSettings settings) {
		this.settings = settings;
	}

	public void setSettings(GeneratorSettings settings) {
		applySettings(settings);
	}

	/** Reads the children from the database, in place of those shown. */
	public abstract void populate(DatabaseSettings settings, DatabaseConnection connection);

	public void loadChildren(DatabaseSettings settings, DatabaseConnection connection) {
		populate(settings, connection);
	}

	public void setDatabaseModel(ModelRepository2 model) {
		this.repository = model;
	}

	public void setTreeModel(DefaultTreeModel treeModel) {
		this.treeModel = treeModel;
	}

	/** Removes each child node whose element is not among the elements. */
	protected void updateChildren(Column2[] elements) {
		for (int i = getChildCount() - 1; i >= 0; i--) {
			ModelElement3 shown = elementOf(getChildAt(i));
			boolean found = false;
			for (int k = 0; k < elements.length && !found; k++) {
				found = same(shown, elements[k]);
			}
			if (!found) {
				if (treeModel != null) {
					treeModel.removeNodeFromParent((MutableTreeNode) getChildAt(i));
				} else {
					remove(i);
				}
			}
		}
	}

	/** The child node that shows the element, or null. */
	protected ModelNode findNode(Column2 element) {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof ModelNode && same(elementOf(getChildAt(i)), element)) {
				return (ModelNode) getChildAt(i);
			}
		}
		return null;
	}

	private static ModelElement3 elementOf(Object node) {
		Object userObject = ((javax.swing.tree.DefaultMutableTreeNode) node).getUserObject();
		return userObject instanceof ModelElementHolder ? ((ModelElementHolder) userObject).getElement() : null;
	}

	private static boolean same(ModelElement3 shown, ModelElement3 element) {
		return shown != null && shown.getModelType().equals(element.getModelType())
				&& String.valueOf(shown.getName()).equals(element.getName());
	}
}
