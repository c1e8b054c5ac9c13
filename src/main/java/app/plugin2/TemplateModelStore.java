/*
 * Converts template descriptors (PluginDescriptor) to and from XML attributes, both for the
 * registry in plugins/Templates.xml and for descriptors built from a single template file.
 * Registry loading and saving run through readTemplateModels and writeTemplateModels, which call
 * the symmetric per-element readTemplateModel and writeTemplateModel. A single file is dispatched
 * by its suffix: a jar is searched for meta-inf/TemplateProperties.xml, a .vm file gets a bare
 * descriptor, and anything else is parsed as TemplateModel XML. Parsed descriptors receive a
 * freshly generated ID, and the per-file parsers catch every exception silently.
 */
package app.plugin2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import app.plugin.PluginDescriptor;
import app.plugin.PluginDescriptorList;
import app.util.IdGenerator;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import app.xml.XmlSerializer;

public class TemplateModelStore implements TemplateConstants {

    // *******************************TEMPLATES *********************************************
    public static void loadTemplates(PluginDescriptorList fList) {

        XmlSerializer fXmlSerializer = new XmlSerializer();
        File fXmlFile = new File(TEMPLATES_FILE);
        // A missing file or an unparsable document leaves the list unchanged.
        if (fXmlFile.exists()) {
            XmlDocument templateDoc = fXmlSerializer.parseFile(fXmlFile, true);
            if (templateDoc != null) {
                readTemplateModels(fList, templateDoc.getRoot());
            }
        }
    }

    public static void saveTemplates(PluginDescriptorList fList) {
        XmlSerializer fXmlSerializer = new XmlSerializer();
        XmlElement root = fXmlSerializer.createRoot();
        // Entries go under a TemplateModelManager element. writeFile receives only the target
        // file, so the tree must be complete before it is called.
        root = root.addChild(TEMPLATE_MODEL_MANAGER_TAG);
        writeTemplateModels(fList, root);
        fXmlSerializer.writeFile(new File(TEMPLATES_FILE), true);
    }

    public static void readTemplateModels(PluginDescriptorList fList, XmlElement root) {
        int count = root.countChildren(TEMPLATE_MODEL_TAG);
        for(int i=0; i < count; i++) {
            // Every TemplateModel child adds a PluginDescriptor through moveToEnd, in document
            // order.
            PluginDescriptor item = new PluginDescriptor();
            readTemplateModel(item, root.getChild(TEMPLATE_MODEL_TAG, i));
            if (item != null) {
                fList.moveToEnd(item);
            }
        }
    }

    public static void writeTemplateModels(PluginDescriptorList fList, XmlElement root) {
        PluginDescriptor[] list = fList.getAll();
        int count = list.length;
        for(int i=0; i < count; i++) {
            XmlElement child = root.addChild(TEMPLATE_MODEL_TAG);
            writeTemplateModel(list[i], child);
        }
    }

    public static void readTemplateModel(PluginDescriptor item, XmlElement xml) {

        // Unlike the plugin reader, this requires no attribute: any non-null element overwrites
        // the id, name, text and path fields with whatever getString returns for them.
        if (xml != null) {
            item.setID(xml.getString(ID_TAG));
            item.setTemplateID(xml.getString(TEMPLATE_ID_TAG));
            item.setName(xml.getString(NAME_TAG));
            item.setDescription(xml.getString(DESCRIPTION_TAG));
            item.setShortDescription(xml.getString(SHORT_DESCRIPTION_TAG));
            item.setAuthor(xml.getString(AUTHOR_TAG));
            // The date is restored only when day, month and year all exist, and is cleared
            // otherwise. The month is 1-based in the file and 0-based in Calendar, so a stored 12
            // becomes index 11, December.
            if (xml.hasAttribute(LAST_UPDATE_DAY_TAG) &&
                xml.hasAttribute(LAST_UPDATE_MONTH_TAG) &&
                xml.hasAttribute(LAST_UPDATE_YEAR_TAG)) {
                int dd = xml.getInt(LAST_UPDATE_DAY_TAG);
                int mm = xml.getInt(LAST_UPDATE_MONTH_TAG);
                int yyyy = xml.getInt(LAST_UPDATE_YEAR_TAG);
                Calendar calendar = Calendar.getInstance();
                calendar.set(yyyy, mm - 1, dd);
                item.setLastUpdate(calendar.getTime());
            }
            else {
                item.setLastUpdate((Date) null);
            }
            // jarFilePath and iconFileName are optional, and when absent the descriptor keeps its
            // current value. This mirrors writeTemplateModel, which omits them when null.
            if (xml.hasAttribute(JAR_FILE_PATH_TAG)) {
                item.setJarFilePath(xml.getString(JAR_FILE_PATH_TAG));
            }
            item.setFilePath(xml.getString(FILE_PATH_TAG));
            item.setOutputFilePath(xml.getString(OUTPUT_FILE_PATH_TAG));
            if (xml.hasAttribute(ICON_FILE_NAME_TAG)) {
                item.setIconFilePath(xml.getString(ICON_FILE_NAME_TAG));
            }
            item.setVersion(xml.getString(VERSION_TAG));
            // Display flags fall back to PluginDescriptor's defaults when the attribute is
            // missing.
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

    public static void writeTemplateModel(PluginDescriptor item, XmlElement xml) {

        xml.setString(ID_TAG, item.getID());
        xml.setString(TEMPLATE_ID_TAG, item.getTemplateID());
        xml.setString(NAME_TAG, item.getName());
        xml.setString(DESCRIPTION_TAG, item.getDescription());
        xml.setString(SHORT_DESCRIPTION_TAG, item.getShortDescription());
        xml.setString(AUTHOR_TAG, item.getAuthor());
        if (item.getLastUpdate() != null) {
            Date date = item.getLastUpdate();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int dd = calendar.get(Calendar.DAY_OF_MONTH);
            // The month is read 0-based and written plus one, the inverse of readTemplateModel.
            int mm = calendar.get(Calendar.MONTH);
            int yyyy = calendar.get(Calendar.YEAR);
            xml.setInt(LAST_UPDATE_DAY_TAG, dd);
            xml.setInt(LAST_UPDATE_MONTH_TAG, mm + 1);
            xml.setInt(LAST_UPDATE_YEAR_TAG, yyyy);
        }
        if (item.getJarFilePath() != null) {
            xml.setString(JAR_FILE_PATH_TAG, item.getJarFilePath());
        }
        // filePath and outputFilePath are written unconditionally, unlike jarFilePath.
        xml.setString(FILE_PATH_TAG, item.getFilePath());
        xml.setString(OUTPUT_FILE_PATH_TAG, item.getOutputFilePath());
        if (item.getIconFilePath() != null) {
            xml.setString(ICON_FILE_NAME_TAG, item.getIconFilePath());
        }
        xml.setString(VERSION_TAG, item.getVersion());
        xml.setBoolean(SHOW_IN_MENU_TAG, item.isShowInMenu());
        xml.setBoolean(SHOW_IN_TOOL_BAR_TAG, item.isShowInToolBar());
        xml.setBoolean(SHOW_IN_DIALOG_TAG, item.isShowInDialog());
    }

    public static PluginDescriptor loadTemplateModel(File templateFile) {

        // Only a .jar suffix selects the jar parser; every other name, .vm included, goes to the
        // XML parser. A null file gives null.
        if (templateFile != null) {
            if (templateFile.getName().endsWith(JAR_EXTENSION))
                return parseJarTemplateModel(templateFile);
            else // assumes template is a .xml file
                return parseXmlTemplateModel(templateFile);
        }
        else {
            return null;
        }
    }

    public static PluginDescriptor resolveTemplateModel(File templateFile) {
        if (templateFile != null) {
            // Differs from loadTemplateModel only in sending .vm files to createVmTemplateModel
            // instead of to the XML parser.
            if (templateFile.getName().endsWith(JAR_EXTENSION))
                return parseJarTemplateModel(templateFile);
            else if (templateFile.getName().endsWith(VM_EXTENSION))
                return createVmTemplateModel(templateFile);
            else // assumes template is a .xml file
                return parseXmlTemplateModel(templateFile);
        }
        else {
            return null;
        }
    }

    public static PluginDescriptor createVmTemplateModel(File templateFile) {
        // No file is read. The descriptor holds only a name, which is the full file name with its
        // suffix (such as page.vm), and an absolute file path; its ID and other fields stay at
        // their defaults.
        PluginDescriptor descriptor = new PluginDescriptor();
        descriptor.setName(templateFile.getName());
        descriptor.setFilePath(templateFile.getAbsolutePath());
        return descriptor;
    }

    public static PluginDescriptor parseXmlTemplateModel(File templateFile) {

        PluginDescriptor descriptor = null;
        FileInputStream stream;
        XmlSerializer fXmlSerializer;

        if (templateFile != null) {
            // A directory or a null file yields null. A file that fails to open or parse, or whose
            // root is not TemplateModel, also yields null through the empty catch.
            if (templateFile.isDirectory()) {
                return null;
            }
            else {
                try {
                    stream = new FileInputStream(templateFile);
                    fXmlSerializer = new XmlSerializer();
                    XmlDocument pDoc = fXmlSerializer.parseStream(stream, true);
                    if (pDoc != null) {
                        XmlElement pXML = pDoc.getRoot();
                        if (TEMPLATE_MODEL_TAG.equals(pXML.getTagName())) {
                            descriptor = new PluginDescriptor();
                            readTemplateModel(descriptor, pXML);
                            // A fresh ID replaces the one read from the file, so repeated loads
                            // give different IDs.
                            descriptor.setID(IdGenerator.generate());
                        }
                    }
                } catch (Exception ex) {
                }
                return descriptor;
             }
        }
        return null;
    }

    public static PluginDescriptor parseJarTemplateModel(File templateFile) {

        PluginDescriptor descriptor = null;
        try {

            JarFile jarFile = new JarFile(templateFile);
            try {
                // The descriptor is looked up by its exact entry name; a jar without that entry
                // gives null.
                JarEntry templateConfigFile = jarFile.getJarEntry(TEMPLATE_PROPERTIES_FILE);
                if (templateConfigFile != null) {
                    InputStream stream = jarFile.getInputStream(templateConfigFile);
                    if (stream != null) {
                        XmlSerializer fXmlSerializer = new XmlSerializer();
                        XmlDocument pDoc = fXmlSerializer.parse(stream);
                        if (pDoc != null) {
                            XmlElement pXML = pDoc.getRoot();
                            if (TEMPLATE_MODEL_TAG.equals(pXML.getTagName())) {
                                descriptor = new PluginDescriptor();
                                readTemplateModel(descriptor, pXML);
                                descriptor.setID(IdGenerator.generate());
                            }
                        }
                    }
                }

            } finally {
                // Closing the JarFile also closes the entry stream taken from it, so parsing has
                // to finish inside the try.
                jarFile.close();
            }

        } catch (Exception ex) {
        }
        // Exceptions from opening or reading the jar are dropped without logging, unlike in
        // parseJarPlugin. The descriptor stays null if they occur before it is assigned.
        return descriptor;
    }

}
