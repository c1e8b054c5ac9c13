/*
 * Enumerates a RootNode's children by position through getChildCount and getChildAt, rereading the
 * count on each check.
 */
package app.browser3;

import java.util.Enumeration;

class ChildEnumeration implements Enumeration {
	int index;

	final RootNode parent;

	ChildEnumeration(RootNode parent) {
		this.parent = parent;
		this.index = 0;
	}

	public boolean hasMoreElements() {
		return index < parent.getChildCount();
	}

	public Object nextElement() {
		return parent.getChildAt(index++);
	}

}
