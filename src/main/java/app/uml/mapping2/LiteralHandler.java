/*
 * Imports a literal XMI element as an "EnumerationLiteral" or an "Attribute". prepare loads slots
 * through InstanceSpecificationHandler. createCore chooses the type, imports name and visibility,
 * and then fills in details according to the class of the element actually created.
 * resolveReferences links the specification and slot values for instance specifications. Extension
 * properties go through two stages: PropertyExporter.importProperties during creation and
 * applyProperties during reference resolution.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import xmi.model2.XmiPropertyIo;
import app.mapping2.AbstractElementMapper;
import app.model.AssociationEnd3;
import app.model.InstanceSpecification;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import app.xmi.util2.XmiValues;
import app.xml.XmlElement;

public class LiteralHandler extends AbstractElementMapper {
	@Override
	protected void prepare(final XmlElement handle, final DiagramContext ctx) {
		InstanceSpecificationHandler.loadSlots(handle, ctx);
	}

	@Override
	protected ModelElement3 createCore(final XmlElement handle, final ModelElement3 parent, final ModelProperty mpe, final DiagramContext ctx) {
		// An extension typed "attribute" gives "Attribute". Otherwise the repository's
		// isNewerThanSource("7.0.2", ctx, true) check picks "Attribute" when it returns true and
		// "EnumerationLiteral" when it returns false.
		String type = "EnumerationLiteral";
		String attributeType = null;
		final XmlElement typeExtension = XmiUtil.getExtension(handle);
		if ((typeExtension != null) && typeExtension.hasType("attribute")) {
			attributeType = "Attribute";
		}
		if (attributeType != null) {
			type = attributeType;
		} else if (ctx.getRepository().isNewerThanSource("7.0.2", ctx, true)) {
			type = "Attribute";
		}
		final ModelElement3 element = this.createForHandle(handle, type, XmiPropertyIo.readAnchorName(handle, ctx), ctx, parent, mpe, this);
		XmiPropertyIo.importName(handle, element, ctx);
		XmiPropertyIo.importVisibility(handle, element, ctx);
		// The specification's xmi:type selects the data type. "uml:LiteralString" maps to String,
		// "uml:LiteralInteger" to Integer and "uml:LiteralBoolean" to Boolean; any other xmi:type
		// leaves the value element unset. resolveData may yield a model element or a name, and
		// each is stored through its own setter. The value text is set in every case.
		if (element instanceof AssociationEnd3) {
			final AssociationEnd3 role = (AssociationEnd3) element;
			final XmlElement specification = handle.getChild("specification", 0);
			if (specification != null) {
				Object anchor = null;
				final String type2 = specification.getAttributeOr("xmi:type", (String) null);
				if ("uml:LiteralString".equals(type2)) {
					anchor = ctx.resolveData("String");
				} else if ("uml:LiteralInteger".equals(type2)) {
					anchor = ctx.resolveData("Integer");
				} else if ("uml:LiteralBoolean".equals(type2)) {
					anchor = ctx.resolveData("Boolean");
				}
				if (anchor != null) {
					if (anchor instanceof ModelElement3) {
						role.setValueElement((ModelElement3) anchor);
					} else if (anchor instanceof String) {
						role.setValueName((String) anchor);
					}
				}
				role.setValueText(XmiValues.getTextValue(specification, null));
			}
		} else if (element instanceof InstanceSpecification) {
			InstanceSpecificationHandler.attachSlots(handle, element, ctx);
		}
		final XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			PropertyExporter.importProperties(handle, extension, element, ctx);
		}
		return element;
	}

	@Override
	protected void resolveReferences(final DiagramContext ctx) {
		final XmlElement handle = this.getHandle();
		// Uses getCreatedElement, so this step acts on the element made by createCore.
		final ModelElement3 element = this.getCreatedElement();
		if (element instanceof InstanceSpecification) {
			final XmlElement specification = handle.getChild("specification", 0);
			if (specification != null) {
				InstanceSpecificationHandler.createSpecification(specification, element.getModelPropertyByName("specification"), ctx, this);
			}
			InstanceSpecificationHandler.linkSlotValues(handle, element, ctx);
		}
		final XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			PropertyExporter.applyProperties(handle, extension, element, ctx);
		}
	}
}
