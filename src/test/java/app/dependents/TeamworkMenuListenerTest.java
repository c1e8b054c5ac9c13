package app.dependents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.ui.menu.ApplicationContext;

public class TeamworkMenuListenerTest {

	/**
	 * The Teamwork menu of an element fills itself on its first opening: for a project not under
	 * teamwork, only a disabled Commit, and Visual History where a workbench runs in this JVM (an
	 * earlier test may have started it); opening it again adds nothing.
	 */
	@Test
	public void teamworkMenuFillsOnceWithADisabledCommitOutsideTeamwork() {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		DiagramElement shape = diagram.createShape("Class");
		DiagramMenuBuilder builder = new DiagramMenuBuilder(new ApplicationContext(null, shape, () -> new ModelElement3[0]));
		JMenu teamwork = new JMenu("Teamwork");
		teamwork.addMenuListener(new TeamworkMenuListener(builder));

		int items = v.workbench.WorkbenchStarter.getActions() == null ? 1 : 2;
		teamwork.setSelected(true);
		assertEquals(items, teamwork.getItemCount());
		assertEquals("Commit...", teamwork.getItem(0).getText());
		assertFalse(teamwork.getItem(0).isEnabled());

		teamwork.setSelected(false);
		teamwork.setSelected(true);
		assertEquals(items, teamwork.getItemCount());
	}
}
