package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.checkout.LoginDialog;
import app.dialog.Gui;
import app.format.panel.DeleteConfirmation;
import app.model.ModelRepository2;
import command.CommandService;
import v.workbench.WorkbenchStarter;

/**
 * The IDE host's native side sets the command layer up (CommandService.initialize with its bridge,
 * the IDE controller registering the layer's commands) and talks to it over the JVM's standard
 * streams: a perspective's startup command saved is answered back when loaded, a key the layer does
 * not know fails, a class of the saved project that DELETE_MODEL_CLASSES names is deleted from the
 * model (the delete's question answered Yes), the layer's Teamwork Commit runs the workbench's
 * Commit of its saved project (the teamwork client asks to log in), OPEN_MODEL of the IDE's solution
 * opens its model file (a copy of the saved project in vpproject/: both classes again), and the
 * service's shutdown stops the host's bridge.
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
        ModelRepository2 repository = WorkbenchStarter.getActions().getProject().getRepository();
        repository.createElement("Class", "Customer");
        repository.createElement("Class", "Order");
        assertTrue(WorkbenchStarter.getActions().getProject().saveTo(new File(folder.getRoot(), "Shop.vpp")));
        Files.copy(new File(folder.getRoot(), "Shop.vpp").toPath(), new File(folder.newFolder("vpproject"), "Shop.vpp").toPath());
        FutureTask<String> delete = Gui.start(() -> host.send("DELETE_MODEL_CLASSES", "Customer"));
        SwingUtilities.invokeLater(((DeleteConfirmation) showing(DeleteConfirmation.class).getContentPane().getComponent(0)).getOkButton()::doClick);
        assertEquals("", delete.get());
        assertEquals(1, repository.findElementsOfType("Class").length);
        assertEquals("Order", repository.findElementsOfType("Class")[0].getName());
        FutureTask<String> commit = Gui.start(() -> host.send("TEAMWORK_ACTIONS", "b"));
        JDialog login = showing(LoginDialog.class);
        assertNotNull(login);
        SwingUtilities.invokeLater(login::dispose);
        assertEquals("", commit.get());
        assertEquals("t;t;t", host.send("OPEN_MODEL", new File(folder.getRoot(), "Shop.sln") + ";c;" + folder.getRoot()));
        assertEquals(2, WorkbenchStarter.getActions().getProject().getRepository().findElementsOfType("Class").length);
        CommandService.getInstance().shutdown();
        assertFalse(host.isReady());
    }

    /** The dialog showing the panel of the type, waited for up to 15 seconds; null if none shows. */
    private static JDialog showing(Class<?> panel) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && panel.isInstance(((JDialog) w).getContentPane().getComponent(0))) {
                    return (JDialog) w;
                }
            }
        }
        return null;
    }
}
