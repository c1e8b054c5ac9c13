/*
 * Exports a model or system element as a uml:Model XMI element. A marker child in the extension
 * records whether the source was a System or a Model. Owned members, the name and the abstract,
 * leaf and root flags are written next. For classifiers it also nests the generalizations found
 * among the to-relationships. Stereotyped dependencies among the from-relationships become
 * packageImport, elementImport or packageMerge children.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xml.XmlElement;
import app.util.Logger;
import app.model.Classifier;
import app.model.ClassElement2;
import app.model.Dependency;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import uml.metamodel.OwnedMemberHandler;
import app.model.Relationship2;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class ModelHandler extends ModelElementExporter implements OwnedMemberHandler {
    
    public ModelHandler() {
    }
    
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xelement, ExportContext context) {
        
        
        final String modelType = element.getModelType();
        
        String tag = null;
        
        // The model type picks the extension marker tag, so "System" yields a system child. Any
        // other type is logged and gets no marker, but it is still written as uml:Model below.
        if (modelType.equals("System")) {
            tag = "system";
        }
        else if (modelType.equals("Model")) {
            tag = "model";
        }
        else {
            Logger.warn(">> Unknown type handled in UMLModelExporterHandler: " + modelType);
        }
        
        if (tag != null) {
            XmlElement xownedMember = XmiPropertyWriter.getOrCreateExtension(xelement);
            xownedMember.addChild(tag);
        }
        
        xelement.setAttribute("xmi:type", "uml:Model");
        xelement.setAttribute("xmi:id", context.getElementId(element));
        
        // Owned members are delegated to PackageExporter, and this handler is passed in as the
        // OwnedMemberHandler.
        PackageExporter.writeOwnedMembers(element, xelement, context, this);
        XmiPropertyIo.exportName(element, xelement);
        XmiPropertyIo.exportBoolean(element, xelement, "abstract", "isAbstract");
        XmiPropertyIo.exportBoolean(element, xelement, "leaf", "isLeaf");
        XmiPropertyWriter.writeIsRoot(element, xelement);
        
        if (element instanceof Classifier) {
            // Only to-relationships of type Generalization are exported here. Their tag comes from
            // the writer's view type for the child, not from a fixed name.
            Relationship2[] relationships = ((Classifier) element).toToRelationshipArray();
            int count = relationships == null ? 0 : relationships.length;
            
            for (int i = 0; i < count; i++) {
                ModelElement3 child = relationships[i];
                final String type = child.getModelType();
                if (type.equals("Generalization")) {
                    XmlElement xchild = xelement.addChild(context.getExporter().getWriter().getViewType(child));
                    super.exportOwnedElement(child, xchild, context);
                }
            }
            
            relationships = ((Classifier) element).toFromRelationshipArray();
            count = relationships == null ? 0 : relationships.length;
            
            for (int i = 0; i < count; i++) {
                Relationship2 child = relationships[i];
                // Non-dependency relationships, and dependencies without an import, access or
                // merge stereotype, produce no output.
                if (child instanceof Dependency) {
                    // Both import and access lead to an import child, and the target decides which
                    // one. A ClassElement2 target gives packageImport and any other target gives
                    // elementImport. With no target the dependency is dropped.
                    if (((Dependency) child).getStereotypes().hasStereotype("import") || ((Dependency) child).getStereotypes().hasStereotype("access")) {
                        if (child.getToModelElement() != null) {
                            if (child.getToModelElement() instanceof ClassElement2) {
                                XmlElement xchild = xelement.addChild("packageImport");
                                super.exportOwnedElement((ModelElement3) child, xchild, context);
                            }
                            else {
                                XmlElement xchild = xelement.addChild("elementImport");
                                super.exportOwnedElement((ModelElement3) child, xchild, context);
                            }
                        }
                    }
                    else if (((Dependency) child).getStereotypes().hasStereotype("merge")) {
                        XmlElement xchild = xelement.addChild("packageMerge");
                        super.exportOwnedElement((ModelElement3) child, xchild, context);
                    }
                }
            }
        }
    }
    
    /**
     * Empty override, so no preparation step runs for models before export.
     */
    @Override
    protected void prepareElement(ModelElement3 element, ExportContext context) {
    }
}
