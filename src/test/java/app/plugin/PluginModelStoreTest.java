package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.plugin2.PluginConstants;
import app.plugin2.PluginModelStore;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import app.xml.XmlSerializer;

public class PluginModelStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File pluginJar(String properties) throws Exception {
        File jar = folder.newFile("demo-plugin.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new ZipEntry(PluginConstants.PLUGIN_PROPERTIES_FILE));
            out.write(properties.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("demo/HelloAction.class"));
            out.closeEntry();
        }
        return jar;
    }

    /** A plug-in jar is read from its properties, listed, saved to the plug-in list file and read back. */
    @Test
    public void aPluginJarIsDescribedSavedAndReadBack() throws Exception {
        File jar = pluginJar("<PluginModel pluginID=\"demo.hello\" name=\"Hello\" author=\"Tester\""
            + " description=\"Says hello\" shortDescription=\"Hello\" version=\"1.0\" className=\"demo.HelloAction\""
            + " classpath=\"demo-plugin.jar\" lastUpdateDay=\"3\" lastUpdateMonth=\"12\" lastUpdateYear=\"2026\""
            + " showInMenu=\"false\"/>");

        PluginInfo info = PluginModelStore.loadPluginModel(jar);
        assertEquals("demo.hello", info.getPluginID());
        assertEquals("demo.HelloAction", info.getClassName());
        assertNotNull(info.getID());
        assertFalse(info.isShowInMenu());
        assertTrue(info.isShowInToolBar());

        PluginInfoList list = new PluginInfoList();
        list.moveToEnd(info);
        XmlSerializer writer = new XmlSerializer();
        XmlElement root = writer.createRoot().addChild(PluginConstants.PLUGIN_MODEL_MANAGER_TAG);
        PluginModelStore.writePluginModels(list, root);
        File saved = new File(folder.getRoot(), "Plugins.xml");
        assertTrue(writer.writeFile(saved, true));

        PluginInfoList readBack = new PluginInfoList();
        XmlDocument document = new XmlSerializer().parseFile(saved, true);
        PluginModelStore.readPluginModels(readBack, document.getRoot());
        PluginInfo again = readBack.findByID(info.getID());
        assertEquals("Says hello", again.getDescription());
        assertEquals("demo-plugin.jar", again.getClasspath());
        assertFalse(again.isShowInMenu());
        Calendar lastUpdate = Calendar.getInstance();
        lastUpdate.setTime(again.getLastUpdate());
        assertEquals(Calendar.DECEMBER, lastUpdate.get(Calendar.MONTH));
        assertEquals(3, lastUpdate.get(Calendar.DAY_OF_MONTH));
    }

    /** A jar whose properties are not XML gives no plug-in rather than an error. */
    @Test
    public void aJarWithBrokenPropertiesGivesNoPlugin() throws Exception {
        assertNull(PluginModelStore.loadPluginModel(pluginJar("<PluginModel pluginID=")));
    }
}
