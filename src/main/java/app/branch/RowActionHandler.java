/*
 * Callback that supplies the text for a given mouse event.
 */
package app.branch;

import java.awt.event.MouseEvent;

interface RowActionHandler {
    String getTextForMouse(MouseEvent event);
}
