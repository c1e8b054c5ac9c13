package app2.widgets;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import app.format.panel.ButtonBar;

/**
 * Gives a group of buttons, wherever they are placed, one width: the widest one's, and at least the
 * minimum width set. The buttons stay where their panel put them.
 */
public class ButtonGroupSizer {

    private final List<JComponent> buttons = new ArrayList<JComponent>();
    private final ButtonBar sizes = new ButtonBar();

    public void addButton(AbstractButton button) {
        buttons.add(button);
        resize();
    }

    public void setMinWidth(int width) {
        sizes.setButtonWidth(width);
        resize();
    }

    private void resize() {
        sizes.align(buttons.toArray(new JComponent[0]));
    }
}
