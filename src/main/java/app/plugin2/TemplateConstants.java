/*
 * String constants for storing template descriptors. They cover the file suffixes that choose a
 * parser, locations relative to the working directory, the registry element names, and attribute
 * keys for each PluginDescriptor field. TemplateModelStore implements this interface to use them
 * unqualified.
 */
package app.plugin2;

public interface TemplateConstants {

    /**
     * Both suffixes are compared with endsWith, which is case-sensitive, so a name ending in .JAR
     * does not match.
     */
    public static final String JAR_EXTENSION = ".jar";
    public static final String VM_EXTENSION = ".vm";

    /**
     * Same value as PluginConstants.PLUGINS_DIR, so Templates.xml sits beside Plugins.xml.
     */
    public static final String TEMPLATES_DIR = "plugins/";
    public static final String TEMPLATE_PROPERTIES_FILE = "meta-inf/TemplateProperties.xml";
    public static final String TEMPLATES_FILE = TEMPLATES_DIR + "Templates.xml";

    public static final String TEMPLATE_MODEL_MANAGER_TAG = "TemplateModelManager";
    public static final String TEMPLATE_MODEL_TAG = "TemplateModel";

    public static final String ID_TAG = "id";
    public static final String TEMPLATE_ID_TAG = "templateID";
    public static final String NAME_TAG = "name";
    public static final String VERSION_TAG = "version";
    public static final String DESCRIPTION_TAG = "description";
    public static final String SHORT_DESCRIPTION_TAG = "shortDescription";
    public static final String AUTHOR_TAG = "author";

    public static final String LAST_UPDATE_DAY_TAG = "lastUpdateDay";
    public static final String LAST_UPDATE_MONTH_TAG = "lastUpdateMonth";
    public static final String LAST_UPDATE_YEAR_TAG = "lastUpdateYear";

    public static final String FILE_PATH_TAG = "filePath";
    /**
     * Optional on both read and write, while filePath and outputFilePath are always written.
     */
    public static final String JAR_FILE_PATH_TAG = "jarFilePath";
    public static final String OUTPUT_FILE_PATH_TAG = "outputFilePath";
    public static final String ICON_FILE_NAME_TAG = "iconFileName";

    public final static String SHOW_IN_MENU_TAG = "showInMenu";
    public final static String SHOW_IN_TOOL_BAR_TAG = "showInToolBar";
    public final static String SHOW_IN_DIALOG_TAG = "showInDialog";

}
