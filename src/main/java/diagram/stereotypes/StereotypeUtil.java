/*
 * Reads stereotype data from the extension elements of an XMI element. getReferenceValue returns a
 * reference string from the element's referenceExtension, and getReferentName keeps only the part
 * after the last "::". The remaining methods walk each extension's
 * modelExtension/appliedStereotypeInstance child. They copy the first typeModifier slot value onto
 * a model element, pass stereotype short names to ElementBuilder.findStereotype, or collect full
 * stereotype references or named slot values. Both collecting methods return null instead of an
 * empty array when nothing is found.
 */
package diagram.stereotypes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.ModelXmiNames;
import app.xmi.util.XmiUtil;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
* Util-functions for stereotypes
 */
public class StereotypeUtil
implements ModelXmiNames
{	
	/**
	 * Tries referentPath first, then XMI.value, then xmi:value, and the first non-null one wins.
	 * The result is null when there is no extension or no referenceExtension child.
	 */
	private static String getReferenceValue(XmlElement element) {
		XmlElement extension = XmiUtil.getExtension(element);
		
		if (extension != null) {
			XmlElement referenceExtension = extension.getChild("referenceExtension", 0);
			
			if (referenceExtension != null) {
				String referentName = referenceExtension.getAttribute("referentPath", (String)null);

				if (referentName == null) {
					referentName = referenceExtension.getAttribute("XMI.value", (String)null);
					if (referentName == null)
						referentName = referenceExtension.getAttribute("xmi:value", (String)null);
				}
				
				return referentName;
			}
		}
		
		return null;
	}
	
	/**
	 * Get the name of referenced items within XMI
	 * @return the name of the referent
	 */
	public static String getReferentName(XmlElement element) {
		String referentName = getReferenceValue(element);
		
		if (referentName != null) {
			// For example, "Profile::Pkg::Stereo" gives "Stereo". A value with no "::" makes the
			// method return null, not the value itself.
			int delimiterIndex = referentName.lastIndexOf("::");
			
			if (delimiterIndex > -1)
				return referentName.substring(delimiterIndex + 2);
		}
		
		return null;
	}
	
	/**
	 * Applies the typemodifier stereotypes if available
	 */
	public static void applyTypeModifier(XmlElement rootElement, ModelElement3 modelElement) {
		final XmlElement[] extensions = XmiUtil.getExtensions(rootElement);		
		// A null extensions array counts as zero, so an element with no extensions leaves the
		// model element unchanged.
		final int extensionCount = extensions == null ? 0 : extensions.length;
				
		for (int extensionIndex = 0; extensionIndex < extensionCount; ++extensionIndex) {
			XmlElement modelExtension = extensions[extensionIndex].getChild("modelExtension", 0);
		
			if (modelExtension != null) {							
				XmlElement appliedStereoType = modelExtension.getChild("appliedStereotypeInstance", 0);
							
				if (appliedStereoType != null) {
					// Only "slot" children are scanned. The null check on the iterator covers a
					// getChildren call that returns null.
					for (Iterator iterator = appliedStereoType.getChildren("slot"); iterator != null && iterator.hasNext(); ) {
						XmlElement stereoTypeSlot = (XmlElement)iterator.next();
							
						XmlElement slotDefiningFeature = stereoTypeSlot.getChild("definingFeature", 0);
						if (slotDefiningFeature != null) {
							String fullDefiningFeature = StereotypeUtil.getReferentName(slotDefiningFeature);
													
							// The defining feature is matched by its short name, so any qualifier
							// before the last "::" is ignored. A defining feature with no "::"
							// never matches.
							if ("typeModifier".equals(fullDefiningFeature)) {
								XmlElement slotValue = stereoTypeSlot.getChild("value", 0);
								
								if (slotValue != null) {
									String value = slotValue.getAttribute("value", (String)null);
									if (value != null) {
										modelElement.setModelPropertyAsStringSelection("typeModifier", value);
										
										// Returning here stops at the first typeModifier slot with
										// a non-null value, so later slots or extensions are not
										// read.
										return;
									}
								}
							}
						}
					}
				}
			}
		}
	}	

	public static void applyStereotypes(XmlElement rootElement, ElementBuilder elementBuilder, ModelElement3 modelElement, DiagramContext context) {		
		final XmlElement[] extensions = XmiUtil.getExtensions(rootElement);		
		final int extensionCount = extensions == null ? 0 : extensions.length;
				
		for (int extensionIndex = 0; extensionIndex < extensionCount; ++extensionIndex) {
			XmlElement modelExtension = extensions[extensionIndex].getChild("modelExtension", 0);
		
			if (modelExtension != null) {							
				XmlElement appliedStereo = modelExtension.getChild("appliedStereotypeInstance", 0);
							
				if (appliedStereo != null) {
					// All children are scanned, not only slots, and only those whose xmi:type is
					// "uml:Stereotype" are used. There is no early return, so every matching
					// stereotype is passed on.
					for (Iterator iterator = appliedStereo.getChildren(); iterator != null && iterator.hasNext(); ) {
						XmlElement stereo = (XmlElement)iterator.next();

						if ("uml:Stereotype".equals(stereo.getAttribute("xmi:type", (String)null))) {
							// findStereotype receives the short name after the last "::". A
							// stereotype whose reference has no "::" is skipped.
							final String value = StereotypeUtil.getReferentName(stereo);
							
							if (value != null)
								elementBuilder.findStereotype(modelElement, value, context);
						}
					}
				}
			}
		}	
	}
	
	public static String[] getStereotypeNames(XmlElement rootElement) {
		final Collection stereotypeNames = new ArrayList();

		final XmlElement[] extensions = XmiUtil.getExtensions(rootElement);		
		final int extensionCount = extensions == null ? 0 : extensions.length;
				
		for (int extensionIndex = 0; extensionIndex < extensionCount; ++extensionIndex) {
			XmlElement modelExtension = extensions[extensionIndex].getChild("modelExtension", 0);
		
			if (modelExtension != null) {							
				XmlElement appliedStereo = modelExtension.getChild("appliedStereotypeInstance", 0);
							
				if (appliedStereo != null) {
					for (Iterator iterator = appliedStereo.getChildren(); iterator != null && iterator.hasNext(); ) {
						XmlElement stereo = (XmlElement)iterator.next();

						if ("uml:Stereotype".equals(stereo.getAttribute("xmi:type", (String)null))) {
							// Unlike applyStereotypes, this keeps the full reference value,
							// qualifiers included, and does not require a "::".
							final String value = StereotypeUtil.getReferenceValue(stereo);
							
							if (value != null)
								stereotypeNames.add(value);
						}
					}
				}
			}
		}
		
		// With no stereotypes found, the method returns null, so callers must check for null, not
		// for an empty array.
		if (stereotypeNames.size() > 0) {
			String[] returnValue = new String[stereotypeNames.size()];
			
			stereotypeNames.toArray(returnValue);
			return returnValue;
		}
		
		return null;
	}
	
	public static SlotValue[] getSlotValues(XmlElement rootElement) {
		final Collection slotValues = new ArrayList();

		final XmlElement[] extensions = XmiUtil.getExtensions(rootElement);		
		final int extensionCount = extensions == null ? 0 : extensions.length;
				
		for (int extensionIndex = 0; extensionIndex < extensionCount; ++extensionIndex) {
			XmlElement modelExtension = extensions[extensionIndex].getChild("modelExtension", 0);
		
			if (modelExtension != null) {							
				XmlElement appliedStereo = modelExtension.getChild("appliedStereotypeInstance", 0);
							
				if (appliedStereo != null) {
					for (Iterator iterator = appliedStereo.getChildren("slot"); iterator != null && iterator.hasNext(); ) {
						XmlElement stereo = (XmlElement)iterator.next();

						final XmlElement definingFeature = stereo.getChild("definingFeature", 0);
						if (definingFeature != null) {
							// A slot whose defining feature has no "::" in its reference is
							// skipped entirely.
							final String name = StereotypeUtil.getReferentName(definingFeature);
								
							if (name != null) {
								final XmlElement valueElement = stereo.getChild("value", 0);
									
								if (valueElement != null) {
									// The value is the first non-null of three sources: the value
									// element's "value" attribute, the short referent name of its
									// first child, then its "element" attribute.
									String value = valueElement.getAttribute("value", (String)null);
										
									// The childCount check guards childAt(0) against a value
									// element with no children.
									if (value == null && valueElement.childCount() > 0) {
										value = getReferentName(valueElement.childAt(0));
									}
									if (value == null)
										value = valueElement.getAttribute("element", (String)null);
										
									if (value != null) {
										// The value element is stored with the name and value, so
										// the raw XML stays reachable from each result.
										SlotValue slotValue = new SlotValue(name, value, valueElement);										
										slotValues.add(slotValue);
									}
								}
							}
						}
					}
				}
			}
		}
		
		// As with getStereotypeNames, an empty result returns null.
		if (slotValues.size() > 0) {
			SlotValue[] returnValue = new SlotValue[slotValues.size()];
			
			slotValues.toArray(returnValue);
			return returnValue;
		}
		
		return null;
	}
}
