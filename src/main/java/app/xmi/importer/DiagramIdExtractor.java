/*
 * IdExtractor for diagram maps: casts each item to Diagram2 and returns its id.
 */
package app.xmi.importer;

import app.diagram.Diagram2;

public class DiagramIdExtractor implements IdExtractor
{

    public String extractId(Object modelItem)
    {
        return ((Diagram2)modelItem).getId();
    }

}
