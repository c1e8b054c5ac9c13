package report.html;

import java.awt.Image;
import java.util.Iterator;
import java.util.Vector;

import app.i18n.LanguageManager;
import report.template.ReportSettings;

/**
 * A generic implementation of the ReportSettings interface.
 */
public class ReportItem implements ReportSettings {
	/**
	 * Holds only ReportItem instances, as enforced by addChild.
	 */
	private Vector children = new Vector();
	private String label;
	private String caption;
	private String description;
	private String href;
	private Image image;
	private String link;
	private String key;
	
	private ReportSettings parent;
	
	
	/**
	 * Creates a new ReportItem object.
	 */
	public ReportItem() {
		super();
	}
	
	/**
	 * Creates a new ReportItem object.
	 *
	 * @param name label and caption of the item
	 */
	public ReportItem(String name) {
		super();
		this.setLabel(name);
		this.setCaption(name);
	}
	
	/**
	 * Adds a child item and makes this item its parent; other objects are ignored.
	 *
	 * @param child the item to add
	 */
	public void addChild(Object child) {
		// Only ReportItem children are kept, and each one gets this item as its parent. Other
		// ReportSettings objects are dropped.
		if (child != null && (child instanceof ReportItem)) {
			children.add(child);
			((ReportSettings) child).setParent(this);
		}		
	}
	
	public int childCount() {
		return children.size();
	}
	
	/**
	 * @param i the child index
	 *
	 * @return the child at the index, or null if there is none
	 */
	public Object getChild(int i) {
		// An index out of range returns null instead of throwing.
		try {
			return children.get(i);
		} catch (Exception ex) {
			return null;
		}	
	}
	
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String name) {
		this.label = name;
	}
	
	public Iterator childIterator() {
		return children.iterator();	
	}
	
	/**
	 * @return true if the item has no children
	 */
	public boolean isEmpty() {
		if (childCount() > 0) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Sets the translated caption.
	 *
	 * @param text the text to translate
	 */
	public void setCaption(String text) {
		// Caption and description are stored translated. The label is stored as given.
		this.caption = LanguageManager.getInstance().translate(text);
	}
	
	/**
	 * Sets the parent; objects other than ReportSettings are ignored.
	 *
	 * @param parent the parent node
	 */
	public void setParent(Object parent) {
		// Null or any other type leaves the current parent unchanged.
		if (parent instanceof ReportSettings) {
			this.parent = (ReportSettings) parent;
		}
	}
	
	public Object getParent() {
		return parent;
	}
	
	public int indexOfChild(Object child) {
		return children.indexOf(child);
	}
	
	/**
	 * Sets the translated description.
	 *
	 * @param text the text to translate
	 */
	public void setDescription(String text) {
		this.description = LanguageManager.getInstance().translate(text);
	}
	
	public String getDescription() {
		return description;
	}
	
	/**
	 * @param name the label to look for
	 *
	 * @return the first child with the given label, or null
	 */
	public Object findChildByLabel(String name) {
		if (name != null) {
			Iterator it = children.iterator();
			
			ReportItem child;
			
			while (it.hasNext()) {
			  // This cast holds because addChild stores only ReportItem instances.
			  child = (ReportItem) it.next();
			  
			  //return the first element with the given name; duplicate name will be ignored
			  if (name.equals(child.getLabel())) {
			  	return child;	
			  }				
			}
		}
		
		return null;
	}
	
	public void setImage(Image image) {
		this.image = image;
	}
	
	public Image getImage() {
		return image;
	}
	
	public String getHref() {
		return href;
	}
	
	
	public void setHref(String href) {
		this.href = href;
	}

	public void setLink(String link) {
		this.link = link;
	}


	public String getLink() {		
		return link;
	}

	public void add(Object obj) {
		addChild(obj);
	}

	/** Adds a child item in front of the others and makes this item its parent. */
	public void insert(Object obj) {
		if (obj instanceof ReportItem) {
			children.insertElementAt(obj, 0);
			((ReportSettings) obj).setParent(this);
		}
	}

	public int size() {
		return childCount();
	}

	public Iterator iterator() {
		return childIterator();
	}

	public Object get(int index) {
		return getChild(index);
	}

	/** Removes and returns the last child, or null when there is none. */
	public Object removeLast() {
		return children.isEmpty() ? null : children.remove(children.size() - 1);
	}

	public int indexOf(Object child) {
		return indexOfChild(child);
	}

	/** The first child labelled attrKey, or null. */
	public Object lookup(String attrKey) {
		return findChildByLabel(attrKey);
	}

	public void setText(String text) {
		setCaption(text);
	}

	public String getText() {
		return caption;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
