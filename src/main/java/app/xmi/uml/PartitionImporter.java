/*
 * Forwards UML:Partition children of the handle to the repository without creating an element of
 * its own: prepare resolves each partition, and createCore resolves each one as owned by the
 * handle's owner, then returns null.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class PartitionImporter extends ModelElementImporter {
    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
        Iterator children = handle.childrenByTag("UML:Partition");
        if (children != null) {
            XmiImporter repository = context.getRepository();
            while (children.hasNext()) {
                repository.resolveElement((XmlElement) children.next(), context);
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
            ModelProperty parentAttribute, DiagramContext context) {
        // Only children tagged UML:Partition are walked; any other child of the handle is ignored
        // here.
        Iterator children = handle.childrenByTag("UML:Partition");
        if (children != null) {
            XmiImporter repository = context.getRepository();
            while (children.hasNext()) {
                repository.resolveOwnedElement((XmlElement) children.next(), owner, null, context);
            }
        }

        return null;
    }

    /**
     * No references to link, since no element is created.
     */
    @Override
    protected void resolveReferences(DiagramContext context) {}
}
