package app.diagram.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.preferences.ClassDiagramPreferences;
import app.preferences.DefaultColors;
import app.preferences.VisualStudioIntegrationPreferences;
import app.settings2.OptionsRegistry;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class LegacyOptionReadersTest {

    private static XmlElement title(String xml) {
        return new XmlDocument2().parse(xml).getRootElement();
    }

    @Test
    public void diagramSectionSetsGridDisplayAndDelayOptions() {
        XmlElement section = title("<title name=\"Diagram\">"
                + "<option name=\"HorizontalGridSize\">25</option>"
                + "<option name=\"VerticalGridSize\">15</option>"
                + "<option name=\"DefaultShowAttribute\">12</option>"
                + "<option name=\"AutoHideResourceCentric\">0</option>"
                + "<option name=\"ShowNumInSequenceDiagram\">false</option></title>");
        OptionsRegistry registry = OptionsRegistry.getInstance();

        assertTrue(new DiagramSettingsReader().run(section, registry));

        DefaultColors prefs = registry.getDiagramOptions();
        assertEquals(25, prefs.getGridWidth());
        assertEquals(15, prefs.getGridHeight());
        // the stored codes 10, 11 and 12 stand for the options 0, 1 and 2
        assertEquals(2, prefs.getShowAttributeOption());
        // option 0 turns the auto-hide delay off
        assertEquals(-1, prefs.getAutoHideResourceCentric());
        assertFalse(prefs.getShowNumberInSequenceDiagram());
    }

    @Test
    public void classDiagramSectionSetsTheShownRelationsAndTypes() {
        XmlElement section = title("<title name=\"ZalveVel\">"
                + "<option name=\"ShowSuperClasses\">false</option>"
                + "<option name=\"ShowAttributesType\">2</option>"
                + "<option name=\"ShowOperationType\">1</option></title>");
        OptionsRegistry registry = OptionsRegistry.getInstance();

        assertTrue(new ZalveVelSettingsReader().run(section, registry));

        ClassDiagramPreferences prefs = registry.getZalveVelOptions();
        assertFalse(prefs.getSuperClasses());
        assertEquals(2, prefs.getAttributeType());
        assertEquals(1, prefs.getOperatorsType());
    }

    @Test
    public void visualStudioSectionSetsTheIntegrationOptions() {
        XmlElement section = title("<title name=\"VisualStudioIntegration\">"
                + "<option name=\"EvneRenIndex\">3</option>"
                + "<option name=\"UnnamedAttributeTypeForCS\">string</option></title>");
        OptionsRegistry registry = OptionsRegistry.getInstance();

        assertTrue(new VisualStudioSettings().run(section, registry));

        VisualStudioIntegrationPreferences prefs = registry.getVisualStudioIntegrationOptions();
        assertEquals(3, prefs.getEvneRenIndex());
        assertEquals("string", prefs.getUnnamedAttributeTypeForCs());
    }
}
