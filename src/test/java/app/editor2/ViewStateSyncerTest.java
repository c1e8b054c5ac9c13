package app.editor2;

import static org.junit.Assert.*;

import java.awt.Font;

import org.junit.After;
import org.junit.Test;

import app.config2.AppConfig;
import app.editor.EditorContext;
import app.panes.PaneHost;
import app.project.Project2;
import app.usecase.ElementInfo;
import app2.pane.PanePersistable;
import app2.pane.PaneView;
import app2.workbench.NavigationService;

public class ViewStateSyncerTest {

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

	@After
	public void plainFont() {
		AppConfig.getInstance().getDiagramSettings().setFontStyle((byte) Font.PLAIN);
	}

	/** A style set on the story's view options goes into the shared settings and onto the scenario table. */
	@Test
	public void styleChangesReachTheSettingsAndTheScenarioEditor() {
		Project2 project = new Project2();
		ElementInfo story = new ElementInfo("US-1", "Check out a cart");
		project.getRepository().createModelElementWithId("UserStory", story.getId(), story.getName());
		project.getSpec().addElement(story);
		StoryDetailsPane pane = new StoryDetailsPane(new EditorContext(), HOST, new NavigationService(), story, project);
		assertNotNull(pane.scenarioEditor);

		ViewStateSyncer options = new ViewStateSyncer(pane);
		options.setFontStyle((byte) Font.BOLD);
		assertEquals(Font.BOLD, AppConfig.getInstance().getDiagramSettings().getFontStyle());
		assertTrue(pane.scenarioEditor.getDiagramController().getView().getFont().isBold());

		options.setGridSize(12);
		assertEquals(12, AppConfig.getInstance().getDiagramSettings().getGridSize());
		assertEquals(12, options.getGridSize());
	}
}
