package app.adapters;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeNode;

import app.model.ModelElement3;
import app.project.Project2;

/**
 * The model side of dragging nodes in a model tree: which nodes take a drop, and moving the dragged
 * elements under the element of the node they were dropped on. A tree binds it to its own node
 * classes through the node questions below.
 */
public abstract class TreeNodeAdapter {

	protected abstract boolean isModelNode(Object nodeObject);

	protected abstract ModelElement3 elementOfNode(Object nodeObject);

	protected abstract boolean isRelationshipContainer(Object nodeObject);

	protected abstract boolean isPackageNode(Object nodeObject);

	protected abstract Object userObjectOf(Object nodeObject);

	protected abstract boolean isElementNode(Object nodeObject);

	protected abstract ModelElement3 elementOf(Object nodeObject);

	protected abstract ModelElement3 packageElementOf(Object nodeObject);

	protected abstract void scheduleSelection(Object owner, Object parentNode, ModelElement3[] draggedElements);

	protected abstract Object nodeUserObject(Object nodeObject);

	protected abstract void attachElement(Object relationshipContainer, ModelElement3 relationshipElement);

	/** The element that the dropped elements go under, or null when the node holds none. */
	private ModelElement3 targetElement(TreeNode targetParent) {
		if (isPackageNode(targetParent)) {
			return packageElementOf(targetParent);
		}
		if (isModelNode(targetParent)) {
			return elementOfNode(targetParent);
		}
		return null;
	}

	private List<ModelElement3> draggedElements(TreeNode[] draggedNodes) {
		List<ModelElement3> list = new ArrayList<ModelElement3>();
		for (TreeNode node : draggedNodes) {
			if (isModelNode(node)) {
				list.add(elementOf(node));
			}
		}
		return list;
	}

	/**
	 * A node takes the drop when it holds an element, or is a relationship container, and none of
	 * the dragged elements is that element or one of its owners.
	 */
	public boolean acceptsDrop(TreeNode targetParent, TreeNode[] draggedNodes) {
		if (targetParent == null || draggedNodes == null || draggedNodes.length == 0) {
			return false;
		}
		if (isRelationshipContainer(targetParent)) {
			return true;
		}
		ModelElement3 target = targetElement(targetParent);
		if (target == null) {
			return false;
		}
		List<ModelElement3> dragged = draggedElements(draggedNodes);
		if (dragged.isEmpty()) {
			return false;
		}
		Object owner = target;
		while (owner instanceof ModelElement3) {
			if (dragged.contains(owner)) {
				return false;
			}
			owner = ((ModelElement3) owner).getParent();
		}
		return true;
	}

	/**
	 * Moves the dragged elements under the target's element (a relationship container listens to
	 * the relationships dropped on it instead), then has the owner select them.
	 */
	public void moveNodes(TreeNode targetParent, TreeNode[] draggedNodes, Project2 project, Object owner) {
		if (!acceptsDrop(targetParent, draggedNodes)) {
			return;
		}
		List<ModelElement3> dragged = draggedElements(draggedNodes);
		if (isRelationshipContainer(targetParent)) {
			for (ModelElement3 element : dragged) {
				if (isRelationKind(element.getModelType())) {
					attachElement(targetParent, element);
				}
			}
		} else {
			ModelElement3 target = targetElement(targetParent);
			for (ModelElement3 element : dragged) {
				if (element.getParent() != target) {
					target.addChild(element);
				}
			}
		}
		scheduleSelection(owner, targetParent, dragged.toArray(new ModelElement3[dragged.size()]));
	}

	/** A relationship's model type names the relationship (Association, Generalization, ...). */
	public boolean isRelationKind(String modelType) {
		return modelType != null && (modelType.endsWith("Association") || modelType.endsWith("Generalization")
			|| modelType.endsWith("Dependency") || modelType.endsWith("Realization") || modelType.endsWith("Usage")
			|| modelType.endsWith("Relationship") || modelType.endsWith("Link") || modelType.endsWith("Flow")
			|| modelType.endsWith("Message") || modelType.endsWith("Include") || modelType.endsWith("Extend"));
	}

	/** A class-like element: a class, interface or other classifier that ends of relationships join. */
	public boolean isClassKind(String modelType) {
		return modelType != null && (modelType.endsWith("Class") || modelType.endsWith("Interface")
			|| modelType.endsWith("Classifier") || modelType.endsWith("Entity"));
	}

	/** An element that a relationship may start from: anything but a relationship itself. */
	public boolean isSourceKind(String modelType) {
		return modelType != null && !isRelationKind(modelType);
	}

	/** An element that a relationship may end at: the same kinds as its start. */
	public boolean isTargetKind(String modelType) {
		return isSourceKind(modelType);
	}
}
