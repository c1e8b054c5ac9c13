/*
 * Static helpers that write model properties into XMI nodes during export. writeTypeWithName
 * resolves a type-valued property to an element and writes it as a reference, placing type
 * modifiers and generic binding text in the xmi:Extension child. getOrCreateExtension gives each
 * node a single extension child, and the other writers here also use it. The remaining methods
 * write default values, isRoot and instantiability flags, and constraints whose ids come from the
 * owner's id plus a suffix.
 */
package xmi.model;

import app.base.ModelFacade;
import app.xmi.export.ExportContext;
import app.model.AbstractionInterface;
import app.model.ExpressionProperty;
import app2.model.ModelConstants;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.xml.XmlElement;
import io.uml.xmi.UmlXmiTags;
import io.uml.xmi.XmiTagNames;

public class XmiPropertyWriter implements ModelConstants,
		AbstractionInterface, XmiTagNames, UmlXmiTags {

	public static void writeType(ModelElement3 element, XmlElement node,
			String id, ExportContext context) {
		writeTypeWithName(element, node, id, "type", context);
	}

	public static void writeTypeWithName(ModelElement3 element,
			XmlElement node, String id, String name, ExportContext context) {

		// Only ModelProperty2 values go through type resolution; the modifier and bind info below
		// are written whatever kind the property is.
		ModelProperty prop = element.getModelPropertyByName(id);

		if (prop instanceof ModelProperty2) {

			ModelProperty2 prop2 = (ModelProperty2) prop;

			if (prop2 != null) {
				ModelElement3 value = prop2.getMetaModelElementValue();
				// When there is no element value, the string form is resolved by name against the
				// context model's repository.
				if (value == null) {
					String valueStr = prop2.getValueAsString();
					if (valueStr != null) {

						value = ModelFacade
								.getInstance()
								.getElementFacade()
								.findTypeInRepositoryWithFlag(
										valueStr,
										element,
										context.getModel()
												.getModelRepository(), true);
					}
				}
				if (value != null) {
					// Data types go through context.writeReference, which also receives the owner
					// element. Any other type becomes a plain attribute holding that type's
					// element id.
					if ("DataType".equals(value.getModelType())) {
						context.writeReference(value, node, name, element);
					} else {
						node.setAttribute(name, context.getElementId(value));
					}
				} else {
					// An unresolved name is still written, as an idref from the raw string; a null
					// or empty string writes nothing.
					String valueStr = prop2.getValueAsString();
					if (valueStr != null && valueStr.length() > 0) {
						context.writeIdRef(valueStr, node, name);
					}
				}
			}
		}
		// TYPE MODIFIERS
		String modifier = element.getModelPropertyAsString("typeModifier");
		if (modifier != null && modifier.length() > 0) {
			XmlElement extension = getOrCreateExtension(node);
			extension.addChild("typeModifier").setAttribute("xmi:value", modifier);
		}

		// bindinfo
		if (element.getModelPropertyAsMetaModelElement("templateTypeBindInfo") != null) {
			XmlElement extension = getOrCreateExtension(node);
			
			// The bind text comes from getTypeText for the same property id. The
			// templateTypeBindInfo element only decides whether anything is written.
			String bindInfo = ModelFacade.getInstance().getElementFacade().getTypeText(element, id);
			
			extension.addChild("genericType").setAttribute("xmi:value", bindInfo);
		}
	}

	public final static XmlElement getOrCreateChild(XmlElement node, String name) {

		// Only the first child with this name is checked. One is appended only when none exists,
		// so repeated calls return the same child.
		XmlElement child = node.findChild(name, 0);

		if (child == null) {
			child = node.addChild(name);
		}
		return child;
	}

	public final static XmlElement getOrCreateExtension(XmlElement node) {
		XmlElement ext =  getOrCreateChild(node, "xmi:Extension");
		// The extender attribute is set on every call, including when the child already existed.
		ext.setAttribute("extender", "Example Modeler");
		return ext;
	}

	public static void writeDefaultValue(ModelElement3 element,
			XmlElement node, String id, ExportContext context) {

		String value = null;
		ModelProperty prop = element.getModelPropertyByName(id);
		if (prop instanceof ModelProperty2) {
			// A ModelProperty2 supplies its text value and an ExpressionProperty its expression.
			// Any other kind leaves value null, so nothing is written.
			value = ((ModelProperty2) prop).getTextValue();
		} else if (prop instanceof ExpressionProperty) {
			value = ((ExpressionProperty) prop).getExpression();
		}

		if (value != null) {
			XmlElement temp = node.addChild("defaultValue");
			temp.setAttribute("xmi:id", context.getElementId(element) + '_'
					+ id);
			temp.setAttribute("xmi:type", "uml:LiteralString");
			if (value != null) {
				temp.setAttribute("value", value);
			}
		}
	}

	public static void writeIsRoot(ModelElement3 element, XmlElement node) {
		XmlElement extension = getOrCreateExtension(node);

		boolean isRoot = element.getModelPropertyAsBoolean("root");
		XmlElement temp = extension.addChild("isRoot");
		temp.setAttribute("xmi:value", isRoot);
	}

	public static void writeIsInstantiable(ModelElement3 element, XmlElement node) {
		XmlElement extension = getOrCreateExtension(node);

		boolean instantiable = element.getModelPropertyAsBoolean("instantiable");
		XmlElement temp = extension.addChild("isInitantiable");
		temp.setAttribute("xmi:value", instantiable);
	}

	public static void writeConstraint(XmlElement node, String constraint,
			ModelElement3 element, String postfix, ExportContext context) {
		node.setAttribute("xmi:type", "uml:Constraint");
		// For owner id 'C1' and postfix 'inv', the constraint id is 'C1_inv' and its specification
		// id is 'C1_inv_spec'. Two constraints on one owner therefore need different postfixes to
		// get distinct ids.
		node.setAttribute("xmi:id", context.getElementId(element) + '_'
				+ postfix);

		XmlElement temp = node.addChild("specification");
		temp.setAttribute("xmi:type", "uml:OpaqueExpression");
		temp.setAttribute("xmi:id", context.getElementId(element) + '_'
				+ postfix + "_spec");
		temp.setAttribute("body", constraint);
	}
}
