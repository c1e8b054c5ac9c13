package app.galriza;

import app.i18n.LanguageManager;
import app.i18n.LanguageListener;

/**
 * The texts of the model tree's menu items, buttons and tooltips, translated by the
 * LanguageManager. Each getter registers the listener it is given (null registers none), so the
 * caller can set its text again when the language manager notifies it.
 */
public final class MenuLabels {

    private MenuLabels() {
    }

    private static String label(String text, LanguageListener listener) {
        return LanguageManager.getInstance().translateTracked(text, listener);
    }

    public static String getMoveUpLabel(LanguageListener listener) {
        return label("Move Up", listener);
    }

    public static String getMoveDownLabel(LanguageListener listener) {
        return label("Move Down", listener);
    }

    public static String getMoveSelectedDiagramUpLabel(LanguageListener listener) {
        return label("Move Selected Diagram Up", listener);
    }

    public static String getMoveSelectedDiagramDownLabel(LanguageListener listener) {
        return label("Move Selected Diagram Down", listener);
    }

    public static String getMoveSelectedModelElementUpLabel(LanguageListener listener) {
        return label("Move Selected Model Element Up", listener);
    }

    public static String getMoveSelectedModelElementDownLabel(LanguageListener listener) {
        return label("Move Selected Model Element Down", listener);
    }

    public static String getMoveSelectedDiagramElementUpLabel(LanguageListener listener) {
        return label("Move Selected Diagram Element Up", listener);
    }

    public static String getMoveSelectedDiagramElementDownLabel(LanguageListener listener) {
        return label("Move Selected Diagram Element Down", listener);
    }

    public static String getSortByNameLabel(LanguageListener listener) {
        return label("Sort by Name", listener);
    }

    public static String getSortDiagramElementByNameLabel(LanguageListener listener) {
        return label("Sort Diagram Elements by Name", listener);
    }

    public static String getSortByTypeLabel(LanguageListener listener) {
        return label("Sort by Type", listener);
    }

    public static String getSortDiagramElementByTypeLabel(LanguageListener listener) {
        return label("Sort Diagram Elements by Type", listener);
    }

    public static String getSortCustomizedLabel(LanguageListener listener) {
        return label("Customized Order", listener);
    }

    public static String getSortDiagramElementCustomizedLabel(LanguageListener listener) {
        return label("Customized Diagram Element Order", listener);
    }

    public static String getCollapseLabel(LanguageListener listener) {
        return label("Collapse", listener);
    }

    /**
     * The item under this label collapses the tree, so it reads like getCollapseLabel.
     */
    public static String getEnableLabel(LanguageListener listener) {
        return getCollapseLabel(listener);
    }

    public static String getExpandLabel(LanguageListener listener) {
        return label("Expand", listener);
    }

    /**
     * The item under this label expands the tree, so it reads like getExpandLabel.
     */
    public static String getDisableLabel(LanguageListener listener) {
        return getExpandLabel(listener);
    }

    public static String getRefreshLabel(LanguageListener listener) {
        return label("Refresh", listener);
    }

    public static String getShowDiagramViewLabel(LanguageListener listener) {
        return label("Show Diagram View", listener);
    }

    public static String getSetLogicalViewDefaultLabel(LanguageListener listener) {
        return label("Set Logical View Structure as Default", listener);
    }
}
