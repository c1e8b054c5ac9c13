/*
 * Adjusts the parent InstanceSpecificationExporter for this output: exportClassifiers writes
 * nothing. Classifiers are instead added in onFinish through XmiValues.writeXmiTypes, after the
 * superclass finish step and only for InstanceSpecElement elements. Generalization targets become
 * new children of the relation node's parent, named by the generalization's id.
 */
package uml.xmi.export2;

import app.xmi.export.ExportContext;
import app.xmi.util2.XmiValues;
import app.model.Generalization;
import app.model.InstanceSpecElement;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class InstanceSpecificationExporter extends uml.xmi.export.InstanceSpecificationExporter {


    @Override
    protected void exportClassifiers(ModelElement3 modelElement2, XmlElement xmlElement, ExportContext exportContext) {
    }

    @Override
    protected XmlElement getGeneralizationTarget(XmlElement relNode, Generalization generalization, ExportContext context) {
        return relNode.getParent().addChild(context.getIdOf(generalization));
    }

    @Override
    protected void onFinish(ExportContext context) {
        super.onFinish(context);
        if (getElement() instanceof InstanceSpecElement) {
            InstanceSpecElement instanceSpec = (InstanceSpecElement) getElement();
            XmiValues.writeXmiTypes(getNode(), "classifier", instanceSpec.getClassifiers(), instanceSpec, context);
        }
    }
}
