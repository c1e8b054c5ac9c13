package app.menu8;

import javax.swing.JTabbedPane;

import app.i18n.Translator;
import ui.buttons.Feature;

/**
 * The actions that can go on the dash menu, a tab a menu. A tab's tiles are made when it is first
 * shown; a tile whose action is on the dash menu is hidden.
 */
public class MenuPanel extends JTabbedPane {

    public MenuPanel(DragController controller) {
        this.panels = new ActionPanel[] {
            new DiagramMenuBuilder(controller), new ViewMenuBuilder(controller),
            new ToolsPanel(controller), new WindowMenuBuilder(controller),
            new HelpMenuBuilder(controller), new UexcelerPanel(controller)
        };
        String[] titles = {"Diagram", "View", "Tools", "Window", "Help", "UeXceler"};
        for (int i = 0; i < this.panels.length; i++) {
            addTab(Translator.translate(titles[i]), this.panels[i]);
        }
        addChangeListener(e -> populateSelected());
        populateSelected();
    }

    private void populateSelected() {
        if (getSelectedComponent() instanceof ActionPanel) {
            ((ActionPanel) getSelectedComponent()).populate();
        }
    }

    /** Shows or hides, in every tab, the tile of the given tile's action. */
    public void setTileVisible(DraggableItem tile, boolean visible) {
        if (tile.getFeature() != Feature.SEPARATOR) {
            for (ActionPanel panel : this.panels) panel.setTileVisible(tile, visible);
        }
    }

    /** Makes every tab's tiles again, after the dash menu changed from outside. */
    public void refreshTabs() {
        for (ActionPanel panel : this.panels) panel.rebuild();
    }

    private final ActionPanel[] panels;
}
