package app.scroll;

import java.awt.Rectangle;

/** One item of a ScrollContainer; a component that a scroll hides or shows. */
public interface ListItem {

    boolean isVisible();

    void setVisible(boolean visible);

    Rectangle getBounds();
}
