package app.diagram.link2;

import java.awt.event.MouseEvent;

/**
 * A preview that paints a link between handles the user drags ({@link LinkPanel}): a drag moves
 * the handle under the mouse.
 */
interface LinkPainter {

    void drag(MouseEvent event);
}
