/*
 * IdExtractor for diagram element maps: casts each item to DiagramElement and returns its id.
 */
package app.xmi.importer;

import app.diagram.DiagramElement;

public class ElementIdExtractor implements IdExtractor
{

    public String extractId(Object modelItem)
    {
        return ((DiagramElement)modelItem).getId();
    }

}
