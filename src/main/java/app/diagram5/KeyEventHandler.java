/*
 * Callback pair for key presses and key releases, each returning a boolean.
 */
package app.diagram5;

import java.awt.event.KeyEvent;

public interface KeyEventHandler
{
    boolean handlePress(KeyEvent keyEvent);

    boolean handleRelease(KeyEvent keyEvent);
}
