/*
 * Writes an enumeration literal as a uml:EnumerationLiteral element. It handles both real
 * EnumerationLiteral elements and Constant attributes that AttributeHandler treats as literals. A
 * constant's value comes from the attribute's initial value; a real literal's comes from its
 * ValueSpecification, followed by its slots. Names of properties written directly are collected,
 * and the remaining model properties are written into the extension through PropertyExporter.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.model.AssociationEnd3;
import app.model.EnumerationLiteral;
import app.model.ModelElement3;
import app.model.Slot;
import app.model.ModelElementCollection;
import app.model.ValueSpecification;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import xmi.model.XmiPropertyWriter;

public class EnumLiteralExporter extends FeatureExporter {
	/**
	 * Handler whose exportOwnedElement writes each slot.
	 */
	final AttributeHandler owner;

	protected EnumLiteralExporter(AttributeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void registerReferences(ModelElement3 element, ExportContext context) {
		;
	}

	@Override
	public XmlElement exportElement(ModelElement3 element, XmlElement xmlElem,
			ExportContext context) {
		// Holds the names of properties already written by this method; the set goes with the
		// extension to PropertyExporter.exportProperties at the end.
		Collection<String> propnames = new HashSet<String>();
		xmlElem.setAttribute("xmi:type", "uml:EnumerationLiteral");
		xmlElem.setAttribute("xmi:id", context.getElementId(element));
		XmiPropertyIo.exportName(element,xmlElem);
		XmiPropertyIo.exportVisibility(element,xmlElem);
		propnames.add("name");
		propnames.add("visibility");
		//for literal
		if (element instanceof AssociationEnd3) {
			//use the initial value for constant value
			AssociationEnd3 attr = (AssociationEnd3) element;
			// Without an initial value no specification is written, but "initialValue" is still
			// added to the names.
			String initValue = attr.getInitialValue();
			if (initValue != null) {
				String litSpecElemType = "uml:LiteralString";
				String typeName = attr.getTypeName();
				if (typeName != null) {
					// The type name is compared in lower case and anything unrecognised stays
					// uml:LiteralString; for example a type "Integer" becomes "integer" and gives
					// uml:LiteralInteger, while "double" stays uml:LiteralString.
					String typeName1 = typeName.toLowerCase();
					if ("string".equals(typeName1)) {
						litSpecElemType = "uml:LiteralString";
					}
					else if ("boolean".equals(typeName1)) {
						litSpecElemType = "uml:LiteralBoolean";
					}
					else if ("int".equals(typeName1) || "integer".equals(typeName1)) {
						litSpecElemType = "uml:LiteralInteger";
					}
				}
				XmlElement litSpecElem = xmlElem.addChild("specification");
				// The specification has no model element of its own, so its id is built from the
				// attribute's id plus the suffix "_initialValue".
				litSpecElem.setAttribute("xmi:id", context.getElementId(attr)+"_initialValue");
				litSpecElem.setAttribute("xmi:type", litSpecElemType);
				litSpecElem.setAttribute("value", initValue);
			}
			propnames.add("initialValue");
		} else if (element instanceof EnumerationLiteral) {
			EnumerationLiteral lit = (EnumerationLiteral) element;
			ValueSpecification spec = lit.getSpecification();
			if (spec != null) {
				XmlElement litSpecElem = xmlElem.addChild("specification");
				litSpecElem.setAttribute("xmi:id", context.getElementId(spec));
				// A real literal's specification is always typed uml:LiteralString, whatever its
				// value; the type reference and value are written only when present.
				litSpecElem.setAttribute("xmi:type", "uml:LiteralString");
				if(spec.getType() !=null)
					context.writeReference(spec.getType(), litSpecElem, "type",spec);

				if (spec.getValue() != null) {
					litSpecElem.setAttribute("value", spec.getValue());
				}
			}
			addSlots(lit,xmlElem,context);
		}
		//other proeprties
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElem);
		PropertyExporter.exportProperties(extension, element, context, propnames);
		return xmlElem;
	}

	private void addSlots(EnumerationLiteral lit, XmlElement xmlElem,
			ExportContext context) {
		// getSlots(false) may return null, in which case no slot elements are added.
		ModelElementCollection slotList = lit.getSlots(false);
		if (slotList != null) {
			for (ModelElement3 slot : slotList.toMetaModelElementArray()) {
				XmlElement slotElem = xmlElem.addChild("slot");
				owner.exportOwnedElement(slot, slotElem, context);
			}
		}
	}

}
