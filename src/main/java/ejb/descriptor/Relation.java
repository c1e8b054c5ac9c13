package ejb.descriptor;

import ejb.model.Attribute;
import ejb.naming.NameFormatter;
import ejb.uml.UmlAssociation;
import ejb.uml.UmlAssociationEnd;
import ejb.uml.UmlClassifier;
import app.log.Log;

/**
 * Collects the two ends of a relation between entity beans.
 */
public class Relation {
	private final String name;
	private Attribute firstEnd;
	private Attribute secondEnd;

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
	public void addEnd(Attribute end) {
		if (firstEnd == null) {
			firstEnd = end;
		} else if (secondEnd == null) {
			secondEnd = end;
		} else {
			Log.warn("A relation has 3 ends !?");
		}
	}

	public Attribute getFirstEnd() {
		return firstEnd;
	}

	public Attribute getSecondEnd() {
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
	 * The attribute must wrap a UmlAssociationEnd, or the cast throws ClassCastException.
	 */
	static String getRelationName(Attribute attribute, NameFormatter formatter) {
		return getRelationName(((UmlAssociationEnd) attribute.getUmlElement()).getAssociation(), formatter);
	}

	/**
	 * Builds the name "From To (association)" of a relation.
	 */
	public static String getRelationName(UmlAssociation association, NameFormatter formatter) {
		// Both ends name the same association, so the two participants give one key for the pair,
		// e.g. "Order Customer (places)".
		UmlClassifier fromClass = association.getFrom().getParticipant();
		UmlClassifier toClass = association.getTo().getParticipant();
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatter.getClassName(fromClass));
		buffer.append(" ");
		buffer.append(formatter.getClassName(toClass));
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
