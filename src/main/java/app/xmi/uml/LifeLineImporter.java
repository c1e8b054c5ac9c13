/*
 * Imports a handle as a LifeLine element whose XMI children become its owned elements. prepare
 * hands each child to the repository's resolveElement first, and createCore then creates the
 * LifeLine and passes every child to resolveOwnedElement with the new element as owner, so the
 * same child list is walked in both phases.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app2.model.NodeImportable;
import app.xml.XmlElement;
import xmi.tags.UmlModelTags;
import io.uml.xmi.XmiTagNames;

public class LifeLineImporter extends ModelElementImporter implements NodeImportable,
        XmiTagNames, UmlModelTags {
    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
        XmiImporter repository = context.getRepository();
        // A null iterator means the handle has no children, and nothing is resolved.
        Iterator children = handle.childIterator();
        if (children != null) {
            while (children.hasNext()) {
                repository.resolveElement((XmlElement) children.next(), context);
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
            ModelProperty parentAttribute, DiagramContext context) {
        ModelElement3 model = createForHandle(handle, "LifeLine", UseCaseXmiReader.readName(handle), context,
                owner, parentAttribute, this);

        UseCaseXmiReader.importName(handle, model, context);

        XmiImporter repository = context.getRepository();
        Iterator children = handle.childIterator();
        if (children != null) {
            while (children.hasNext()) {
                repository.resolveOwnedElement((XmlElement) children.next(), model, null, context);
            }
        }

        return model;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {}

}
