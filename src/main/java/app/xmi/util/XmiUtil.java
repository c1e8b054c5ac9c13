/*
 * Static helpers that read values, type references and extension data from XMI nodes and write
 * them onto model elements. Most readers look for an attribute first, fall back to a child element
 * of the same name, and return the caller's default when neither exists. Type information is
 * handled in two steps: readTypeDetails builds a TypeReference from the node and its extensions,
 * and applyTypeInfo later resolves that reference through the DiagramContext into a model
 * property. If neither the id nor the reference resolves, only the plain type name is stored.
 */
package app.xmi.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.base.ModelFacade;
import importer.core.TypeReference;
import app.diagram12.DiagramContext;
import app.report.ImportError;
import app.model.ModelElement3;
import app.export.ModelElementExporter;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.xml.XmlElement;
import io.uml.xmi.UmlXmiTags;
import io.uml.xmi.XmiTagNames;
import app.xmi.util2.XmiValues;

public class XmiUtil implements ModelElementExporter, XmiTagNames, UmlXmiTags {


	public static String readString(XmlElement node, String tag, String defaultValue, DiagramContext cache) {
		if (node.hasAttribute(tag)) {
			return node.getAttribute(tag, defaultValue);
		} else if (node.hasChild(tag)) {
			XmlElement child = node.getChild(tag, 0);
			// A child that is a reference, or that the context already binds, yields the bound
			// name, which may itself be null. A nil child yields the default, and any other child
			// yields its text value.
			if (child.hasAttribute("xmi:idref") || cache.getBindingName(child) != null) {
				return cache.getBindingName(child);
			} else if (child.getBooleanAttribute("nil", false)) {
				return defaultValue;
			}
			return XmiValues.getTextValue(child, defaultValue);
		}

		return defaultValue;
	}


	public static Integer readInteger(XmlElement node, String tag, Integer defaultValue) {
		if (node.hasAttribute(tag)) {
			return node.getIntAttribute(tag, (defaultValue == null ? 0 : defaultValue.intValue()));
		} else if (node.hasChild(tag)) {
			XmlElement child = node.getChild(tag, 0);
			// A nil child or a child without content gives the default; text that Integer.valueOf
			// cannot parse, such as "12a", is caught and also gives the default.
			if (child.getBooleanAttribute("nil", false) || child.getChildCount() == 0) {
				return defaultValue;
			}

			String valueString = child.getContent(0).getText();
			try {
				int value = Integer.valueOf(valueString).intValue();
				return value;
			} catch (Exception ex) {
				return defaultValue;
			}
		}

		return defaultValue;
	}


	public static Boolean readBoolean(XmlElement node, String tag, Boolean defaultValue) {
		if (node.hasAttribute(tag)) {
			return node.getBooleanAttribute(tag, (defaultValue == null ? false : defaultValue));
		} else if (node.hasChild(tag)) {
			XmlElement child = node.getChild(tag, 0);
			if (child.getBooleanAttribute("nil", false) || child.getChildCount() == 0) {
				return defaultValue;
			}

			String valueString = child.getContent(0).getText();
			try {
				// Boolean.valueOf maps any text other than case-insensitive "true" to false, so
				// "yes" reads as false rather than as the default.
				boolean value = Boolean.valueOf(valueString).booleanValue();
				return value;
			} catch (Exception ex) {
				return defaultValue;
			}
		}

		return defaultValue;
	}



	public static TypeReference readTypeInfo(XmlElement node, ModelElement3 element, DiagramContext cache) {
		return readTypeDetails(node, element, "type", "type", cache);
	}


	public static TypeReference readTypeDetails(XmlElement node, ModelElement3 element, String attributeTag,
			String elementTag, DiagramContext cache) {

		String typeName = node.getAttribute(attributeTag, (String) null);
		String type = null;
		String typeId = null;
		// Without the attribute, the type comes from the first child named elementTag, looked up
		// through the context's repository: its name, or its text when no name is known, plus its
		// id.
		if (typeName == null) {
			XmlElement typeChild = node.getChild(elementTag, 0);
			if (typeChild != null) {
				typeName = cache.getRepository().getTypeName(cache, typeChild);
				if (typeName == null) {
					type = cache.getRepository().getTypeText(typeChild, cache);
				}
				typeId = cache.getRepository().getTypeId(cache, typeChild);
			}
		}

		String itemType = null;
		// Every xmi:Extension is scanned. A typeModifier is written straight onto the element when
		// an element is given, and the last non-null genericType becomes the item type.
		XmlElement[] extNodes = getExtensions(node);
		int cnt = (extNodes == null ? 0 : extNodes.length);
		for (int i = 0; i < cnt; i++) {
			XmlElement extNode = extNodes[i];
			XmlElement subnode = extNode.getChild("typeModifier", 0);
			if (subnode != null) {
				String value = subnode.getAttribute("xmi:value", (String) null);
				if (element != null) {
					element.setModelPropertyAsStringSelection("typeModifier", value);
				}
			}

			subnode = extNode.getChild("genericType", 0);
			if (subnode != null) {
				String value = subnode.getAttribute("xmi:value", (String) null);
				if (value != null) {
					itemType = value;
				}
			}
		}

		return new TypeReference(typeName, typeId, type, itemType);
	}



	public static void applyTypeInfo(ModelElement3 element, String typePropertyName, TypeReference typeRef,
			DiagramContext cache) {
		// Resolution order is the reference's typeId, then its typeRef, then the raw typeName
		// string. The first non-null result is written only if the named property is a
		// ModelProperty2.
		Object context = cache.resolveData(typeRef == null ? null : typeRef.typeId);
		if (context == null) {
			context = cache.resolveData(typeRef == null ? null : typeRef.typeRef);
		}
		if (context == null) {
			context = typeRef == null ? null : typeRef.typeName;
		}

		if (context != null) {
			ModelProperty mp = element.getModelPropertyByName(typePropertyName);
			if (mp != null && mp instanceof ModelProperty2) {
				if (context instanceof String) {
					((ModelProperty2) mp).setValue((String) context);
				} else if (context instanceof ModelElement3) {
					((ModelProperty2) mp).setValue((ModelElement3) context);
				} else {
					mp.setValueFromObject(context);
				}
			}
		}

		if (typeRef != null && typeRef.genericType != null) {
			ModelFacade.getInstance().getElementFacade().applyTypeString(typeRef.genericType, element,
					typePropertyName);
		}
	}



	public static void setBaseClassifier(ModelElement3 element, String baseClassifier, DiagramContext cache) {
		// An unknown id is skipped without comment. If the baseClassifier property rejects the
		// classifier with a ClassCastException, that is recorded as an ImportError and the import
		// continues.
		ModelElement3 classifier = cache.findModel(baseClassifier);
		if (classifier != null) {

			try {
				((ModelProperty2) element.getModelPropertyByName("baseClassifier")).setValue(classifier);
			} catch (ClassCastException cce) {
				cache.addError(new ImportError(element, cache.getProject().getModel(),
						2, "'s base classifier does not accept \""
								+ classifier.getModelType() + "\"", null));
			}
		}
	}


	public static XmlElement getExtension(XmlElement node) {
		return node.getChild("xmi:Extension", 0);
	}


	/**
	 * Returns null when there is no extension; otherwise it returns every xmi:Extension child in
	 * document order, and the single-child case skips building a collection.
	 */
	public static XmlElement[] getExtensions(XmlElement node) {
		Iterator iter = node.getChildren("xmi:Extension");
		if (iter != null && iter.hasNext()) {
			XmlElement child = (XmlElement) iter.next();
			if (iter.hasNext()) {

				Collection col = new ArrayList();
				col.add(child);
				while (iter.hasNext()) {
					col.add(iter.next());
				}

				XmlElement[] retData = new XmlElement[col.size()];
				col.toArray(retData);
				return retData;
			}

			XmlElement[] retData = new XmlElement[1];
			retData[0] = child;

			return retData;
		}

		return null;
	}


	public static String getExtender(XmlElement node) {

		// The plain extender attribute takes precedence over xmi:Extender.
		String extender = node.getAttribute("extender", (String) null);
		if (extender == null) {
			extender = node.getAttribute("xmi:Extender", (String) null);
		}
		return extender;
	}



	/**
	 * Reads only the first xmi:Extension and leaves the property unchanged when the flag child is
	 * absent.
	 */
	public static void setRoot(XmlElement node, ModelElement3 element) {
		XmlElement ext = getExtension(node);

		if (ext != null) {
			XmlElement isRoot = ext.getChild("isRoot", 0);
			if (isRoot != null) {
				element.setModelPropertyAsBoolean("root", isRoot.isAttributeTrue("xmi:value"));
			}
		}
	}



	public static void setInstantiable(XmlElement node, ModelElement3 element) {
		XmlElement ext = getExtension(node);

		if (ext != null) {
			XmlElement isInstantiable = ext.getChild("isInitantiable", 0);
			if (isInstantiable != null) {
				element.setModelPropertyAsBoolean("instantiable", isInstantiable.isAttributeTrue("xmi:value"));
			}
		}
	}


	public static void setDefaultValue(XmlElement node, ModelElement3 element, String defaultPropertyName,
			DiagramContext cache) {
		XmlElement child = node.getChild("defaultValue", 0);
		if (child != null) {
			// The value attribute or child is preferred over name; if both are missing, the
			// property keeps its current value.
			String value = XmiUtil.readString(child, "value", null, cache);
			if (value == null) {
				value = XmiUtil.readString(child, "name", null, cache);
			}
			if (value != null) {
				element.setModelPropertyAsString(defaultPropertyName, value);
			}
		}
	}


	public static void setSpecification(XmlElement node, ModelElement3 element, String documentationPropertyName) {
		XmlElement child = node.getChild("specification", 0);
		if (child != null) {
			// Unlike setDefaultValue, this writes the text even when getTextValue returns null.
			String specification = XmiValues.getTextValue(child, null);
			element.setModelPropertyAsString(documentationPropertyName, specification);
		}
	}

}
