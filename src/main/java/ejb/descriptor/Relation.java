package ejb.descriptor;

import app.model3.SyncableField;
import ejb.codedetail.ClassCodeDetail;
import v.model.Association2;
import app.model.RelationshipEnd2;
import app.model.ModelElement3;
import app.log.Log;

/**
 * Collects the two ends of a relation between entity beans.
 */
public class Relation {
	private final String name;
	private SyncableField firstEnd;
	private SyncableField secondEnd;

	/**
	 * The name is the key built by getRelationName, and both ends must produce the same name to
	 * meet here.
	 */
	public Relation(String name) {
		this.name = name;
	}

	/**
	 * Ends fill in arrival order; a third end is logged and dropped, so the first two always win.
	 */
	public void addEnd(SyncableField end) {
		if (firstEnd == null) {
			firstEnd = end;
		} else if (secondEnd == null) {
			secondEnd = end;
		} else {
			Log.warn("A relation has 3 ends !?");
		}
	}

	public SyncableField getFirstEnd() {
		return firstEnd;
	}

	public SyncableField getSecondEnd() {
		return secondEnd;
	}

	/**
	 * Needs both ends set; a removed first end with a live second end is not complete, but a live
	 * first end with a removed second end is.
	 */
	public boolean isComplete() {
		boolean complete = firstEnd != null && secondEnd != null;
		if (complete) {
			char firstState = firstEnd.getState();
			char secondState = secondEnd.getState();
			// a removed first end only counts when the second end is removed too
			if (firstState == 'd') {
				complete = secondState == 'd';
			}
		}
		return complete;
	}

	/**
	 * Assumes both ends are set, so call it only after isComplete returned true, or a missing end
	 * throws NullPointerException.
	 */
	public boolean isRemoved() {
		char firstState = firstEnd.getState();
		char secondState = secondEnd.getState();
		return firstState == 'd' && secondState == 'd';
	}

	public String getName() {
		return name;
	}

	/**
	 * The attribute must wrap a RelationshipEnd2, or the cast throws ClassCastException.
	 */
	static String getRelationName(SyncableField attribute, ClassCodeDetail formatter) {
		return getRelationName(((RelationshipEnd2) attribute.getModelElement()).getAssociation(), formatter);
	}

	/**
	 * Builds the name "From To (association)" of a relation.
	 */
	public static String getRelationName(Association2 association, ClassCodeDetail formatter) {
		// Both ends name the same association, so the two participants give one key for the pair,
		// e.g. "Order Customer (places)".
		ModelElement3 fromClass = association.getFrom().getTypeElement();
		ModelElement3 toClass = association.getTo().getTypeElement();
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatter.getBeanName(fromClass));
		buffer.append(" ");
		buffer.append(formatter.getBeanName(toClass));
		buffer.append(" (");
		buffer.append(association.getName());
		buffer.append(")");
		return buffer.toString();
	}

	/**
	 * Returns the part between the parentheses of a relation name, or the whole name if there is none.
	 */
	public static String getAssociationName(String relationName) {
		// Takes the first "(" and the last ")", so nested parentheses stay in the result. An index
		// of 0 counts as no parenthesis.
		int indexOf = relationName.indexOf("(");
		int lastIndexOf = relationName.lastIndexOf(")");
		String empty = "";
		String associationName;
		// With ")" before "(" the substring bounds are reversed and substring throws.
		if (indexOf > 0 && lastIndexOf > 0) {
			associationName = relationName.substring(indexOf + 1, lastIndexOf);
		} else {
			associationName = relationName;
		}
		return associationName;
	}
}
