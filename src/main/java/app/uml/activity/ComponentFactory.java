/*
 * Creates a Component model element from an XMI element on behalf of an ElementBuilder, with the
 * name read and imported through UseCaseXmiReader.
 */
package app.uml.activity;

import java.util.Map;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.uml.ElementImporter;
import app.model.AnnotationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

/**
 * A support class that imports a Component
 */
class ComponentFactory implements ElementImporter {

    /**
     * Uses the static ElementBuilder.createForHandle and passes the given builder in the handler
     * position, then imports the name onto the returned component.
     */
    public ModelElement3 createElement(XmlElement umlElement,
                                      ModelElement3 parent,
                                      ModelProperty prop,
                                      DiagramContext context,
                                      ElementBuilder builder) {
        ModelElement3 component =
                ElementBuilder.createForHandle(umlElement,
                                               "Component",
                                               UseCaseXmiReader.readName(umlElement),
                                           context,
                                           parent,
                                           prop,
                                           builder);
        UseCaseXmiReader.importName(umlElement, component, context);
        return component;
    }

    /**
     * Returns null, so this importer supplies no annotation reference map.
     */
    public Map<AnnotationProperty, String> getAnnotationRefs() {
        return null;
    }
}
