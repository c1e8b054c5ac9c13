package apk.project;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.settings2.OptionsRegistry;

public class ProjectStructureDialogTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The user picks an external path and presses OK: the choice is external and is not remembered. */
	@Test
	public void anExternalPathIsChosenAndNotRemembered() throws Exception {
		File target = new File(tmp.getRoot(), "Shop.vpp");
		Timer user = new Timer(200, e -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof Dialog && "Project Structure".equals(((Dialog) w).getTitle())) {
					((Timer) e.getSource()).stop();
					((JRadioButton) find(w, JRadioButton.class, "Create or select existing project at external location")).doClick();
					((JTextField) find(w, JTextField.class, null)).setText(target.getPath());
					((AbstractButton) find(w, AbstractButton.class, "OK")).doClick();
				}
		});
		SwingUtilities.invokeAndWait(user::start);
		ProjectStructureDialog dialog = new ProjectStructureDialog();
		int choice = dialog.showDialog(null, new File(tmp.getRoot(), "default.vpp"), new File[0], null);
		assertEquals(ProjectStructureDialog.CHOICE_EXTERNAL_PATH, choice);
		assertEquals(target.getPath(), dialog.getExternalPath());
		assertEquals(2, OptionsRegistry.getInstance().getGeneralOptions().getLocationDecision());
	}

	private static Component find(Component c, Class<?> type, String text) {
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
			return c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				Component found = find(child, type, text);
				if (found != null)
					return found;
			}
		return null;
	}
}
