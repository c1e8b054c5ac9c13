/*
 * Requirement table panel for a model context, typically a use case's "requirements" property,
 * that adds through RequirementPickerDialog and removes, deletes or reorders through the context's
 * element collection. Each mutating action checks the permission binding first, asks for
 * confirmation, and wraps its changes in one command handle closed in finally. It also owns the
 * shared ElementInfoCache, the static stereotype formatter and tree-path helper used by the picker
 * and its listeners, and the static sort labels and current sortMode that the picker dialog reads
 * and updates.
 */
package app.search;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.config.Bindings;
import app.command.CommandHandle;
import app.command.CommandRunner;
import app.util.UiScale;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.model.ModelDefinition;
import app.model.ModelReference;
import app.model.tree.DefinitionProperty;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelRepository2;
import app.model.UseCase3;
import app.dialog.Dialogs;

/**
 * The RequirementsListPanel provides a requirements panel that shows a list of
 * requirements.
 */
public class RequirementsListPanel extends RequirementTablePanel {

    public RequirementsListPanel(ModelRepository2 repository, ModelContext context, CommandRunner<?> runner, boolean dropEnabled, boolean addEnabled, Bindings permissions) {
        super(context, null, runner, dropEnabled, addEnabled, permissions);
        this.repository = repository;
        this.modelTypes = new String[] { "Requirement" };     
        this.requirementsLabel = LanguageManager.getInstance().translate("Requirements");
        
        // The overrides below check this copy of the permission binding before doing anything.
        this.permissions2 = permissions;
    }

    public RequirementsListPanel(ModelRepository2 repository, UseCase3 model, CommandRunner<?> runner, boolean dropEnabled, boolean addEnabled, Bindings permissions) {
        // Wraps the use case in a PackageModelContext, so the list shown is its "requirements"
        // property.
        this(repository, new PackageModelContext(model), runner, dropEnabled, addEnabled, permissions);
    }

    @Override
    protected void showAddDialog(Component parent) {
        // Without permission the call returns silently, with no message.
        if(!permissions2.isPermitted()) {            
            return;
        }
        
        DialogWindow wnd = DialogWindow.create(parent, true, 4);
        wnd.setTitle(requirementsLabel);
        wnd.setContent(new RequirementPickerDialog(this));
        wnd.setSize(500, 300);
        wnd.show();
    }

    @Override
    protected boolean removeElements(ModelElement3[] elements, Component parent) {
        if(!permissions2.isPermitted()) {
            return false;
        }
        
        String message;
        // A single element is named in the message; otherwise a generic plural message is used.
        if (elements.length == 1) {
            message = LanguageManager.getInstance().translate("Are you sure you want to remove {0} from " + requirementsLabel + " list?", elements[0].getName());
        } else {
            message = LanguageManager.getInstance().translate("Are you sure you want to remove the selected models from " + requirementsLabel + " list?");
        }
        // Only a Yes answer changes the model; removal detaches elements from the context's
        // collection without deleting them.
        if (Dialogs.confirm(SwingUtilities.getRoot(parent), message, LanguageManager.getInstance().translate("Remove"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            CommandHandle update = beginCommand();
            try {
                for (int i = 0; i < elements.length; i++) {
                    getContext().getModelElements().removeMetaModelElement(elements[i]);
                }
            } finally {
                update.close();
            }

            // true reports that the list changed; false means permission was missing or the user
            // declined.
            return true;
        }
        return false;
    }

    @Override
    protected boolean deleteElements(ModelElement3[] elements, Component parent) {
        
        if(!permissions2.isPermitted()) {
            return false;
        }
        
        String message;
        if (elements.length == 1) {
            message = LanguageManager.getInstance().translate("Are you sure you want to delete requirement {0}?", elements[0].getName());
        } else {
            message = LanguageManager.getInstance().translate("Are you sure you want to delete the selected requirements?");
        }
        if (Dialogs.confirm(SwingUtilities.getRoot(parent), message, LanguageManager.getInstance().translate("Delete"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            // Unlike removal, the elements are passed to beginCommand, and each is deleted from
            // the model with delete(null).
            CommandHandle update = beginCommand(elements);
            try {
                for (ModelElement3 m : elements) {
                    m.delete(null);
                }
            } finally {
                update.close();
            }

            return true;
        }
        return false;
    }

    @Override
    protected boolean deleteOrRemoveElements(ModelElement3[] asEditable, ModelElement3[] asReference, Component parent) {
        
        if(!permissions2.isPermitted()) {
            return false;
        }
            
        String message = LanguageManager.getInstance().translate("Are you sure you want to delete the owned requirements and remove the reference requirements from use case?");

        if (Dialogs.confirm(SwingUtilities.getRoot(parent), message, LanguageManager.getInstance().translate("Delete or Remove"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            // Owned elements are deleted and reference elements only detached, all within one
            // command handle begun for the editable ones.
            CommandHandle update = beginCommand(asEditable);
            try {
                for (ModelElement3 m : asEditable) {
                    m.delete(null);
                }
                for (ModelElement3 m : asReference) {
                    getContext().getModelElements().removeMetaModelElement(m);
                }
            } finally {
                update.close();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void saveOrder() {
        
        ModelElement3[] items = getItems();
        // A null or empty item array leaves the stored order untouched.
        int nItems = (items == null) ? 0 : items.length;
        if (nItems > 0) {
            // The table's current order is copied into a fresh list and handed to
            // reorderMetaModelElements on the context collection.
            ModelElementCollection mec = new ModelElementList();
            for (int i = 0; i < nItems; i++) {
                mec.addMetaModelElement(items[i]);
            }
            getContext().getModelElements().reorderMetaModelElements(mec);
        }
    }

    /**
     * Produces exactly one row pairing the given text with the context's requirement nicknames
     * joined by ", "; for nicknames A and B the second value is "A, B", and with no requirements
     * it is the empty string.
     */
    public CurvePersistence[] createRows(String textContent) {
        Collection<CurvePersistence> rows = new ArrayList<CurvePersistence>();

        ModelElementCollection lst = getContext().getModelElements();
        ModelElement3[] lstRequirements = (lst == null) ? null : lst.toMetaModelElementArray();
        int nClassifiers = (lstRequirements == null) ? 0 : lstRequirements.length;
        String lstRequirementNames = "";
        if (nClassifiers > 0) {
            // The first nickname goes in without a separator so the joined string has no leading
            // comma.
            StringBuffer sb = new StringBuffer();
            sb.append(lstRequirements[0].getNickname());
            for (int i = 1; i < nClassifiers; i++) {
                sb.append(", ");
                sb.append(lstRequirements[i].getNickname());
            }
            lstRequirementNames = sb.toString();
        }
        rows.add(new CurvePersistence(textContent, lstRequirementNames));
        return rows.toArray(new CurvePersistence[rows.size()]);
    }

    static int scale(int value) {
        return UiScale.getInstance().scaled(value);
    }

    final ElementInfoCache getCache() {
        // Created on first use and reused afterwards, so the picker, its tree and comparators
        // share one set of cached lookups.
        if (cache == null) {
            cache = new ElementInfoCache(repository);
        }
        return cache;
    }

    /**
     * Extracts the stereotype information for the given model element.
     * 
     * For classifiers the stereotypes are the element's own model elements.
     * For all other elements the stereotypes are read from a property called 
     * 'stereotypes'. In search mode the names are separated by spaces,
     * otherwise they are listed as &lt;&lt;name&gt;&gt; separated by commas.
     */
    static String stereotypeText(ModelElement4 me, ElementInfoCache cache, boolean searchMode) {
        Collection<String> stereotypes = new ArrayList<String>();
        if (me instanceof Classifier2) {
            ModelElement3[] modelElements = ((Classifier2) me).getModelElements().toMetaModelElementArray();
            if (modelElements != null) {
                for (ModelElement3 element : modelElements) {
                    stereotypes.add(element.getNickname());
                }
            }
        } else {
            ModelDefinition definition = cache.definitionOf(me);
            DefinitionProperty prop = definition.getProperty("stereotypes");

            if (prop != null && prop.hasValue()) {
                ModelReference[] refs = prop.getReferences();
                for (ModelReference ref : refs) {
                    // Reference ids missing from the nickname map yield null and are skipped
                    // rather than shown.
                    String name = cache.stereotypeNickname(ref.getId());
                    if (name != null) {
                        stereotypes.add(name);
                    }
                }
            }
        }

        // "requirement" is dropped in both modes, case-sensitively; for stereotypes requirement,
        // functional and safety, search mode gives "functional safety " with a trailing space and
        // the other mode gives "<<functional>>, <<safety>>".
        if (searchMode) {
            StringBuffer sb = new StringBuffer();
            for (String stereotype : stereotypes) {
                if (!"requirement".equals(stereotype)) {
                    sb.append(stereotype).append(" ");
                }
            }
            return sb.toString();
        } else {
            StringBuffer buf = new StringBuffer();
            for (String stereotype : stereotypes) {
                if (!"requirement".equals(stereotype)) {
                    // A separator is added only once something is already in the buffer, so a
                    // skipped first entry leaves no leading comma.
                    if (buf.length() > 0) {
                        buf.append(", ");
                    }
                    buf.append("<<").append(stereotype).append(">>");
                }
            }
            return buf.toString();
        }
    }

    /**
     * Returns the requirement at the end of a tree path, or null for a null path, a non-element
     * node or a non-requirement; the last path component must be a DefaultMutableTreeNode or the
     * cast fails.
     */
    static ModelElement4 requirementAt(TreePath path) {
        if (path != null) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
            Object o = node.getUserObject();
            if (o instanceof ModelElement4) {
                ModelElement4 me = (ModelElement4) o;
                if (me.getModelType().equals("Requirement")) {
                    return me;
                }
            }
        }
        return null;
    }

    /**
     * Package-visible so the picker dialog can open sessions on it and search it.
     */
    final ModelRepository2 repository;

    private ElementInfoCache cache;

    final String[] modelTypes;

    private final String requirementsLabel;

    private final Bindings permissions2;
    
    
    @Override
    protected void onRefresh()
    {
     // Each refresh resets the border with scaled insets, reloads the table, then runs
     // updateEnabled(true).
     getComponent().setBorder(UiScale.getInstance().createBorder(15, 6, 5, 10));
     refreshTable();
     updateEnabled(true);
    }
    
    /**
     * Labels are translated once when the class loads; the picker's combo holds these same
     * strings, so equals comparisons against them match.
     */
    static final String ID_LABEL = app.i18n.LanguageManager.getInstance().translate("ID");
    static final String NAME_LABEL = app.i18n.LanguageManager.getInstance().translate("Name");
    static final String STEREOTYPE_LABEL = app.i18n.LanguageManager.getInstance().translate("Stereotype");
        
    /**
     * Static, so the last sort choice carries over to every later picker dialog; it must stay
     * below ID_LABEL because static fields initialize in textual order and ID_LABEL is not a
     * compile-time constant.
     */
    static String sortMode = ID_LABEL; // or NAME_LABEL or STEREOTYPE_LABEL

}
