/*
 * Declares an icon getter together with press, release and click callbacks for mouse events.
 */
package app.ui.handlers2;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

public interface IconMouseListener {
    Icon getIcon();

    void mousePressed(MouseEvent event);

    void mouseReleased(MouseEvent event);

    void mouseClicked(MouseEvent event);
}
