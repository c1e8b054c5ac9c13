package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The IDE controller hands the integration calls on to the integration it was given. */
public class DefaultIdeControllerTest {

    @Test
    public void forwardsToItsIntegrationAndPrefersTheSessionLabel() {
        final CommandLine[] seen = new CommandLine[1];
        IntegrationListener integration = new NullIntegration() {
            @Override
            public String getIntegrationName() {
                return "projects/model.vpp";
            }

            @Override
            public boolean accept(CommandLine commandLine) {
                seen[0] = commandLine;
                return true;
            }
        };
        DefaultIdeController controller = new DefaultIdeController(integration);
        CommandLine commandLine = new CommandLine();

        assertTrue(controller.accept(commandLine));
        assertSame(commandLine, seen[0]);
        assertFalse(controller.accept(new ProjectConfig()));
        assertEquals("projects/model.vpp", controller.getIntegrationName());
        controller.setSession(new Labeled() {
            public String getLabel() {
                return "session";
            }
        });
        assertEquals("session", controller.getIntegrationName());

        assertFalse(new DefaultIdeController(null).accept(commandLine));
    }
}
