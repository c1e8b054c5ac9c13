package app.model6;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.briralia.layout.SequenceParser;
import app.briralia.layout.TextSequenceImporter;
import app.briralia.layout.TrimmedLineReader;
import app.shapes.ActionWidget;

/**
 * The node in document tree with parent/child/peer relationships.
 * Keeps the model structure and the text-based context.
 *
 */
public abstract class Node2 {
	
	/**
	 * Converts a code string to text, unescaping the embedded "\\n" tokens.
	 */
	public static String unescapeNewlines(String line) {
		// Each two-character backslash-n sequence becomes one newline character, so "a\\nb" in
		// source text yields two lines.
		return line.replace("\\n", "\n");
	}

	/**
	 * Null for the root node, and set only through setParent.
	 */
	private Node2 parent; 
	/**
	 * Stays null until the first child registers, so callers of getChildren must handle null as
	 * well as a filled array.
	 */
	private Node2[] children;

	private Collection<ActionWidget> attributes = new ArrayList();

	private ModelElement3 style;
	private DiagramElement layout;
		
	/**
	 * Registering with the parent happens here, so calling this twice with the same parent adds
	 * the node twice to its children.
	 */
	protected final void setParent(Node2 parent) {
		this.parent = parent;
		if (parent != null) {
			parent.addChild(this);
		}
	}

	public final Node2 getParent() {
		return this.parent;
	}

	/**
	 * Copies into an array one slot larger on every add, which keeps insertion order and makes
	 * each add linear in the child count.
	 */
	private void addChild(Node2 peer) {
		Node2[] oldPeers = children;
		int n = oldPeers==null? 0: oldPeers.length;
		Node2[] newPeers = new Node2[n+1];
		if (n > 0) System.arraycopy(oldPeers, 0, newPeers, 0, n);
		newPeers[n] = peer;
		children = newPeers;
	}
	
	/**
	 * Returns the live array, not a copy, and null when there are no children.
	 */
	public Node2[] getChildren() {
		return children;
	}
	
	/**
	 * Duplicates by equals are ignored, so attributes keep first-insertion order without repeats.
	 */
	protected final void addAttribute(ActionWidget attr) {
		if (!attributes.contains(attr))
			attributes.add(attr);
	}
	
	public ActionWidget[] getAttributes() {
		// Returns a fresh array, so callers changing it leave the node unchanged.
		ActionWidget[] ret = new ActionWidget[attributes.size()];
		attributes.toArray(ret);
		return ret;
	}
	
	protected final void setLayoutAndStyle(DiagramElement layout, ModelElement3 style) {
		this.layout = layout;
		this.style = style;
	}

	public final ModelElement3 getStyle() {
		return style;
	}

	/** The model element that the elements made inside this node belong to (getStyle). */
	public final ModelElement3 getParentModel() {
		return getStyle();
	}

	public final DiagramElement getLayout() {
		return layout;
	}

	/** The shape that the shapes made inside this node are put into (getLayout). */
	public final DiagramElement getParentShape() {
		return getLayout();
	}
	
	/**
	 * Renders and updates diagram nodes.
	 */
	public final void render(Node2 ancestor, TextSequenceImporter importer, TrimmedLineReader reader, SequenceParser parser) throws IOException {
		renderNode(ancestor, importer, reader, parser);
	}

	/**
	 * Abstract render method for subclass specialization.
	 */
	protected abstract void renderNode(Node2 ancestor, TextSequenceImporter importer, TrimmedLineReader reader, SequenceParser parser) throws IOException;


	
	/**
	 * Prepare the node tree before node updates.
	 */
	public final void prepareTree(TextSequenceImporter importer, Node2 ancestor) {
		// The node is prepared before its children, giving a pre-order walk.
		prepareNode(importer, ancestor);
		Node2[] myChildren = children;
		if (myChildren != null) {
			// Each child receives its previous sibling as the ancestor argument, and the first
			// child receives null.
			Node2 ancestorChild = null;
			for (Node2 child : myChildren) {
				child.prepareTree(importer, ancestorChild);
				ancestorChild = child;
			}
		}
	}

	/** Prepares this node and its children (prepareTree). */
	public final void prepare(TextSequenceImporter importer, Node2 ancestor) {
		prepareTree(importer, ancestor);
	}

	/**
	 * Abstract prepare for subclass specialization.
	 */
	protected abstract void prepareNode(TextSequenceImporter importer, Node2 ancestor);

	
	/**
	 * Updates the diagram node tree.
	 */
	public final void updateTree(TextSequenceImporter importer, Node2 ancestor) {
		// Parent updates before its children; unlike prepareTree, children receive this node as
		// ancestor.
		updateNode(importer, ancestor);
		updateChildren(importer);
	}

	/** Updates this node and its children (updateTree). */
	public final void process(TextSequenceImporter importer, Node2 ancestor) {
		updateTree(importer, ancestor);
	}

	/** Updates this node and its children (updateTree). */
	public final void update(TextSequenceImporter importer, Node2 ancestor) {
		updateTree(importer, ancestor);
	}

	/**
	 * Abstract update for subclass specialization.
	 */
	protected abstract void updateNode(TextSequenceImporter importer, Node2 ancestor);
	
	
	/**
	 * Updates the children recursively.
	 */
	protected void updateChildren(TextSequenceImporter importer) {
		Node2[] myChildren = children;
		if (myChildren != null) {
			for (Node2 child : myChildren) {
				child.updateTree(importer, this);
			}
		}
	}
	
	/**
	 * Finishes this node and its children.
	 */
	public final void finishTree(TextSequenceImporter importer) {
		// Pre-order: the node finishes before any of its children.
		finishNode(importer);
		Node2[] myChildren = children;
		if (myChildren != null) {
			for (Node2 child : myChildren) {
				child.finishTree(importer);
			}
		}
	}
	
	/** Finishes this node and its children (finishTree). */
	public final void postProcess(TextSequenceImporter importer) {
		finishTree(importer);
	}

	protected abstract void finishNode(TextSequenceImporter importer);
}
