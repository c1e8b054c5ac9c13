package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.checkout.LoginDialog;
import command.CommandService;
import v.workbench.WorkbenchStarter;

/**
 * The IDE host's native side sets the command layer up (CommandService.initialize with its bridge,
 * the IDE controller registering the layer's commands) and talks to it over the JVM's standard
 * streams: a perspective's startup command saved is answered back when loaded, a key the layer does
 * not know fails, the layer's Teamwork Commit runs the workbench's Commit of its saved project (the
 * teamwork client asks to log in), and the service's shutdown stops the host's bridge.
 */
public class NativeIdeHostTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test(timeout = 60000)
    public void theLayerAnswersTheHostsCommands() throws Exception {
        NativeIdeHostStandIn host = new NativeIdeHostStandIn();
        host.start();
        assertEquals("", host.send("SAVE_PERSPECTIVE_CONFIG", "openProject;Billing.vpp;readonly"));
        assertEquals("openProject;Billing.vpp;readonly", host.send("LOAD_PERSPECTIVE_CONFIG", ""));
        assertEquals("(failed)", host.send("NO_SUCH_KEY", "1"));
        assertTrue(WorkbenchStarter.getActions().getProject().saveTo(new File(folder.getRoot(), "Shop.vpp")));
        FutureTask<String> commit = new FutureTask<String>(() -> host.send("TEAMWORK_ACTIONS", "b"));
        new Thread(commit).start();
        JDialog login = null;
        for (int i = 0; i < 150 && login == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof LoginDialog) {
                    login = (JDialog) w;
                }
            }
        }
        assertNotNull(login);
        final JDialog cancelled = login;
        SwingUtilities.invokeLater(() -> cancelled.dispose());
        assertEquals("", commit.get());
        CommandService.getInstance().shutdown();
        assertFalse(host.isReady());
    }
}
