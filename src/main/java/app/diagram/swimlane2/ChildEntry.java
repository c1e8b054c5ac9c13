/*
 * Holds one contained graph element found under a node, with its semantic id and the x/y offset
 * accumulated while reaching it.
 */
package app.diagram.swimlane2;

import app.xml.XmlElement;

class ChildEntry {
    public final XmlElement element;
    public final String elementId;

    public final int offsetX;
    public final int offsetY;

    public ChildEntry(XmlElement xe, String id, int x, int y) {
        element = xe;
        elementId = id;
        offsetX = x;
        offsetY = y;
    }
}
