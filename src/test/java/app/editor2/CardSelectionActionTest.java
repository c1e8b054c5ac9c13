package app.editor2;

import static org.junit.Assert.*;

import java.awt.Container;

import javax.swing.AbstractButton;

import org.junit.Test;

import app.cardmodel.Card;
import app.cards.CardOptions;
import app.cards.CardView;
import app.editor.EditorContext;
import app.panes.PaneHost;
import app.project.Project2;
import app.usecase.ElementInfo;
import app2.pane.PanePersistable;
import app2.pane.PaneView;
import app2.workbench.NavigationService;

public class CardSelectionActionTest {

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

	/** Choosing a card shows that card of the story pane's card panel. */
	@Test
	public void choosingACardShowsItsPane() {
		Project2 project = new Project2();
		ElementInfo story = new ElementInfo("US-1", "Check out a cart");
		project.getRepository().createModelElementWithId("UserStory", story.getId(), story.getName());
		project.getSpec().addElement(story);
		StoryDetailsPane pane = new StoryDetailsPane(new EditorContext(), HOST, new NavigationService(), story, project);
		Container cards = (Container) pane.getComponent(1);
		CardView view = new CardView();
		new CardSelectionAction(pane, view, new Card[] {new Card("TabbedPane", "Details"), new Card("Storyboard", "Storyboard")},
		    new CardOptions("TabbedPane"));
		assertTrue(((AbstractButton) view.getComponent(0)).isSelected());
		assertTrue(cards.getComponent(0).isVisible());

		((AbstractButton) view.getComponent(1)).doClick();
		assertTrue(cards.getComponent(1).isVisible());
		assertFalse(cards.getComponent(0).isVisible());
	}
}
