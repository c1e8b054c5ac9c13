/*
 * Dialog that lets the user check repository requirements in a tree and add them to the owning
 * panel's list. createContent builds the tree, sort combo and search field, stores them in fields
 * and calls refreshList, which rebuilds the tree from the panel's current items plus filter
 * results and picks a comparator from the combo. The sort choice is written back to the static
 * RequirementsListPanel.sortMode so the next dialog opens with it. On OK the checked elements are
 * added to the panel's context inside one command handle; OK and Cancel both close the dialog.
 */
package app.search;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeSelectionModel;

import app.command.CommandHandle;
import app.util.Logger;
import app.session.Session;
import app.session.TransactionHelper;
import app.dialog.BaseDialog;
import app.i18n.LanguageManager;
import app.format.panel.Spacing;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.dialog5.AppUtil;
import app2.filter.SearchField;

/**
 * The RequirementPickerDialog provides a dialog for adding requirements to
 * a model.
 */
class RequirementPickerDialog extends BaseDialog {

    public RequirementPickerDialog(RequirementsListPanel panel) {
        // The panel reaches the field only through this parameter array, which setParameters reads
        // back as element 0.
        super(null, null, OK_CANCEL_BUTTONS, new Object[] { panel });
    }

    @Override
    protected void setParameters(Object[] parameterValues) {
        super.setParameters(parameterValues);
        this.panel = (RequirementsListPanel) parameterValues[0];
    }

    public Component getInitialFocusComponent() {
        return null;
    }

    private ModelRepository2 repository() {
        return panel.repository;
    }

    private String[] modelTypes() {
        return panel.modelTypes;
    }

    private ModelElement4[] items() {
        return panel.getItems();
    }

    private void addToModel(ModelElement3 me) {
        panel.getContext().getModelElements().addMetaModelElement(me);
    }

    @Override
    public Component createContent() {
        // The tree is built inside a started session; a failure to begin or start is only logged
        // and building continues, and the session is stopped in finally even if building throws.
        Session s = repository().getDatabase().openSession();
        try {
            if (s != null) {
                try {
                    TransactionHelper.begin(s);
                    s.start();
                } catch (SQLException e) {
                    Logger.error(e);
                }
            }

            // The panel's current items are passed as the tree's selected elements, with
            // checkOnlySelected false.
            CheckTree tree = new RequirementPickerTree(this, repository(), modelTypes(), items(), false);
            // Discontiguous selection lets the space key toggle several scattered requirements at
            // once through SpaceKeySelectionListener.
            tree.getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
            tree.getTree().setCellEditor(null);
            // Editing is switched off so node labels cannot be edited in place.
            tree.getTree().setEditable(false);
            tree.getTree().addKeyListener(new SpaceKeySelectionListener(this));
            tree.getTree().addMouseListener(new TreeSelectionMouseListener(this));

            JScrollPane pane = new JScrollPane(tree.getTree());
            SearchField searchField = new SearchField(new FilterTextListener(this));
            searchField.getTextField().setColumns(10);

            JComboBox<String> sortByCombo = new JComboBox<String>(new String[] { RequirementsListPanel.ID_LABEL, RequirementsListPanel.NAME_LABEL, RequirementsListPanel.STEREOTYPE_LABEL });
            // The initial choice comes from the shared sortMode, and the item listener is added
            // only afterwards so this setSelectedItem does not fire it.
            sortByCombo.setSelectedItem(RequirementsListPanel.sortMode);
            JLabel sortByLabel = new JLabel(LanguageManager.getInstance().translate("Sort by:"));
            JPanel sortByPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            sortByPanel.add(sortByLabel);
            sortByPanel.add(sortByCombo);
            sortByCombo.addItemListener(new CheckStateListener(this));

            JPanel topPanel = new JPanel();
            GridBagLayout lm = new GridBagLayout();
            topPanel.setLayout(lm);
            GridBagConstraints c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            lm.setConstraints(sortByPanel, c);
            c.anchor = GridBagConstraints.EAST;
            c.weightx = 1;
            c.insets.left = Spacing.INSET;
            lm.setConstraints(searchField, c);
            // Pinning the minimum size to the preferred size keeps GridBagLayout from collapsing
            // the search field when space is short.
            searchField.setMinimumSize(searchField.getPreferredSize());
            topPanel.add(sortByPanel);
            topPanel.add(searchField);

            JPanel pan = new JPanel(new BorderLayout(RequirementsListPanel.scale(2), RequirementsListPanel.scale(2)));
            pan.add(pane, BorderLayout.CENTER);
            pan.add(topPanel, BorderLayout.NORTH);

            // These fields must be set before refreshList, which reads tree and sortCombo, and
            // before the tree's getDisplayName consults sortCombo.
            this.tree = tree;
            this.searchField = searchField;
            this.sortCombo = sortByCombo;

            refreshList();

            return pan;

        } finally {
            if (s != null) {
                try {
                    s.stop();
                } catch (SQLException e) {
                    Logger.error(e);
                }
            }
        }
    }

    @Override
    protected void onOk() {
        super.onOk();

        // A null result from getCheckedItems counts as nothing checked, and then no command is
        // opened.
        ModelElement4[] checked = tree.getCheckedItems();
        int n = checked == null ? 0 : checked.length;
        if (n > 0) {
            // All additions share one command handle, closed in finally so a failing add still
            // ends the command.
            CommandHandle update = this.panel.beginCommand();
            try {
                for (int i = 0; i < n; i++) {
                    ModelElement4 me = checked[i];
                    addToModel(me.getMetaModelElement());
                }
            } finally {
                update.close();
            }
        }
        closeDialog();
    }

    @Override
    protected void onCancel() {
        super.onCancel();
        closeDialog();
    }

    final void refreshList() {
        // Unlike createContent, any Exception from beginning or starting the session is caught and
        // logged, and the same holds for the stop in finally.
        Session s = repository().getDatabase().openSession();
        if (s != null) {
            try {
                TransactionHelper.begin(s);
                s.start();
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        try {
            System.currentTimeMillis();
            // The list starts from the panel's current items, so they stay in the tree whatever
            // the filter text is.
            Collection<ModelElement4> items = new ArrayList<ModelElement4>();
            ModelElement4[] itemsAry = items();
            int n = itemsAry == null ? 0 : itemsAry.length;
            for (int i = 0; i < n; i++) {
                items.add(itemsAry[i]);
            }

            // Apply filter text.

            boolean filterApplies = false;
            String text = filterText;
            // With non-empty filter text, every repository element of the panel's model types is
            // tested against the wildcard pattern compiled from it, using the tree's display name,
            // which carries the id prefix or stereotype suffix in those sort modes; the elements
            // the test selects are appended and filterApplies is set.
            if (text != null && text.length() > 0) {
                Pattern pattern = AppUtil.getInstance().compileWildcard(text);
                Iterator<ModelElement4> elements = repository().findElements(modelTypes());
                while (elements.hasNext()) {
                    ModelElement4 me = elements.next();
                    String name = tree.getDisplayName(me);
                    if (!pattern.matcher(name).find()) {
                        items.add(me);
                        filterApplies = true;
                    }
                }
            }

            // Set tree cell comparator based on the value of the
            // sorting combo box.

            RequirementComparator comparator = null;
            // The combo item is compared with the translated labels; an item matching none leaves
            // comparator null and sortMode unchanged.
            Object sortBy = sortCombo.getSelectedItem();
            if (RequirementsListPanel.ID_LABEL.equals(sortBy)) {
                comparator = new IdComparator();
                // ordering by 'Id' configured
                RequirementsListPanel.sortMode = RequirementsListPanel.ID_LABEL;
            } else if (RequirementsListPanel.NAME_LABEL.equals(sortBy)) {
                comparator = new NameComparator();
                // ordering by 'Name' configured
                RequirementsListPanel.sortMode = RequirementsListPanel.NAME_LABEL;
            } else if (RequirementsListPanel.STEREOTYPE_LABEL.equals(sortBy)) {
                // ProductActionListener2 serves as the stereotype comparator and gets the panel's
                // shared ElementInfoCache for its lookups.
                comparator = new ProductActionListener2(panel.getCache());
                // ordering by 'Stereotype' configured
                RequirementsListPanel.sortMode = RequirementsListPanel.STEREOTYPE_LABEL;
            }

            ModelElement4[] modelArray = items.toArray(new ModelElement4[items.size()]);
            // filterApplies tells the tree whether filter results were merged in; it stays false
            // when the filter text is empty or nothing was appended.
            tree.reload(modelArray, comparator, filterApplies);

        } finally {
            if (s != null) {
                try {
                    s.stop();
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
    }

    RequirementsListPanel panel;

    CheckTree tree;

    private SearchField searchField;

    /**
     * Not assigned in this class; null or empty means refreshList applies no filter.
     */
    String filterText;

    JComboBox<String> sortCombo;
}
