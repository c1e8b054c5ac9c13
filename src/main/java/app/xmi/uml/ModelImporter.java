/*
 * Imports a model root, labelled Model unless a use case diagram handler has been added, in which
 * case it is labelled System. Both prepare and createCore walk the children of the handle's
 * owned-elements container, first through resolveElement and then through resolveOwnedElement with
 * the new element as owner; a handle without that container yields a model with no children.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;

public class ModelImporter extends ModelElementImporter {
    /**
     * Read by createCore, so the label depends on whether a UseCaseDiagram handler was added
     * before the element is created; once set to System it is never set back.
     */
    private String rootLabel = "Model";

    @Override
    protected void onHandlerAdded(DiagramElementBuilder childHandler) {
        if (childHandler.getContext().getTypeKey().equals("UseCaseDiagram")) {
            rootLabel = "System";
        }
    }

    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
        XmlElement ownedElement = TypeReferenceHelper.getOwnedElements(handle);
        if (ownedElement != null) {
            Iterator children = ownedElement.childIterator();
            if (children != null) {
                XmiImporter repository = context.getRepository();
                while (children.hasNext()) {
                    repository.resolveElement((XmlElement) children.next(), context);
                }
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
            ModelProperty parentAttribute, DiagramContext context) {
        ModelElement3 model = createForHandle(handle, rootLabel, UseCaseXmiReader.readName(handle),
                context, owner, parentAttribute, this);

        UseCaseXmiReader.importName(handle, model, context);

        // Each call pairs an XMI attribute name with the shorter name used for the flag, e.g.
        // isAbstract with abstract.
        UseCaseXmiReader.syncBooleanFlag(handle, model, "isAbstract", "abstract");
        UseCaseXmiReader.syncBooleanFlag(handle, model, "isLeaf", "leaf");
        UseCaseXmiReader.syncBooleanFlag(handle, model, "isRoot", "root");

        XmlElement ownedElement = TypeReferenceHelper.getOwnedElements(handle);
        if (ownedElement != null) {
            Iterator children = ownedElement.childIterator();
            if (children != null) {
                XmiImporter repository = context.getRepository();
                while (children.hasNext()) {
                    repository.resolveOwnedElement((XmlElement) children.next(), model, null, context);
                }
            }
        }

        return model;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {}
}
