/*
 * Column names of the diagram object table read by DiagramObjectLoader; Object_ID and Diagram_ID
 * tie each placement to its element and its diagram.
 */
package app.loader2;

public interface DiagramObjectColumns {
    String diagramId = "Diagram_ID";

    String objectId = "Object_ID";

    String rectTop = "RectTop";

    String rectLeft = "RectLeft";

    String rectRight = "RectRight";

    String rectBottom = "RectBottom";

    String sequence = "Sequence";

    String objectStyle = "ObjectStyle";

    String instanceId = "Instance_ID";
}
