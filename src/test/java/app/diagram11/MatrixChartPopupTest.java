package app.diagram11;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;

import app.listener2.SelectionListener;
import app.project.Project2;
import app.ribbon.menu.PopupCommandButton;
import ui.model.ActionRegistry;
import ui.model.Item;
import ui.model.ToolItem2;

public class MatrixChartPopupTest {

	/** The Impact Analysis pop-up's Chart entry runs the New Chart Diagram command. */
	@Test
	public void chartEntryRunsNewChartDiagram() throws Exception {
		final List<String> ran = new ArrayList<String>();
		ActionRegistry registry = new ActionRegistry() {
			public Project2 getProject() {
				return null;
			}

			public Item getItem(final String id) {
				return new ToolItem2() {
					public void activate() {
						ran.add(id);
					}

					public boolean isEnabled() {
						return true;
					}
				};
			}

			public SelectionListener getSelectionListener() {
				return null;
			}
		};
		SwingUtilities.invokeAndWait(() -> {
			PopupCommandButton button = new PopupCommandButton("Impact Analysis", null);
			JCommandPopupMenu menu = (JCommandPopupMenu) new MatrixChartPopup(new RibbonBuilder(), button, registry, true,
					true).getPopupPanel(button);
			for (Component c : menu.getMenuComponents()) {
				if (c instanceof JCommandMenuButton && "Chart".equals(((JCommandMenuButton) c).getText())) {
					((JCommandMenuButton) c).doActionClick();
				}
			}
		});
		assertEquals("[a40]", ran.toString());
	}
}
