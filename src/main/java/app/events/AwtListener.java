package app.events;

import java.awt.event.AWTEventListener;

/**
 * A listener to every AWT event of the application (Toolkit.addAWTEventListener), such as the one
 * an editable field uses to end its edit when the user clicks elsewhere.
 */
public interface AwtListener extends AWTEventListener {
}
