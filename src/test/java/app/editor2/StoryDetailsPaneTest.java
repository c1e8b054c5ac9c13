package app.editor2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.editor.EditorContext;
import app.model.ReferenceRecord;
import app.model.SprintInfo;
import app.panes.PaneHost;
import app.project.Project2;
import app.reference.ReferenceCommands;
import app.usecase.ElementInfo;
import app2.pane.PanePersistable;
import app2.pane.PaneView;
import app2.story.StoryController;
import app2.story.StoryRef;
import app2.workbench.NavigationService;

public class StoryDetailsPaneTest {

	private static final PaneHost HOST = new PaneHost() {
		public PaneView[] getPanes() {
			return new PaneView[0];
		}

		public PanePersistable getPersistable() {
			return null;
		}

		public void closeStoryPane() {
		}
	};

	private final Project2 project = new Project2();
	private final ElementInfo story = new ElementInfo("US-1", "Check out a cart");

	@Before
	public void addTheStory() {
		project.getRepository().createModelElementWithId("UserStory", story.getId(), story.getName());
		project.getSpec().addElement(story);
	}

	/**
	 * The tab last chosen is the next story's first, and the router keeps the last tab's context;
	 * the workbench's tests start at the conversation, idle.
	 */
	@After
	public void firstTabIdle() throws Exception {
		StoryDetailsPane.defaultTabIndex = 0;
		javax.swing.SwingUtilities.invokeAndWait(() -> app.actions.ActionRouter.getInstance().setMode(app.actions.ActionRouter.IDLE));
	}

	private StoryDetailsPane open() {
		return new StoryDetailsPane(new EditorContext(), HOST, new NavigationService(), story, project);
	}

	/** The tabs count the story's confirmations (checked of all) and references. */
	@Test
	public void theTabsCountTheStorysParts() {
		ReferenceCommands.createItem(new StoryController(new StoryRef(story.getId()), project, null), "The cart shows the total",
		    null, project);
		story.getReferences().add(new ReferenceRecord(7, "Checkout spec", "doc", "", 0));
		StoryDetailsPane pane = open();
		assertEquals("Confirmation (0/1)", pane.tabs.getTitleAt(1));
		assertEquals("References (1)", pane.tabs.getTitleAt(5));
		assertEquals("Scenario", pane.tabs.getTitleAt(2));
	}

	/** Add Scenario stores a scenario in the story's model; the tab counts it. */
	@Test
	public void anAddedScenarioIsStoredAndCounted() {
		StoryDetailsPane pane = open();
		JButton add = findButton(pane.scenarioEditor.getComponent(), "Add Scenario");
		add.doClick();
		app.model.ModelContainer2 model = pane.getModel();
		assertEquals(1, model.getScenarioList(false).metaModelElementCount());
		assertEquals("Scenario 1", pane.scenarioEditor.getSelectedScenario().getName());
		assertEquals("Scenario (1)", pane.tabs.getTitleAt(2));
	}

	/** The ribbon's Add Scenario (routed addScenario) adds to the story whose Scenario tab is shown. */
	@Test
	public void theRoutedAddScenarioAddsWhileTheScenarioTabShows() {
		StoryDetailsPane pane = open();
		pane.tabs.setSelectedComponent(pane.scenarioPane);
		app.actions.ActionRouter.getInstance().route("addScenario");
		assertEquals(1, pane.getModel().getScenarioList(false).metaModelElementCount());
		pane.tabs.setSelectedComponent(pane.conversationPanel);
		app.actions.ActionRouter.getInstance().route("addScenario");
		assertEquals(1, pane.getModel().getScenarioList(false).metaModelElementCount());
	}

	/** A reload of the story keeps its storyboard listing the story's scenarios. */
	@Test
	public void theStoryboardStillListsTheScenariosAfterAReload() {
		StoryDetailsPane pane = open();
		pane.storyboardPanel.createScenario("Pay by card");
		assertEquals(1, pane.storyboardPanel.getSelectedItems(true).size());
		pane.onReload();
		assertEquals(1, pane.storyboardPanel.getSelectedItems(true).size());
	}

	/** A reference deleted in the references table leaves the story. */
	@Test
	public void aDeletedReferenceLeavesTheStory() {
		story.getReferences().add(new ReferenceRecord(7, "Checkout spec", "doc", "", 0));
		story.getReferences().add(new ReferenceRecord(8, "Payment spec", "doc", "", 1));
		StoryDetailsPane pane = open();
		pane.tabs.setSelectedComponent(pane.referencesPanel);
		pane.referencesPanel.activate();
		JList<?> rows = (JList<?>) findList(pane.referencesPanel.table);
		assertEquals(2, rows.getModel().getSize());
		rows.setSelectedIndex(0);
		rows.getActionMap().get("remove").actionPerformed(new ActionEvent(rows, 0, "remove"));
		assertEquals(1, story.getReferences().size());
		assertEquals(Integer.valueOf(8), story.getReferences().get(0).getId());
	}

	/** Add to Current Sprint puts the story into the running sprint. */
	@Test
	public void theStoryGoesIntoTheRunningSprint() {
		SprintInfo planned = new SprintInfo(1, "Next");
		SprintInfo running = new SprintInfo(2, "Now");
		running.setState(SprintInfo.RUNNING);
		project.getSpec().getSprints().add(planned);
		project.getSpec().getSprints().add(running);
		StoryDetailsPane pane = open();
		pane.performCommand("AddUserStoryToCurrentSprint", null);
		assertEquals(Integer.valueOf(2), story.getSprintId());
		assertTrue(pane.getController().getSprintEntry() == running);
	}

	/**
	 * The ribbon's Increase Indent (routed increaseIndent) indents the focused point of the active
	 * pane's conversation; a paused pane takes the command no more.
	 */
	@Test
	public void theRoutedIndentIndentsTheFocusedPointWhileThePaneIsActive() throws Exception {
		StoryController source = new StoryController(new StoryRef(story.getId()), project, null);
		app.reference.ReferenceWriter.createItem(source, 0, "The shopper opens the cart", null, project);
		app.reference.ReferenceWriter.createItem(source, 0, "The cart lists every item", null, project);
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			StoryDetailsPane pane = open();
			pane.resume();
			pane.storyView.focusComponent(pane.storyView.getItem(1));
			pane.storyView.activateEditing();
			app.actions.ActionRouter.getInstance().route("increaseIndent");
			assertEquals(1, pane.storyView.getItem(1).getIndent());
			pane.pause();
			app.actions.ActionRouter.getInstance().route("increaseIndent");
			assertEquals(1, pane.storyView.getItem(1).getIndent());
		});
	}

	private static JButton findButton(java.awt.Container parent, String text) {
		for (java.awt.Component c : parent.getComponents()) {
			if (c instanceof JButton && text.equals(((JButton) c).getText())) {
				return (JButton) c;
			}
			if (c instanceof java.awt.Container) {
				JButton found = findButton((java.awt.Container) c, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static JComponent findList(java.awt.Container parent) {
		for (java.awt.Component c : parent.getComponents()) {
			if (c instanceof JList) {
				return (JComponent) c;
			}
			if (c instanceof java.awt.Container) {
				JComponent found = findList((java.awt.Container) c);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
