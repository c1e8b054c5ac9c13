package app.style;

import app.diagram7.ElementStyle;
import app.model.ModelRepository2;
import app.preferences.UserPreferences;
import app.project.Project2;
import app.settings2.OptionsRegistry;

/**
 * Reads the named line styles that the style options hold (ElementStyle.installStyles puts the
 * defaults there): the style of a name, or the general style for no name.
 */
public final class StyleReader {

    private StyleReader() {
    }

    /**
     * The style of the name in the style options; with create set, a style of the name with its
     * defaults when the options hold none (null when create is not set).
     */
    public static ElementStyle getLineStyle(Project2 project, String name, boolean create) {
        UserPreferences options = OptionsRegistry.getInstance().getStyleOptions();
        ElementStyle style = options == null ? null : options.findDefaultLineModelByName(name);
        if (style == null && create) {
            style = new ElementStyle(name);
            style.resetToDefaults();
        }
        return style;
    }

    /**
     * Makes the style options hold the default styles that imported shapes name; styles already
     * there are kept.
     */
    public static void apply(ModelRepository2 repository) {
        UserPreferences options = OptionsRegistry.getInstance().getStyleOptions();
        if (options != null) {
            ElementStyle.installStyles(options);
        }
    }

    public static ElementStyle getForegroundStyle(Project2 project, String name, boolean create) {
        return getLineStyle(project, name, create);
    }

    public static ElementStyle getBackgroundStyle(Project2 project, String name, boolean create) {
        return getLineStyle(project, name, create);
    }
}
