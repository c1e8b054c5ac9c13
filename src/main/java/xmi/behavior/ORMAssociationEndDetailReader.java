/*
 * Imports an ORMAssociationEndDetail in two steps. createCore creates the model and sets its name
 * and, if present, the columnName string. resolveReferences later turns the foreignKeyModel
 * attribute, an element id, into a reference to the model with that id.
 */
package xmi.behavior;

import xmi.element.ModelElementImporter;
import app.diagram12.DiagramContext;
import uml.metamodel.names.ExtensionTags;
import app.model.ModelElement3;
import app.model.ModelElementDetailReader;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

/**
 *
 * ORMAssociationEndDetailの要素を取り込むクラスです。
 *
 */
public class ORMAssociationEndDetailReader
    extends ModelElementImporter
    implements ModelElementDetailReader, ExtensionTags {

    public ORMAssociationEndDetailReader() {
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
                                                 "ORMAssociationEndDetail",
                                                 n_name,
                                                 p_context,
                                                 p_parent,
                                                 p_property,
                                                 this);
        XmiPropertyReader.readName(p_xml,
                                   n_model,
                                   p_context);
        if (p_xml.hasAttribute("columnName")) {
            n_model.setModelPropertyAsString("columnName",
                                                  p_xml.getAttribute("columnName"));
        }
        return n_model;
    }

    @Override
    protected void resolveReferences(DiagramContext p_context) {
        // Reads the model and XML element the base class returns for this instance, so this runs
        // only after createCore has created them.
        ModelElement3 n_model = this.getModel();
        XmlElement n_xml = this.getXmlElement();
        if (n_xml.hasAttribute("foreignKeyModel")) {
            ModelElement3 n_fkmodel =
                p_context.findModel(n_xml.getAttribute("foreignKeyModel"));
            // An id with no model behind it leaves foreignKeyModel unset instead of failing.
            if (n_fkmodel != null) {
                n_model.setModelPropertyAsMetaModelElement(
                                 "foreignKeyModel",
                                 n_fkmodel);
            }
        }
    }

}
