/*
 * Imports a dependency: onLoad resolves the element, sets its name and stores it, and onPostLoad
 * reads it back as a Relationship2 and links the "_dependsOn" target as its supplier.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;

public class DependencyMapper extends ModelImporter
{

    @Override
    protected void onPrepare(DataNode model, ImportContext context)
    {
    }

    @Override
    protected void onLoad(DataNode model, ImportItem item, ImportContext context)
    {
        ModelElement3 element = context.resolveModelElement(
            model.getClassName(), "Dependency", item);
        element.setName(model.getName());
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
            // Only a resolved Classifier becomes the supplier; a missing node, an unresolved
            // reference or a non-classifier target leaves the supplier unset without any error.
            if (classifier != null && classifier instanceof Classifier)
                element.setSupplier((Classifier)classifier);
        }
    }

}
