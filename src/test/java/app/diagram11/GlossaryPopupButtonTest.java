package app.diagram11;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;

import app.diagram.DiagramModel2;
import app.diagram.SettingElement;
import app.listener2.SelectionListener;
import app.model.ModelRepository2;
import app.project.Project2;
import ui.model.ActionRegistry;
import ui.model.Item;
import ui.model.ToolItem2;

public class GlossaryPopupButtonTest {

	/**
	 * The Glossary pop-up lists the project's glossary grids: its entry opens the grid in its diagram
	 * model, and New Glossary Grid runs the New Glossary Grid command (e67).
	 */
	@Test
	public void entriesOpenGridAndRunNewGlossaryGrid() throws Exception {
		final List<String> ran = new ArrayList<String>();
		final DiagramModel2 diagrams = (DiagramModel2) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { DiagramModel2.class }, (p, m, a) -> {
					if (m.getName().equals("open")) {
						ran.add("open " + ((SettingElement) a[0]).getName());
					}
					return null;
				});
		final SettingElement grid = (SettingElement) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { SettingElement.class }, (p, m, a) -> m.getName().equals("getModelTypes")
						? new String[] { "Glossary" } : m.getName().equals("getName") ? "Terms"
								: m.getName().equals("getOwnerModel") ? diagrams : null);
		final ModelRepository2 repository = (ModelRepository2) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ModelRepository2.class }, (p, m, a) -> m.getName().equals("elementsOfType")
						&& "GridDiagram".equals(a[0]) ? Collections.singletonList(grid).iterator() : null);
		final Project2 project = new Project2() {
			public ModelRepository2 getRepository() {
				return repository;
			}
		};
		final ActionRegistry registry = new ActionRegistry() {
			public Project2 getProject() {
				return project;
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
			GlossaryButton button = new GlossaryButton(registry, new ToolbarPopupMenu());
			JCommandPopupMenu menu = (JCommandPopupMenu) new GlossaryPopupButton(button, button,
					registry.getItem("e67"), project, new ToolbarPopupMenu()).getPopupPanel(button);
			for (Component c : menu.getMenuComponents()) {
				if (c instanceof JCommandMenuButton) {
					((JCommandMenuButton) c).doActionClick();
				}
			}
		});
		assertEquals("[open Terms, e67]", ran.toString());
	}
}
