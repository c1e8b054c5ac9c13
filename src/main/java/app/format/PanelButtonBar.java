package app.format;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * Gives the buttons of a dialog's button bar one width: the width asked for, or the widest
 * button's when that is wider.
 */
public class PanelButtonBar {

    private final List<AbstractButton> buttons = new ArrayList<AbstractButton>();

    /** Takes the buttons of the panel; with nested, those of the panels in it as well. */
    public void addButtons(Container panel, boolean nested) {
        for (Component c : panel.getComponents()) {
            if (c instanceof AbstractButton) {
                buttons.add((AbstractButton) c);
            } else if (nested && c instanceof Container) {
                addButtons((Container) c, true);
            }
        }
    }

    public void setButtonWidth(int width) {
        int widest = width;
        for (AbstractButton b : buttons) {
            widest = Math.max(widest, b.getPreferredSize().width);
        }
        for (AbstractButton b : buttons) {
            Dimension size = new Dimension(widest, b.getPreferredSize().height);
            b.setPreferredSize(size);
            b.setMinimumSize(size);
        }
    }
}
