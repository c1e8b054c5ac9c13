/*
 * Creates an ORMAssociationDetail model and copies its optional ORM settings from XML attributes
 * into model properties. Each attribute is copied only when present, so a missing one leaves the
 * property as the model was created; there are no references to resolve afterwards.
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
 * ORMAssociationDetailの要素を取り込むクラスです。
 *
 */
public class ORMAssociationDetailReader
    extends ModelElementImporter
    implements ModelElementDetailReader, ExtensionTags {

    public ORMAssociationDetailReader() {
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
                                                 "ORMAssociationDetail",
                                                 n_name,
                                                 p_context,
                                                 p_parent,
                                                 p_property,
                                                 this);
        XmiPropertyReader.readName(p_xml,
                                   n_model,
                                   p_context);
        // The attribute key fromLazyInitialzationOptions and the property key
        // fromLazyInitializationOptions are spelled differently, and each must be kept exactly as
        // written for its own side; the same holds for the "to" pair below.
        if (p_xml.hasAttribute("fromLazyInitialzationOptions")) {
            n_model.setModelPropertyAsInt("fromLazyInitializationOptions",
                                                  p_xml.getIntAttribute("fromLazyInitialzationOptions"));
        }
        if (p_xml.hasAttribute("toLazyInitialzationOptions")) {
            n_model.setModelPropertyAsInt("toLazyInitializationOptions",
                                                  p_xml.getIntAttribute("toLazyInitialzationOptions"));
        }
        // cache and persistable are read as integers, while collectionType is read as a selection
        // and stored as a string selection.
        if (p_xml.hasAttribute("cache")) {
            n_model.setModelPropertyAsInt("cache",
                                                  p_xml.getIntAttribute("cache"));
        }
        if (p_xml.hasAttribute("persistable")) {
            n_model.setModelPropertyAsInt("persistable",
                                                  p_xml.getIntAttribute("persistable"));
        }
        if (p_xml.hasAttribute("collectionType")) {
            n_model.setModelPropertyAsStringSelection("collectionType",
                                                  p_xml.getSelectionAttribute("collectionType"));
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
