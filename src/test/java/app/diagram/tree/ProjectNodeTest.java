package app.diagram.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.diagram.MemoryDiagram;
import app.galriza.DiagramSettings;
import app.link.Relation;
import app.preferences.ProjectTreeOptions;
import app.project.Project2;
import app.settings2.OptionsRegistry;

public class ProjectNodeTest {

	/**
	 * A filtered navigator follows its diagram model: a diagram of a type not shown yet gets its
	 * group node, and a diagram taken out of the model takes its empty group with it.
	 */
	@Test
	public void aDiagramAddedToTheModelGetsItsGroupAndLeavesWithIt() {
		Project2 project = new Project2();
		DiagramModel2 model = project.getDiagramModel();
		model.addDiagram(new MemoryDiagram("ClassDiagram"));
		ProjectNode root = new ProjectNode(project, model, new DiagramSettings(), null, true, false, false);
		root.setFiltered(true);
		assertEquals(1, root.getChildCount());

		Diagram2 useCases = new MemoryDiagram("UseCaseDiagram");
		model.addDiagram(useCases);
		assertEquals(2, root.getChildCount());
		assertEquals("UseCaseDiagram", ((GroupNode) root.getChildAt(1)).getGroup().getType());

		model.removeDiagram(useCases);
		assertEquals(1, root.getChildCount());
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The navigator's "show project path" option puts the project's file after its name. */
	@Test
	public void theProjectNodeShowsItsFileWhileTheOptionIsOn() throws Exception {
		Project2 project = new Project2();
		File file = folder.newFile("shop.vpp");
		assertTrue(project.saveAs(file, null));
		ProjectNode root = new ProjectNode(project, project.getDiagramModel(), new DiagramSettings(), null, true, false, false);
		ProjectTreeOptions options = OptionsRegistry.getInstance().getProjectTreeOptions();
		options.setShowProjectPath(true);
		try {
			assertTrue(root.getDisplayName(), root.getDisplayName().endsWith("[" + file.getAbsolutePath() + "]"));
		} finally {
			options.setShowProjectPath(false);
		}
	}

	/**
	 * A project change that a worker thread tells (a code sync's task ends with it) reaches the
	 * navigator's tree model on the event thread, where its tree reads it.
	 */
	@Test
	public void aProjectChangeToldFromAWorkerReachesTheTreeModelOnTheEventThread() throws Exception {
		Project2 project = new Project2();
		List<Boolean> onEventThread = new ArrayList<Boolean>();
		EvneRenModel model = new EvneRenModel(false) {
			@Override
			public void setProject(Project2 diagram) {
				onEventThread.add(SwingUtilities.isEventDispatchThread());
				super.setProject(diagram);
			}
		};
		model.setProject(project);
		onEventThread.clear();
		Thread worker = new Thread(project::notifyModelsChanged);
		worker.start();
		worker.join();
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(onEventThread.toString(), !onEventThread.isEmpty() && !onEventThread.contains(false));
	}

	/** Two projects linked to each other: the navigator shows each under the other once, and stops. */
	@Test
	public void projectsLinkedToEachOtherAreEachShownOnceUnderTheOther() throws Exception {
		File aFile = folder.newFile("a.vpp");
		File bFile = folder.newFile("b.vpp");
		Project2 b = new Project2();
		b.getLinkedProjects(true).add(new Relation("a", "a", aFile.getPath()));
		assertTrue(b.saveAs(bFile, null));
		Project2 a = new Project2();
		a.getLinkedProjects(true).add(new Relation("b", "b", bFile.getPath()));
		assertTrue(a.saveAs(aFile, null));

		ProjectNode root = new ProjectNode(a, a.getDiagramModel(), new DiagramSettings(), null, true, false, true);
		ProjectNode linkedB = (ProjectNode) root.getChildAt(root.getChildCount() - 1);
		ProjectNode linkedA = (ProjectNode) linkedB.getChildAt(linkedB.getChildCount() - 1);
		assertEquals(0, linkedA.getChildCount());
	}
}
