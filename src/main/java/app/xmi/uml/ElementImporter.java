package app.xmi.uml;

import java.util.Map;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.AnnotationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * strategy to do real importing of one element
 */
public interface ElementImporter
{
    /**
     * create the element
     */
    public ModelElement3 createElement(XmlElement elem, ModelElement3 parent,
        ModelProperty owningProperty, DiagramContext context,
        ElementBuilder builder) ;

    /**
     * return the collected annotation refs information
     */
    public Map<AnnotationProperty, String> getAnnotationRefs() ;
}
