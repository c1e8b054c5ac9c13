package app.view;

import java.awt.event.ItemListener;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/** A flat tool button that stays pressed until clicked again; listeners hear each change. */
public class ToolToggleButton extends JToggleButton {

    public ToolToggleButton(Icon icon) {
        super(icon);
        setFocusPainted(false);
        setContentAreaFilled(false);
        setBorderPainted(false);
    }

    public void addToggleListener(ItemListener listener) {
        addItemListener(listener);
    }
}
