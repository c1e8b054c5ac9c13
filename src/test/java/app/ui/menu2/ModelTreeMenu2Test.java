package app.ui.menu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.evneren.ModelExplorerTree;
import app.model.ModelRegistry;
import app.model.NameUtil;
import app.model.ProfileNode;
import app.project.Project2;

/**
 * The model explorer's menu of the project root: it offers New Default Profile while the project
 * has no profile, and the item makes the one profile the later lookups find.
 */
public class ModelTreeMenu2Test {

	@Test
	public void newDefaultProfileIsOfferedUntilTheProfileExists() throws Exception {
		ModelRegistry.getInstance().initialize();
		final Project2 project = new Project2();
		final boolean[] offered = new boolean[2];
		SwingUtilities.invokeAndWait(() -> {
			ModelExplorerTree tree = new ModelExplorerTree();
			tree.setRepository(project);
			JPopupMenu menu = PopupMenuFactory4.getInstance().createPopupMenu(tree, project.getModelRepository(), null);
			JMenuItem item = find(menu, "New Default Profile");
			offered[0] = item != null;
			item.doClick();
			offered[1] = find(PopupMenuFactory4.getInstance().createPopupMenu(tree, project.getModelRepository(), null),
					"New Default Profile") != null;
		});
		assertTrue(offered[0]);
		assertFalse(offered[1]);
		ProfileNode profile = NameUtil.findOrCreateProfile(null, project, false);
		assertEquals(NameUtil.DEFAULT_PROFILE_NAME, profile.getName());
		assertSame(profile, NameUtil.findOrCreateProfile(null, project, true));
	}

	@Test
	public void aProjectWithoutProfileAnswersNoneUnlessOneIsMade() {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		assertNull(NameUtil.findOrCreateProfile(null, project, false));
		assertEquals("Profile", NameUtil.findOrCreateProfile(null, project, true).getModelType());
	}

	private static JMenuItem find(JPopupMenu menu, String text) {
		for (Component c : menu.getComponents()) {
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
				return (JMenuItem) c;
			}
		}
		return null;
	}
}
