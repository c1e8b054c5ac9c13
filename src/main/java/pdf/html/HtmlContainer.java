package pdf.html;

import java.util.ArrayList;

/**
 * HtmlContainer represents an element that is able to contain other elements,
 * such as the TableElement which contains a RowElement, and so on.
 */
public abstract class HtmlContainer implements Renderable, TagPrinter {
    /**
     * Untyped list; callers cast each child to Renderable, TagPrinter or a subclass, so every
     * child must implement what its caller casts to.
     */
    protected ArrayList children;
	private HtmlContainer parent;

	/**
	 * Creates new HtmlContainer.
	 * @param owner the containing HtmlContainer object.
	 */
    public HtmlContainer(HtmlContainer owner){
		this.children = new ArrayList();
		parent= owner;
	}

	/**
	 * Returns the last child object of this container.
	 * @return last child object(HtmlContainer etc..) of this container's
	 */
	public Object getLastChild(){
	    // Throws IndexOutOfBoundsException when there are no children.
	    return children.get(children.size()-1);
	}

	/**
	 * Adds the given object to this container as a child.
	 * @param o object to add.
	 */
	protected void addChild(Object o){
	    children.add(o);
	}

	/**
	 * Returns all child objects of this HtmlContainer.
	 * @return list of child objects
	 */
	public ArrayList getChildren(){
	    // The live list is returned, so callers can change this container's children.
	    return children;
	}

	/**
	 * Returns current HtmlContainer's parent.
	 * @return parent HtmlContainer
	 */
	public HtmlContainer getParent(){
	    return parent;
	}
}
