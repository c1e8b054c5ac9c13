/*
 * Flattens a tree of model objects into a depth-first list of TreeItem rows. Subclasses supply the
 * children, id, title and a numeric type of each object. buildFor takes the children of a root,
 * and buildTree numbers each top-level item from 1. addNode appends a node before recursing into
 * its children with the level raised by one. Each row gets a dotted path such as "2.1.3", a
 * keyword caption chosen by type and a colour string, and it is marked selected when its id is
 * among the selected ids.
 */
package app.notification;

import java.util.ArrayList;

public abstract class TreeNodeBuilder {
	public static final String PATH_SEPARATOR = ".";
	public static final String GREEN_COLOR = "#00B200";

	/**
	 * Linear scan that stops at the first selected id equal to the object's id. A null or empty
	 * list matches nothing and never calls idOf.
	 */
	private boolean matchesAny(String[] stringList, Object object) {
		boolean result = false;
		if(stringList != null && stringList.length>0) {
			String objectId = idOf(object);
			int index = 0, length = stringList.length;
			while(!result && index<length) {
				String string = stringList[index];
				result = objectId.equals(string);
				index++;
			}
		}
		return result;
	}


	protected abstract String idOf(Object object);

	protected void addNode(TreeItem parentNode, String[] selectedModelIds, int level, int index, String parentPath, ArrayList<TreeItem> list, Object object) {
    	String text = titleOf(object);
    	int indent = typeOf(object);
    	String caption = null;
    	String description = GREEN_COLOR;
    	// For example, type 1 becomes "if ", type 5 becomes "for each " and type 9 becomes "exit"
    	// with no trailing space. Types outside 1 to 10 keep a null caption and the green colour.
    	if(indent == 1) caption = "if ";
    	else if(indent == 2) caption = "else if ";
    	else if(indent == 3) caption = "else ";
    	else if(indent == 5) caption = "for each ";
    	else if(indent == 4) caption = "while ";
    	else if(indent == 7) caption = "until ";
    	else if(indent == 6) caption = "exit loop ";
    	else if(indent == 8) caption = "jump to ";
    	else if(indent == 9) caption = "exit";
    	else if(indent == 10) {
    		// Type 10 is the only type that also replaces the colour string.
    		caption = "SYSTEM ";
    		description = "#CA6400";
    	}
    	
    	// The path is computed before recursion so that each child extends its parent's path.
    	String path = pathOf(index, parentPath, object);
    	TreeItem node = createNode(selectedModelIds, level, object, text, path, parentNode);
    	node.setCaption(caption);
    	node.setDescription(description);
    	node.setIndent(indent);
    	list.add(node);
    	Object[] subItems = childrenOf(object);
    	if(subItems != null && subItems.length>0) {
    		int subItemIndex = 1;
    		level++;
    		for (Object element : subItems) {
    			addNode(node, selectedModelIds, level, subItemIndex++, path, list, element);
			}
    	}
	}

	protected abstract int typeOf(Object object);

	protected abstract String titleOf(Object object);

	/**
	 * A top-level item has no parent path, so index 2 gives "2"; child 3 under "2.1" gives
	 * "2.1.3".
	 */
	protected String pathOf(int index, String lastPath, Object object) {
		if(lastPath == null) return String.valueOf(index);
		else return new StringBuilder(lastPath).append(PATH_SEPARATOR).append(index).toString();
	}

	protected TreeItem createNode(String[] selectedModelIds, int level, Object element, String text, String treePath, TreeItem parentNode) {
		boolean selected = matchesAny(selectedModelIds, element);
		return new TreeItem(selected, level, text, treePath);
	}

	protected abstract Object[] childrenOf(Object element);

	/**
	 * The root itself yields no row; only its children and their descendants do. The result is
	 * null when the root has no children.
	 */
	public ArrayList<TreeItem> buildFor(NotificationPanel panel, Object element, String[] selectedIds) {
		ArrayList<TreeItem> list = null;
		Object[] children = childrenOf(element);
		list = buildTree(selectedIds, children);
		return list;
	}

	public ArrayList<TreeItem> buildTree(String[] selectedModelIds, Object[] allItems) {
		ArrayList<TreeItem> list = null;
		if(allItems != null && allItems.length>0) {
			list = new ArrayList<TreeItem>(100);
			int index = 1;
			for (Object object : allItems) {
				addNode(null, selectedModelIds, 0, index++, null, list, object);
			}
			if(list.isEmpty()) list = null;
		}
		return list;
	}

}
