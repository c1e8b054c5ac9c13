package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import command.CommandService;

/**
 * The IDE host's native side sets the command layer up (CommandService.initialize with its bridge,
 * the IDE controller registering the layer's commands) and talks to it over the JVM's standard
 * streams: a perspective's startup command saved is answered back when loaded, a key the layer does
 * not know fails, and the service's shutdown stops the host's bridge.
 */
public class NativeIdeHostTest {

    @Test(timeout = 60000)
    public void theLayerAnswersTheHostsCommands() throws Exception {
        NativeIdeHostStandIn host = new NativeIdeHostStandIn();
        host.start();
        assertEquals("", host.send("SAVE_PERSPECTIVE_CONFIG", "openProject;Billing.vpp;readonly"));
        assertEquals("openProject;Billing.vpp;readonly", host.send("LOAD_PERSPECTIVE_CONFIG", ""));
        assertEquals("(failed)", host.send("NO_SUCH_KEY", "1"));
        CommandService.getInstance().shutdown();
        assertFalse(host.isReady());
    }
}
