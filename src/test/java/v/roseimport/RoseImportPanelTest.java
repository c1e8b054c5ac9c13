package v.roseimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.DialogWindow;
import app.settings2.OptionsRegistry;

public class RoseImportPanelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void importTakesTheChosenFileAndModeIntoTheOptionsAndRemembersTheFile() throws Exception {
        File model = tmp.newFile("shop.mdl");
        RoseImportOptions options = new RoseImportOptions();
        options.setRoseFilePath(model.getPath());
        options.setImportMode(RoseImportOptions.MODEL_ONLY);

        DialogWindow window = RoseImportPanel.createDialog(null, options);
        RoseImportDialog dialog = (RoseImportDialog) window.getContent();
        assertTrue(dialog.getOkButton().isEnabled());

        options.setRoseFilePath(null);
        dialog.triggerImport();
        assertEquals(0, window.getResult());
        assertEquals(model.getPath(), options.getRoseFilePath());
        assertEquals(RoseImportOptions.MODEL_ONLY, options.getImportMode());
        assertTrue(OptionsRegistry.getInstance().getRecentImportRose().contains(model.getPath()));
        window.dispose();
    }

    @Test
    public void enterInThePathFieldRunsTheImport() throws Exception {
        File model = tmp.newFile("bank.mdl");
        RoseImportOptions options = new RoseImportOptions();
        options.setRoseFilePath(model.getPath());
        DialogWindow window = RoseImportPanel.createDialog(null, options);
        RoseImportDialog dialog = (RoseImportDialog) window.getContent();
        Component editor = comboEditor(dialog);
        for (java.awt.event.KeyListener l : editor.getKeyListeners())
            l.keyPressed(new java.awt.event.KeyEvent(editor, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0,
                java.awt.event.KeyEvent.VK_ENTER, '\n'));
        assertEquals(0, window.getResult());
        window.dispose();
    }

    @Test
    public void thePackedDialogGivesTheMessageThePathFieldAndTheButtonsTheirPreferredSize() throws Exception {
        // Checked as packed: without a window manager, the X toolkit may take a guessed title bar off a
        // shown window's height.
        app.dialog.Gui.edt(() -> {
            DialogWindow window = RoseImportPanel.createDialog(null, new RoseImportOptions());
            try {
                java.util.List<javax.swing.JComponent> controls = new java.util.ArrayList<javax.swing.JComponent>();
                collect(window.getContent(), controls);
                assertEquals(6, controls.size());
                for (javax.swing.JComponent c : controls) {
                    // What the look needs for the control's text, whatever size was set on it.
                    java.awt.Dimension needed = c.getUI().getPreferredSize(c);
                    String name = c instanceof AbstractButton ? ((AbstractButton) c).getText()
                        : c instanceof javax.swing.JTextArea ? "message" : "path";
                    assertTrue(name, c.getWidth() >= needed.width);
                    assertTrue(name, c.getHeight() >= needed.height);
                }
            } finally {
                window.dispose();
            }
        });
    }

    /** The message, the path field, its browse button and the buttons of the dialog's button row. */
    private static void collect(Component c, java.util.List<javax.swing.JComponent> controls) {
        if (c instanceof app.ui.FileComboBox || c instanceof javax.swing.JButton || c instanceof javax.swing.JTextArea)
            controls.add((javax.swing.JComponent) c);
        else if (c instanceof Container && !(c instanceof javax.swing.JComboBox))
            for (Component child : ((Container) c).getComponents())
                collect(child, controls);
    }

    private static Component comboEditor(Component c) {
        if (c instanceof javax.swing.JComboBox)
            return ((javax.swing.JComboBox<?>) c).getEditor().getEditorComponent();
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                Component found = comboEditor(child);
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void theHelpButtonOpensTheHelpWindowAtTheRoseImportTopic() throws Exception {
        File home = tmp.newFolder("home");
        File user = tmp.newFolder("user");
        File jar = new File(home, "lib/vp-help.jar");
        jar.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar))) {
            zip.putNextEntry(new ZipEntry("toc.xml"));
            zip.write(("<Toc name=\"Help\"><Part name=\"P\"><Chapter name=\"C\"><Section id=\"r\" name=\"Rose\""
                + " htmlFilePath=\"pages/rose.html\" helpConstant=\"importRoseDialog\"/></Chapter></Part></Toc>")
                .getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("pages/rose.html"));
            zip.write("<html>Rose</html>".getBytes(StandardCharsets.UTF_8));
        }
        try (PrintWriter index = new PrintWriter(new File(user, "help-index.txt"), "UTF-8")) {
            index.println(jar.getAbsolutePath() + "\t14.1\t\t" + System.currentTimeMillis());
        }
        System.setProperty("app.home", home.getPath());
        System.setProperty("app.user.home", user.getPath());
        DialogWindow window = RoseImportPanel.createDialog(new Frame(), new RoseImportOptions());
        try {
            // Clicked on the event thread, as a user's click is: the help window lays out its page there.
            javax.swing.SwingUtilities.invokeLater(helpButton(window.getContent())::doClick);
            boolean shown = false;
            for (int wait = 0; wait < 600 && !shown; wait++) {
                Thread.sleep(50);
                for (Window w : Window.getWindows())
                    shown |= w.isShowing() && (w instanceof Frame ? ((Frame) w).getTitle()
                        : w instanceof Dialog ? ((Dialog) w).getTitle() : "").endsWith("Help");
            }
            assertTrue(shown);
        } finally {
            System.clearProperty("app.home");
            System.clearProperty("app.user.home");
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows())
                    w.dispose();
            });
            // The help contents and their jar are loaded once a process; let later tests load their own.
            forget(app.help.HelpManager.getInstance(), "toc");
            forget(app.io.files.ZipResourceLoader.getInstance(), "zipFile");
        }
    }

    private static void forget(Object holder, String name) throws Exception {
        java.lang.reflect.Field field = holder.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(holder, null);
    }

    private static AbstractButton helpButton(Component c) {
        if (c instanceof AbstractButton && "Help".equals(((AbstractButton) c).getText()))
            return (AbstractButton) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                AbstractButton found = helpButton(child);
                if (found != null)
                    return found;
            }
        return null;
    }
}
