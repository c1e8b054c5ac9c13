/*
 * Imports an instance specification: onPrepare registers its relations, onLoad resolves the
 * element, copies the name, visits its graphic chart and stores it, and onPostLoad adds the
 * "_dependsOn" target as one of its classifiers.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import app.model.InstanceSpecElement;
import app.model.ModelElement3;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;

public class InstanceSpecificationMapper extends ModelImporter
{

    @Override
    protected void onPrepare(DataNode model, ImportContext context)
    {
        ModelDiagramImporter.visitRelations(model, getName(),
            context);
    }

    @Override
    protected void onLoad(DataNode model, ImportItem item, ImportContext context)
    {
        InstanceSpecElement element = (InstanceSpecElement)context
            .resolveModelElement(model.getClassName(), "InstanceSpecification",
                item);
        element.setName(model.getName());
        ModelDiagramImporter.visitGraphicChart(model, element,
            item.name, context);
        setMetaElement(element);
    }

    @Override
    protected void onPostLoad(ImportContext context)
    {
        InstanceSpecElement element = (InstanceSpecElement)getMetaElement();

        DataNode dependsOn = getModel().getChild("_dependsOn");
        ModelElement3 classifier = context.findModelElementByNode(dependsOn,
            getName());
        // An unresolved target adds nothing, while any model element found is accepted, not only
        // classifiers.
        if (classifier != null)
        {
            // Adds to the classifiers, so each load appends another classifier rather than
            // replacing one.
            element.getClassifiers(true)
                .addMetaModelElement(classifier);
        }
    }

}
