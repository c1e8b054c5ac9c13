/*
 * Converts plugin descriptors (PluginInfo) to and from XML attributes, both for the registry kept
 * in plugins/Plugins.xml and for the PluginProperties.xml descriptor that comes with a single
 * plugin. Loading and saving the registry walk a PluginInfoList through readPluginModels and
 * writePluginModels, which hand each element to readPluginModel or writePluginModel. Those two
 * must stay symmetric so that whatever one writes, the other reads back. A plugin given as a
 * directory or a jar is parsed by the same readPluginModel and then receives a freshly generated
 * ID in place of any stored one.
 */
package app.plugin2;

import java.io.File;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import app.plugin.PluginInfo;
import app.plugin.PluginInfoList;
import app.util.IdGenerator;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import app.xml.XmlSerializer;

public class PluginModelStore implements PluginConstants {

  // ***************************** PLUGINS *****************************************

    public static void loadPluginModels(PluginInfoList fList) {

        XmlSerializer fXmlSerializer = new XmlSerializer();
        File fXmlFile = new File(PLUGINS_FILE);
        // A missing registry file leaves the list unchanged, and so does a file the serializer
        // cannot turn into a document.
        if (fXmlFile.exists()) {
            XmlDocument pluginsDoc = fXmlSerializer.parseFile(fXmlFile, true);
            if (pluginsDoc != null) {
                readPluginModels(fList, pluginsDoc.getRoot());
            }
        }
    }

    public static void savePluginModels(PluginInfoList fList) {
        XmlSerializer fXmlSerializer = new XmlSerializer();
        XmlElement root = fXmlSerializer.createRoot();
        // Entries go under a PluginModelManager element, and root is reassigned so
        // writePluginModels fills that element. writeFile is given only the target file, so the
        // tree must be complete before it is called.
        root = root.addChild(PLUGIN_MODEL_MANAGER_TAG);
        writePluginModels(fList, root);
        fXmlSerializer.writeFile(new File(PLUGINS_FILE), true);
    }

    public static void readPluginModels(PluginInfoList fList, XmlElement root) {
        int count = root.countChildren(PLUGIN_MODEL_TAG);
        for (int i = 0; i < count; i++) {
            // Each PluginModel child gets a fresh PluginInfo that is passed to moveToEnd in
            // document order. This happens even when readPluginModel skipped the element for
            // lacking a pluginID and left the item at its defaults.
            PluginInfo item = new PluginInfo();
            readPluginModel(item, root.getChild(PLUGIN_MODEL_TAG, i));
            if (item != null) {
                fList.moveToEnd(item);
            }
        }
    }

    public static void writePluginModels(PluginInfoList fList, XmlElement root) {
        PluginInfo[] list = fList.getAll();
        int count = list.length;
        for(int i=0; i < count; i++) {
            XmlElement child = root.addChild(PLUGIN_MODEL_TAG);
            writePluginModel(list[i], child);
        }
    }

    public static void readPluginModel(PluginInfo item, XmlElement xml) {

        // With no element, or no pluginID attribute, the item keeps whatever values it already
        // had.
        if ((xml != null) && xml.hasAttribute(PLUGIN_ID_TAG)) {

            item.setID(xml.getString(ID_TAG));
            item.setPluginID(xml.getString(PLUGIN_ID_TAG));
            item.setName(xml.getString(NAME_TAG));
            item.setAuthor(xml.getString(AUTHOR_TAG));

            item.setDescription(xml.getString(DESCRIPTION_TAG));
            item.setShortDescription(xml.getString(SHORT_DESCRIPTION_TAG));

            // The icon is read only when present, so an existing path is not overwritten. This
            // matches writePluginModel, which omits the attribute for a null path.
            if (xml.hasAttribute(ICON_FILE_NAME_TAG)) {
                item.setIconFilePath(xml.getString(ICON_FILE_NAME_TAG));
            }

            item.setVersion(xml.getString(VERSION_TAG));
            // The last-update date is stored as three integers and is rebuilt only when all three
            // exist; otherwise it is cleared to null.
            if (xml.hasAttribute(LAST_UPDATE_DAY_TAG) &&
                xml.hasAttribute(LAST_UPDATE_MONTH_TAG) &&
                xml.hasAttribute(LAST_UPDATE_YEAR_TAG)) {

                int dd = xml.getInt(LAST_UPDATE_DAY_TAG);
                int mm = xml.getInt(LAST_UPDATE_MONTH_TAG);
                int yyyy = xml.getInt(LAST_UPDATE_YEAR_TAG);
                Calendar calendar = Calendar.getInstance();
                // Calendar months start at 0 while the file stores 1 to 12, so a stored month of 3
                // becomes index 2, March. The default lenient calendar rolls an out-of-range value
                // over, so day 31 of month 4 becomes the first of May.
                calendar.set(yyyy, mm - 1, dd);
                item.setLastUpdate(calendar.getTime());
            }
            else {
                item.setLastUpdate(null);
            }

            item.setClassName(xml.getString(CLASS_NAME_TAG));
            item.setClasspath(xml.getString(CLASS_PATH_TAG));

            // Display flags are applied only if present, so an element without them keeps
            // PluginInfo's own defaults.
            if (xml.hasAttribute(SHOW_IN_MENU_TAG)) {
                item.setShowInMenu(xml.getBoolean(SHOW_IN_MENU_TAG));
            }
            if (xml.hasAttribute(SHOW_IN_TOOL_BAR_TAG)) {
                item.setShowInToolBar(xml.getBoolean(SHOW_IN_TOOL_BAR_TAG));
            }
            if (xml.hasAttribute(SHOW_IN_DIALOG_TAG)) {
                item.setShowInDialog(xml.getBoolean(SHOW_IN_DIALOG_TAG));
            }
        }
    }

    public static void writePluginModel(PluginInfo item, XmlElement xml) {

        xml.setString(ID_TAG, item.getID());
        xml.setString(PLUGIN_ID_TAG, item.getPluginID());
        xml.setString(NAME_TAG, item.getName());
        xml.setString(AUTHOR_TAG, item.getAuthor());

        xml.setString(DESCRIPTION_TAG, item.getDescription());
        xml.setString(SHORT_DESCRIPTION_TAG, item.getShortDescription());

        if (item.getIconFilePath() != null) {
            xml.setString(ICON_FILE_NAME_TAG, item.getIconFilePath());
        }

        xml.setString(VERSION_TAG, item.getVersion());
        if (item.getLastUpdate() != null) {
            Date date = item.getLastUpdate();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // DAY_OF_MONTH and YEAR are stored as they are. MONTH is 0-based and is written plus
            // one, the inverse of the mm - 1 in readPluginModel.
            int dd = calendar.get(Calendar.DAY_OF_MONTH);
            int mm = calendar.get(Calendar.MONTH);
            int yyyy = calendar.get(Calendar.YEAR);
            xml.setInt(LAST_UPDATE_DAY_TAG, dd);
            xml.setInt(LAST_UPDATE_MONTH_TAG, mm + 1);
            xml.setInt(LAST_UPDATE_YEAR_TAG, yyyy);
        }

        xml.setString(CLASS_NAME_TAG, item.getClassName());
        xml.setString(CLASS_PATH_TAG, item.getClasspath());

        // The flags are always written, unlike the optional icon and date attributes.
        xml.setBoolean(SHOW_IN_MENU_TAG, item.isShowInMenu());
        xml.setBoolean(SHOW_IN_TOOL_BAR_TAG, item.isShowInToolBar());
        xml.setBoolean(SHOW_IN_DIALOG_TAG, item.isShowInDialog());
    }

  // ************************* LOAD PLUGIN FROM PLUGIN FILE *******************************

    public static PluginInfo loadPluginModel(File pluginFile) {
        PluginInfo pluginDescriptor = null;
        // A directory is read as an unpacked plugin. Any other file, including one that does not
        // exist, is opened as a jar.
        if (pluginFile.isDirectory()) {
            pluginDescriptor = parseDirectoryPlugin(pluginFile);
        }
        else {
            pluginDescriptor = parseJarPlugin(pluginFile);
        }
        return pluginDescriptor;
    }

    private static PluginInfo parseDirectoryPlugin(File pluginFile) {

        PluginInfo pluginDescriptor = null;
        XmlSerializer fXmlSerializer;
        File pluginConfigFile;

        if (pluginFile.isDirectory()) {

            // Looks for meta-inf/PluginProperties.xml beneath the directory. If it is absent,
            // fails to parse, or has a root other than PluginModel, the result stays null.
            pluginConfigFile = new File(pluginFile.getAbsolutePath() + "/" + PLUGIN_PROPERTIES_FILE);

            if (pluginConfigFile.exists()) {
                fXmlSerializer = new XmlSerializer();
                XmlDocument pDoc = fXmlSerializer.parseFile(pluginConfigFile, true);
                if (pDoc != null) {
                    XmlElement pXML = pDoc.getRoot();
                    if (PLUGIN_MODEL_TAG.equals(pXML.getTagName())) {
                        pluginDescriptor = new PluginInfo();
                        readPluginModel(pluginDescriptor, pXML);
                        // Replaces any id read from the descriptor, so every load of the same
                        // plugin yields a new ID.
                        pluginDescriptor.setID(IdGenerator.generate());
                    }
                }
            }
        }
        return pluginDescriptor;
    }

    private static PluginInfo parseJarPlugin(File pluginFile) {

        try {
            PluginInfo pluginDescriptor = null;

            JarFile jarFile = new JarFile(pluginFile);
            try {

                // The lookup uses the exact PLUGIN_PROPERTIES_FILE entry name; a jar without that
                // entry yields null.
                JarEntry pluginConfigFile = jarFile.getJarEntry(PLUGIN_PROPERTIES_FILE);
                if (pluginConfigFile != null) {
                    InputStream stream = jarFile.getInputStream(pluginConfigFile);
                    if (stream != null) {
                        XmlSerializer fXmlSerializer = new XmlSerializer();
                        XmlDocument pDoc = fXmlSerializer.parseStream(stream, true);
                        if (pDoc != null) {
                            XmlElement pXML = pDoc.getRoot();
                            if (PLUGIN_MODEL_TAG.equals(pXML.getTagName())) {
                                pluginDescriptor = new PluginInfo();
                                readPluginModel(pluginDescriptor, pXML);
                                pluginDescriptor.setID(IdGenerator.generate());
                            }
                        }
                    }
                }

            } finally {
                // Closing the JarFile also closes the entry stream obtained from it, so parsing
                // has to finish before this point.
                jarFile.close();
            }
            return pluginDescriptor;

        } catch (Exception e) {
            // A jar that cannot be opened or read is logged and reported as null instead of being
            // thrown.
            Logger.logError(e);
            return null;
        }
    }
}
