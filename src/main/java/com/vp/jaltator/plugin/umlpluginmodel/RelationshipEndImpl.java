package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * One end of a relationship. Model type 'd'.
 */
public class RelationshipEndImpl extends ModelElementImpl implements RelationshipEnd {
	private EndRelationship endRelationship;

	public EndRelationship getEndRelationship() {
		return endRelationship;
	}

	public void r_setEndRelationship(EndRelationship endRelationship) {
		this.endRelationship = endRelationship;
	}

	private ModelElement modelElement;

	public ModelElement getEndModelElement() {
		prepare();
		return modelElement;
	}

	public void r_setModelElement(ModelElement modelElement) {
		this.modelElement = modelElement;
	}

	public char getModelType() {
		return 'd';
	}
}
