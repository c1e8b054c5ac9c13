/*
 * Imports a UML subsystem as a Subsystem element, together with its features and owned elements.
 * loadDiagram passes every child of UML:Classifier.feature and of the owned-elements container to
 * the repository without an owner. createCore builds the element and copies its name and four
 * boolean flags. It then passes the same children to resolveOwnedElement with the new element as
 * parent and no slot. resolveReferences has nothing left to link.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import model.typeref.TypeReferenceHelper;

public class SubsystemImporter extends ModelElementImporter {
    @Override
    public void loadDiagram(XmlElement self, DiagramContext context) {
        importFeatures(self, context);
        importContents(self, context);
    }

    @Override
    protected ModelElement3 createCore(XmlElement self, ModelElement3 parent, ModelProperty slot, DiagramContext context) {
        ModelElement3 element = createForHandle(self,
            "Subsystem",
            UseCaseXmiReader.readName(self),
            context, parent, slot, this);

        UseCaseXmiReader.importName(self, element, context);

        // The XMI attribute names carry an "is" prefix that the model flag names drop; for
        // example, isAbstract maps to abstract.
        UseCaseXmiReader.syncBooleanFlag(self, element, "isInstantiable", "instantiable");
        UseCaseXmiReader.syncBooleanFlag(self, element, "isAbstract", "abstract");
        UseCaseXmiReader.syncBooleanFlag(self, element, "isRoot", "root");
        UseCaseXmiReader.syncBooleanFlag(self, element, "isLeaf", "leaf");

        attachFeatures(self, element, context);
        attachContents(self, element, context);
        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {

    }

    private void importFeatures(XmlElement self, DiagramContext context) {
        XmlElement features = self.getChild("UML:Classifier.feature", 0);
        if (features!=null) {
            // getAllChildren returns every child rather than one tag, so each kind of feature
            // under the container is resolved.
            Iterator iter = features.getAllChildren();
            if (iter!=null) {
                XmiImporter importer = context.getRepository();
                while (iter.hasNext()) {
                    importer.resolveElement((XmlElement)iter.next(), context);
                }
            }
        }
    }

    private void attachFeatures(XmlElement self, ModelElement3 parent, DiagramContext context) {
        XmlElement features = self.getChild("UML:Classifier.feature", 0);
        if (features!=null) {
            Iterator iter = features.getAllChildren();
            if (iter!=null) {
                XmiImporter importer = context.getRepository();
                while (iter.hasNext()) {
                    // These are the same children as in importFeatures, in the same order, now
                    // with parent as the owner and a null slot.
                    importer.resolveOwnedElement((XmlElement)iter.next(), parent, null, context);
                }
            }
        }
    }

    private void importContents(XmlElement self, DiagramContext context) {
        // The owned-elements container is located through TypeReferenceHelper rather than by a tag
        // name written here.
        XmlElement contents = TypeReferenceHelper.getOwnedElements(self);
        if (contents!=null) {
            Iterator iterator = contents.getAllChildren();
            if (iterator != null) {
                XmiImporter importer = context.getRepository();
                while (iterator.hasNext()) {
                    importer.resolveElement((XmlElement) iterator.next(), context);
                }
            }
        }
    }

    /**
     * Reads the same container as importContents, so every child passed there without an owner is
     * passed here with parent as the owner.
     */
    private void attachContents(XmlElement self, ModelElement3 parent, DiagramContext context) {
        XmlElement contents = TypeReferenceHelper.getOwnedElements(self);
        if (contents!=null) {
            Iterator iterator = contents.getAllChildren();
            if (iterator != null) {
                XmiImporter importer = context.getRepository();
                while (iterator.hasNext()) {
                    importer.resolveOwnedElement((XmlElement) iterator.next(), parent, null, context);
                }
            }
        }
    }
}
