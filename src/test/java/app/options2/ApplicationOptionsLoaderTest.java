package app.options2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram7.DiagramNode;
import app.diagram7.JavaRuntime2;
import app.preferences.UserPreferences;
import app.settings2.OptionsRegistry;

public class ApplicationOptionsLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void oldOptionsFileSectionsReachTheirReaders() throws Exception {
        File file = folder.newFile(".jaltator.properties");
        Files.write(file.toPath(), ("<ApplicationOptions>"
                + "<title name=\"Diagram\"><option name=\"HorizontalGridSize\">30</option></title>"
                + "<title name=\"ApplicationPersistOptions\">"
                + "<option name=\"JREModels\"><JREModel jreModelName=\"17.0.9\" jreModelHome=\"jdk17\""
                + " jreModelExeFile=\"java\"/></option>"
                + "<option name=\"favorConnector\"><Inited value=\"true\"/>"
                + "<ConnectorStruct name=\"Dashed\" LineWeight=\"2\" Transparency=\"40\" usedCount=\"7\"/>"
                + "</option></title>"
                + "<title name=\"Unknown\"><option name=\"X\">1</option></title>"
                + "</ApplicationOptions>").getBytes(StandardCharsets.UTF_8));
        OptionsRegistry registry = OptionsRegistry.getInstance();

        assertTrue(ApplicationOptionsLoader.loadOptions(file, registry));

        assertEquals(30, registry.getDiagramOptions().getGridWidth());
        UserPreferences persist = registry.getApplicationPersist();
        JavaRuntime2 runtime = persist.findJreModelByName("17.0.9");
        assertNotNull(runtime);
        assertEquals("jdk17", runtime.getHome());
        assertEquals("java", runtime.getExecutable());
        DiagramNode connector = persist.findConnectorStructByName("Dashed");
        assertNotNull(connector);
        // the saved preferences keep the use count as the level and the transparency as the order
        assertEquals(7, connector.getLevel());
        assertEquals(40, connector.getOrder());
        assertEquals(2.0f, connector.getThickness(), 0.0f);
    }

    @Test
    public void onlyPropertiesFilesAreRead() throws Exception {
        File file = folder.newFile("options.xml");
        Files.write(file.toPath(), "<ApplicationOptions/>".getBytes(StandardCharsets.UTF_8));

        assertFalse(ApplicationOptionsLoader.loadOptions(file, OptionsRegistry.getInstance()));
    }
}
