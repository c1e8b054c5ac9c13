/*
 * Creates an ORMOperationDetail model, reads its name, and copies the persistable attribute as an
 * integer property when it is present; resolveReferences does nothing.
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
 * ORMOperationDetailの要素を取り込むクラスです。
 *
 */
public class ORMOperationDetailReader
    extends ModelElementImporter
    implements ModelElementDetailReader, ExtensionTags {

    public ORMOperationDetailReader() {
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
                                                 "ORMOperationDetail",
                                                 n_name,
                                                 p_context,
                                                 p_parent,
                                                 p_property,
                                                 this);
        XmiPropertyReader.readName(p_xml,
                                   n_model,
                                   p_context);
        // getIntAttribute is reached only when the attribute exists; an absent persistable leaves
        // the property as the model was created.
        if (p_xml.hasAttribute("persistable")) {
            n_model.setModelPropertyAsInt("persistable",
                                                  p_xml.getIntAttribute("persistable"));
        }
        return n_model;
    }

    /**
     * Empty: no reference to another model is read for this element.
     */
    @Override
    protected void resolveReferences(DiagramContext p_context) {
    }
}
