package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A relationship with two ends; setting an end makes this its relationship. Model type 'c'.
 */
public class EndRelationshipImpl extends ModelElementImpl implements EndRelationship {
	private RelationshipEnd fromEnd;
	private RelationshipEnd toEnd;

	public RelationshipEnd getFromEnd() {
		prepare();
		return fromEnd;
	}

	public RelationshipEnd getToEnd() {
		prepare();
		return toEnd;
	}

	public void r_setFromEnd(RelationshipEnd fromEnd) {
		this.fromEnd = fromEnd;
		if (fromEnd != null) {
			fromEnd.r_setEndRelationship(this);
		}
	}

	public void r_setToEnd(RelationshipEnd toEnd) {
		this.toEnd = toEnd;
		if (toEnd != null) {
			toEnd.r_setEndRelationship(this);
		}
	}

	public char getModelType() {
		return 'c';
	}
}
