/*
 * Holds the centre point and bounds of one connector end plus the elements at both ends, as built
 * by getEndpointInfo in MessageDiagramLayout.
 */
package v.notation;

import java.awt.Point;
import java.awt.Rectangle;

import app.diagram.DiagramElement;

class EndpointInfo {
    public final java.awt.Point anchor;
    public final java.awt.Rectangle bounds;
    public final DiagramElement startShape, endShape;

    public EndpointInfo(Point anchor, Rectangle bounds, DiagramElement startShape, DiagramElement endShape){
        this.anchor = anchor;
        this.bounds = bounds;
        this.startShape = startShape;
        this.endShape = endShape;
    }
}
