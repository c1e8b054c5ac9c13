package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Builds or configures an element.
 */

interface ElementBuilder {

    /**
     * Build an importer element.
     */
    public abstract ModelElement3 build(XmlElement xElem, ModelElement3 owner, ModelProperty owningProperty, DiagramContext mgr, app.diagram12.ElementBuilder builder);


    /**
     * Complete the build process with other associated elements 
     * or be a nop if already finished.
     */
    public abstract void postProcess(XmlElement xElem, ModelElement3 elem, DiagramContext mgr);

}
