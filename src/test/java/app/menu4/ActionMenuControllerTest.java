package app.menu4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

import org.junit.Test;

public class ActionMenuControllerTest {

    static class CountingAction extends AbstractAction {
        int runs = 0;

        CountingAction(String name) {
            super(name, new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)));
        }

        public void actionPerformed(ActionEvent e) {
            runs++;
        }
    }

    @Test
    public void theActionChosenFromTheMenuIsTheOneTheButtonRuns() {
        CountingAction left = new CountingAction("Left");
        CountingAction right = new CountingAction("Right");
        Action[] actions = { left, right };
        ActionMenuButton button = new ActionMenuButton(actions);
        ActionMenuController menu = new ActionMenuController(button);
        menu.setActions(actions);
        assertSame(left, button.getSelectedAction());

        ((JMenuItem) menu.getItems()[1]).doClick(0);
        assertSame(right, button.getSelectedAction());

        button.doClick(0);
        assertEquals(0, left.runs);
        assertEquals(2, right.runs);
    }
}
