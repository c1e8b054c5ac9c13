package app.model.handlers;

import app.xml.XmlElement;

// Holds a message relationship and its ends until it is sorted
class RelationshipEntry
{
	final RelationshipRenderer owner;
	private XmlElement relationship;
	/**
	 * ModelRef of the from end, or null when the relationship lacks one.
	 */
	private XmlElement fromModel;
	private XmlElement toModel;
	/**
	 * True when the relationship came from one of the element's From lists; buildRelationshipItem
	 * then links the to end rather than the from end.
	 */
	private boolean fromSide;

	public RelationshipEntry( RelationshipRenderer owner, boolean fromSide, XmlElement relationship, XmlElement from, XmlElement to )
	{
		this.owner = owner;
		this.fromSide = fromSide;
		this.relationship = relationship;
		this.fromModel = from;
		this.toModel = to;
	}

	public boolean isFromSide()
	{
		return this.fromSide;
	}

	public XmlElement getFromModel()
	{
		return fromModel;
	}

	public XmlElement getRelationship()
	{
		return this.relationship;
	}

	public XmlElement getToModel()
	{
		return toModel;
	}
}
