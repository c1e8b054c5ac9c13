/*
 * Imports a lifeline element together with its children. prepare first passes every child of the
 * handle to the repository's resolveElement. createCore then creates the LifeLine model element,
 * reads its name, and hands every child back to the repository as an owned element with the new
 * lifeline as owner. No cross references are resolved afterwards.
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

public class LifeLineReader extends ModelElementImporter implements ElementKind, ExtensionTags, UmlMetamodelNames {
    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
        XmiImporter repository = context.getRepository();
        Iterator children = handle.children();
        // children() may return null, in which case the loop is skipped.
        if(children != null) {
            while(children.hasNext()) {
                repository.resolveElement((XmlElement)children.next(), context);
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        // The name is peeked from the handle and passed to createForHandle before readName reads
        // it onto the created element.
        ModelElement3 lifeLine = createForHandle(handle, "LifeLine", XmiPropertyReader.peekName(handle), context, owner, ownerProperty, this);
        XmiPropertyReader.readName(handle, lifeLine, context);
        
        XmiImporter repository = context.getRepository();
        Iterator children = handle.children();
        if(children != null) {
            while(children.hasNext()) {
                repository.resolveOwnedElement((XmlElement)children.next(), lifeLine, null, context);
            }
        }

        return lifeLine;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }
}
