package app.diagram11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.RibbonContextualTaskGroup;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

import app.actions.ActionRouter;
import app.actions.CommandListener;
import app.listener2.SelectionListener;
import app.project.Project2;
import app2.command.ActionContext;
import ui.model.ActionRegistry;
import ui.model.Item;

/** The ribbon's user story tabs: shown by the story view's context, their buttons routing its commands. */
public class UserStoryTabsTest {

	private final JRibbon ribbon = new JRibbon();
	private final List<String> routed = new ArrayList<String>();
	private final CommandListener handler = new CommandListener() {
		public Object handle(String command, Object argument) {
			routed.add(command);
			return null;
		}
	};

	/** Flamingo repaints the ribbon's window when a task group shows. */
	private final javax.swing.JFrame frame = new javax.swing.JFrame();

	private void build() throws Exception {
		frame.add(ribbon);
		// a task of the main menu's, which the ribbon selects when the group hides
		RibbonTaskBuilder file = new RibbonTaskBuilder("File", 'F', null, "File");
		file.addCommandButton(new app.ribbon.menu.PopupCommandButton("New Project", null),
				org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority.TOP, "New Project");
		file.buildInto(ribbon, "File", "File", false);
		SwingUtilities.invokeAndWait(() -> new RibbonBuilder().buildUserStoryTabs(ribbon, new ActionRegistry() {
			public Project2 getProject() {
				return null;
			}

			public Item getItem(String id) {
				return null;
			}

			public SelectionListener getSelectionListener() {
				return null;
			}
		}));
	}

	@After
	public void idle() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ActionRouter.getInstance().setMode(ActionRouter.IDLE);
			ActionRouter.getInstance().register("fontBold", null);
			ActionRouter.getInstance().register("AddUserStoryToCurrentSprint", null);
			frame.dispose();
		});
	}

	private static JCommandButton button(RibbonTask task, String text) {
		for (AbstractRibbonBand<?> band : task.getBands()) {
			Component found = find(band, text);
			if (found != null) {
				return (JCommandButton) found;
			}
		}
		return null;
	}

	private static Component find(Container container, String text) {
		for (Component child : container.getComponents()) {
			if (child instanceof JCommandButton && text.equals(((JCommandButton) child).getText())) {
				return child;
			}
			Component found = child instanceof Container ? find((Container) child, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void theStoryViewsContextSelectsItsTabAndIdleHidesTheGroup() throws Exception {
		build();
		SwingUtilities.invokeAndWait(() -> {
			RibbonContextualTaskGroup group = ribbon.getContextualTaskGroup(0);
			assertFalse(ribbon.isVisible(group));
			ActionRouter.getInstance().setMode(ActionContext.REFERENCES);
			assertTrue(ribbon.isVisible(group));
			assertEquals("References", ribbon.getSelectedTask().getTitle());
			ActionRouter.getInstance().setMode(ActionRouter.IDLE);
			assertFalse(ribbon.isVisible(group));
		});
	}

	/** Bold has an id (i15) that the registry lacks: its click routes the key the tab pairs with it. */
	@Test
	public void aButtonOfAnIdTheRegistryLacksRoutesItsPairedKey() throws Exception {
		build();
		SwingUtilities.invokeAndWait(() -> {
			ActionRouter.getInstance().register("fontBold", handler);
			RibbonTask scenario = ribbon.getContextualTaskGroup(0).getTask(2);
			JCommandButton bold = button(scenario, "Bold");
			assertTrue(bold.isEnabled());
			bold.doActionClick();
			assertEquals("[fontBold]", routed.toString());
		});
	}

	/** Add to Current Sprint shows only while a story view handles the command. */
	@Test
	public void theSprintButtonShowsWhileAViewHandlesItsCommand() throws Exception {
		build();
		SwingUtilities.invokeAndWait(() -> {
			JCommandButton add = button(ribbon.getContextualTaskGroup(0).getTask(0), "Add to Current Sprint");
			assertFalse(add.isVisible());
			ActionRouter.getInstance().register("AddUserStoryToCurrentSprint", handler);
			assertTrue(add.isVisible());
			add.doActionClick();
			assertEquals("[AddUserStoryToCurrentSprint]", routed.toString());
			ActionRouter.getInstance().register("AddUserStoryToCurrentSprint", null);
			assertFalse(add.isVisible());
		});
	}
}
