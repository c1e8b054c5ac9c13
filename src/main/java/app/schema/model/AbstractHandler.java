/*
 * Turns a parsed XML element into a model node and recurses through its children. create asks the
 * loader for a node of the type set by setTypeName, and unless that type ended up as
 * ValueSpecification it then copies the name, root-import markers and xmlns declarations, runs the
 * subclass hook applyContent, and hands each XML child to the handler ModelElementFactory picks
 * for it. The typeName field is the only state, and createNode may overwrite it. The protected
 * apply helpers each read one XML attribute, convert it and write it through ModelEdits only when
 * the target property has the expected kind. An absent attribute leaves the property unchanged.
 */
package app.schema.model;

import java.util.Iterator;

import app.model.AttributeModel;
import app.model.BooleanProperty;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.model.ModelRepository2;
import app.model.ArgumentList;
import app.model.ValueSpecification2;
import app.model.XmlNamespaceAttribute;
import app.xml.XmlAttribute;
import app.xml.XmlElement;
import app.importer.ModelEdits;
import app.wsdl.DocumentModelLoader;
import bpel.wsdl.util.WsdlModelUtils;

public abstract class AbstractHandler implements ElementHandler {
	/**
	 * Model type name passed to the loader when nodes are created; createNode may replace it with
	 * "ValueSpecification", and that replacement stays in the field for later calls on this
	 * instance.
	 */
	protected String typeName;
	
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	
	/**
	 * Returns the created node, or null when the loader created none, in which case nothing else
	 * runs. Attributes and content are applied before children are created, so each child handler
	 * runs against a parent whose own properties are already set.
	 */
	public ModelElement3 create(XmlElement element, ModelElement3 parent, DocumentModelLoader reader) {
        ModelElement3 child = createNode(element, parent, reader);
		if (child != null ) {
			// ValueSpecification placeholders are returned without attributes or children
            if (!"ValueSpecification".equals(typeName)) {
            	applyAttributes(element, child, reader);
            	applyContent(element, child, reader);
                // Now process children
                processChildren(element, child, reader);
            }
		}
		
        return child;
	}
	
	/**
	 * Example: if the parent does not accept the configured type but does accept
	 * ValueSpecification, typeName becomes "ValueSpecification" and the loader creates that type
	 * instead; with a null parent no switch happens.
	 */
	protected ModelElement3 createNode(XmlElement element, ModelElement3 parent, DocumentModelLoader reader) {
        // If the parent does not accept this type but accepts a ValueSpecification,
        // create a ValueSpecification instead.
        if (parent != null && !reader.allowsModelType(parent, typeName) && reader.allowsModelType(parent, "ValueSpecification")) {
            typeName = "ValueSpecification";
        }
        
		return reader.createChildModel(typeName, parent, element);
	}
	
	protected void applyAttributes(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
	    // Subclasses that name the node themselves return false from isNamed, so their name is not
	    // overwritten by a name attribute here.
	    if (isNamed()) {
	        // Apply name
	        String name = element.getAttribute("name", (String)null);
	        if (name != null) {
	            ModelEdits.setPropertyByName(child, "name", name);
	        }
	    }
        
	    // For the root node, mark the document as imported and set its importLocation
	    if (element.getParent() == null) {
	        // Each root property is written only if the node has it with the expected kind, so
	        // node types without import or importLocation are left alone.
	        ModelProperty p = child.getModelPropertyByName("import");
	        if (p instanceof BooleanProperty) {
	            ModelEdits.setProperty(p, Boolean.TRUE);
	        }
	        p = child.getModelPropertyByName("importLocation");
	        if (p instanceof ExpressionProperty) {
	            ModelEdits.setProperty(p, reader.getBasePath());
	        }
	    }
	    
	    // Check for namespace prefixes
	    if (child.allowContains("XMLNamespaceAttribute")) {
	        // Example: xmlns:tns="urn:a" yields a namespace child with prefix "tns", namespace
	        // "urn:a" and schemaLocation taken from the element's "tns:schemaLocation" attribute,
	        // or null if that is missing; a bare xmlns="urn:b" yields a null prefix and no
	        // schemaLocation.
	        int nattrs = element.getAttributeCount();
	        if (nattrs > 0) {
	            for (int i = 0; i < nattrs; i++) {
	                XmlAttribute xa = element.getAttribute(i);
	                String name = xa.getName();
	                if (name.startsWith("xmlns")) {
	                    // We have a namespace
	                    XmlNamespaceAttribute ns = (XmlNamespaceAttribute)child.createChild("XMLNamespaceAttribute");
	                    ModelEdits.execute(ns);
            	    
                    String prefix = null;
                    int colon = name.indexOf(':');
                    if (colon != -1) { 
                    	prefix = name.substring(colon + 1);
                	}
                	ModelEdits.setPropertyByName(ns, "prefix", prefix);
                	ModelEdits.setPropertyByName(ns, "namespace", xa.getValue());
                	if (prefix != null) {
                    	ModelEdits.setPropertyByName(ns, "schemaLocation", element.getAttribute(prefix + ":schemaLocation", (String) null));
                	}
	                }
	            }
	        }
	    }
	}
	
	protected boolean isNamed() {
		return true;
	}
	
	/**
	 * Hook that create runs after applyAttributes and before the children; the default does
	 * nothing.
	 */
	protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
	}
	
	/**
	 * create never calls this; the default does nothing, and subclass overrides call it through
	 * super before adding their own references.
	 */
	public void populate(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
	}
	
	/**
	 * Children are handled in document order, each with the newly created node as its parent, so
	 * the recursion mirrors the XML nesting; an element for which the factory returns no handler
	 * is skipped together with its subtree.
	 */
	private void processChildren(XmlElement element, ModelElement3 parent, DocumentModelLoader reader) {
		Iterator it = element.getChildren();
		if (it != null && it.hasNext()) {
			while( it.hasNext() ) {
			    XmlElement next = (XmlElement) it.next();
			    ElementHandler handler = ModelElementFactory.getInstance().createElement(next, parent, reader);
			    if (handler != null) {
			        handler.create(next, parent, reader);
			    }
			}
		}
		
	}
	/**
	 * emi turns the attribute text into an Integer code. An absent attribute, a value emi has no
	 * code for, or a property that is not an AttributeModel all leave the node unchanged.
	 */
	public void applyIndexedAttribute(XmlElement element, ModelElement3 child, DocumentModelLoader reader, String attributeTag, String metaTag, EnumMapping emi) {
        String value = element.getAttribute(attributeTag, (String)null);
        if (value != null) {
            Integer code = emi.codeOf(value);
            if (code != null) {
	            ModelProperty p = child.getModelPropertyByName(metaTag);
	            if (p instanceof AttributeModel) {
                    ModelEdits.setProperty(p, code);
	            }
            }
        }
		
	}
    /**
     * Runs only when the attribute is present and the property is a BooleanProperty; the parsed
     * boolean is stored boxed.
     */
    protected void applyBooleanAttribute(XmlElement element, ModelElement3 child, DocumentModelLoader reader, String attributeTag, String metaTag) {
        if (element.hasAttribute(attributeTag)) {
	        boolean value = element.getBooleanAttribute(attributeTag);
	        ModelProperty p = child.getModelPropertyByName(metaTag);
	        if (p instanceof BooleanProperty) {
                ModelEdits.setProperty(p, new Boolean(value));
	        }
        }
    }
    /**
     * Same presence check as the boolean case, with the raw attribute text written to an
     * ExpressionProperty.
     */
    protected void applyStringAttribute(XmlElement element, ModelElement3 child, DocumentModelLoader reader, String attributeTag, String metaTag) {
        if (element.hasAttribute(attributeTag)) {
            String value = element.getStringAttribute(attributeTag);
            ModelProperty p = child.getModelPropertyByName(metaTag);
            if (p instanceof ExpressionProperty) {
                ModelEdits.setProperty(p, value);
            }
        }
    }
    /**
     * Same presence check, with the parsed int stored boxed in an AttributeModel property.
     */
    protected void applyIntAttribute(XmlElement element, ModelElement3 child, DocumentModelLoader reader, String attributeTag, String metaTag) {
        if (element.hasAttribute(attributeTag)) {
            int value = element.getIntAttribute(attributeTag);
            ModelProperty p = child.getModelPropertyByName(metaTag);
            if (p instanceof AttributeModel) {
                ModelEdits.setProperty(p, new Integer(value));
            }
        }
    }
	
	/**
	 * A missing attribute yields null, which applyReference treats as nothing to set.
	 */
	protected void applyReferenceAttribute(XmlElement element, ModelElement3 child, DocumentModelLoader reader, String attributeTag, String attributeID) {
	    String name = element.getAttribute(attributeTag, (String) null);
	    applyReference(name, child, reader, attributeID);
	}

	/**
	 * The name is resolved only among the model types the reference property allows. A property of
	 * another kind, or a name that does not resolve, leaves the existing value in place.
	 */
	protected void applyReference(String referenceName, ModelElement3 child, DocumentModelLoader reader, String attributeID) {
	    if (referenceName != null) {
	        ModelProperty mp = child.getModelPropertyByName(attributeID);
	        if (mp instanceof ModelPropertyReference) {
	            // Resolve fields
	            ModelPropertyReference mpr = (ModelPropertyReference) mp;
	            ModelElement3 refChild = reader.resolveModelType(referenceName, mpr.getAllowModelTypes());
	            // The reference may be unresolved
	            if (refChild != null) {
	                ModelEdits.setProperty(mpr, refChild);
	            }
	        }
	    }
	    
	}
	
	/**
	 * These helpers read the attribute with the given name and write the reference property of the
	 * same name.
	 */
	protected void applyMessage(XmlElement xmlElem, ModelElement3 child, DocumentModelLoader helper) {
		applyReferenceAttribute(xmlElem, child, helper, "message", "message");
	}
	
	protected void applyType(XmlElement xmlElem, ModelElement3 child, DocumentModelLoader helper) {
		applyReferenceAttribute(xmlElem, child, helper, "type", "type");
	}
    protected void applyElement(XmlElement xmlElem, ModelElement3 child, DocumentModelLoader helper) {
        applyReferenceAttribute(xmlElem, child, helper, "element", "element");
    }
	
	protected void applyBinding(XmlElement xmlElem, ModelElement3 child, DocumentModelLoader helper) {
		applyReferenceAttribute(xmlElem, child, helper, "binding", "binding");
	}
	
	protected void applyValue(XmlElement xmlElem, ModelElement3 child, DocumentModelLoader helper) {
		applyReferenceAttribute(xmlElem, child, helper, "value", "value");
	}
    /**
     * Each split piece is resolved as a reference; pieces that do not resolve are kept as raw text
     * in their ValueSpecification.
     */
    protected void applyListAttribute(XmlElement xmlElem, ModelElement3 child, DocumentModelLoader helper, String attributeTag, String metaTag, String splitRule) {
        String[] values = splitAttribute(xmlElem, attributeTag, splitRule);
    	if (values != null) {
            applyValueSpecifications(xmlElem, child, helper, values, true, metaTag);
        }
    }
    
    /**
     * splitRule is a regular expression handed to String.split. With " ", "a b" gives ["a","b"],
     * "a  b" gives ["a","","b"], and trailing empty pieces are dropped; an absent attribute gives
     * null.
     */
    protected String[] splitAttribute(XmlElement xmlElem, String attributeTag, String splitRule) {
        String strValue = xmlElem.getAttribute(attributeTag, (String) null);
        if (strValue != null) {
            return strValue.split(splitRule);
        } else {
            return null;
        }
    }
    
    /**
     * The property must be a ModelPropertyReference even when isReference is false. Each value
     * becomes one ValueSpecification holding the resolved element, or else the raw string, and the
     * property is replaced by the whole list at once. Example: "extension restriction" produces
     * two entries in that order.
     */
    protected void applyValueSpecifications(XmlElement xmlElem, ModelElement3 child, DocumentModelLoader helper, String[] values, boolean isReference, String metaTag) {
        if (values != null) {
            ModelProperty mp = child.getModelPropertyByName(metaTag);
            if (mp instanceof ModelPropertyReference) {
            	// We have a list. Create entries with ValueSpecification and link in common container
                final ModelRepository2 mr2 = helper.getModelRoot();
                ArgumentList entries = new ArgumentList();
            	for (String value : values) {
                	ModelElement3 referenceModel = null;
                	if (isReference) {
                    	// Resolve for reference
                    	ModelPropertyReference mpr = (ModelPropertyReference) mp;
                    	referenceModel = helper.resolveModelType(value, mpr.getAllowModelTypes());
                    }
                    // Entries are created in the WSDL container of the model root, not under
                    // child.
                    ValueSpecification2 entry = (ValueSpecification2) WsdlModelUtils.getWsdlContainer(mr2).createChild("ValueSpecification");
                    ModelEdits.execute(entry);

                	// Now created entries in list, with either resolved property (reference), or name (value)
                	if (referenceModel != null) {
                    	ModelEdits.setPropertyByName(entry, "value", referenceModel);
                	} else {
                    	ModelEdits.setPropertyByName(entry, "value", value);
                	}
                    entries.add(entry);
            	}
            	ModelEdits.setProperty(mp, entries);
            }
        }
    }
    
	/**
	 * Unlike applyValueSpecifications, this stores resolved elements directly and drops names that
	 * do not resolve. The property is written only when at least one name resolved, so "a b" with
	 * only b resolving sets [b], and if none resolve the property is left untouched.
	 */
	protected void applyModelElements(XmlElement xmlElem, ModelElement3 child, DocumentModelLoader helper, String attributeTag, String metaTag, String splitRule) {
	    String[] values = splitAttribute(xmlElem, attributeTag, splitRule);
    	if (values != null) {
	        ModelProperty mp = child.getModelPropertyByName(metaTag);
	        if (mp instanceof ModelPropertyReference) {
	            ModelElementCollection elems = new ModelElementList();
	            for (String value : values) {
	                ModelPropertyReference mpr = (ModelPropertyReference) mp;
	                ModelElement3 referenceModel = helper.resolveModelType(value, mpr.getAllowModelTypes());
	                if (referenceModel != null) {
	                    elems.addMetaModelElement(referenceModel);
	                }
	            }
	            
	            if (!elems.isMetaModelElementEmpty()) {
	                ModelEdits.setProperty(mp, elems);
	            }
	        }
	    }
	}
}
