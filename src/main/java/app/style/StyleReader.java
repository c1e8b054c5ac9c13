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
    /** The project style the shape takes (by the style id it names), or null where it takes none. */
    public static app.model.StyleItem getStyleOwner(app.diagram.DiagramElement element) {
        String id = element.getStyle();
        app.project.Project2 project = element.getDiagram() == null || element.getDiagram().getContext() == null
                ? null : element.getDiagram().getContext().getProject();
        if (id == null || project == null) {
            return null;
        }
        app.model.ModelElement3 style = project.getModelRepository().findElementById(id);
        return style instanceof app.model.StyleItem ? (app.model.StyleItem) style : null;
    }

    /** The image specification of the style, made as its child where it has none; null for no style. */
    public static app.model.ImageSpecification findImageSpec(Project2 project, app.model.StyleItem style) {
        if (style == null) {
            return null;
        }
        java.util.Iterator specs = style.childIterator("ImageSpecification");
        if (specs != null && specs.hasNext()) {
            return (app.model.ImageSpecification) specs.next();
        }
        return (app.model.ImageSpecification) style.createChild("ImageSpecification");
    }
}
