/*
 * Imports an ORMQualifier whose "attributes" property lists other model elements. createCore
 * creates the model with its name only. resolveReferences works from the XML element the base
 * class returns and reads the entries under its attributes child. It looks up each entry's
 * xmi.idref in the context and adds the found models to the attributes collection.
 */
package xmi.behavior;

import java.util.Iterator;

import xmi.element.ModelElementImporter;
import app.diagram12.DiagramContext;
import uml.metamodel.names.ExtensionTags;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementDetailReader;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

/**
 *
 * ORMQualifierの要素を取り込むクラスです。
 *
 */
public class ORMQualifierReader
    extends ModelElementImporter
    implements ModelElementDetailReader, ExtensionTags {

    public ORMQualifierReader() {
    }

    @Override
    protected void prepare(XmlElement p_xml,
                           DiagramContext p_context)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement p_xml,
                                      ModelElement3 p_parent,
                                      ModelProperty p_property,
                                      DiagramContext p_context)
    {
        String n_name = XmiPropertyReader.peekName(p_xml);
        ModelElement3 n_model = this.createModel(p_xml,
                                                 "ORMQualifier",
                                                 n_name,
                                                 p_context,
                                                 p_parent,
                                                 p_property,
                                                 this);
        XmiPropertyReader.readName(p_xml,
                                   n_model,
                                   p_context);
        return n_model;
    }

    @Override
    protected void resolveReferences(DiagramContext p_context) {
        ModelElement3 n_model = this.getModel();
        XmlElement n_xml = this.getXmlElement();
        // Only the first attributes child is read; without one, the property is left untouched.
        n_xml = n_xml.getChild("attributes", 0);
        if (n_xml != null) {
            // Entries already in the collection are kept and new ones appended; a missing
            // collection is replaced by a new list.
            ModelElementCollection n_coll =
                n_model.getModelPropertyAsMetaModelElementCollection("attributes");
            if (n_coll == null) {
                n_coll = new ModelElementList();
            }
            Iterator n_items = n_xml.iterateChildren();
            while (n_items.hasNext()) {
                XmlElement n_item = (XmlElement) n_items.next();
                // Entries are references, so xmi.idref is used here, unlike the xmi.id lookup for
                // named queries; ids with no model are skipped. Example: entries "a1" and an
                // unknown "zz" add only the model for "a1".
                ModelElement3 n_model2 =
                    p_context.findModel(n_item.getAttribute("xmi.idref"));
                if (n_model2 != null) {
                    n_coll.addMetaModelElement(n_model2);
                }
            }
            // Written back every time the attributes child exists, even if no entry matched a
            // model.
            n_model.setModelPropertyAsMetaModelElementCollection(
                                 "attributes", n_coll);
        }
    }
}
