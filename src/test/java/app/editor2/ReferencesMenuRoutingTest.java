package app.editor2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.Test;

import app.actions.ActionRouter;
import app.actions.CommandListener;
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

    @Test
    public void aCommandReachesTheHandlerUnderTheNameItWrites() {
        final List<String> seen = new ArrayList<String>();
        ActionRouter router = ActionRouter.getInstance();
        router.register("createUseCase", new CommandListener() {
            public Object onCommand(String command, Object argument) {
                seen.add(command + (ActionRouter.getInstance().isBusy() ? " busy" : ""));
                return "config";
            }
        });
        router.route("createUseCase");
        assertEquals("config", router.getConfig("createUseCase"));
        assertEquals(2, seen.size());
        assertEquals("createUseCase busy", seen.get(0));
        assertFalse(router.isBusy());
        router.register("createUseCase", null);
        assertNull(router.getConfig("createUseCase"));
        assertEquals(2, seen.size());
    }
}
