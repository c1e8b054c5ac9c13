/*
 * Holds the translated category labels shared by AttributeCategories and CategoryNodeComparator.
 */
package app.editor.ui;

import app.i18n.LanguageManager;

/**
 * <p>
 * Contains the various category names for topic's details attributes.</p>
 */
public class CategoryNames {

    /**
     * Each label is translated once, when the class is initialized; later lookups compare against
     * these exact strings.
     */
    public static final String generalCategory = LanguageManager.getInstance().translate("General");
    public static final String detailsCategory = LanguageManager.getInstance().translate("Details");
    public static final String projectManagementCategory = LanguageManager.getInstance().translate("Project Management");
    public static final String othersCategory = LanguageManager.getInstance().translate("Others");
    public static final String unknownCategory = LanguageManager.getInstance().translate("Unknown");
    public static final String multipleStereotypesCategory = LanguageManager.getInstance().translate("Multiple Stereotypes");
    public static final String userDefinedCategory = LanguageManager.getInstance().translate("User Defined");

}
