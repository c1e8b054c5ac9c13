/*
 * A cell renderer that also hands out an editing component, its text and its trim flags.
 */
package app.diagram.erd;

import java.awt.Component;

public interface EditableCell extends CellRenderer{
    boolean isTrimLeading();
    boolean isTrimTrailing();
    Component getComponent();
    String getText();
}
