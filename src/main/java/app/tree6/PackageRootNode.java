/*
 * Root node that turns an array of model elements into one child per top-level package.
 * setResource maps each element to its topmost ancestor and stores the result as the user object.
 * refreshView then reconciles the children: it drops those no longer accepted, adds nodes for new
 * ones through TreeNodeFactory, and hands every child the ClassIdFilter built in the constructor.
 * When not lazy, it also asks each ModelElementNode child to find its root node at once.
 */
package app.tree6;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import app.model.ModelElement3;
import app.diagram.types.ClassIdFilter;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class PackageRootNode extends SelectableNode {
	private ModelElement3[] packages = null;
	private final boolean lazy;

	public PackageRootNode(ModelElement3[] m, boolean lazy) {
		this.lazy	= lazy;
		caption		= LanguageManager.getInstance().translate("<default package>");
		icon 		= IconLoader.loadIcon("icons/JALTATOR/diagram/Package.png");
		// Assigned before setResource, because refreshView passes this filter to every child.
		filter3		= new ClassIdFilter(m);
		setExpanded(false);
		setResource(m);
	}

	public void setResource(Object resource) {
		if (resource instanceof ModelElement3[]) {
			ArrayList packageSet = new ArrayList();

			ModelElement3[] models = (ModelElement3[]) resource;

			for (int i=0; i < models.length; ++i) {
				ModelElement3 mElem = models[i];
				
				// A parentless element is kept only if acceptsModel takes it; an element with a
				// parent is replaced by its topmost ancestor without that check here, and
				// refreshView tests acceptsModel before adding a node.
				if (mElem.getParent() == null) {
					if (acceptsModel(models[i])) {
						packageSet.add(models[i]);
					}
				}
				else {
					ModelElement3 parent = mElem.getParent();
					while(parent.getParent() != null) {
						parent = parent.getParent();
					}
					// Two elements under the same top package add that package twice; refreshView
					// adds no node for a model that containsUserObject already reports.
					packageSet.add(parent);
				}
			}

			packages = new ModelElement3[packageSet.size()];
			packageSet.toArray(packages);

			this.setUserObject(packages);
			refreshView();
		}
	}

	protected void refreshView() {
		Vector currentNode = new Vector();
		Enumeration			  children = super.children();
		ModelElement3		  pModel = null;

		// Children to drop are gathered first and removed afterwards, so the child enumeration is
		// not changed while it is being read.
		while(children.hasMoreElements()) {
			Object obj = children.nextElement();
			if (obj instanceof SelectableNode) {
				SelectableNode node = (SelectableNode) obj;
				// Each selectable child is expected to hold a ModelElement3, or this cast fails.
				pModel = (ModelElement3) node.getUserObject();
				if (!acceptsModel(pModel)) {
					currentNode.addElement(node);
				}
			}
		}

		for (Iterator it = currentNode.iterator(); it.hasNext(); ) {
			remove((MutableTreeNode) it.next());
		}

		ModelElement3[] models = (ModelElement3[]) getUserObject();
		// With no user object, only the removals take effect.
		if (models == null) {
			return;
		}
		ResourceNode node = null;
		TreeNodeFactory factory = TreeNodeFactory.getInstance();

		for (int i=0; i<models.length; ++i) {
			pModel = models[i];
			if (acceptsModel(pModel) && !containsUserObject(pModel)) {
				node = factory.createDefaultNode(pModel);
				if (node != null) {
					// New children take this node's visibility, as notifyChanged gives it to
					// existing ones.
					node.setVisible(isVisible());
					add(node);
				}
			}
		}

		int count = getChildCount();

		for (int i=0; i < count; ++i) {
			TreeNode nextNode = getChildAt(i);
			if (nextNode instanceof SelectableNode) {
				((SelectableNode) nextNode).setFilter(filter3);
			}
		}
		if( ! lazy) {
			findRootNodes();
		}
	}

	public String getTooltip() {
		return caption;
	}

	private void findRootNodes() {
		for(Enumeration e = children(); e.hasMoreElements();) {
			Object node = e.nextElement();
			if(node instanceof ModelElementNode) {
				((ModelElementNode)node).findRootNode();
			}
		}
	}

	public void notifyChanged() {
		for(Enumeration e = children(); e.hasMoreElements();) {
			Object node = e.nextElement();
			if(node instanceof ResourceNode) {
				((ResourceNode) node).setVisible(isVisible());
			}
		}
	}
}
