package app.dependents;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.project.Project2;
import app.ui.menu.ApplicationContext;

/**
 * The popup menu of a model element, opened on the element itself (in a tree or list) or on a
 * diagram element that shows it. The menus of the model types add their items in buildMenu; a
 * type with no menu of its own gets this one, with the items every element menu shares.
 */
public class ModelElementMenu extends DiagramMenuBuilder {

    /** The model element the menu was opened on. */
    protected final ModelElement3 modelElement;

    /** The diagram element that shows the model element, or null, under the name the menus use. */
    protected final DiagramElement m_element;

    /** Where the menu was opened, as what hands out the selected elements the menu's actions work on. */
    public final ApplicationContext selection;

    public ModelElementMenu(ApplicationContext context, ModelElement3 modelElement, DiagramElement diagramElement) {
        super(context.diagramElement == diagramElement ? context
                : new ApplicationContext(context.component, diagramElement, context.elementProvider));
        this.modelElement = modelElement;
        this.m_element = diagramElement;
        this.selection = this.context;
    }

    /** A menu of a project's model element, opened where no component hands it a context. */
    public ModelElementMenu(Project2 project, ModelElement3 modelElement, DiagramElement diagramElement) {
        this(new ApplicationContext(null, diagramElement, null), modelElement, diagramElement);
        this.parentContext = project;
    }

    public ModelElement3 getModelElement() {
        return modelElement;
    }

    /** Builds the menu: initMenu, then the items, under the title getTitle gives. */
    @Override
    public void build() {
        initMenu();
        setLabel(getTitle());
    }

    /**
     * Adds the menu's items and answers the help key of the menu; the shared items go in where the
     * menu was opened on a diagram element, then the element's Code Detail submenu.
     */
    protected String initMenu() {
        return buildMenu();
    }

    protected String buildMenu() {
        if (element != null)
            super.build();
        app.ui.menu.AbstractCodeDetailMenu.addTo(this, modelElement, m_element, selection.getSelection());
        return modelElement == null ? null : modelElement.getModelType();
    }

    /** The menu's title: the model element's name. */
    protected String getTitle() {
        return modelElement == null ? null : modelElement.getName();
    }

    /** Whether the menu serves the diagram element and model element; every pair, here. */
    protected boolean isSupported(DiagramElement diagramElement, ModelElement3 modelElement) {
        return true;
    }

    /** A menu item for the action id, with its command, title and icon. */
    protected JMenuItem createActionItem(String id, String command, String title, Icon icon) {
        return createMenuItem(id, command, title, icon);
    }
}
