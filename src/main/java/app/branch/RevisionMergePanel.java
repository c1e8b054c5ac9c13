/*
 * Builds a merge panel in which the user picks a source entry from a combo box that the subclass
 * fills. The user then merges either all revisions except those already merged or an explicit
 * from/to revision range. Subclasses supply the entries, their display text, the target URL, the
 * history model and the conversion of an entry into a RemoteItem; the renderer and browse buttons
 * call back into these. getDescriptor and getSourceLocation read the choice back, and the two
 * buttons store result codes 0 and 2 before closing.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.vcs.model.CountHolder;
import app.vcs.model.RemoteItem;
import app.util.Logger;
import teamwork.update.ProjectContext;

public abstract class RevisionMergePanel extends HistoryEntry {
    protected final ProjectContext context;

    protected final RemoteItem item;
    /** The item merged from, as the subclasses call it: the same as item. */
    protected final RemoteItem source;

    private JComboBox urlCombo;

    private JTextField fromField;

    private JTextField toField;

    private JButton fromBrowseButton;

    private JButton toBrowseButton;

    private JRadioButton allRevisionsRadio;

    /**
     * Package-visible so FromRadioToggleListener can read it; it shares a ButtonGroup with
     * allRevisionsRadio, which makes the two modes exclusive.
     */
    AbstractButton fromRadio;

    /**
     * buildLayout must run first because it creates every component that addListeners and
     * setRangeEnabled touch. Selecting allRevisionsRadio fires no event on fromRadio, which was
     * never selected, so the explicit setRangeEnabled(false) is what disables the range controls
     * at start. getUrl and getItems run before a subclass constructor body.
     */
    public RevisionMergePanel(final ProjectContext context, final RemoteItem item) {
        this.context = context;
        this.item = item;
        this.source = item;
        buildLayout();
        addListeners();
        setRangeEnabled(false);
        allRevisionsRadio.setSelected(true);
        DialogUtils.setupDialog(this, 500, 250, "Merge");
    }

    /**
     * In all-revisions mode only the flag is set; otherwise the from field becomes added and the
     * to field becomes removed. For example, 10 and 20 give added 10 and removed 20.
     */
    @Override
    public CountHolder getDescriptor() {
        final CountHolder descriptor = new CountHolder();

        if (isAllRevisions()) {
            descriptor.setFlagged(true);
        } 

        else {
            descriptor.setAdded(getFromRevision());
            descriptor.setRemoved(getToRevision());
        }

        return descriptor;
    }

    /**
     * Receives the raw selected entry, which is null when the combo is empty or has no selection.
     */
    protected abstract RemoteItem toRevision(Object revi);

    /**
     * Called once while the combo is built; a null array leaves the combo with its empty default
     * model.
     */
    protected abstract Object[] getItems();

    protected abstract String formatItem(Object object);

    protected abstract String getUrl();

    protected abstract HistoryModel createChooser(Object revi);

    private void addListeners() {
        fromRadio.addItemListener(new FromRadioToggleListener(this));
        fromBrowseButton.addActionListener(new FromBrowseListener(this));
        toBrowseButton.addActionListener(new ToBrowseListener(this));
    }

    /**
     * Both browse methods work on the currently selected entry, so with no selection they do
     * nothing.
     */
    public void browseFrom() {
        final Object obj = getSelectedItem();
        applyRevisionSelection(true, obj);
    }

    public void browseTo() {
        final Object obj = getSelectedItem();
        applyRevisionSelection(false, obj);
    }

    /**
     * With a multiple selection the last selected index is written to fromField and the first to
     * toField. For example, a single selection at index 3 after the From button gives to=3 and
     * from=-1, so fromField shows 3 and toField is untouched.
     */
    private void applyRevisionSelection(final boolean isFrom, final Object revi) {
        if (revi != null) {
            final HistoryDialog2 dialog = new HistoryDialog2(createChooser(revi));
            // Only an OK result applies the selection; any other result leaves both fields
            // untouched.
            if (DialogWindow.OK == DialogUtils.showDialog(SwingUtilities.getRoot(this), dialog)) {
                int to = dialog.getLastSelectedIndex();
                int from = dialog.getFirstSelectedIndex();
                // a single selection only fills the side whose button was pressed
                if (!dialog.hasMultipleSelection()) {
                    if (isFrom) {
                        from = -1;
                    } else {
                        to = -1;
                    }
                }
                // Only indices above 0 are written; 0 and the -1 set above leave that field
                // unchanged.
                if (to > 0) {
                    fromField.setText("" + to);
                }
                if (from > 0) {
                    this.toField.setText("" + from);
                }
            }
        }
    }

    void setRangeEnabled(final boolean enabled) {
        fromField.setEnabled(enabled);
        fromBrowseButton.setEnabled(enabled);
        toField.setEnabled(enabled);
        toBrowseButton.setEnabled(enabled);
    }

    /**
     * Glue in the centre absorbs spare height, keeping the range controls at the top and the
     * buttons at the bottom.
     */
    private void buildLayout() {
        setLayout(new BorderLayout());
        add(createRangePanel(), "North");
        add(Box.createGlue(), "Center");
        add(createButtonBar(), "South");

    }

    private Component createRangePanel() {
        final LanguageManager lm = LanguageManager.getInstance();
        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        final JComponent urlPanel = createBorderPanel(createUrlCombo(), Box.createVerticalGlue());

        fromField = new JTextField(5);
        fromBrowseButton = new JButton(lm.translate("..."));

        final ButtonGroup bg = new ButtonGroup();

        allRevisionsRadio = new JRadioButton();
        allRevisionsRadio.setText(lm.translate("All revisions except those merged")); 
        bg.add(allRevisionsRadio);

        fromRadio = new JRadioButton();
        fromRadio.setText(lm.translate("From revision")); 
        bg.add(fromRadio);

        final JTextField urlField = new JTextField();
        urlField.setEditable(false); 
        urlField.setText(getUrl());

        toField = new JTextField(5);
        toBrowseButton = new JButton(lm.translate("..."));

        final JPanel fromToPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        fromToPanel.add(fromRadio);
        fromToPanel.add(fromField);
        fromToPanel.add(fromBrowseButton);
        fromToPanel.add(Box.createHorizontalStrut(10));
        fromToPanel.add(new JLabel(lm.translate("To revision")));
        fromToPanel.add(toField);
        fromToPanel.add(toBrowseButton);

        panel.add(new JLabel(lm.translate("From:")));
        panel.add(urlPanel);
        panel.add(allRevisionsRadio);
        panel.add(fromToPanel);
        panel.add(new JLabel(lm.translate("To:")));
        panel.add(urlField);

        // BoxLayout lines children up by alignmentX, so each child is set to 0 to sit flush left;
        // the cast holds because every child added above is a Swing component.
        final int componentCount = panel.getComponentCount();
        for (int i = 0; i < componentCount; i++) {
            final JComponent comp = (JComponent) panel.getComponent(i);
            comp.setAlignmentX(0);
        }

        return panel;
    }

    private JComponent createBorderPanel(final Component center, final Component east) {
        final JPanel borderPanel = new JPanel();
        borderPanel.setLayout(new BorderLayout());
        borderPanel.add(center, "Center");
        borderPanel.add(east, "East");
        return borderPanel;
    }

    private Component createButtonBar() {
        return DialogUtils.createOkCancelPanel(this,
                new AcceptListener(this), new AcceptAlternateListener(this));
    }

    final void acceptNormal() {
        setResult(0);
        closeDialog();
    }

    final void acceptAlternate() {
        setResult(2);
        closeDialog();
    }

    /**
     * Returns 0 in all-revisions mode and also for text that is not an integer, such as blank or
     * "12a", after logging the parse failure; callers cannot tell these apart from a typed 0.
     */
    public int getFromRevision() {
        if (!isAllRevisions()) {
            try {
                return Integer.parseInt(fromField.getText());
            } catch (Exception ex) {
                Logger.error(ex);
                return 0;
            }
        }
        return 0;
    }

    /**
     * Follows the same rules as getFromRevision, applied to toField.
     */
    public int getToRevision() {
        if (!isAllRevisions()) {
            try {
                return Integer.parseInt(toField.getText());
            } catch (Exception ex) {
                Logger.error(ex);
                return 0;
            }
        }
        return 0;
    }

    public boolean isAllRevisions() {
        return allRevisionsRadio.isSelected();
    }

    protected JComponent createUrlCombo() {
        urlCombo = new JComboBox();
        urlCombo.setRenderer(new RevisionListRenderer(this));

        // A null array keeps the empty model, which makes isReadOnly false and getSourceLocation
        // pass null to toRevision.
        final Object[] array = getItems();
        if (array != null) {
            urlCombo.setModel(new DefaultComboBoxModel(array));
        }

        return urlCombo;
    }

    /**
     * True as soon as the combo holds at least one entry.
     */
    @Override
    public boolean isReadOnly() {
        final ComboBoxModel cbm = urlCombo.getModel();
        return cbm.getSize() > 0;
    }

    @Override
    public RemoteItem getSourceLocation() {
        final Object selItem = urlCombo.getSelectedItem();
        return toRevision(selItem);
    }

    public Object getSelectedItem() {
        return urlCombo.getSelectedItem();
    }

}
