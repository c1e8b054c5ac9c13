package app.diagram11;

import static org.junit.Assert.assertEquals;

import java.awt.Component;

import javax.swing.SwingUtilities;

import org.junit.Test;
import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;

import app.listener2.SelectionListener;
import app.project.Project2;
import app.ribbon.menu.PopupCommandButton;
import ui.model.ActionRegistry;
import ui.model.Item;

public class NicknamesMenuPopupTest {

	/** The ribbon's View, Nicknames pop-up lists the project's nicknames; choosing one shows the model under it. */
	@Test
	public void choosingANicknameSwitchesTheRepository() throws Exception {
		final Project2 project = new Project2();
		project.getRepository().switchNickname("Draft");
		project.getRepository().switchNickname("Realname");
		ActionRegistry registry = new ActionRegistry() {
			public Project2 getProject() {
				return project;
			}

			public Item getItem(String id) {
				return null;
			}

			public SelectionListener getSelectionListener() {
				return null;
			}
		};
		SwingUtilities.invokeAndWait(() -> {
			PopupCommandButton button = new PopupCommandButton("Nicknames", null);
			JCommandPopupMenu menu = (JCommandPopupMenu) new NicknamesMenuPopup(new RibbonBuilder(), button, registry)
					.getPopupPanel(button);
			JCommandToggleMenuButton draft = null;
			int entries = 0;
			for (Component c : menu.getMenuComponents()) {
				if (c instanceof JCommandToggleMenuButton) {
					entries++;
					if ("Draft".equals(((JCommandToggleMenuButton) c).getText())) {
						draft = (JCommandToggleMenuButton) c;
					}
				}
			}
			assertEquals(2, entries); // Original and Draft
			draft.doActionClick();
			assertEquals("Draft", project.getRepository().getSelectedNickname());
		});
	}
}
