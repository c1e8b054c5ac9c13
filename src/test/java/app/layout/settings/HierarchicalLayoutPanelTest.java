package app.layout.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;

import javax.swing.JSpinner;

import org.junit.Test;

import app.dialog.Gui;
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

    @Test
    public void aTypedValueIsKeptWhenAnotherSpinnerHoldsUnparsableText() {
        LayoutPreferences4 settings = new LayoutPreferences4();
        settings.setMinimalLayerDistance(80);
        HierarchicalLayoutPanel panel = new HierarchicalLayoutPanel();
        panel.setSettings(settings);

        // rows: layer, shape, connector distance
        List<JSpinner> spinners = Gui.findAll(panel, JSpinner.class);
        ((JSpinner.DefaultEditor) spinners.get(2).getEditor()).getTextField().setText("abc");
        ((JSpinner.DefaultEditor) spinners.get(0).getEditor()).getTextField().setText("90");

        panel.getSettings();
        assertEquals(90, settings.getMinimalLayerDistance());
    }
}
