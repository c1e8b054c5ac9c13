package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Configures an interaction fragment element and resolves its references.
 */

interface FragmentHandler {

    /**
     * Configure an importer element.
     */
    public abstract void process(XmlElement eElem, ModelElement3 element, ModelProperty owningProperty, DiagramContext maker);


    /**
     * Resolve the references after all elements have been instantiated.
     */
    public abstract void resolve(ModelElement3 elem, DiagramContext maker);
}
