package app.editor2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;

import org.junit.Test;

import app.actions.ActionRouter;
import app.diagram11.AddReferencesMenuEnabler;

public class ReferencesMenuRoutingTest {

    @Test
    public void theAddReferencesItemIsEnabledWhileThePanelHandlesIt() {
        JButton item = new JButton();
        AddReferencesMenuEnabler.install(item);
        assertFalse(item.isEnabled());
        ActionRouter.getInstance().setHandler("ShowAddReferencesMenu", new NullOptionsHandler());
        assertTrue(item.isEnabled());
        ActionRouter.getInstance().setHandler("ShowAddReferencesMenu", null);
        assertFalse(item.isEnabled());
    }
}
