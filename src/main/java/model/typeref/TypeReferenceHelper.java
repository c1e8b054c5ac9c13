/*
 * Static helpers that an XMI importer calls while building elements. resolveTypeCandidates finds a
 * type id or name from the handle's "type" attribute or from nested type nodes, and collects the
 * generic type from the extension into a TypeReference. applyTypeRef later turns that reference
 * into a property value, and readTypeReference chains the two with one name used both as candidate
 * tag and as target property. The base-classifier pair works the same way, reading an id and then
 * binding it. The node helpers look up extension and owned-element children, accepting either of
 * two owned-element tag names.
 */
package model.typeref;

import java.util.Iterator;

import app.base.ModelFacade;
import app.diagram12.DiagramContext;
import importer.core.TypeReference;
import app.model.ModelElement3;
import app.export.ModelElementExporter;
import app.model.ModelProperty2;
import app.util.Logger;
import app.xml.XmlElement;
import xmi.tags.UmlModelTags;
import io.uml.xmi.XmiTagNames;

/** Helpers for reading and applying type references, base classifiers and owned elements during XMI import. */
public class TypeReferenceHelper implements ModelElementExporter, XmiTagNames, UmlModelTags {
  /**
   * A null name gives no candidate tags, so only the "type" attribute and the extension are read.
   */
  public static TypeReference resolveType(XmlElement handle, ModelElement3 element3, String idefAttrName, DiagramContext context) {
    String[] attrNames = null;
    if (idefAttrName == null) {
      attrNames = null;
    } else {
      String[] singleName = {idefAttrName};
      attrNames = singleName;
    }
    return resolveTypeCandidates(handle, element3, attrNames, context);
  }

  public static TypeReference resolveTypeCandidates(XmlElement handle, ModelElement3 element3, String[] idefAttrNames, DiagramContext context) {
    // The "type" attribute wins, and candidate child nodes are examined only when it is absent.
    String typeId = handle.getAttribute("type", (String) null);
    String typeName = null;
    if (typeId == null) {
      // Stops at the first candidate that yields an id. For names {"a","b"}, if "a" gives an id,
      // "b" is never read. A name found under "a" is kept while "b" is still searched for an id.
      for (int i = 0; typeId == null && i < ((idefAttrNames == null) ? 0 : idefAttrNames.length); i++) {
        XmlElement typeNode = handle.getChild(idefAttrNames[i], 0);
        if (typeNode != null && typeNode.getChildCount() > 0) {
          XmlElement typeElement = typeNode.getChildAt(0);
          typeId = typeElement.getAttribute("xmi.idref", (String) null);
          // Each candidate is tried in order: the first child's xmi.idref, then, for an inline
          // UML:Classifier, its first owned element's idref, then the repository's data-type
          // lookup, and last a name lookup.
          if (typeId == null && typeElement.getTagName().equals("UML:Classifier")) {
            XmlElement ownedElements = typeElement.getChild("UML:Namespace.ownedElement", 0);
            if (ownedElements != null && ownedElements.getChildCount() > 0)
              typeId = ownedElements.getChildAt(0).getAttribute("xmi.idref", (String) null);
          }
          if (typeId == null)
            typeId = context.getRepository().findDataTypeId(context, typeElement);
          if (typeId == null && typeName == null)
            typeName = context.getRepository().resolveReference(typeElement, context);
        }
      }
    }
    String genericType = null;
    XmlElement xmlElement = getExtension(handle);
    if (xmlElement != null) {
      XmlElement typeModifierElement = xmlElement.getChild("typeModifier", 0);
      // The type modifier is written straight onto the element as a side effect. It is not carried
      // in the returned reference.
      if (typeModifierElement != null)
        element3.setModelPropertyAsStringSelection("typeModifier", typeModifierElement.getAttribute("xmi.value", (String) null));
      XmlElement genericTypeElement = xmlElement.getChild("genericType", 0);
      if (genericTypeElement != null) {
        String value = genericTypeElement.getAttribute("xmi.value", (String) null);
        if (value != null)
          genericType = value;
      }
    }
    // The second constructor argument is always null here.
    return new TypeReference(typeId, (String) null, typeName, genericType);
  }

  /** Reads the type the handle names under this name and sets it as the element's property of that name. */
  public static void readTypeReference(XmlElement handle, ModelElement3 element3, String propertyName, DiagramContext context) {
    applyTypeRef(element3, propertyName, resolveType(handle, element3, propertyName, context), context);
  }

  public static void applyTypeRef(ModelElement3 element3, String propertyName, TypeReference typeReference, DiagramContext context) {
    // Resolution by id comes first, with the stored type name as the fallback. A null reference
    // passes null to resolveData.
    Object resolved = context.resolveData(typeReference == null ? null : typeReference.typeId);
    if (resolved == null && typeReference != null)
      resolved = typeReference.typeName;
    if (resolved != null) {
      // The cast assumes the named property exists and is a ModelProperty2. The setter is chosen
      // by the resolved value's runtime type.
      ModelProperty2 modelProperty = (ModelProperty2) element3.getModelPropertyByName(propertyName);
      if (resolved instanceof String) {
        modelProperty.setValue((String) resolved);
      } else if (resolved instanceof ModelElement3) {
        modelProperty.setValue((ModelElement3) resolved);
      } else {
        modelProperty.setValueFromObject(resolved);
      }
    }
    // The generic type is applied through the facade even when no id or name resolved.
    if (typeReference != null && typeReference.genericType != null)
      ModelFacade.getInstance().getElementFacade().applyTypeString(typeReference.genericType, element3, propertyName);
  }

  /**
   * Takes the "base" attribute first, else the idref of the UML:Classifier nested under
   * UML:ClassifierRole.base. Returns null when neither is present.
   */
  public static String readBaseRef(XmlElement handle) {
    String baseRef = handle.getAttribute("base", (String) null);
    if (baseRef == null) {
      XmlElement baseNode = handle.getChild("UML:ClassifierRole.base", 0);
      if (baseNode != null) {
        XmlElement classifier = baseNode.getChild("UML:Classifier", 0);
        if (classifier != null)
          baseRef = classifier.getAttributeText("xmi.idref");
      }
    }
    return baseRef;
  }
  
  /**
   * An unresolved reference returns without any change or log. The warning is logged only when the
   * element lacks a baseClassifier property.
   */
  public static void setBaseClassifier(ModelElement3 element3, String baseRef, DiagramContext context) {
    ModelElement3 classifier = context.findModel(baseRef);
    if (classifier != null) {
      ModelProperty2 modelProperty = (ModelProperty2) element3.getModelPropertyByName("baseClassifier");
      if (modelProperty != null) {
        modelProperty.setValue(classifier);
      } else {
        Logger.warn(">>>> Cannot set baseClassifier: " + element3);
      }
    }
  }

  public static XmlElement getExtension(XmlElement handle) {
    // Returns only the first extension child; iterateExtensions gives all of them.
    return handle.getChild("XMI.extension", 0);
  }

  public static Iterator<?> iterateExtensions(XmlElement handle) {
    return handle.getChildren("XMI.extension");
  }

  public static XmlElement getOwnedElements(XmlElement handle) {
    // The Namespace form is preferred, and the Element form is the fallback.
    XmlElement xmlElement = handle.getChild("UML:Namespace.ownedElement", 0);
    if (xmlElement == null)
      xmlElement = handle.getChild("UML:Element.ownedElement", 0);
    return xmlElement;
  }

  /**
   * A null handle yields false, and so does any tag other than the two owned-element names.
   */
  public static boolean isOwnedElementNode(XmlElement handle) {
    if (handle != null && (handle.getTagName().equals("UML:Namespace.ownedElement") || handle.getTagName().equals("UML:Element.ownedElement")))
      return true;
    return false;
  }
}
