/*
 * Imports a Qualifier, resolving its child elements with the qualifier as their owner, and then
 * attaches it to the parent named by its "parent" attribute. prepare resolves every child first.
 * createCore creates the element, resolves the same children as owned elements and saves the
 * parent id. resolveReferences uses that id, so it depends on createCore having run first.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.model.QualifierHandler;
import app.xml.XmlElement;
import uml.metamodel.names.ExtensionTags;
import xmi.element.ModelElementImporter;

public class QualifierBuilder extends ModelElementImporter implements QualifierHandler, ExtensionTags {

    /**
     * Set from the "parent" attribute in createCore and read in resolveReferences; null means no
     * parent link is made.
     */
    private String parentId;

    @Override
    protected void prepare(XmlElement xml, DiagramContext context) {
        Iterator<?> iterator = xml.childIterator();
        XmiImporter importer = context.getRepository();
        while (iterator.hasNext()) {
            importer.resolveElement((XmlElement)iterator.next(), context);
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty ownerProperty,
            DiagramContext context) {
        ModelElement3 qualifier = createForHandle(xml, "Qualifier", XmiPropertyReader.peekName(xml), context, owner, ownerProperty, this);
        XmiPropertyReader.readName(xml, qualifier, context);

        this.parentId = xml.getAttributeOrDefault("parent", (String)null);

        Iterator<?> iterator = xml.childIterator();
        XmiImporter importer = context.getRepository();
        while (iterator.hasNext()) {
            // Each child is owned by the qualifier without an owning property.
            importer.resolveOwnedElement((XmlElement)iterator.next(), qualifier, (ModelProperty)null, context);
        }
        return qualifier;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        // Skipped when no parent id was given or when creation produced no element.
        if ((this.parentId != null) && (this.getElement() != null)) {
            ModelElement3 parent = context.findModel(this.parentId);
            // Only a PackageElement parent receives the qualifier as a child; an id that resolves
            // to anything else, or to nothing, is ignored.
            if (parent instanceof PackageElement) {
                parent.addChild(this.getElement());
            }
        }
    }

}
