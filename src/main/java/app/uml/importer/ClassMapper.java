/*
 * Imports a class node in two phases. onPrepare registers the class's contents, relations and each
 * template parameter under this importer's name. onLoad resolves the PackageElement, sets its
 * name, visits class and package contents, and imports each template parameter into the element's
 * "templateParameters" property before storing the element.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import app.model.PackageElement;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.TypedName;

public class ClassMapper extends ModelImporter
{

    @Override
    protected void onPrepare(DataNode model, ImportContext context)
    {
        ModelDiagramImporter.visitClassContents(model, getName(),
            context);
        ModelDiagramImporter.visitRelations(model, getName(),
            context);

        DataNode[] ps = model.getChildren("TemplateParameters");
        // A missing "TemplateParameters" child yields a length of zero, so the loop does not run.
        int length = ps == null ? 0 : ps.length;
        for(int i = 0; i < length; i++)
        {
            TypedName name = new TypedName(getName(), i);
            context.importNode(ps[i], name);
        }
    }

    @Override
    protected void onLoad(DataNode model, ImportItem item, ImportContext context)
    {
        PackageElement metaElement = (PackageElement)context.resolveModelElement(
            model.getClassName(), "Class", item);
        // A null node name keeps whatever name the resolved element already had.
        if (model.getName() != null) metaElement.setName(model.getName());
        ModelDiagramImporter.visitClassContents(model, metaElement,
            item.name, context);
        ModelDiagramImporter.visitPackageContents(model, metaElement,
            item.name, context);

        DataNode[] ps = model.getChildren("TemplateParameters");
        int length = ps == null ? 0 : ps.length;
        for(int i = 0; i < length; i++)
        {
            // Each parameter is paired with its index i in the child array, the same index used
            // for its TypedName in onPrepare.
            ImportItem importItem = new ImportItem(getName(), i, 
                metaElement.getModelPropertyByName("templateParameters"));
            context.importNode(ps[i], importItem);
        }
        setMetaElement(metaElement);
    }

    @Override
    protected void onPostLoad(ImportContext context)
    {
    }

}
