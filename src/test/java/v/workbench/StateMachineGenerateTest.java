package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bot.ReverseOptions;
import app.dialog.Gui;
import app.model.ModelElement3;
import app.ui.FileComboBox;

/**
 * Tools, Code Engineering, State Machine Code, Generate Code ("e39") in the workbench: the state
 * diagram of a class, reversed from a state machine source, is generated as the class's Java file.
 */
public class StateMachineGenerateTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	@Test(timeout = 120000)
	public void generateWritesTheClassOfTheStateDiagram() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		File source = home.newFile("Turnstile.sm");
		Files.write(source.toPath(), ("%class Turnstile\n%package gate\n%start MainMap::Locked\n%map MainMap\n%%\n"
				+ "Locked\n{\n  coin Unlocked { unlock(); }\n}\nUnlocked\n{\n  pass Locked { lock(); }\n}\n%%\n").getBytes());
		File out = home.newFolder("out");
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			try {
				ReverseOptions options = ReverseOptions.load(actions.getProject());
				options.setInputFile(source.getPath());
				actions.reverseStateMachineCode(options);
				// the in-memory model gives an operation no scope until one is set, as its
				// specification does; the generator reads it
				for (ModelElement3 operation : actions.getProject().findClass("Turnstile").toChildrenArray()) {
					operation.setModelPropertyAsStringSelection("scope", "instance");
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		SwingUtilities.invokeLater(() -> actions.getItem("e39").activate());
		JDialog dialog = Gui.showing();
		Gui.edt(() -> {
			for (JComboBox<?> combo : Gui.findAll(dialog, JComboBox.class)) {
				if (combo.isEditable()) {
					combo.setSelectedItem(out.getPath());
				} else if (combo.getItemCount() > 0 && "Java".equals(String.valueOf(combo.getItemAt(0)))) {
					combo.setSelectedItem("Java");
				}
			}
		});
		Gui.press(dialog, "OK");
		Gui.edt(() -> { });
		File generated = new File(out, "Turnstile.java");
		assertTrue("the class's file is written", generated.isFile());
		String text = new String(Files.readAllBytes(generated.toPath()));
		assertTrue(text, text.contains("class Turnstile") && text.contains("coin"));
		// the class sits under the model root: no package line
		assertTrue(text, text.startsWith("public class Turnstile"));

		// the output folder is kept with the project: the dialog, opened again, offers it
		SwingUtilities.invokeLater(() -> actions.getItem("e39").activate());
		JDialog again = Gui.showing();
		assertEquals(out.getPath(), Gui.find(again, FileComboBox.class).getSelectedItem());
		Gui.closeBox(again);
	}
}
