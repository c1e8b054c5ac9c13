/*
 * Maps element classes to the tree-node classes that display them and builds nodes by reflection.
 * Lookup first uses the element's exact class, then a fixed chain of instanceof checks for a few
 * base types. The node is built through a constructor taking the options' runtime class and then
 * bound to the element. Failures are logged and give null, which callers such as GroupNode and
 * GroupListener skip.
 */
package app.diagram.tree;

import java.util.Hashtable;

import app.nodes.ClassNode;
import app.shapes.ModelRef;
import app.shape.NamedNode;
import app.galriza.ToggleOption;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramList;
import app.view.DiagramNode;
import app.diagram.FreehandDiagramUI;
import app.util.Logger;

public class NodeFactory {

	private static NodeFactory instance = new NodeFactory();
	/**
	 * Keys are exact classes; registering the same element class again replaces its node class.
	 */
	private Hashtable nodeClasses = new Hashtable();

	private NodeFactory() {
		register(DiagramNode.class, DiagramElementNode.class);
		register(ClassNode.class, DiagramElementNode.class);
		register(ModelRef.class, PartitionNode.class);
		register(NamedNode.class, ElementNode.class);
		register(Connector.class, CardNode.class);
		register(DiagramList.class, GroupNode.class);
		register(Diagram2.class, DiagramElementNode2.class);
		register(FreehandDiagramUI.class, DiagramElementNode2.class);
	}

	public static NodeFactory getInstance() {
		return instance;
	}

	public void register(Class elementClass, Class nodeClass) {
		nodeClasses.put(elementClass, nodeClass);
	}

	public boolean hasNodeClass(Object element) {
		try {
			// Checks the exact class only, without the fallback in findNodeClass; a null element
			// throws inside the try and gives false.
			return nodeClasses.get(element.getClass()) != null;
		} catch (Exception e) {
			return false;
		}
	}

	public Class findNodeClass(Object element) {
		try {
			Object nodeClass = nodeClasses.get(element.getClass());
			if (nodeClass == null) {
				// Order matters: an element that is an instance of several of these types gets the
				// node class of the first match. NamedNode, ClassNode and DiagramList have no
				// fallback, so their subclasses are matched only if registered themselves.
				if (element instanceof ModelRef) {
					nodeClass = nodeClasses.get(ModelRef.class);
				} else if (element instanceof DiagramNode) {
					nodeClass = nodeClasses.get(DiagramNode.class);
				} else if (element instanceof Connector) {
					nodeClass = nodeClasses.get(Connector.class);
				} else if (element instanceof Diagram2) {
					nodeClass = nodeClasses.get(Diagram2.class);
				} else if (element instanceof FreehandDiagramUI) {
					nodeClass = nodeClasses.get(FreehandDiagramUI.class);
				}
			}
			return (Class) nodeClass;
		} catch (Exception e) {
			Logger.error(e);
			return null;
		}
	}

	public ModelTreeNode createTreeNode(Object element, ToggleOption options) {
		return createNode(element, options);
	}

	public ModelTreeNode createNode(Object element, ToggleOption options) {
		try {
			// getConstructor needs a public constructor whose parameter type is exactly the
			// options' runtime class. If no node class is found, the call on null throws and the
			// method returns null.
			ModelTreeNode node = (ModelTreeNode) findNodeClass(element).
				getConstructor(new Class[]{options.getClass()}).newInstance(new Object[]{options});
			node.setElement(element);
			return node;
		} catch (Exception e) {
			Logger.warn("cannot create tree node for: " + element.getClass().getName());
			Logger.error(e);
			return null;
		}
	}
    
    public ModelTreeNode createGroupNode(Object element, ToggleOption options) {
        try {
            // Same as createNode but calls bindElement instead of setElement; a node class that is
            // not a DiagramElementNode2 fails the cast, so null is returned.
            DiagramElementNode2 node = (DiagramElementNode2) findNodeClass(element).
                getConstructor(new Class[]{options.getClass()}).newInstance(new Object[]{options});
            node.bindElement(element);
            return node;
        } catch (Exception e) {
            Logger.warn("cannot create tree node for: " + element.getClass().getName());
            Logger.error(e);
            return null;
        }
    }
}
