package app.menu8;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import ui.buttons.Feature;

public class ActionPanelTest {

    /** After a rebuild, hiding a feature hides the tile that the panel now shows. */
    @Test
    public void visibilityAfterRebuildReachesTheShownTile() {
        ActionPanel panel = new ActionPanel(null) {
            protected void buildItems() {
                addTile(new DraggableItem(Feature.VIEW_LAYERS));
            }
        };
        panel.populate();
        panel.setTileVisible(new DraggableItem(Feature.VIEW_LAYERS), true);
        panel.rebuild();
        panel.setTileVisible(new DraggableItem(Feature.VIEW_LAYERS), false);

        assertFalse(panel.tiles().next().isVisible());
    }
}
