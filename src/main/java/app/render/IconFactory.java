package app.render;

import javax.swing.Icon;

import app.model.ModelElement3;
import app.project.IconProvider;
import app.project.Project2;

/**
 * Icons of one project's elements: a model element's icon is its type's, and a diagram element's
 * style names the project element whose icon it shows.
 */
public class IconFactory {
    private final Project2 project;

    public IconFactory(Project2 project) {
        this.project = project;
    }

    public Icon getIcon(ModelElement3 element) {
        return IconProvider.getInstance().getIcon(element);
    }

    /**
     * The icon of the element that the style names, or null when the project holds no such
     * element.
     */
    public Icon getStyleIcon(String style) {
        if (project == null || style == null) {
            return null;
        }
        ModelElement3 element = project.getElementRegistry().findElementById(style);
        return element == null ? null : getIcon(element);
    }
}
