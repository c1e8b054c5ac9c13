/*
 * Imports a UML partition as a SwimLane element. The owned elements of the first UML:ModelElement
 * under UML:Partition.contents are imported: without an owner in loadDiagram and under the swim
 * lane in createCore. In resolveReferences, every UML:ModelElement child with an xmi.idref is
 * looked up and added to the swim lane as a child. createCore also stores an optional diagramName
 * from the extension block. resolveReferences works on the handle and element that the base
 * returns for this importer.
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

public class SwimLaneImporter extends ModelElementImporter {

    @Override
    public void loadDiagram(XmlElement self, DiagramContext context) {
        XmlElement contents = self.getChild("UML:Partition.contents", 0);
        if (contents!=null) {
            // Only the first UML:ModelElement under the contents is searched for owned elements;
            // later ones are seen only as references in resolveReferences.
            XmlElement modelElement = contents.getChild("UML:ModelElement", 0);
            if (modelElement!=null) {
                XmlElement ownedElementsContainer = TypeReferenceHelper.getOwnedElements(modelElement);
                if (ownedElementsContainer!=null) {
                    Iterator children = ownedElementsContainer.getAllChildren();
                    if (children!=null) {
                        XmiImporter importer = context.getRepository();
                        while (children.hasNext()) {
                            importer.resolveElement((XmlElement) children.next(), context);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement self, ModelElement3 parent, ModelProperty slot, DiagramContext context) {
        ModelElement3 element = createForHandle(self,
            "SwimLane",
            UseCaseXmiReader.readName(self),
            context, parent, slot, this);

        UseCaseXmiReader.importName(self, element, context);
        // Follows the same path as loadDiagram, with the swim lane as the owner of each child.
        XmlElement contents = self.getChild("UML:Partition.contents", 0);
        if (contents!=null) {
            XmlElement modelElement = contents.getChild("UML:ModelElement", 0);
            if (modelElement!=null) {
                XmlElement ownedElementsContainer = TypeReferenceHelper.getOwnedElements(modelElement);
                if (ownedElementsContainer!=null) {
                    Iterator children = ownedElementsContainer.getAllChildren();
                    if (children!=null) {
                        XmiImporter importer = context.getRepository();
                        while (children.hasNext()) {
                            importer.resolveOwnedElement((XmlElement) children.next(), element, null, context);
                        }
                    }
                }
            }
        }

        XmlElement extension = TypeReferenceHelper.getExtension(self);
        // The value is read from the extension's diagramName child, when that child is present.
        XmlElement diagramName = extension!=null ? extension.getChild("diagramName", 0) : null;
        if (diagramName!=null)
            element.setModelPropertyAsString("diagramName", diagramName.getAttributeValue("xmi.value"));
        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement self = super.getHandle();
        ModelElement3 element = super.getElement();
        XmlElement contents = self.getChild("UML:Partition.contents", 0);
        if (contents!=null) {
            // Unlike the two earlier phases, this visits every UML:ModelElement child and treats
            // each one as a reference by xmi.idref.
            Iterator iter = contents.getChildren("UML:ModelElement");
            if (iter!=null) {
                while (iter.hasNext()) {
                    XmlElement reference = (XmlElement) iter.next();
                    String refId = reference.getAttributeValue(
                        "xmi.idref");
                    if (refId!=null) {
                        ModelElement3 model = context.findModel(refId);
                        // References with no id, or with an id that is not found, are skipped
                        // without a message.
                        if (model!=null) {
                            element.addChild(model);
                        }
                    }
                }
            }
        }
    }
}
