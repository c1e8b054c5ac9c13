/*
 * String constants for storing plugin descriptors. They cover file locations relative to the
 * working directory, the element names of the registry file, and the attribute keys under which
 * each PluginInfo field is stored. PluginModelStore implements this interface so it can use these
 * names unqualified.
 */
package app.plugin2;

public interface PluginConstants {

    public static final String PLUGINS_DIR = "plugins/";
    /**
     * Resolved beneath a plugin directory, and also looked up as an exact entry name inside a
     * plugin jar.
     */
    public static final String PLUGIN_PROPERTIES_FILE = "meta-inf/PluginProperties.xml";
    public static final String PLUGINS_FILE = PLUGINS_DIR + "Plugins.xml";

    public static final String PLUGIN_MODEL_MANAGER_TAG = "PluginModelManager";
    public static final String PLUGIN_MODEL_TAG = "PluginModel";

    /**
     * From here down, the names are attribute keys on a PluginModel element, not child element
     * names.
     */
    public static final String ID_TAG = "id";
    public static final String PLUGIN_ID_TAG = "pluginID";
    public static final String NAME_TAG = "name";
    public static final String AUTHOR_TAG = "author";

    public static final String DESCRIPTION_TAG = "description";
    public static final String SHORT_DESCRIPTION_TAG = "shortDescription";
    public static final String ICON_FILE_NAME_TAG = "iconFileName";
    public static final String VERSION_TAG = "version";

    public static final String LAST_UPDATE_DAY_TAG = "lastUpdateDay";
    public static final String LAST_UPDATE_MONTH_TAG = "lastUpdateMonth";
    public static final String LAST_UPDATE_YEAR_TAG = "lastUpdateYear";

    public static final String CLASS_NAME_TAG = "className";
    public static final String CLASS_PATH_TAG = "classpath";

    public static final String SHOW_IN_MENU_TAG = "showInMenu";
    public static final String SHOW_IN_TOOL_BAR_TAG = "showInToolBar";
    public static final String SHOW_IN_DIALOG_TAG = "showInDialog";

}
