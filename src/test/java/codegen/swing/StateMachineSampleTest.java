package codegen.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bot.ReverseOptions;
import app.diagram.Diagram2;
import app.dialog.Gui;
import app.model.ModelElement3;
import v.workbench.WorkbenchActions;
import v.workbench.WorkbenchStarter;

/**
 * Tools, Code Engineering, State Machine Code, Generate Code ("e39") with "Generate sample": the
 * state diagram of a class, reversed from a state machine source, gives the Java generator's class
 * and the Swing sample program, or the C++ generator's class and the console sample.
 */
public class StateMachineSampleTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	@Test(timeout = 120000)
	public void javaSampleOffersEachStatesTransitions() throws Exception {
		String text = generate("Java", "TurnstileSample.java");
		assertTrue(text, text.contains("public class TurnstileSample extends javax.swing.JFrame {"));
		assertTrue(text, text.contains("_stateMap.put(TurnstileContext.TurnstileFSM.Locked, new Transition[] { _locked_coinTransition });"));
		assertTrue(text, text.contains("protected class CoinTransition extends Transition {"));
	}

	@Test(timeout = 120000)
	public void cppSampleOffersEachStatesTransitions() throws Exception {
		String text = generate("C++", "TurnstileSample.cpp");
		assertTrue(text, text.contains("void state_Locked(Turnstile *aTurnstile) {"));
		assertTrue(text, text.contains("aTurnstile->coin();"));
	}

	/** Reverses the turnstile source into a new project, runs e39 for the language with the sample ticked. */
	private static String generate(String language, String sample) throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		File source = home.newFile();
		Files.write(source.toPath(), ("%class Turnstile\n%start MainMap::Locked\n%map MainMap\n%%\n"
				+ "Locked\n{\n  coin Unlocked { unlock(); }\n}\nUnlocked\n{\n  pass Locked { lock(); }\n}\n%%\n").getBytes());
		File out = home.newFolder();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			try {
				ReverseOptions options = ReverseOptions.load(actions.getProject());
				options.setInputFile(source.getPath());
				actions.reverseStateMachineCode(options);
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
				if (combo.getSelectedItem() instanceof Diagram2) {
					// the State Diagram combo shows the reversed diagram, named after its class
					JLabel cell = (JLabel) ((ListCellRenderer) combo.getRenderer())
							.getListCellRendererComponent(new JList(), combo.getSelectedItem(), -1, false, false);
					assertEquals("Turnstile", cell.getText());
				} else if (combo.isEditable()) {
					combo.setSelectedItem(out.getPath());
				} else if (combo.getItemCount() > 0 && "Java".equals(String.valueOf(combo.getItemAt(0)))) {
					combo.setSelectedItem(language);
				}
			}
			for (JCheckBox box : Gui.findAll(dialog, JCheckBox.class)) {
				if (box.getText().equals("Generate sample")) {
					box.setSelected(true);
				}
			}
		});
		Gui.press(dialog, "OK");
		Gui.edt(() -> { });
		return new String(Files.readAllBytes(new File(out, sample).toPath()));
	}
}
