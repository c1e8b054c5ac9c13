/*
 * Imports a timing frame together with its contents. prepare passes every child of the handle to
 * the repository's resolveElement. createCore then creates the TimingFrame, reads its name and its
 * operatorType text, and imports every child as an owned element with the frame as owner.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import app.diagram.element2.ElementKind;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import uml.metamodel.names.ExtensionTags;
import uml.metamodel.names.UmlMetamodelNames;
import xmi.element.ModelElementImporter;

public class TimingFrameReader extends ModelElementImporter implements ElementKind, ExtensionTags, UmlMetamodelNames {
    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
        XmiImporter repository = context.getRepository();
        Iterator children = handle.children();
        if(children != null) {
            while(children.hasNext()) {
                repository.resolveElement((XmlElement)children.next(), context);
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        ModelElement3 timingFrame = createForHandle(handle, "TimingFrame", XmiPropertyReader.peekName(handle), context, owner, ownerProperty, this);
        XmiPropertyReader.readName(handle, timingFrame, context);

        // operatorType is set only when that child exists.
        if(handle.hasChild("operatorType")) {
            timingFrame.setModelPropertyAsString("operatorType", handle.getChildText("operatorType"));
        }
        
        XmiImporter repository = context.getRepository();
        Iterator children = handle.children();
        // A null iterator means there are no children and skips the loop.
        if(children != null) {
            while(children.hasNext()) {
                repository.resolveOwnedElement((XmlElement)children.next(), timingFrame, null, context);
            }
        }

        return timingFrame;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }
}
