/*
 * Imports a Region with its contained elements and internal transitions. prepare resolves the
 * children of the "children" and "internalTransitions" wrappers. createCore creates the Region and
 * resolves the same children again as owned elements. resolveReferences adds each internal
 * transition to the region's transitions collection by looking it up by xmi.id. Contained children
 * take the region as owner, while transitions are resolved with no owner and only the region's
 * internalTransitions property.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.RegionElement;
import app.xml.XmlElement;
import uml.metamodel.names.ExtensionTags;
import xmi.element.ModelElementImporter;

/**
 * Region要素をロードするImporterクラス
 */
public class RegionBuilder extends ModelElementImporter implements ElementHandler, ExtensionTags {

    @Override
    protected void prepare(XmlElement xml, DiagramContext context) {
        XmiImporter importer = context.getRepository();
        XmlElement children = xml.getChild("children", 0);
        if (children != null) {
            Iterator<?> iterator = children.childIterator();
            if ((iterator != null) && iterator.hasNext()) {
                // The for loop has an empty body; its update clause resolves each child in turn.
                for(; iterator.hasNext(); importer.resolveElement((XmlElement)iterator.next(), context));
            }
        }
        XmlElement trans = xml.getChild("internalTransitions", 0);
        if (trans != null) {
            Iterator<?> iterator = trans.childIterator();
            if ((iterator != null) && iterator.hasNext()) {
                for(; iterator.hasNext(); importer.resolveElement((XmlElement)iterator.next(), context));
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        ModelElement3 region = createForHandle(xml, "Region", XmiPropertyReader.peekName(xml), context, owner, ownerProperty,  this);
        XmiPropertyReader.readName(xml, region, context);
        XmiImporter importer = context.getRepository();
        XmlElement children = xml.getChild("children", 0);
        if (children != null) {
            Iterator<?> iterator = children.childIterator();
            if ((iterator != null) && iterator.hasNext()) {
                for(; iterator.hasNext(); importer.resolveOwnedElement((XmlElement)iterator.next(), region, (ModelProperty)null, context));
            }
        }
        XmlElement trans = xml.getChild("internalTransitions", 0);
        if (trans != null) {
            Iterator<?> iterator = trans.childIterator();
            if ((iterator != null) && iterator.hasNext()) {
                ModelProperty pInternalTransitions = region.getModelPropertyByName("internalTransitions");
                // Transitions get a null owner and are tied to the region only through the
                // internalTransitions property here, and through the linking step in
                // resolveReferences.
                for(; iterator.hasNext(); importer.resolveOwnedElement((XmlElement)iterator.next(), (ModelElement3)null, pInternalTransitions, context));
            }
        }

        return region;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        // Reads the XML handle and element kept from createCore, so this must run after
        // createCore.
        XmlElement xml = super.getHandle();
        ModelElement3 region = super.getElement();
        XmlElement trans = xml.getChild("internalTransitions", 0);
        if (trans != null) {
            Iterator<?> iter = trans.childIterator();
            // Only a RegionElement has a transitions collection, so any other element type skips
            // linking; getOrCreateTransitions supplies the collection.
            if ((iter != null) && iter.hasNext() && (region instanceof RegionElement)) {
                ModelElementCollection ml = ((RegionElement)region).getOrCreateTransitions(true);
                while (iter.hasNext()) {
                    XmlElement trans_ref = (XmlElement)iter.next();
                    // Each transition is matched to its model element by the xmi.id on its XML
                    // entry.
                    ml.addMetaModelElement(context.findModel(trans_ref.getAttribute("xmi.id")));
                }
            }
        }
    }

}
