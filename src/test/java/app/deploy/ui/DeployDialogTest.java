package app.deploy.ui;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

import app.dialog.DialogWindow;
import app.view.SdeApplication;
import v.api.Identifiable;

public class DeployDialogTest {

    private static Identifiable model(final String name) {
        return new Identifiable() {
            public boolean isValid() {
                return true;
            }

            public String getName() {
                return name;
            }
        };
    }

    private static JList findList(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JList)
                return (JList) child;
            if (child instanceof Container) {
                JList found = findList((Container) child);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test(timeout = 20000)
    public void doubleClickOnAModelDeploysIt() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        if (SdeApplication.getInstance() == null)
            SdeApplication.init('t');
        Identifiable second = model("server-b");
        final DeployDialog dialog = new DeployDialog(new Identifiable[] {model("server-a"), second});
        final boolean[] result = new boolean[1];
        Thread shower = new Thread(() -> result[0] = dialog.show());
        shower.start();

        DialogWindow window = null;
        while (window == null) {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (w instanceof DialogWindow && w.isShowing())
                    window = (DialogWindow) w;
        }
        // the modal loop of the showing thread starts once the window is shown
        Thread.sleep(300);
        final JList list = findList(window.getContentPane());
        SwingUtilities.invokeAndWait(() -> {
            list.setSelectedIndex(1);
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                    InputEvent.BUTTON1_DOWN_MASK, 5, 20, 2, false, MouseEvent.BUTTON1));
        });
        shower.join();

        assertTrue(result[0]);
        assertSame(second, dialog.getSelectedModel());
    }
}
