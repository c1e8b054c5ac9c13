/*
 * After the inherited handling, adds the first classifier referenced under
 * UML2:InstanceSpecification.classifier to an InstanceSpecElement's classifiers.
 */
package app.uml.activity2;

import app.model.InstanceSpecElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.xmi.UmlSemanticNames;
import app.xmi.uml.InstanceSpecificationHandler;

/**
 * instance specification element handler
 * 
 */
public class InstanceSpecificationReader extends
        InstanceSpecificationHandler implements UmlSemanticNames {

    @Override
    protected void resolveReferences(DiagramContext context) {
        super.resolveReferences(context);
        ModelElement3 element = getElement();
        // Elements that are not InstanceSpecElement, including a null element, are left as the
        // superclass resolved them.
        if (element instanceof InstanceSpecElement) {
            InstanceSpecElement ise = (InstanceSpecElement)element;
            XmlElement handle = getHandle();
            XmlElement clh = handle.getChild("UML2:InstanceSpecification.classifier", 0);
            // Only the first child is read, so further classifiers in the list are ignored; a
            // missing or unknown idref adds nothing.
            if (clh != null)
                clh = clh.getChildAt(0);
                
            if (clh != null) {
                String id = clh.getAttribute("xmi.idref", (String)null);
                if (id != null) {
                    ModelElement3 classifier = context.findModel(id);
                    if (classifier != null) {
                        ise.getClassifiers().addMetaModelElement(classifier);
                    }
                }
            }
        }
    }


}
