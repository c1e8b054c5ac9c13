package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.model.ProcedureOwner;
import app.model.UseCase2;
import app.project.Project2;
import app.tree.StepElement;
import app.view.DiagramNode;
import v.workbench.WorkbenchStarter;

public class ProcedurePanelTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/**
	 * A business process diagram opened in the workbench shows the procedure panel of its one task:
	 * a default procedure with one empty step; the step's text, once entered, makes the procedure
	 * the task's, with that step.
	 */
	@Test
	public void enteredStepMakesTheDefaultProcedureTheTasks() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final ProcedureOwner[] task = new ProcedureOwner[1];
		final ProcedurePanel[] panel = new ProcedurePanel[1];
		SwingUtilities.invokeAndWait(() -> {
			WorkbenchStarter.getActions().getItem("a1").activate();
			Project2 project = WorkbenchStarter.getActions().getProject();
			Diagram2 diagram = project.getDiagramModel().createDiagram("BusinessProcessDiagram");
			DiagramNode shape = diagram.createShape("BPTask");
			task[0] = (ProcedureOwner) project.getRepository().createElement("BPTask", "Approve Order");
			shape.setModelElement(task[0]);
			WorkbenchStarter.getActions().openDiagram(diagram);
			panel[0] = find(WorkbenchStarter.getWindow(), ProcedurePanel.class);
		});
		SwingUtilities.invokeAndWait(() -> {
			assertNotNull(panel[0]);
			assertEquals("Procedure", panel[0].getSelectedProcedure().getNickname());
			assertEquals(0, task[0].getProcedureContainer(true).getProcedures().length);
			StepElement step = panel[0].diagramEditor.getStepList().getNodes()[0];
			step.text.setText("Check the credit limit");
			step.text.dispatchEvent(new KeyEvent(step.text, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			UseCase2[] procedures = task[0].getProcedureContainer(false).getProcedures();
			assertEquals(1, procedures.length);
			assertEquals("Check the credit limit", procedures[0].getSteps().getMetaModelElementAt(0).getNickname());
		});
	}

	private static <T> T find(Container in, Class<T> type) {
		for (Component c : in instanceof JInternalFrame ? ((JInternalFrame) in).getContentPane().getComponents() : in.getComponents()) {
			Object found = type.isInstance(c) ? c : c instanceof Container ? find((Container) c, type) : null;
			if (found != null) {
				return type.cast(found);
			}
		}
		return null;
	}
}
