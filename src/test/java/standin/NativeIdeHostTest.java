package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import java.util.zip.ZipFile;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.checkout.LoginDialog;
import app.core2.AppContext;
import app.dialog.Gui;
import app.format.panel.DeleteConfirmation;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.word.GarraNixDialog;
import app.word.WordExportDialog;
import command.CommandService;
import v.workbench.WorkbenchActions;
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

    /** The host's native side, which sets the layer up once a JVM. */
    private static NativeIdeHostStandIn host;

    @BeforeClass
    public static void startTheHost() throws Exception {
        host = new NativeIdeHostStandIn();
        host.start();
    }

    @Test(timeout = 60000)
    public void theLayerAnswersTheHostsCommands() throws Exception {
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

    /**
     * With a use case diagram active, which the native side shows as its active diagram page,
     * EXPORT_MSWORD writes the project's actor and use case to the
     * Word document chosen; IMPORT_MSWORD reads it back into that project, whose actor renamed
     * meanwhile gets its name back, and into a new project.
     */
    @Test(timeout = 120000)
    public void msWordExportsAUseCaseDiagramAndImportsItBack() throws Exception {
        File file = new File(folder.getRoot(), "usecases.docx");
        WorkbenchActions actions = WorkbenchStarter.getActions();
        ModelElement3[] actor = new ModelElement3[1];
        Gui.edt(() -> {
            actions.getItem("a2").activate();
            actor[0] = actions.addShape(actions.getActiveView(), WorkbenchActions.ACTOR, "Shopper");
            actions.addShape(actions.getActiveView(), WorkbenchActions.USE_CASE, "PlaceOrder");
            // the diagram opened in the workbench is the native side's active diagram page
            assertSame(actions.getActiveView().getDiagram(), AppContext.getInstance().getCache().getActiveDiagram().isSelected().getDiagram());
        });
        String name = actor[0].getName();
        assertEquals("", exchange("EXPORT_MSWORD", WordExportDialog.class, file));
        try (ZipFile docx = new ZipFile(file)) {
            assertNotNull(docx.getEntry("word/document.xml"));
        }
        Gui.edt(() -> actor[0].setName("Buyer"));
        assertEquals("", exchange("IMPORT_MSWORD", GarraNixDialog.class, file));
        while (!name.equals(actor[0].getName())) {
            Thread.sleep(50);
        }
        Gui.edt(() -> actions.getItem("a1").activate());
        ModelRepository2 created = actions.getProject().getRepository();
        assertEquals("", exchange("IMPORT_MSWORD", GarraNixDialog.class, file));
        while (created.findElement("Actor", name) == null || created.findElementsOfType("UseCase").length == 0) {
            Thread.sleep(50);
        }
    }

    /** Sends the command, chooses the file in the dialog that it opens and gives its answer. */
    private static String exchange(String key, Class<?> panel, File file) throws Exception {
        FutureTask<String> sent = Gui.start(() -> host.send(key, ""));
        JDialog dialog = showing(panel);
        Gui.edt(() -> ((JTextField) Gui.find(dialog, JComboBox.class).getEditor().getEditorComponent()).setText(file.getPath()));
        Gui.press(dialog, "OK");
        return sent.get();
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
