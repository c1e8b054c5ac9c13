/*
 * Reports whether an element's XML schema detail departs from its defaults. evaluate reads
 * xsDetail and, if it is an XmlElementDetail, compares the element-level fields first. Only when
 * all of those match is the content inspected, as either a sequence detail or an occurrence
 * detail, each with its own checks. Enumerated fields go through propertyChanged. Element name and
 * max occurs are compared by name with NameComparer, and min occurs is compared as an int.
 */
package model.validation;

import model.elements.XmlAbstractType;
import model.elements.XmlNillableType;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import model.elements.XmlBlockType;
import model.elements.XmlElementDetail;
import model.elements.XmlFinalType;
import model.elements.XmlGlobalDefineType;
import model.elements.XmlMixedType;
import model.elements.XmlOccurrenceDetail;
import model.elements.XmlSequenceDetail;
import app.util.NameComparer;

public final class XmlSchemaDetailChanged extends BaseCondition {

	public XmlSchemaDetailChanged() {

	}

	public boolean evaluate(ModelElement3 element, ModelRepository2 repository) {
		boolean result = false;
		ModelElement3 xsDetail = element.getModelPropertyAsCompositeMetaModelElement("xsDetail");
		// A null or differently typed xsDetail leaves the result false, and no content is
		// examined.
		if (xsDetail instanceof XmlElementDetail) {
			XmlElementDetail element_detail = (XmlElementDetail)xsDetail;
			if ((globalDefineChanged(element_detail)
				|| elementNameChanged(element_detail)
				|| abstractChanged(element_detail)
				|| finalChanged(element_detail) 
				|| blockChanged(element_detail) 
				|| hasSubstitutionGroup(element_detail)
				|| nillableChanged(element_detail))) {
				result = true;
			}
			// The content checks run only when every element-level field matched, so the first
			// difference found ends the work.
			if (!result) {
				ModelElement3 content = element_detail.getContent();
				// Content of any other kind, or null content, adds nothing to the result.
				if (content instanceof XmlSequenceDetail) {
					XmlSequenceDetail sequence = (XmlSequenceDetail)content;
					if (sequenceFinalChanged(sequence) || hasWildcard(sequence)) {
						result = true;
					}
				} else if (content instanceof XmlOccurrenceDetail) {
					XmlOccurrenceDetail occurrence = (XmlOccurrenceDetail)content;
					if ((minOccursChanged(occurrence) 
						|| maxOccursChanged(occurrence) 
						|| occurrenceFinalChanged(occurrence) 
						|| mixedChanged(occurrence))) {
						result = true;
					}
				}
			}
		}
		return result;
	}
	
	private static boolean globalDefineChanged(XmlElementDetail detail) {
		// The fallback is the XML value of the enum's DEFAULT constant and is used only when the
		// model type gives no "globalDefine" default.
		return propertyChanged(detail, "globalDefine", XmlGlobalDefineType.DEFAULT.toXmlValue());
	}
	
	private static boolean elementNameChanged(XmlElementDetail detail) {
		return !NameComparer.matches(detail.getElementName(), stringDefault(detail.getModelType(), "elementName"));
	}
	
	private static boolean abstractChanged(XmlElementDetail detail) {
		return propertyChanged(detail, "abstract", XmlAbstractType.DEFAULT.toXmlValue());
	}
	
	private static boolean finalChanged(XmlElementDetail detail) {
		return propertyChanged(detail, "final", XmlFinalType.DEFAULT.toXmlValue());
	}
	
	private static boolean blockChanged(XmlElementDetail detail) {
		return propertyChanged(detail, "block", XmlBlockType.DEFAULT.toXmlValue());
	}
	
	private static boolean hasSubstitutionGroup(XmlElementDetail detail) {
		// Any non-null substitution group counts as a change; no model default is consulted.
		return detail.getSubstitutionGroup() != null;
	}
	
	private static boolean nillableChanged(XmlElementDetail detail) {
		return propertyChanged(detail, "nillable", XmlNillableType.DEFAULT.toXmlValue());
	}
	
	private static boolean sequenceFinalChanged(XmlSequenceDetail sequence) {
		// The "final" default is looked up on the sequence's own model type, not on the element
		// detail's.
		return propertyChanged(sequence, "final", XmlFinalType.DEFAULT.toXmlValue());
	}
	
	private static boolean hasWildcard(XmlSequenceDetail sequence) {
		// Any non-null wildcard counts as a change, with no default comparison.
		return sequence.getWildcard() != null;
	}
	
	private static boolean minOccursChanged(XmlOccurrenceDetail occurrence) {
		// The default key is "minOccurrence", and the int value is compared with it by value.
		return occurrence.getMinOccurs() != intDefault(occurrence.getModelType(),"minOccurrence");
	}
	
	private static boolean maxOccursChanged(XmlOccurrenceDetail occurrence) {
		// Max occurs is held as a string and compared by name against the "maxOccurrence" default.
		return !NameComparer.matches(occurrence.getMaxOccurs(), stringDefault(occurrence.getModelType(), "maxOccurrence"));
	}
	
	private static boolean occurrenceFinalChanged(XmlOccurrenceDetail occurrence) {
		return propertyChanged(occurrence, "final", XmlFinalType.DEFAULT.toXmlValue());
	}
	
	private static boolean mixedChanged(XmlOccurrenceDetail occurrence) {
		return propertyChanged(occurrence, "mixed", XmlMixedType.DEFAULT.toXmlValue());
	}
	
	// Compares the selected value with the model type's default, or the given fallback when the type has none.
	private static boolean propertyChanged(ModelElement3 element, String property, String defaultValue) {
		// For example, if the model type declares no "final" default, stringDefault returns null
		// and XmlFinalType.DEFAULT.toXmlValue() is compared instead; an empty-string default is
		// not replaced.
		String modeled_default = stringDefault(element.getModelType(), property);
		if (modeled_default == null) {
			modeled_default = defaultValue;
		}
		// The result is true whenever NameComparer reports no match between the chosen default and
		// the element's current string selection for the property.
		return !NameComparer.matches(
			modeled_default, 
			element.getModelPropertyAsStringSelection(property));
	}

}
