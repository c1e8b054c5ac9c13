/*
 * Fills a tree model with the classes of a model repository. addElement turns an element into a
 * dotted path of package names plus its own name. insertPath then walks that path one segment at a
 * time, reusing or creating String folder nodes, and ends with a ModelNode for the class that gets
 * attribute and association children. All insertions go through the tree model so its listeners
 * hear of each change, and siblings are kept in order of their text.
 */
package app.tree;

import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import app.ddl2.OrmUtils;
import v.model.Association2;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class ModelTreeBuilder {

	private DefaultTreeModel treeModel;
	private DefaultMutableTreeNode rootNode;
	private ModelRepository2 model;
	private boolean hierarchical = true;

	public ModelTreeBuilder(DefaultTreeModel treeModel,ModelRepository2 model) {
		this.model = model;
		this.treeModel = treeModel;
		rootNode = (DefaultMutableTreeNode)treeModel.getRoot();
	}

	/**
	 * Whether an element goes under the folders of its package, or straight under the root.
	 */
	public void setHierarchical(boolean hierarchical) {
		this.hierarchical = hierarchical;
	}

	public void addElement(ModelElement3 element) {
		String packageName = "";
		// Only a parent of model type "Package" contributes a prefix; with hierarchical off, or
		// with any other parent, the element goes directly under the root.
		if (hierarchical && element.getParent() != null && element.getParent().getModelType().equals("Package")) {
			packageName = OrmUtils.getQualifiedName(element.getParent());
		}
		String path = null;
		// For example, a package qualified as "com.acme" and an element "Order" give the path
		// "com.acme.Order"; with no package the path is just "Order".
		if (packageName.length() != 0) {
			path = packageName+"."+element.getName();
		} else {
			path = element.getName();
		}
		insertPath(path, element,rootNode);
	}

	private void insertPath(String path, ModelElement3 element, DefaultMutableTreeNode parent) {
		String leftString = path;
		String rightString = "";

		// Splits at the first dot only: "com.acme.Order" gives "com" for this level and
		// "acme.Order" for the recursive call.
		if (path.indexOf(".") != -1) {
			 leftString = path.substring(0,path.indexOf("."));
			 rightString = path.substring(path.indexOf(".")+1,path.length());
		}

		// The last segment is matched by element, so two different elements with the same name
		// each get a node. Folder segments are matched by text, so elements of one package share a
		// folder.
		DefaultMutableTreeNode currentNode = rightString.equals("") ? findChildElement(parent, element) : findChildNamed(parent, leftString);
		if (currentNode == null) {
			ModelNode node = new ModelNode();
			if (!rightString.equals("")) {
				currentNode = new DefaultMutableTreeNode(leftString);
			} else {
				node.setKind(ModelNode.KIND_CLASS);
				node.setElement(element);
				currentNode = new DefaultMutableTreeNode(node);
				// Attributes and associations are attached while the class node is not yet in the
				// tree.
				addAttributes(currentNode);
				addAssociations(currentNode);
			}
			// Inserts before the first sibling whose text compares greater, or at the end if there
			// is none; with siblings "A" and "C", "B" goes to index 1. The comparison is
			// case-sensitive, and a node with equal text goes after the existing sibling.
			int count = parent.getChildCount();
			if (count != 0) {
				for (int i = 0; i < count; i++) {
					DefaultMutableTreeNode child = (DefaultMutableTreeNode)parent.getChildAt(i);
					if (currentNode.getUserObject().toString().compareTo(child.getUserObject().toString()) < 0) {
						treeModel.insertNodeInto(currentNode,parent, i);
						break;
					} else {
						if (i == count-1) {
							treeModel.insertNodeInto(currentNode, parent, count);
							break;
						}
					}
				}
			} else {
				treeModel.insertNodeInto(currentNode, parent, parent.getChildCount());
			}



		}
		// Recurses with the found or created node as the parent of the remaining segments.
		if (!rightString.equals("") || rightString.length() > 0) {
			insertPath(rightString, element,currentNode);
		}
	}

	private void addAttributes(DefaultMutableTreeNode parent) {
		ModelElement3 element = ((ModelNode)parent.getUserObject()).getElement();
		// Attributes are the element's "Attribute" children, and each is placed by the same sorted
		// rule as class nodes.
		Iterator iter = element.childIterator("Attribute");
		if (iter != null) {
			while (iter.hasNext()) {
				ModelElement3 attrib = (ModelElement3)iter.next();
				DefaultMutableTreeNode node = findChildElement(parent, attrib);
				if (node == null) {
					ModelNode modelNode = new ModelNode();
					modelNode.setKind(ModelNode.KIND_ATTRIBUTE);
					modelNode.setElement(attrib);
					node = new DefaultMutableTreeNode(modelNode);
				}
				int count = parent.getChildCount();
				if (count == 0) {
					treeModel.insertNodeInto(node, parent, parent.getChildCount());
					continue;
				} else {
					for (int i = 0; i < count; i++) {
						DefaultMutableTreeNode child = (DefaultMutableTreeNode)parent.getChildAt(i);
						if (node.getUserObject().toString().compareTo(child.getUserObject().toString()) < 0) {
							treeModel.insertNodeInto(node,parent, i);
							break;
						} else {
							if (i == count-1) {
								treeModel.insertNodeInto(node, parent, count);
								break;
							}
						}
					}
				}
			}
		}
	}

	private void addAssociations(DefaultMutableTreeNode node) {
		ModelElement3 element = ((ModelNode)node.getUserObject()).getElement();

		Iterator iter = model.getElementsOfType("Association");
		if (iter != null) {
			while (iter.hasNext()) {
				Association2 association = (Association2)iter.next();
				// A class lists an association when the class sits at an end whose "navigable"
				// property is 0. At the to end the node uses FROM_END; at the from end it uses
				// TO_END. The continue means an association joining a class to itself is added
				// only once.
				if (element.equals(association.getToModelElement()) &&
				    association.getTo().getModelPropertyAsInt("navigable") == 0) {
					addAssociation(node, association,AssociationNode.FROM_END);
					continue;
				}
				if (element.equals(association.getFromModelElement()) &&
				    association.getFrom().getModelPropertyAsInt("navigable") == 0) {
					addAssociation(node, association,AssociationNode.TO_END);
					continue;
				}
			}
		}
	}

	private void addAssociation(DefaultMutableTreeNode parent, Association2 association,int endDirection) {
		// An association already under the parent is reused rather than duplicated; association
		// nodes go after the existing children, unsorted.
		DefaultMutableTreeNode node = findChildElement(parent, association);
		if (node == null) {
			AssociationNode colNode = new AssociationNode();
			colNode.setKind(ModelNode.KIND_ASSOCIATION);
			colNode.setElement(association);
			colNode.setDirection(endDirection);
			node = new DefaultMutableTreeNode(colNode);
		}
		treeModel.insertNodeInto(node, parent, parent.getChildCount());
	}

	/**
	 * Finds the child element in the given node that matches the passed in element.
	 * Used to prevent duplicates from being added to the tree. Folder nodes, which hold no
	 * element, are passed over.
	 *
	 * @param parent parent node to search
	 * @param element element to match
	 * @return handle to treenode that was found or null if one was not found
	 */
	private DefaultMutableTreeNode findChildElement(DefaultMutableTreeNode parent, ModelElement3 element) {
		Enumeration kids = parent.children();
		while (kids.hasMoreElements()) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)kids.nextElement();
			Object node = currentNode.getUserObject();
			if (node instanceof ModelNode && ((ModelNode)node).getElement().equals(element)) {
				return currentNode;
			}
		}
		return null;
	}

	/**
	 * Finds the child node in the given node whose user object's text equals the given name.
	 *
	 * @param parent parent node to search
	 * @param s name to search
	 * @return handle to treenode that was found or null if one was not found
	 */
	private DefaultMutableTreeNode findChildNamed(DefaultMutableTreeNode parent, String s) {
		Enumeration kids = parent.children();
		while (kids.hasMoreElements()) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)kids.nextElement();
			// Any child can match by text, so a folder segment with the same name as an existing
			// class node descends into that class node.
			if (currentNode.getUserObject().toString().equals(s)) {
				return currentNode;
			}
		}
		return null;
	}

}
