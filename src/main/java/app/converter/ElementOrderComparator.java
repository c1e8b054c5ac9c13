package app.converter;

import java.util.Comparator;

import app.util.Logger;
import app.markup.Node2;

/** 功能：Comparator的子类 */

public class ElementOrderComparator implements Comparator {

	/**
	 * Diagram nodes (kind 'b') sort first, and among records (kind 'c') foreign keys sort last;
	 * every other pair counts as equal. Errors are logged and treated as equal so sorting does not
	 * stop.
	 */
	public int compareElements(Node2 e1, Node2 e2) {
		try {
			if ('b' == e1.getKind()) {
				if ('b' != e2.getKind()) {
					return -1;
				}
				// both are elements
				return 0;
			}
			if ('b' == e2.getKind()) {
				// elements first
				return 1;
			}
			if ('c' != e1.getKind() || 'c' != e2.getKind()) {
				return 0;
			}
			// both are records, sort by record type
			// foreign key should be the last
			boolean foreignKey1 = this.isForeignKey(e1.getType());
			boolean foreignKey2 = this.isForeignKey(e2.getType());
			if (foreignKey1) {
				if (foreignKey2) {
					return 0;
				}
				return 1;
			}
			// e1 is not foreign key because of #isForeignKey(e1) == false
			if (foreignKey2) {
				return -1;
			}
			return 0;
		} catch (Exception ex) {
			Logger.error(ex);
		}
		// as equals
		return 0;
	}

	private boolean isForeignKey(String type) {
		return "Foreign Key".equals(type);
	}

	public int compare(Object arg0, Object arg1) {
		return compareElements((Node2) arg0, (Node2) arg1);
	}

}
