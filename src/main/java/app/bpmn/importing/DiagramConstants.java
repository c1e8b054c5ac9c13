/*
 * Holds one shared instance each of the diagram element-name and attribute-name tables.
 */
package app.bpmn.importing;

public class DiagramConstants
{
    public static DiElementNames diagramElementNames = new DiElementNames();
    public static DiAttributeNames diagramAttributeNames = new DiAttributeNames();
}
