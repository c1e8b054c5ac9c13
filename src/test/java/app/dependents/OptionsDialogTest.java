package app.dependents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.diagram.Diagram2;
import app.model.ModelRegistry;
import app.project.Project2;

public class OptionsDialogTest {

	/** An analysis whose only option is the Ordered box; it remembers the diagram it ran in. */
	static class OrderedAnalysis extends OptionsDialog {
		Diagram2 executedIn;

		OrderedAnalysis(Project2 project) {
			super("Order", project);
		}

		protected void execute(Diagram2 diagram) {
			executedIn = diagram;
		}

		protected String getTargetName(Object target) {
			return (String) target;
		}
	}

	@Test
	public void okMakesTheNamedAnalysisDiagramAndRunsTheAnalysisInIt() {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		OrderedAnalysis dialog = new OrderedAnalysis(project);
		dialog.getOrderedBox().setSelected(true);
		new ModeActionListener(dialog).actionPerformed(null);
		assertEquals(OptionsDialog.MODE_DIAGRAM, dialog.getMode());
		assertTrue("without analysis diagrams a new one is chosen", dialog.newDiagramCheck.isSelected());

		dialog.nameField.setText(" Order refs ");
		new SaveDiagramListener(dialog).actionPerformed(null);

		Diagram2[] analysis = project.getDiagramModel().getDiagramGroup(OptionsDialog.ANALYSIS_DIAGRAM).getDiagrams();
		assertEquals(1, analysis.length);
		assertEquals("Order refs", analysis[0].getName());
		assertSame(analysis[0], dialog.executedIn);
		assertEquals(OptionsDialog.MODE_OPTIONS, dialog.getMode());
	}
}
