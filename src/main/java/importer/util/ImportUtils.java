/*
 * Static helpers that read XMI type and id references from an element's children and its
 * "XMI.extension" block, and write them onto model properties. readTypeInfo gathers a
 * TypeReference, and applyTypeInfo later turns it into a property value. Because applyTypeInfo
 * resolves the stored id through the context, it yields a classifier only once the referenced
 * element is known to the context. readTypeReference and applyTypeReference only forward to these
 * two.
 */
package importer.util;

import java.util.Iterator;

import app.base.ModelFacade;
import importer.core.TypeReference;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.xml.XmlElement;

public class ImportUtils {
    /**
     * Returns only the first "XMI.extension" child; getExtensionIterator covers elements that have
     * several.
     */
    public static XmlElement getExtension(XmlElement element) {
        return element.getChild("XMI.extension", 0);
    }

    public static Iterator getExtensionIterator(XmlElement element) {
        return element.getChildren("XMI.extension");
    }

    /**
     * Tries sources in order until one yields an id: the classifier's own xmi.idref, then a nested
     * Foundation.Core.DataType idref, then the repository's data-type lookup. Only when no id was
     * found is a type name resolved, so at most one of id and name is filled. The typeRef field of
     * the result is always null. As a side effect, a "typeModifier" extension is written straight
     * onto source.
     */
    public static TypeReference readTypeInfo(XmlElement root, ModelElement3 source, String type, DiagramContext context) {
        String typRef = null;
        String typeName = null;

        XmlElement child = root.getChild(type, 0);
        if (child != null && child.getChildCount() > 0) {
            // Only the first child of the type element is treated as the classifier.
            XmlElement classifier = child.getChildAt(0);

            typRef = classifier.getAttribute("xmi.idref", null);
            if (typRef == null) {
                XmlElement dataType = classifier.getChild("Foundation.Core.DataType", 0);
                if (dataType != null) {
                    typRef = dataType.getAttribute("xmi.idref", null);
                }
            }

            if (typRef == null) {
                typRef = context.getRepository().findDataTypeId(context, classifier);
            }

            if (typRef == null) {
                typeName = context.getRepository().resolveReference(classifier, context);
            }
        }

        String genericType = null;
        XmlElement extension = getExtension(root);
        if (extension != null) {
            XmlElement typeModifier = extension.getChild("typeModifier", 0);
            if (typeModifier != null) {
                source.setModelPropertyAsStringSelection("typeModifier", typeModifier.getAttribute("xmi.value", null));
            }

            XmlElement genericTypeChild = extension.getChild("genericType", 0);
            if (genericTypeChild != null) {
                String genericTypeValue = genericTypeChild.getAttribute("xmi.value", null);
                // A genericType extension without an xmi.value leaves the generic type null.
                if (genericTypeValue != null) {
                    genericType = genericTypeValue;
                }
            }
        }

        return new TypeReference(typRef, null, typeName, genericType);
    }

    /**
     * The type id is resolved through the context first, and if that gives null the stored type
     * name is used instead. The value is written with the setter that matches its runtime type. A
     * generic type string, when present, is applied afterwards through the element facade, whether
     * or not a classifier was found.
     */
    public static void applyTypeInfo(ModelElement3 source, String typeModelName, TypeReference typeReference, DiagramContext context) {
        Object classifier = context.resolveData((typeReference == null) ? null : typeReference.typeId);
        if (classifier == null && typeReference != null) {
            classifier = typeReference.typeName;
        }

        if (classifier != null) {
            ModelProperty2 property = (ModelProperty2) source.getModelPropertyByName(typeModelName);
            if (classifier instanceof String) {
                property.setValue((String) classifier);
            }
            else if (classifier instanceof ModelElement3) {
                property.setValue((ModelElement3) classifier);
            }
            else {
                property.setValueFromObject(classifier);
            }
        }

        if (typeReference != null && typeReference.genericType != null) {
            ModelFacade.getInstance().getElementFacade().applyTypeString(typeReference.genericType, source, typeModelName);
        }
    }

    /** The XMI element handlers' names for {@link #readTypeInfo} and {@link #applyTypeInfo}. */
    public static TypeReference readTypeReference(XmlElement root, ModelElement3 source, String type, DiagramContext context) {
        return readTypeInfo(root, source, type, context);
    }

    public static void applyTypeReference(ModelElement3 source, String typeModelName, TypeReference typeReference, DiagramContext context) {
        applyTypeInfo(source, typeModelName, typeReference, context);
    }

    /**
     * Returns the xmi.idref of the first child of the typ element, or null when either element is
     * missing.
     */
    public static String readIdRef(XmlElement root, String typ) {
        String ref = null;
        XmlElement child = root.getChild(typ, 0);
        if (child != null) {
            XmlElement metaModel = child.getChildAt(0);
            if (metaModel != null) {
                ref = metaModel.readAttribute("xmi.idref");
            }
        }
        return ref;
    }

    /**
     * Sets the baseClassifier property only when baseId names a model known to the context;
     * otherwise the property is left unchanged.
     */
    public static void linkBaseClassifier(ModelElement3 source, String baseId, DiagramContext context) {
        ModelElement3 child = context.findModel(baseId);
        if (child != null) {
            ((ModelProperty2) source.getModelPropertyByName("baseClassifier")).setValue(child);
        }
    }
}
