/*
 * Imports a generalization: onLoad resolves it, copies the name and reads its visibility from
 * "_inheritanceType", and onPostLoad links the "_dependsOn" target as supplier, then reports and
 * deletes the generalization if either end is still missing.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import app.model.Classifier;
import app.model.Generalization;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.report.ImportError;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;

public class GeneralizationMapper extends ModelImporter
{

    @Override
    protected void onPrepare(DataNode model, ImportContext context)
    {
    }

    @Override
    protected void onLoad(DataNode model, ImportItem item, ImportContext context)
    {
        Generalization element = (Generalization)context.resolveModelElement(
            model.getClassName(), "Generalization", item);
        element.setName(model.getName());
        // Visibility comes from the inheritance type attribute, with the element's current
        // visibility passed to readVisibility as the fallback argument.
        element.setVisibility(ModelDiagramImporter.readVisibility(model,
            element.getVisibility(), "_inheritanceType"));
        setMetaElement(element);
    }

    @Override
    protected void onPostLoad(ImportContext context)
    {
        Relationship2 element = (Relationship2)getMetaElement();

        DataNode dependsOn = getModel().getChild("_dependsOn");
        if (dependsOn != null)
        {
            ModelElement3 classifier = context.findModelElementByNode(
                dependsOn, getName());
            // A target that is absent or not a Classifier leaves the supplier as it was, which the
            // end check below then catches if it remains null.
            if (classifier != null && classifier instanceof Classifier)
                element.setSupplier((Classifier)classifier);
        }

        // a generalization without both ends cannot be kept
        if (element.getFromModelElement() == null
            || element.getToModelElement() == null)
        {
            context.reportImportError(
            	new ImportError(element, context.getRepository(), null));
            element.delete(null);
        }
    }

}
