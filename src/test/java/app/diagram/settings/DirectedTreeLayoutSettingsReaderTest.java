package app.diagram.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.preferences.LayoutPreferences3;
import app.settings2.OptionsRegistry;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class DirectedTreeLayoutSettingsReaderTest {

    @Test
    public void storedDirectedTreeLayoutOptionsAreAppliedToTheLayoutPreferences() {
        XmlDocument2 options = new XmlDocument2().parse("<title name=\"DirectedTreeLayout\">"
                + "<option name=\"MinLayoutDistance\">70</option>"
                + "<option name=\"MinNodeDistance\">35</option>"
                + "<option name=\"OrthogonalEdgeRouting\">true</option></title>");
        XmlElement title = options.getRootElement();
        OptionsRegistry registry = OptionsRegistry.getInstance();

        assertTrue(new DirectedTreeLayoutSettingsReader().run(title, registry));

        LayoutPreferences3 prefs = registry.getDirectedTreeLayoutSettingModel();
        assertEquals(70, prefs.getMinimalLayerDistance());
        assertEquals(35, prefs.getMinimalNodeDistance());
        // orthogonal routing is the alternate layout style the settings panel shows as checked
        assertEquals(LayoutPreferences3.LAYOUT_STYLE_ALTERNATE, prefs.getLayoutStyle());
    }
}
