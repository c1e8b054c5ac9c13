package uml.xmi.export;

import java.util.Iterator;

import app.model.Classifier;
import app.model.Generalization;
import app.model.InstanceSpecElement;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

/**
 * Writes an instance specification: its type, id, name and visibility, the classifiers it is an
 * instance of (the "classifier" idrefs) and its generalizations, each as a uml:Generalization whose
 * "general" is the general element.
 */
public class InstanceSpecificationExporter extends NamedElementWriter {

    public InstanceSpecificationExporter() {
        super("uml:InstanceSpecification");
    }

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {
        super.exportProperties(element, node, context);
        exportClassifiers(element, node, context);
        if (element instanceof Classifier) {
            for (Iterator it = ((Classifier) element).fromRelationshipIterator(); it.hasNext();) {
                Object relationship = it.next();
                if (relationship instanceof Generalization) {
                    Generalization generalization = (Generalization) relationship;
                    XmlElement target = getGeneralizationTarget(node, generalization, context);
                    target.setAttribute("xmi:type", "uml:Generalization");
                    target.setAttribute("xmi:id", context.getElementId(generalization));
                    if (generalization.getToModelElement() != null) {
                        target.setAttribute("general", context.getElementId(generalization.getToModelElement()));
                    }
                }
            }
        }
    }

    /** The classifiers as the space separated idrefs of the "classifier" attribute. */
    protected void exportClassifiers(ModelElement3 element, XmlElement node, ExportContext context) {
        if (element instanceof InstanceSpecElement && ((InstanceSpecElement) element).getClassifiers() != null) {
            StringBuilder ids = new StringBuilder();
            for (ModelElement3 classifier : ((InstanceSpecElement) element).getClassifiers().toMetaModelElementArray()) {
                ids.append(ids.length() == 0 ? "" : " ").append(context.getElementId(classifier));
            }
            if (ids.length() > 0) {
                node.setAttribute("classifier", ids.toString());
            }
        }
    }

    /** The node a generalization of the instance is written into: a "generalization" child. */
    protected XmlElement getGeneralizationTarget(XmlElement relNode, Generalization generalization, ExportContext context) {
        return relNode.addChild("generalization");
    }
}
