/*
 * Names the unprefixed attributes of diagram interchange elements, such as bpmnElement, which ties
 * a shape or edge to its model element's id. The fields xCoord and yCoord hold the names x and y.
 */
package app.bpmn.importing;

public class DiAttributeNames
{
    public final String id = "id";
    public final String bpmnElement = "bpmnElement";
    public final String width = "width";
    public final String height = "height";
    public final String xCoord = "x";
    public final String yCoord = "y";
    public final String isHorizontal = "isHorizontal";
    public final String isExpanded = "isExpanded";
    public final String isMarkerVisible = "isMarkerVisible";
    public final String isMessageVisible = "isMessageVisible";
    public final String participantBandKind = "participantBandKind";
    public final String choreographyActivityShape = "choreographyActivityShape";
    public final String messageVisibleKind = "messageVisibleKind";
    public final String sourceElement = "sourceElement";
    public final String targetElement = "targetElement";
}
