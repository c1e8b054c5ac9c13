package app.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dialog.DialogWindow;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

public class QualityDialogTest {

	/**
	 * The checker lists the elements scoring under 100 (an unnamed class, a class named in lower
	 * case, not a documented Customer); naming the unnamed class checks it again, so it leaves the
	 * list and its new root, lacking only documentation, comes last in the quality table.
	 */
	@Test
	public void listsTheElementsWithProblemsAndChecksAChangedOneAgain() throws Exception {
		ModelRegistry.getInstance().initialize();
		final Project2 project = new Project2();
		final ModelElement3 unnamed = project.getRepository().createElement("Class", "");
		project.getRepository().createElement("Class", "order");
		project.getRepository().createElement("Class", "Customer").setModelPropertyAsString("documentation", "A buyer");
		project.setQualityCheckEnabled(true);
		final QualityDialog[] shown = new QualityDialog[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				QualityDialog.openDialog(null, project);
				for (Window window : Window.getWindows()) {
					if (window.isShowing() && window instanceof DialogWindow && ((DialogWindow) window).getContent() instanceof QualityDialog) {
						shown[0] = (QualityDialog) ((DialogWindow) window).getContent();
					}
				}
			}
		});
		assertNotNull(shown[0]);
		final QualityPanel panel = shown[0].m_table;
		try {
			assertEquals(2, panel.itemTable.getRowCount());
			assertEquals("Class ", panel.itemTable.getValueAt(0, 1));
			assertEquals("Poor (30)", panel.itemTable.getValueAt(0, 2));
			assertEquals("Class order", panel.itemTable.getValueAt(1, 1));
			assertEquals("Fair (60)", panel.itemTable.getValueAt(1, 2));
			QualityPanel.setAllExpanded(panel, true);
			assertEquals("The element has no name", panel.table.getValueAt(1, 1));
			assertEquals("Give the element a name", panel.table.getValueAt(1, 2));

			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					unnamed.setName("Invoice");
				}
			});
			assertEquals(1, panel.itemTable.getRowCount());
			assertEquals("Class order", panel.itemTable.getValueAt(0, 1));
			assertEquals(80, unnamed.getModelPropertyAsInt("qualityScore"));
			QualityNode last = panel.extraRoots[0];
			assertEquals("Class Invoice", last.getName());
			assertEquals(1, last.getChildren().length);
			assertEquals("The element has no documentation", last.getChildren()[0].getName());
		} finally {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					shown[0].closeDialog();
				}
			});
		}
	}
}
