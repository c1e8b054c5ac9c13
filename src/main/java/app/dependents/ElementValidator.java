package app.dependents;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import app.editor.ElementEditor;
import app.model.PackageElement;
import app.config.AppSettings;
import app.model.UseCase3;
import app.command.CreateCommand;
import app.undo.CompoundEdit;
import app.undo4.UndoManager2;

/**
 * The base of the popup menus of model and diagram elements. Each item it makes is named by an id
 * and has an action, its MenuKit, that the menu looks up by that id to say what the item runs; the
 * second argument of each maker is the id of the submenu the item belongs to. It also asks the user
 * to confirm the stereotype changes made from such a menu.
 */
public class ElementValidator extends JPopupMenu {

    /**
     * The client property of a stereotype item whose stereotype is only applied once the user
     * confirms it (Boolean.TRUE).
     */
    public static final String CONFIRM_REQUIRED_PROPERTY = "confirmRequired";

    /** The context the menu's dialogs are opened in, when the menu was given one. */
    protected Object parentContext;

    /** The action of each item, by the item's id. */
    private final Map<String, MenuKit> kits = new HashMap<String, MenuKit>();

    /** A menu item with the id, title and icon, in the submenu parentId. */
    public JMenuItem createMenuItem(String id, String parentId, String title, Icon icon) {
        return bind(new JMenuItem(title, icon), id, parentId);
    }

    /** A check box item with the id and title, in the submenu parentId; its action command is its title. */
    public JCheckBoxMenuItem createCheckBoxItem(String id, String parentId, String title) {
        return bind(new JCheckBoxMenuItem(title), id, parentId);
    }

    /** A submenu with the id and title, inside the submenu parentId; the caller adds it where it belongs. */
    public JMenu createMenu(String id, String parentId, String title) {
        return newMenu(id, parentId, title);
    }

    public JMenu newMenu(String id, String parentId, String title) {
        return bind(new JMenu(title), id, parentId);
    }

    /** Names item by id, keeps the id of its submenu, and gives it its action. */
    protected <T extends AbstractButton> T bind(T item, String id, String parentId) {
        item.setName(id);
        item.putClientProperty("parentId", parentId);
        kits.put(id, new MenuKit(item));
        return item;
    }

    /** The action of the item with the id, or null when the menu has none. */
    public MenuKit getMenuKit(String id) {
        return kits.get(id);
    }

    public MenuKit getMenuAction(String id) {
        return getMenuKit(id);
    }

    public MenuKit getItem(String id) {
        return getMenuKit(id);
    }

    /** Whether the menu may change its elements. */
    public boolean isEditable() {
        return true;
    }

    /** Opens the specification of the element an item of the menu stands for. */
    public void activateElement(ModelElement3 element) {
        NameUtil.openElement(element);
    }

    public Object getParentContext() {
        return parentContext;
    }

    /** The component the menu was opened on. */
    public static Component getOwnerComponent(ElementValidator menu) {
        return menu.getInvoker();
    }

    /** Asks whether the stereotype named stereotype is to be applied; true on yes. */
    public static boolean confirmStereotype(String stereotype, Component parent) {
        LanguageManager lm = LanguageManager.getInstance();
        return Dialogs.confirm(parent, lm.translate("Apply stereotype") + " <<" + stereotype + ">>?",
                lm.translate("Confirm Apply Stereotype"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    /** Asks whether the stereotype is to be removed from the element; true on yes. */
    public static boolean confirmRemove(ModelElement3 element, String stereotype, Component parent) {
        LanguageManager lm = LanguageManager.getInstance();
        return Dialogs.confirm(parent, lm.translate("Remove stereotype") + " <<" + stereotype + ">> "
                + lm.translate("from") + " " + element.getName() + "?", lm.translate("Confirm Remove Stereotype"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public static boolean validate(ModelElement3 element, String stereotype, Component parent) {
        return confirmRemove(element, stereotype, parent);
    }

    public static boolean validateRemoval(ModelElement3 element, String stereotype, Component parent) {
        return confirmRemove(element, stereotype, parent);
    }

    /** A caption submenu with the id and title, in the submenu parentId, that its builder fills item by item. */
    public app.format.panel.PropertyPanel createPanel(String id, String parentId, String title) {
        return bind(new app.format.panel.PropertyPanel(title), id, parentId);
    }

    /**
     * The Stereotypes submenu of element, made by provider: a check item a stereotype the element's
     * type may take, checked where the element has it (StereotypeCheckListener applies a change
     * through the provider), then the provider's edit item.
     */
    public static app.format.panel.PropertyPanel createStereotypeMenu(ModelElement3 element, MenuProvider provider) {
        app.format.panel.PropertyPanel panel = provider.getPropertyPanel();
        ModelRepository2 repository = element.getModelRepository();
        StereotypeProperty property = (StereotypeProperty) element.getModelPropertyByName("stereotypes");
        for (ModelElement3 stereotype : NameUtil.getStereotypes(element.getModelType(), repository, false)) {
            JCheckBoxMenuItem item = provider.createCheckBox(stereotype.getName());
            item.setSelected(property != null && property.hasStereotype(stereotype.getName()));
            item.addActionListener(new StereotypeCheckListener(provider, repository, element.getModelType()));
            panel.add(item);
        }
        if (panel.getItemCount() > 0) {
            panel.addSeparator();
        }
        panel.add(provider.createEditItem());
        panel.finishItems();
        return panel;
    }

    /**
     * Adds (add true) or removes the stereotype s on the model elements of type modelType that the
     * menu works on, each change one undoable edit; a removal the user refuses leaves the stereotype.
     */
    public static void applyStereotype(ElementValidator owner, String modelType, ModelRepository2 repository, String s, boolean add) {
        if (!(owner instanceof DiagramMenuBuilder)) {
            return;
        }
        for (Object target : ((DiagramMenuBuilder) owner).getTargets()) {
            ModelElement3 element = target instanceof app.diagram.DiagramElement
                    ? ((app.diagram.DiagramElement) target).getModelElement() : null;
            if (element == null || !modelType.equals(element.getModelType()) || !element.isAllowModifyForLocked()) {
                continue;
            }
            setStereotype(element, modelType, repository, s, add, javax.swing.SwingUtilities.getRoot(getOwnerComponent(owner)));
        }
    }

    /**
     * Adds (add true) or removes the stereotype s on element when it is of type modelType and may be
     * modified, as one undoable edit; a removal the user refuses in parent leaves the stereotype.
     */
    public static void setStereotype(ModelElement3 element, String modelType, ModelRepository2 repository, String s, boolean add,
            Component parent) {
        // All changes go into one CompoundEdit between begin and end, so undo treats them as a
        // single step. end() also runs when the checks below fail, leaving an empty edit.
        CompoundEdit edit = new CompoundEdit();
        edit.addEdit(new CreateCommand(element, 6, "Stereotypes", 1));

        edit.begin();

        UndoManager2 manager = UndoManager2.getActive();

        // Nothing changes unless modelType equals the element's own type and the element may be
        // modified while locked.
        if (modelType.equals(element.getModelType()) && element.isAllowModifyForLocked()) {
            // The old value is remembered before it is changed so undo can restore it. Without an
            // active manager, the change still happens but is not remembered.
            if (manager != null) {
                manager.remember(element.getModelPropertyByName("stereotypes"));
            }
            // The cast requires the "stereotypes" property to be a StereotypeProperty.
            StereotypeProperty property = (StereotypeProperty) element.getModelPropertyByName("stereotypes");

            if (add) {
                // With a null repository the registry step is skipped, but the stereotype is still
                // added and registered globally.
                if (repository != null) {
                    repository.getStereotypes().add(element.getModelType(), s);
                }
                property.addStereotype(s, repository);
                StereotypeRegistry.registry.register(element.getModelType(), s);

                if (AppSettings.getInstance().isEnabled()) {
                    // The editor opens only for package elements, and only for exactly "interface"
                    // or "Interface".
                    if (element instanceof PackageElement && ("interface".equals(s) || "Interface".equals(s))) {
                        ElementEditor.updateInterface(element);
                    }
                }
            } else {
                // Removal needs both checks to pass. If either one refuses, the stereotype stays.
                if (UseCase3.canUseStereotype(element, s) &&
                        validate(element, s, parent)) {
                    property.removeStereotype(s);
                }
            }
        }

        edit.end();
    }
}
