package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bot.ReverseOptions;
import app.dialog.Gui;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.ui.FileComboBox;

public class StateMachineReverseTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/**
	 * Reverse State Machine Code ("e46"): a state machine source reads into its class (the
	 * transitions as operations) and a state diagram of its states and transitions.
	 */
	@Test(timeout = 120000)
	public void reverseBuildsTheClassAndItsStateDiagram() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		File source = home.newFile("CoinGate.sm");
		Files.write(source.toPath(), ("%class CoinGate\n%package gate\n%start MainMap::Locked\n%map MainMap\n%%\n"
				+ "Locked\nEntry { lock(); }\n{\n  coin(amount: int) [amount >= 25] Unlocked { unlock(); thank(amount); }\n"
				+ "  coin(amount: int) nil { alarm(); }\n  pass nil { alarm(); }\n}\n"
				+ "Unlocked\n{\n  pass Locked {}\n}\n%%\n").getBytes());
		final Diagram2[] diagram = new Diagram2[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				ReverseOptions options = ReverseOptions.load(actions.getProject());
				options.setInputFile(source.getPath());
				diagram[0] = actions.reverseStateMachineCode(options);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		SwingUtilities.invokeAndWait(() -> { });

		ModelElement3 turnstile = actions.getProject().findClass("CoinGate");
		assertNotNull(turnstile);
		// the two coin transitions share one operation, its parameter typed as the source writes it
		List<ModelElement3> coins = new ArrayList<ModelElement3>();
		for (ModelElement3 operation : turnstile.toChildrenArray("Operation")) {
			if ("coin".equals(operation.getName())) {
				coins.add(operation);
			}
		}
		assertEquals(1, coins.size());
		assertEquals("int", ((v.model.Parameter2) coins.get(0).toChildrenArray("Parameter")[0]).getTypeName());
		assertNotNull(turnstile.getChildByName("Operation", "pass"));
		assertEquals("StateDiagram", diagram[0].getDiagramType());
		List<String> names = new ArrayList<String>();
		for (DiagramElement element : diagram[0].toDiagramElementArray()) {
			ModelElement3 model = element.getModelElement();
			String guard = model.getModelPropertyAsString("guard");
			names.add(model.getModelType() + " " + model.getName() + (guard == null || guard.isEmpty() ? "" : " [" + guard + "]"));
		}
		// the state's transitions come in no set order
		java.util.Collections.sort(names.subList(4, names.size()));
		assertEquals("[InitialPseudoState , State2 Locked, Transition2 , State2 Unlocked, Transition2 coin, "
				+ "Transition2 coin [amount >= 25], Transition2 pass, Transition2 pass]", names.toString());
		ModelElement3 locked = diagram[0].toDiagramElementArray()[1].getModelElement();
		assertEquals("lock();", locked.getModelPropertyAsMetaModelElement("entry").getModelPropertyAsString("body"));

		// the input file is kept with the project: the dialog, opened again, offers it
		FutureTask<Diagram2> again = new FutureTask<Diagram2>(() -> actions.reverseStateMachineCode());
		SwingUtilities.invokeLater(again);
		JDialog dialog = Gui.showing();
		assertEquals(source.getPath(), Gui.find(dialog, FileComboBox.class).getSelectedItem());
		Gui.closeBox(dialog);
		assertNull(again.get(10, TimeUnit.SECONDS));
	}

	/** A transition parameter of a qualified type reads in, the type kept whole. */
	@Test(timeout = 120000)
	public void reverseKeepsAQualifiedParameterType() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		File source = home.newFile("PriceGate.sm");
		Files.write(source.toPath(), ("%class PriceGate\n%package gate\n%start MainMap::Idle\n%map MainMap\n%%\n"
				+ "Idle\n{\n  price(amount: java.math.BigDecimal) nil {}\n}\n%%\n").getBytes());
		final app.reverse.ReverseTask[] task = new app.reverse.ReverseTask[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				ReverseOptions options = ReverseOptions.load(actions.getProject());
				options.setInputFile(source.getPath());
				task[0] = new app.reverse.ReverseTask(options);
				task[0].run();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		assertTrue(task[0].isSucceeded());
		ModelElement3 price = actions.getProject().findClass("PriceGate").getChildByName("Operation", "price");
		assertEquals("java.math.BigDecimal", ((v.model.Parameter2) price.toChildrenArray("Parameter")[0]).getTypeName());
	}

	/** The reverse dialog's close box cancels, as its Cancel does: nothing is reversed and no error shows. */
	@Test(timeout = 120000)
	public void closeBoxOfTheReverseDialogCancels() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		FutureTask<Diagram2> reverse = new FutureTask<Diagram2>(() -> actions.reverseStateMachineCode());
		SwingUtilities.invokeLater(reverse);
		Gui.closeBox(Gui.showing());
		assertNull(reverse.get(10, TimeUnit.SECONDS));
	}
}
