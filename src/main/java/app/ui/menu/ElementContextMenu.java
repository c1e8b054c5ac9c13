/*
 * Base for model element context menus that appends a fixed tail to whatever the superclass's
 * initMenu builds: an optional label item, Delete, Duplicate and the format entries, with
 * separators between them. Subclasses supply the label, tooltip and identifiers through abstract
 * methods and can switch off Duplicate through canDuplicate. initMenu and isSupported are final,
 * so subclasses cannot change this layout or the false answer to isSupported.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.colors.FormatMenuBuilder;
import app.i18n.LanguageManager;
import app.model.ElementModel;
import app.model.ModelElement3;
import app.dependents.ModelElementMenu;
import app.altalix.IconLoader;
import app.altalix.Icons;

import javax.swing.JMenuItem;

public abstract class ElementContextMenu extends ModelElementMenu {
    protected ElementContextMenu(ModelElement3 element, DiagramElement diagramElement, ApplicationContext context) {
        super(context, element, diagramElement);
    }

    @Override
    protected final String initMenu() {
        // The superclass builds its part first, and its help key is returned unchanged after the
        // extra items are appended.
        String helpKey = super.initMenu();
        LanguageManager languageManager = LanguageManager.getInstance();
        this.addSeparator();
        String label = this.getLabel();
        // A null label skips both the item and its trailing separator.
        if (label != null) {
            JMenuItem item = this.createMenuItem(label, null, this.getTooltip(), IconLoader.getIcon("icons/toolbar/empty.gif"));
            this.getMenuAction(label).addHandler(new LabelActionListener(this));
            this.add(item);
            this.addSeparator();
        }
        ModelElement3 context = this.context.getCurrentModelElement();
        // Delete is offered when there is no current model element, or when the current one allows
        // modification.
        if (context == null || context.canModify()) {
            JMenuItem item = this.createMenuItem("Delete", null, languageManager.translate("Delete"), IconLoader.getIcon("icons/toolbar/Delete.png"));
            this.getMenuAction("Delete").addHandler(new DeleteActionListener(this));
            this.add(item);
        }
        if (this.canDuplicate()) {
            JMenuItem item = this.createMenuItem("Duplicate", null, languageManager.translate("Duplicate"), Icons.DEFAULT);
            KeyBindings keyBindings = new KeyBindings();
            item.setAccelerator(KeyBindings.getKeyStroke(103));
            this.getMenuAction("Duplicate").addHandler(new DuplicateActionListener(this));
            this.add(item);
        }
        this.addSeparator();
        // The format entries come last, after a separator, so they follow every item added here.
        new FormatMenuBuilder(this.context, this.element, this).buildMenu();
        return helpKey;
    }

    /** The model elements Delete and Duplicate work on: the selected ones, else the menu's own. */
    ModelElement3[] targets() {
        ModelElement3[] elements = this.context.getElements();
        // An empty selection with no menu element returns the empty array, so callers must handle
        // a length of zero.
        if (elements.length == 0 && this.modelElement != null) {
            elements = new ModelElement3[] { this.modelElement };
        }
        return elements;
    }

    protected boolean canDuplicate() {
        return true;
    }

    @Override
    protected final boolean isSupported(DiagramElement diagramElement, ModelElement3 modelElement) {
        return false;
    }

    protected abstract String getIdentifier();

    protected abstract String getDescription();

    protected abstract String getHelpKey();

    protected abstract void setElement(DiagramElement diagramElement);

    protected abstract String getTooltip();

    public abstract String getLabel();

    protected ElementModel createModel() {
        return new ElementModel();
    }
}
