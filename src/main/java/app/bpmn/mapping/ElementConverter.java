/*
 * Provides the shared base for element converters: static readers for the record's properties
 * children, plus prepare, which binds the converter to its diagram element and registers it by
 * name. Subclasses use findModelElement to locate the existing model element by xmi:idref. They
 * then call accepts to attach it under the parent or owner from the record's model child, and
 * applyDocumentation to copy documentation text. Each subclass supplies getTypeName, and may
 * override visitNode, which does nothing here.
 */
package app.bpmn.mapping;

import java.util.Iterator;

import app.mapping2.AbstractElementMapper;
import app.xmi.DiagramElementMarker;
import app.xmi.ea.EaBpmnMapping;
import app.melvobex.XmiFormatUtils;
import app.bpmn.ea.BpmnExportHelper;
import bpmn.lane.ModelNameProvider;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.comment.CommentHelper;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.xml.XmlElement;
import v.importer.DiagramTypeLoader;

public abstract class ElementConverter extends AbstractElementMapper implements DiagramElementMarker {
    
    /**
     * The answer rests entirely on EaBpmnMapping.getStereotype: any non-null result counts as
     * having a model reference.
     */
    public static boolean hasModelRef(XmlElement xml) {
        String stereotype = EaBpmnMapping.getStereotype(xml);
        if (stereotype != null) {
            return true;
        }
        
        return false;
    }
    
    public static String getStereotype(XmlElement xml) {
        return getPropertyValue(xml, "stereotype");
    }
    
    /**
     * Scans every properties child in order, and the first one that carries the attribute wins,
     * even if its value is empty. Returns null when no child has it.
     */
    public static String getPropertyValue(XmlElement xml, String propname) {
        Iterator properties = xml.getChildren("properties");
        while (properties.hasNext()) {
            XmlElement property = (XmlElement) properties.next();
            if (property.hasAttribute(propname)) {
                return property.getAttribute(propname, (String) null);
            }
        }
        
        return null;
    }
    
    public abstract String getTypeName();

    public void visitNode(DiagramTypeLoader typeLoader, DiagramContext context) {
    }
    
    /**
     * Two independent bindings. The diagram element named by the handle's xmi:idref gets this
     * converter as its name provider, which findOwnerConverter and other lookups later follow. The
     * converter is also registered under a name embedded in the xrefs value.
     */
    @Override
    protected void prepare(XmlElement xml, DiagramContext context) {
        // bind name provider
        String idRef = getHandle().getAttribute("xmi:idref", (String) null);
        if (idRef != null) {
            ElementBuilder element = context.findElementByName(idRef);
            if (element instanceof ModelNameProvider) { // can be null
                ((ModelNameProvider) element).setNameProvider(this);
            }
        }

        // register this converter under the name between the $CLT markers
        XmlElement extendedProperties = xml.getChild("xrefs", 0);
        if (extendedProperties != null) {
            String value = extendedProperties.getAttribute("value", (String) null);
            if (value != null) {
                // The name is the text between the first "$CLT=" and the next "$CLT;" after it.
                // For example, value "a$CLT=Order$CLT;b" registers "Order". A missing end marker
                // registers nothing.
                int beginIdx = value.indexOf("$CLT=");
                if (beginIdx > -1) {
                    int endIdx = value.indexOf("$CLT;", beginIdx);
                    if (endIdx > -1) {
                        String complieName = value.substring(beginIdx + "$CLT=".length(), endIdx);
                        BpmnExportHelper.registerModelElement(complieName, this, context);
                    }
                }
            }
        }
    }

    /**
     * Final, so every converter resolves its model element the same way. Returns null when the
     * handle has no xmi:idref or the context knows no such id.
     */
    public final ModelElement3 findModelElement(DiagramContext context) {
        String idRef = getHandle().getAttribute("xmi:idref", (String) null);
        if (idRef != null) {
            return context.findModel(idRef);
        }
        
        return null;
    }
    
    /**
     * Prefers the model child's parent id and falls back to the owner id when the parent id is
     * absent or unresolved. With neither resolvable, the element stays where it is.
     */
    protected final void accepts(ModelElement3 element, DiagramContext context) {
        XmlElement modelElem = getHandle().getChild("model", 0);
        if (modelElem != null) {
            ModelElement3 owner = null;
            String parentId = modelElem.getAttribute("parent", (String) null);
            if (parentId != null) {
                owner = context.findModel(parentId);
            }
            
            if (owner == null) {
                // sometimes, parent id is empty, then try owner id
                String ownerId = modelElem.getAttribute("owner", (String) null);
                if (ownerId != null) {
                    owner = context.findModel(ownerId);
                }
            }
            
            // addChild is skipped when the element already has this owner as its parent, so
            // repeated conversion does not re-add it.
            if (owner != null && owner != element.getParent()) {
                owner.addChild(element);
            }
        }
    }
    
    protected final void applyDocumentation(ModelElement3 modelElement) {
        applyDocumentationProperty(modelElement, "documentation");
    }
    
    /**
     * The target property name only chooses which model property to fill. The text is always read
     * from the handle's "documentation" property value, and is stored as plain text and as HTML
     * converted by XmiFormatUtils.toHtml. Nothing changes if that property is not a
     * DocumentationProperty or the text is absent.
     */
    protected final void applyDocumentationProperty(ModelElement3 modelElement, String documentationProperty) {
        if ((Object) modelElement.getModelPropertyByName(documentationProperty) instanceof DocumentationProperty) {
            // documentation
            String documentation = ElementConverter.getPropertyValue(getHandle(), "documentation");
            if (documentation != null) {
                DocumentationProperty doc = (DocumentationProperty) (Object) modelElement.getModelPropertyByName(documentationProperty);
                CommentHelper.setDocumentation(modelElement, doc, documentation);
                CommentHelper.setHtmlDocumentation(modelElement, doc, XmiFormatUtils.toHtml(documentation));
            }
        }
    }
    
}
