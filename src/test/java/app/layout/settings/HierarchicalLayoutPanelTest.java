package app.layout.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.preferences.LayoutPreferences4;

public class HierarchicalLayoutPanelTest {

    @Test
    public void thePanelShowsTheSettingsAndWritesWhatItShowsBack() {
        LayoutPreferences4 settings = new LayoutPreferences4();
        settings.setMinimalLayerDistance(80);
        settings.setMinimalNodeDistance(30);
        settings.setOrientation(LayoutPreferences4.ORIENTATION_OPTION_2);
        settings.setEdgeRouting(LayoutPreferences4.EDGE_ROUTING_ORTHOGONAL);
        HierarchicalLayoutPanel panel = new HierarchicalLayoutPanel();
        panel.setSettings(settings);

        // changed behind the panel's back: the panel writes the values it shows
        settings.setMinimalLayerDistance(5);
        settings.setOrientation(LayoutPreferences4.ORIENTATION_OPTION_0);
        settings.setEdgeRouting(LayoutPreferences4.EDGE_ROUTING_DIRECT);

        assertSame(settings, panel.getSettings());
        assertEquals(80, settings.getMinimalLayerDistance());
        assertEquals(30, settings.getMinimalNodeDistance());
        assertEquals(LayoutPreferences4.ORIENTATION_OPTION_2, settings.getOrientation());
        assertEquals(LayoutPreferences4.EDGE_ROUTING_ORTHOGONAL, settings.getEdgeRouting());
    }
}
