/*
 * Imports an ORMAttributeDetail into an AttributeDetail model. createCore sets the name, lazy
 * flag, persistable state and formula. resolveReferences then links the Column named by the
 * columnModel id. The result of createModel is cast to AttributeDetail, so this type must produce
 * one.
 */
package xmi.behavior;

import xmi.element.ModelElementImporter;
import app.diagram12.DiagramContext;
import uml.metamodel.names.ExtensionTags;
import app.model.AttributeDetail;
import app.model.Column;
import app.model.ModelElement3;
import app.model.ModelElementDetailReader;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

/**
 *
 * ORMAttributeDetailの要素を取り込むクラスです。
 *
 */
public class ORMAttributeDetailReader
    extends ModelElementImporter
    implements ModelElementDetailReader, ExtensionTags {

    public ORMAttributeDetailReader() {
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
        AttributeDetail n_model = (AttributeDetail) this.createModel(p_xml,
                                                               "ORMAttributeDetail",
                                                               n_name,
                                                               p_context,
                                                               p_parent,
                                                               p_property,
                                                               this);
        XmiPropertyReader.readName(p_xml,
                                   n_model,
                                   p_context);
        // Each OrDefault read falls back to a model value: lazy and formula keep their current
        // value when the attribute is absent, while a missing persistable sets the state from
        // getKind().
        n_model.setLazy(p_xml.getBooleanAttributeOrDefault("lazy",
                                   n_model.isLazy()));
        n_model.setState(p_xml.getIntAttributeOrDefault("persistable",
                                        n_model.getKind()));
        n_model.setFormula(p_xml.getAttributeOrDefault("formula",
                                   n_model.getFormula()));
        return n_model;
    }

    @Override
    protected void resolveReferences(DiagramContext p_context) {
        AttributeDetail n_model = (AttributeDetail) this.getModel();
        XmlElement n_xml = this.getXmlElement();
        String n_colId = n_xml.getAttributeOrDefault("columnModel", (String) null);
        if (n_colId != null) {
            ModelElement3 n_colModel = p_context.findModel(n_colId);
            // Only a Column is accepted; an unknown id or a model of another type leaves the
            // column unset.
            if (n_colModel!= null && n_colModel instanceof Column) {
                n_model.setColumn((Column) n_colModel);
            }
        }
    }

}
