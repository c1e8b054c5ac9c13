/*
 * Exports a use case as a uml:UseCase XMI element. writeUseCaseAttributes writes the standard
 * attributes and the extension children for rank, justification, business model, id and step
 * containers. It also nests extend, include, generalization and interface realization
 * relationships. exportProperties then places nested state vertices into regions and finally hands
 * the element to PropertyExporter. A set of handled property names runs through every step, so a
 * name must be added before that last call to count as handled.
 */
package uml.xmi.export;

import app.naming.AccessPolicy;
import app.convert2.StateMachineBuilder;
import app.convert2.WrappedElementHandle;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import app.model.Classifier;
import app.model.ExtensionModel;
import app.model.ExtensionPointModel;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import uml.metamodel.OwnedMemberHandler;
import app.model.UseCase3;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class UseCaseHandler extends ModelElementExporter implements OwnedMemberHandler {
    
    public UseCaseHandler() {}
    
    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xelement, ExportContext context) {
        // Names of properties written explicitly. writeUseCaseAttributes fills the set, and it is
        // passed to PropertyExporter at the end, so that call must stay last.
        Collection<String> handledProperties = new HashSet<String>();
        writeUseCaseAttributes(element, xelement, context, handledProperties);
        
        // nested state vertices are exported into a region of their own
        ModelElement3[] subvertices = context.getChildrenByTypes(element, StateMachineBuilder.getStateTypeNames());
        if (subvertices != null && subvertices.length > 0) {
            for (int i = 0; i < subvertices.length; i++) {
                // Each vertex gets its region from StateMachineBuilder and is then nested as a
                // subvertex of that region.
                XmlElement xregion = StateMachineBuilder.findOrCreateRegion(subvertices[i], xelement, context);
                XmlElement xchild = xregion.addChild("subvertex");
                exportOwnedElement(subvertices[i], xchild, context);
            }            
        }
        PropertyExporter.exportProperties(XmiPropertyWriter.getOrCreateExtension(xelement), element, context, handledProperties);
    }
    
    private XmlElement writeUseCaseAttributes(ModelElement3 oelement, XmlElement xelement, ExportContext context, Collection<String> handledProperties) {
        // Any element that is not a UseCase3 makes this cast throw ClassCastException.
        UseCase3 element = (UseCase3) oelement;
        
        xelement.setAttribute("xmi:type", "uml:UseCase");
        xelement.setAttribute("xmi:id", context.getElementId(element));
        
        XmiPropertyIo.exportName(element, xelement);
        handledProperties.add("name");
        XmiPropertyIo.exportBoolean(element, xelement, "abstract", "isAbstract");
        XmiPropertyIo.exportBoolean(element, xelement, "leaf", "isLeaf");
        XmiPropertyWriter.writeIsRoot(element, xelement);
        
        handledProperties.add("abstract");
        handledProperties.add("leaf");
        handledProperties.add("root");

        // The order of these calls sets the order of the children in the extension and in the
        // element.
        writeUcRank(element, xelement, context);
        handledProperties.add("ucRank");

        writeJustification(element, xelement);
        handledProperties.add("justification");
        
        {
            writeUseCaseDescription(element, xelement);
            handledProperties.add("UseCaseDescription");
        }
        
            writeExtensions(element, xelement, context);
            
            writeIncludes(element, xelement, context);
            
            writeGeneralizations(element, xelement, context);
        
        XmiPropertyIo.exportUseCaseDescriptions(element, xelement);
        handledProperties.add("UseCaseDescription");
        handledProperties.add("alternativeUseCaseDescriptions");
        
        XmlElement xownedMember = XmiPropertyWriter.getOrCreateExtension(xelement);
        XmlElement xbusiness = xownedMember.addChild("businessModel");
        // The business model is always written, whatever its value.
        xbusiness.setAttribute("xmi:value", element.getBusinessModel());
        handledProperties.add("businessModel");
        
        AccessPolicy.getInstance();
        // The use case id is written only when AccessPolicy returns one. It is recorded as the
        // handled property userID, not useCaseId.
        if (AccessPolicy.getUseCaseId(element) != null) {
            XmlElement xuseCaseId = xownedMember.addChild("useCaseId");
            AccessPolicy.getInstance();
            xuseCaseId.setAttribute("xmi:value", AccessPolicy.getUseCaseId(element));
            handledProperties.add("userID");
        }
        if (element.getStepContainers().metaModelElementCount() > 0) {
            XmlElement xstepContainers = xownedMember.addChild("stepContainers");
            ModelElement3[] scs = element.getStepContainers().toMetaModelElementArray();
                  
            final int scCount = scs == null ? 0 : scs.length;
                  
            for (int i = 0; i < scCount; i++) {
                // each step container is exported as a complete model
                app.jaltator.export.ModelElementExporter exporter = new app.jaltator.export.ModelElementExporter();
                XmlElement xmodel = xstepContainers.addChild("jaltatorModel");
                WrappedElementHandle wrapper = new WrappedElementHandle(xmodel);
                exporter.addElement(scs[i], wrapper, context);
            }
            handledProperties.add("stepContainers");
        }
        return xelement;
    }
    
    /**
     * Extension points come from the from-relationships. Each ExtensionModel that has an extension
     * point adds an extensionPoint child that references the relationship id and nests the point
     * itself. Extend relationships come from the to-relationships and are nested as extend
     * children.
     */
    private void writeExtensions(ModelElement3 element, XmlElement xelement, ExportContext context) {
        Classifier c = (Classifier) element;
        Iterator fromRelations = c.fromRelationshipIterator();
        if (fromRelations != null) {
            while (fromRelations.hasNext()) {
                ModelElement3 relationship = (ModelElement3) fromRelations.next();
                if (relationship instanceof ExtensionModel) {
                    ExtensionPointModel extensionPoint = ((ExtensionModel) relationship).getExtensionPoint();
                    if (extensionPoint != null) {
                        XmlElement xextensionPoint = xelement.addChild("extensionPoint");
                        xextensionPoint.setAttribute("extension", context.getElementId(relationship));
                        exportOwnedElement(extensionPoint, xextensionPoint, context);
                    }
                }
            }
        }
        
        Iterator toRelations = c.toRelationshipIterator();
        if (toRelations != null) {
            while (toRelations.hasNext()) {
                ModelElement3 relationship = (ModelElement3) toRelations.next();
                final String type = relationship.getModelType();
                if (type.equals("Extend")) {
                    XmlElement xchild = xelement.addChild("extend");
                    super.exportOwnedElement(relationship, xchild, context);
                }
            }
        }
    }
    
    /**
     * Nests each from-relationship whose model type is Include as an include child, in iterator
     * order.
     */
    private void writeIncludes(ModelElement3 element, XmlElement xelement, ExportContext context) {
        Classifier c = (Classifier) element;
        Iterator fromRelations = c.fromRelationshipIterator();
        while (fromRelations.hasNext()) {
            ModelElement3 relationship = (ModelElement3) fromRelations.next();
            final String type = relationship.getModelType();
            if (type.equals("Include")) {
                XmlElement xchild = xelement.addChild("include");
                super.exportOwnedElement(relationship, xchild, context);
            }
        }
    }
    
    /**
     * Generalizations are always nested. A Realization is nested as interfaceRealization only when
     * the context skips geometry and RealizationExporter classifies it as an interface
     * realization; otherwise it is left out.
     */
    private void writeGeneralizations(ModelElement3 element, XmlElement xelement, ExportContext context) {
        Classifier c = (Classifier) element;
        Iterator toRelations = c.toRelationshipIterator();
        while (toRelations.hasNext()) {
            ModelElement3 relationship = (ModelElement3) toRelations.next();
            final String type = relationship.getModelType();
            if (type.equals("Generalization")) {
                XmlElement xchild = xelement.addChild("generalization");
                super.exportOwnedElement(relationship, xchild, context);
            }
            else if (context.shouldSkipGeometry() && type.equals("Realization")) {
                // The cast assumes that every Realization reaching this point is an
                // InterfaceGeneralization.
                if (RealizationExporter.isInterfaceRealization((InterfaceGeneralization) relationship)) {
                    XmlElement xchild = xelement.addChild("interfaceRealization");
                    super.exportOwnedElement(relationship, xchild, context);
                }
            }
        }
    }
    
    /**
     * Always adds a ucRank child that holds the rank as a number, and returns the extension
     * element.
     */
    private XmlElement writeUcRank(UseCase3 element, XmlElement xelement, ExportContext context) {
        XmlElement xownedMember = XmiPropertyWriter.getOrCreateExtension(xelement);
        XmlElement xuc = xownedMember.addChild("ucRank");
        xuc.setNumber("value", element.getRank());
               
        return xownedMember;
    }
    
    /**
     * Adds a justification child only when the property has a string value. Returns the extension
     * element in that case and null otherwise.
     */
    private XmlElement writeJustification(ModelElement3 element, XmlElement xelement) {
        final String just = element.getModelPropertyAsString("justification");
        if (just != null) {
            XmlElement xownedMember = XmiPropertyWriter.getOrCreateExtension(xelement);
            XmlElement xjus = xownedMember.addChild("justification");
            
            xjus.setAttribute("xmi:value", just);
            return xownedMember;
        }
        return null;
    }
    
    /**
     * Adds no children itself. It calls getOrCreateExtension only when a composite
     * UseCaseDescription exists and returns that element, otherwise null. The descriptions
     * themselves are written by exportUseCaseDescriptions.
     */
    private XmlElement writeUseCaseDescription(ModelElement3 element, XmlElement xelement) {
        if (element.getModelPropertyAsCompositeMetaModelElement("UseCaseDescription") != null) {
            return XmiPropertyWriter.getOrCreateExtension(xelement);
        }
        return null;
    }
}
