package app.menu4;

import static org.junit.Assert.assertSame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;

import org.junit.Test;

import app.dropdown.ActionSource;

public class ActionMenuControllerTest {

    /** A button whose current action is its Swing action, as ActionSource's plain form has it. */
    static class SourceButton extends JToggleButton implements ActionSource {
        public boolean isPopupVisible() { return false; }
        public void setActions(Action[] actions) { setAction(actions[0]); }
    }

    static Action named(String name) {
        return new AbstractAction(name) {
            public void actionPerformed(ActionEvent e) { }
        };
    }

    @Test
    public void choosingAnItemMakesItsActionTheButtonsSelectedOne() {
        SourceButton button = new SourceButton();
        Action[] actions = { named("Left"), named("Right") };
        button.setActions(actions);
        ActionMenuController controller = new ActionMenuController(button);
        controller.setActions(actions);

        ((JMenuItem) controller.getItems()[1]).doClick(0);

        assertSame(actions[1], button.getSelectedAction());
        assertSame("Right", button.getText());
    }
}
