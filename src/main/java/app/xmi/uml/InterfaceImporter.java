/*
 * Creates a UML Interface element and imports only its name, with no stereotype, flags or
 * extension data.
 */
package app.xmi.uml;

import java.util.Map;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.AnnotationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

public class InterfaceImporter implements ElementImporter
{
    public ModelElement3 createElement(
        XmlElement elem,
        ModelElement3 parent,
        ModelProperty owningProperty,
        DiagramContext context,
        ElementBuilder builder)
    {
        ModelElement3 classElem = ElementBuilder.createForHandle(
            elem, "Interface",
            UseCaseXmiReader.readName(elem),
            context, parent, owningProperty, builder) ;

        UseCaseXmiReader.importName(elem, classElem, context) ;
        return classElem ;
    }

    /**
     * Returns null on every call, so callers of getAnnotationRefs must handle a null map.
     */
    public Map<AnnotationProperty, String> getAnnotationRefs()
    {
        return null ;
    }

}
