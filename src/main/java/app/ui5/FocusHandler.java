/*
 * Callback for one AWT focus event, implemented by FocusRouter to pass events on.
 */
package app.ui5;

import java.awt.event.FocusEvent;

public interface FocusHandler {

   void handleFocus(FocusEvent e);

}
