/*
 * Imports an ORMClassDetail and the named queries nested under its namedQueries child, touching
 * those queries in three passes. prepare hands each query element to the repository's
 * resolveElement. createCore creates the detail model, copies its optional string, int and boolean
 * attributes, and passes each query to resolveOwnedElement with no parent and the namedQueries
 * property. resolveReferences links the table named by tableModel and collects the query models,
 * found by their own xmi.id, into the namedQueries collection. All three passes read the same
 * child, so renaming it means changing all three.
 */
package xmi.behavior;

import java.util.Iterator;

import xmi.element.ModelElementImporter;
import app.diagram12.DiagramContext;
import uml.metamodel.names.ExtensionTags;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementDetailReader;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

/**
 *
 * ORMClassDetailの要素を取り込むクラスです。
 *
 */
public class ORMClassDetailReader
    extends ModelElementImporter
    implements ModelElementDetailReader, ExtensionTags {

    public ORMClassDetailReader() {
    }

    @Override
    protected void prepare(XmlElement p_xml,
                           DiagramContext p_context)
    {
        // Only the first namedQueries child is used, here and in the two later passes.
        XmlElement n_xml = p_xml.getChild("namedQueries", 0);
        if (n_xml != null) {
            Iterator n_items = n_xml.iterateChildren();
            XmiImporter n_importer = p_context.getRepository();
            while (n_items.hasNext()) {
                n_importer.resolveElement((XmlElement) n_items.next(), p_context);
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement p_xml,
                                      ModelElement3 p_parent,
                                      ModelProperty p_property,
                                      DiagramContext p_context)
    {
        String n_name = XmiPropertyReader.peekName(p_xml);
        ModelElement3 n_model = this.createModel(p_xml,
                                                 "ORMClassDetail",
                                                 n_name,
                                                 p_context,
                                                 p_parent,
                                                 p_property,
                                                 this);
        XmiPropertyReader.readName(p_xml,
                                   n_model,
                                   p_context);
        // Each attribute is copied only when present; an absent one leaves the property as the
        // model was created.
        if (p_xml.hasAttribute("discriminatorValue")) {
            n_model.setModelPropertyAsString("discriminatorValue",
                                                  p_xml.getAttribute("discriminatorValue"));
        }
        if (p_xml.hasAttribute("insertSQL")) {
            n_model.setModelPropertyAsString("insertSQL",
                                                  p_xml.getAttribute("insertSQL"));
        }
        if (p_xml.hasAttribute("updateSQL")) {
            n_model.setModelPropertyAsString("updateSQL",
                                                  p_xml.getAttribute("updateSQL"));
        }
        if (p_xml.hasAttribute("deleteSQL")) {
            n_model.setModelPropertyAsString("deleteSQL",
                                                  p_xml.getAttribute("deleteSQL"));
        }
        if (p_xml.hasAttribute("cache")) {
            n_model.setModelPropertyAsInt("cache",
                                                  p_xml.getIntAttribute("cache"));
        }
        if (p_xml.hasAttribute("inheritanceStrategy")) {
            n_model.setModelPropertyAsInt("inheritanceStrategy",
                                                  p_xml.getIntAttribute("inheritanceStrategy"));
        }
        if (p_xml.hasAttribute("reference")) {
            n_model.setModelPropertyAsBoolean("reference",
                                                  p_xml.getBooleanAttribute("reference"));
        }

        // Queries are created as owned elements with a null parent; they are tied to this model
        // through the namedQueries property passed here and the collection rebuilt in
        // resolveReferences.
        XmlElement n_xml = p_xml.getChild("namedQueries", 0);
        if (n_xml != null) {
            ModelProperty n_prop = n_model.getModelPropertyByName("namedQueries");
            Iterator n_items = n_xml.iterateChildren();
            XmiImporter n_importer = p_context.getRepository();
            while (n_items.hasNext()) {
                n_importer.resolveOwnedElement(
                                     (XmlElement) n_items.next(),
                                     (ModelElement3) null,
                                     n_prop,
                                     p_context);
            }
        }
        return n_model;
    }

    @Override
    protected void resolveReferences(DiagramContext p_context) {
        ModelElement3 n_model = this.getModel();
        XmlElement n_xml = this.getXmlElement();
        // tableModel holds an id; it becomes a model reference only if a model with that id is
        // found, and otherwise the property stays unset.
        if (n_xml.hasAttribute("tableModel")) {
            ModelElement3 n_relModel =
                p_context.findModel(n_xml.getAttribute("tableModel"));
            if (n_relModel != null) {
                n_model.setModelPropertyAsMetaModelElement("tableModel",
                                                                     n_relModel);
            }
        }
        n_xml = n_xml.getChild("namedQueries", 0);
        if (n_xml != null) {
            // Starts from the collection already on the property, or from a new list, so queries
            // already present are kept and the found ones appended.
            ModelElementCollection n_coll =
                n_model.getModelPropertyAsCompositeMetaModelElementCollection("namedQueries");
            if (n_coll == null) {
                n_coll = new ModelElementList();
            }
            Iterator n_items = n_xml.iterateChildren();
            while (n_items.hasNext()) {
                XmlElement n_item = (XmlElement) n_items.next();
                // Query elements are the queries themselves, so they are looked up by their own
                // xmi.id rather than an xmi.idref; ids without a model are skipped.
                ModelElement3 n_model2 =
                    p_context.findModel(n_item.getAttribute("xmi.id"));
                if (n_model2 != null) {
                    n_coll.addMetaModelElement(n_model2);
                }
            }
            // The collection is written back even when no query was found, so the property is set
            // whenever a namedQueries child exists.
            n_model.setModelPropertyAsCompositeMetaModelElementCollection(
                                             "namedQueries",
                                             n_coll);
        }
    }

}
