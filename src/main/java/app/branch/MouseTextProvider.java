package app.branch;

import java.awt.event.MouseEvent;

/**
 * Gives the text a table shows as its tooltip for the cell under the mouse.
 */
interface MouseTextProvider {

    String getTextForMouse(MouseEvent e);
}
