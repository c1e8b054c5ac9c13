package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A simple relationship; its ends are set as the elements at its two sides add it. Model type 'b'.
 */
public class SimpleRelationshipImpl extends ModelElementImpl implements SimpleRelationship {
	private ModelElement from;

	public ModelElement getFrom() {
		return from;
	}

	public void r_setFrom(ModelElement from) {
		this.from = from;
	}

	private ModelElement to;

	public ModelElement getTo() {
		return to;
	}

	public void r_setTo(ModelElement to) {
		this.to = to;
	}

	public char getModelType() {
		return 'b';
	}
}
