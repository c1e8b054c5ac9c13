/*
 * Imports an XMI association element as a link model element in two passes. createCore builds and
 * names the element. When the connection holds exactly two AssociationEndRole children, it copies
 * each role's name, navigability, aggregation and multiplicity onto the element's from and to
 * ends, and keeps each end's type idref in a field. resolveReferences, which must run after
 * createCore, passes those idrefs to AssociationReader.connectEnds; if either end is still
 * unattached afterwards, the link is deleted.
 */
package xmi.behavior;

import java.util.Iterator;

import v.model.Association2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.RelationshipEnd2;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import xmi.element.ModelElementImporter;

public class AssociationLinkImporter extends ModelElementImporter
{

	/**
	 * Type idref of the first end role, set by createCore; stays null unless the connection holds
	 * exactly two end roles.
	 */
	private String fromEndName;

	/**
	 * Type idref of the second end role, filled in the same way as fromEndName.
	 */
	private String toEndName;

	@Override
	protected void prepare(XmlElement xmiModelElement, DiagramContext context)
	{
		// nothing to do here
	}

	@Override
	protected ModelElement3 createCore(XmlElement xmiModelElement, ModelElement3 parent, ModelProperty property,
			DiagramContext context)
	{
		ModelElement3 me = createLinkElement(xmiModelElement, parent, property, context);
		Association2 ad = (Association2) me;

		XmlElement connectionRole = xmiModelElement.getChild("Foundation.Core.Association.connection", 0);
		// Exactly two end roles are required: the first feeds the from end and the second the to
		// end. A connection with any other count leaves both idrefs null.
		if (ad != null && connectionRole != null && connectionRole.countChildren("Foundation.Core.AssociationEndRole") == 2)
		{
			Iterator iend = connectionRole.getChildren("Foundation.Core.AssociationEndRole");

			fromEndName = readEndName((XmlElement) iend.next(), ad.getFrom(), context);
			toEndName = readEndName((XmlElement) iend.next(), ad.getTo(), context);
		}

		return me;
	}

	private ModelElement3 createLinkElement(XmlElement xmiModelElement, ModelElement3 parent, ModelProperty property,
			DiagramContext context)
	{
		ModelElement3 me = createForHandle(xmiModelElement, "InteractionLifeLineLink", XmiPropertyReader.peekName(xmiModelElement), context,
				parent, property, this);

		// createForHandle may return null, so naming is skipped then; createCore guards the same
		// null before reading ends.
		if (me != null)
		{
			XmiPropertyReader.readName(xmiModelElement, me, context);
		}
		return me;
	}

	/**
	 * Copies the role's name, navigable flag, aggregation and multiplicity onto the given end,
	 * then returns the idref of the end's type, or null when the type element is missing or empty.
	 */
	private String readEndName(XmlElement roleElement, RelationshipEnd2 target, DiagramContext context)
	{
		XmiPropertyReader.readName(roleElement, target, context);

		XmiPropertyReader.readNavigable(roleElement, target);
		XmiPropertyReader.readAggregation(roleElement, target);
		XmiPropertyReader.readMultiplicity(roleElement, target, "Foundation.Core.AssociationEnd.multiplicity", context);

		// remember ref for later resolving
		String typeId = null;
		XmlElement typeChild = roleElement.getChild("Foundation.Core.AssociationEnd.type", 0);
		// Only the first child of the type element is consulted; an empty type element yields
		// null.
		XmlElement typeRef = typeChild != null ? typeChild.getChildAt(0) : null;
		if (typeRef != null)
		{
			typeId = typeRef.getIdRef("xmi.idref");
		}
		return typeId;
	}

	@Override
	public void resolveReferences(DiagramContext context)
	{
		Association2 ad = (Association2) this.getElement();
		if (ad != null)
		{
			AssociationReader.connectEnds(ad, getHandle(), fromEndName, null, toEndName, null, context, this);

			// An association missing either end element after connecting is removed from the model
			// and the importer drops it, so later steps see no element.
			if (ad.getFromModelElement() == null || ad.getToModelElement() == null)
			{
				ad.delete(null);
				setElement((ModelElement3) null);
			}
		}
	}

}
