/*
 * Builds a merge panel where the user enters the start URL of a .vpp file and a revision range;
 * the URL is checked and remembered before the dialog closes. The From section has an editable URL
 * combo with browse and Auto buttons, plus a choice between all revisions except merged ones and a
 * single start revision. The To section chooses head or a given revision. Listener classes call
 * back into package-visible members to toggle fields, update OK and fill revisions from history.
 * startRefresh recomputes the suggested URL on a background thread through refreshTarget.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.text.Document;

import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.vcs.model.AbstractItem;
import app.vcs.model.ArgumentHolder;
import app.vcs.model.CountHolder;
import app.vcs.model.RemoteItem;
import app.dialog.Dialogs;
import app.util.Logger;
import teamwork.update.ProjectContext;

public abstract class UrlMergePanel extends HistoryEntry {

    protected final ProjectContext context;

    protected final RemoteItem item;
    /** The item merged from, as the subclasses call it: the same as item. */
    protected final RemoteItem source;

    private final String repositoryUrl;

    private final String branchName;

    /**
     * Computed once from getBaseUrl; the browse start, refreshTarget, the result panel and
     * ShowLogListener all resolve against it.
     */
    final String mergeBaseUrl;

    private final String revisionText;

    private JComboBox urlCombo;

    private JRadioButton fromRadio;

    JTextField fromField;

    private JRadioButton toRevisionRadio;

    JTextField toRevisionField;

    JRadioButton excludeMergedRadio;

    private JRadioButton toHeadRadio;

    /**
     * Non-null while a refresh started by startRefresh is running; RefreshTask clears it when
     * done.
     */
    Thread refreshThread;

    /**
     * The URL fields are computed before buildLayout because the result panel shows them, and
     * addListeners needs the components buildLayout creates. Selecting excludeMergedRadio
     * deselects fromRadio, so RevisionRadioListener disables the from field and
     * ExcludeMergedListener disables the To radios, which in turn disables the to field. Each of
     * these changes re-runs updateOkState.
     */
    public UrlMergePanel(final ProjectContext context, final RemoteItem item) {
        this.context = context;
        this.item = item;
        this.source = item;

        repositoryUrl = getRepositoryRoot();
        branchName = this.item.getDisplayName();
        mergeBaseUrl = getBaseUrl();
        revisionText = this.item.getLocalPath();

        buildLayout();
        addListeners();

        DialogUtils.setupDialog(this, 600, 400, "Merge");

        excludeMergedRadio.setSelected(true);

        // Runs on the calling thread here, unlike startRefresh; any argument URLs set next are
        // added and the first is selected over this suggestion.
        refreshTarget();

        if (this.item instanceof ArgumentHolder) {
            final String[] urls = ((ArgumentHolder) this.item).getArguments();
            setUrls(urls);
        }
    }

    /**
     * Packs the choices without checking them, with -1 for any revision not given; for example,
     * revision 5 to head gives flagged false, added 5, removed -1.
     */
    @Override
    public CountHolder getDescriptor() { 
        final int fromRevision = getFromRevision();

        final int toRevision = getToRevision();

        final boolean isExcludeMerged = isExcludeMerged();

        final CountHolder data = new CountHolder();

        data.setFlagged(isExcludeMerged);

        data.setAdded(fromRevision);
        data.setRemoved(toRevision);

        return data;
    }

    @Override
    public RemoteItem getSourceLocation() {
        // The combo is editable, so this can be typed text rather than a listed URL, or null when
        // nothing is selected.
        final String url = (String) urlCombo.getSelectedItem();
        return revisionFromUrl(url);
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    protected abstract RemoteItem revisionFromUrl(String url);

    /**
     * Lets submitRange reject a .vpp URL that is not found before the dialog closes.
     */
    protected abstract boolean urlExists(String url);

    protected abstract HistoryModel createRevisionChooser();

    /**
     * Receives the base and repository root joined; refreshTarget joins the result back onto the
     * base, and null means no suggestion.
     */
    protected abstract String resolveUrl(String url);

    protected abstract String formatRevision(AbstractItem revi);

    protected abstract String getBaseUrl();

    protected abstract String getRepositoryRoot();

    /**
     * Single instances of each listener serve both revision fields, so any edit or enable change
     * in either re-runs updateOkState.
     */
    private void addListeners() {
        fromField.addFocusListener(new FromFieldFocusListener(this));

        final DocumentUpdateListener duList = new DocumentUpdateListener(this);
        final Document leftDoc = fromField.getDocument();
        leftDoc.addDocumentListener(duList);
        toRevisionField.getDocument().addDocumentListener(duList);
        final PropertyUpdateListener puList = new PropertyUpdateListener(this);
        fromField.addPropertyChangeListener("enabled", puList);
        toRevisionField.addPropertyChangeListener("enabled", puList);
    }

    /**
     * Disabled fields are ignored, so a blank field whose radio is off never blocks OK.
     */
    void updateOkState() {
        final boolean isValid = true;

        // an enabled revision field must not be left empty
        if ((fromField.isEnabled() && fromField.getText().trim().equals("")) || (toRevisionField.isEnabled() && toRevisionField.getText()
                .trim().equals(""))) {
            getOkButton().setEnabled(false);
        } else {
            getOkButton().setEnabled(isValid);
        }
    }

    /**
     * Only the To radios are toggled; their EnabledPropertyListener then updates the to field and
     * its log button.
     */
    void setRangeEnabled(final boolean enable) {
        toRevisionRadio.setEnabled(enable);
        toHeadRadio.setEnabled(enable);
    }

    private void buildLayout() {
        final LanguageManager lm = LanguageManager.getInstance();

        final JLabel firstLine = new JLabel(lm.translate("Specify the revision range which you want to merge:"));

        final JComponent[] componentArray = {
                firstLine, createFromPanel(), createToPanel(), createResultPanel() };
        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        for (int i = 0; i < componentArray.length; i++) {
            final JComponent comp = componentArray[i];
            comp.setAlignmentX(0.0f);
            panel.add(comp);
        }

        setLayout(new BorderLayout());
        add(panel, "North");
        add(createButtonBar(), "South");
    }

    private JComponent createResultPanel() {
        final JPanel subPanel = new JPanel();
        subPanel.setLayout(new GridBagLayout());
        subPanel.add(createLogButton());

        final JTextField wcField = new JTextField(revisionText);
        wcField.setEditable(false);

        final JTextField urlField = new JTextField(PathUtils.join(mergeBaseUrl, repositoryUrl));
        urlField.setEditable(false);

        final LanguageManager lm = LanguageManager.getInstance();
        final JLabel wcLabel = new JLabel(lm.translate("The result of the merge is stored in the working copy at:"));
        final JLabel urlLabel = new JLabel(lm.translate("which points to the repository at URL:"));

        final JComponent[] compArray = { wcLabel, wcField, urlLabel, urlField };
        final JPanel borderSubPanel = new JPanel();
        borderSubPanel.setLayout(new BoxLayout(borderSubPanel, BoxLayout.Y_AXIS));
        for (int i = 0; i < compArray.length; i++) {
            compArray[i].setAlignmentX(0);
            borderSubPanel.add(compArray[i]);
            borderSubPanel.add(Box.createVerticalStrut(5));
        }

        final JPanel innerPanel = new JPanel(new BorderLayout(10, 0));
        final Border tb = BorderFactory.createTitledBorder("");
        innerPanel.setBorder(tb);
        innerPanel.add(borderSubPanel, "Center");
        innerPanel.add(subPanel, "East");
        return innerPanel;
    }

    /**
     * showTwo is true here, so the section gets the Auto button and the exclude-merged choice
     * beside the URL combo.
     */
    private JComponent createFromPanel() {
        urlCombo = new JComboBox();
        final JPanel blankPanel = new JPanel();
        final JRadioButton reverseRadio = new JRadioButton();
        fromRadio = new JRadioButton();
        fromField = new JTextField();

        final JComponent comp = createRangeSection("From:(start URL and revision of the range to merge)", urlCombo,
                blankPanel, reverseRadio, fromRadio, fromField, true);

        // Once editable, a user can type a URL that is not in the list.
        urlCombo.setEditable(true);
        return comp;
    }

    /**
     * A null combo and panel make createRangeSection omit the URL row and add head and revision
     * radios instead.
     */
    private JComponent createToPanel() {
        toHeadRadio = new JRadioButton();
        toRevisionRadio = new JRadioButton();
        toRevisionField = new JTextField();
        return createRangeSection("To:(end revision of the range to merge)",
                null, null, toHeadRadio, toRevisionRadio, toRevisionField, false);
    }

    private JButton createBrowseButton(final JComboBox urlCombo) {
        return DialogUtils.createButton("...", (char) 0, null,
                new BrowseUrlListener(this, urlCombo));
    }

    final Component getParentWindow() {
        return SwingUtilities.getRoot(this);
    }

    /**
     * Builds one titled section. When a combo is passed, a browse button sits east of it, joined
     * by an Auto button when showTwo is set. The revision radio starts selected and drives its
     * field and log button through RevisionRadioListener and EnabledPropertyListener. The button
     * group holds the revision radio with either the exclude-merged radio (showTwo) or the head
     * radio.
     */
    private JComponent createRangeSection(final String title, final JComponent basicRadio, final JPanel targetPanel, 
            final JRadioButton headRadio, final JRadioButton revisionRadio, final JTextField revisionField, final boolean showTwo) {
        final LanguageManager lm = LanguageManager.getInstance();
        JButton browse = null;
        if (basicRadio instanceof JComboBox) { 

            final JComboBox box = (JComboBox) basicRadio;

            browse = createBrowseButton(box);
        }

        JPanel iaPanel = targetPanel;

        if (basicRadio != null) {
            iaPanel.setLayout(new BorderLayout());
            iaPanel.add(basicRadio, BorderLayout.CENTER);

            Component eastRadio = browse;

            if (showTwo) {
                final JButton autoButton = new JButton(lm.translate("Auto"));
                autoButton.setMnemonic('A');
                autoButton.addActionListener(new AutoRevisionListener(this));
                final JPanel buttonPane = new JPanel();
                buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
                buttonPane.add(browse);
                buttonPane.add(autoButton);
                eastRadio = buttonPane;
            }

            iaPanel.add(eastRadio, BorderLayout.EAST);
        } else {
            iaPanel = null;
        }

        final ButtonGroup bg = new ButtonGroup();
        {
            final JRadioButton headButton = (showTwo) ? headRadio : headRadio;
            if (!showTwo) {
                headButton.setText(lm.translate("Head Revision")); 
                bg.add(headButton);
            }
            final JRadioButton revOne = revisionRadio;
            revOne.setText(lm.translate("Revision")); 
            bg.add(revOne);

            revisionField.setColumns(4);

            final JButton showLogButton = createShowLogButton(showTwo);

            final JPanel revPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            revPanel.add(revOne);
            revPanel.add(revisionField);
            revPanel.add(Box.createHorizontalStrut(5));
            revPanel.add(showLogButton);

            revOne.addItemListener(new RevisionRadioListener(this, revOne, showLogButton, revisionField));
            revOne.setSelected(true);
            revOne.addPropertyChangeListener("enabled", new EnabledPropertyListener(this, 
                    revOne, showLogButton, revisionField));

            // excludeMergedRadio exists only once the From section is built, so that section must
            // be built before the constructor selects it or isExcludeMerged reads it.
            if (showTwo) {
                excludeMergedRadio = new JRadioButton();
                excludeMergedRadio.setText(lm.translate("All Revision Exclude Merged"));
                bg.add(excludeMergedRadio);
                excludeMergedRadio.addItemListener(new ExcludeMergedListener(this));
            }

            final JPanel innerPanel = new JPanel();
            innerPanel.setBorder(BorderFactory.createTitledBorder(lm.translate(title)));
            innerPanel.setLayout(new BoxLayout(innerPanel, BoxLayout.Y_AXIS));

            if (iaPanel != null) {
                iaPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            }
            headButton.setAlignmentX(Component.LEFT_ALIGNMENT);
            revPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            if (iaPanel != null) {
                innerPanel.add(iaPanel);
            }
            if (!showTwo) {
                innerPanel.add(headButton);
            }

            if (showTwo) {
                innerPanel.add(excludeMergedRadio);
            }
            innerPanel.add(revPanel);
            return innerPanel;
        }
    }

    /**
     * A press while refreshThread is set does nothing, which stops overlapping refreshes started
     * from here.
     */
    public void startRefresh() {
        if (refreshThread == null) {
            final Thread t = new Thread(new RefreshTask(this));
            refreshThread = t;
            t.start();
        }
    }

    /**
     * For example, if resolveUrl returns "trunk/design", the combo gets the base joined with that
     * path and then with branchName plus ".vpp". A result already ending in .vpp, in any letter
     * case, is used as is, and a null result leaves the combo untouched.
     */
    final void refreshTarget() {
        final String url = PathUtils.join(mergeBaseUrl, repositoryUrl);
        String modUrl = resolveUrl(url);
        if (modUrl != null) {
            modUrl = PathUtils.join(mergeBaseUrl, modUrl);
            if (!modUrl.toLowerCase().endsWith(".vpp")) {
                modUrl = PathUtils.join(modUrl, branchName + ".vpp");
            }
            urlCombo.setSelectedItem(modUrl);
        }
    }

    private JButton createShowLogButton(final boolean showTwo) {
        return DialogUtils.createButton("Show Log...",
                'S', null, new ShowLogListener(this, showTwo));
    }

    private JButton createLogButton() {
        return DialogUtils.createButton("Show Log...",
                'S', null, new LogViewListener(this));
    }

    private Component createButtonBar() {
        return DialogUtils.createOkCancelPanel(this,
                new SubmitListener(this),
                new CancelListener5(this));
    }

    /**
     * Accepts only a non-blank URL ending in .vpp, in any case, that urlExists confirms; any other
     * URL shows an error and keeps the dialog open. For items holding arguments, combo [a.vpp,
     * b.vpp] with choice c.vpp stores [c.vpp, a.vpp, b.vpp], and a URL already listed appears
     * twice.
     */
    final void submitRange() {
        final String lFromURL = getFromUrl();
        if (lFromURL != null && !lFromURL.trim().equals("") && (lFromURL.toLowerCase().endsWith(".vpp"))) {
            if (!urlExists(lFromURL)) {
                final LanguageManager lm = LanguageManager.getInstance();
                Dialogs.showMessage(this, lm 
                        .translate("URL does not exist."), lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            if (item instanceof ArgumentHolder) {
                String[] args = this.getUrls();
                // getUrls returns null for an empty combo, so the list then holds only the chosen
                // URL.
                if (args == null) {
                    args = new String[]{lFromURL};
                } else {
                    // put the chosen URL in front of the remembered ones
                    final int len = args.length;
                    final String[] tempArgs = new String[len + 1];
                    tempArgs[0] = lFromURL;
                    System.arraycopy(args, 0, tempArgs, 1, len);
                    args = tempArgs;
                }

                final ArgumentHolder mat = ((ArgumentHolder) item);
                mat.setArguments(args);
            }
            setResult(0);
            closeDialog();
        } else {
            Logger.log("lFromURL null or not vpp" + lFromURL);
            final LanguageManager lm = LanguageManager.getInstance();
            Dialogs.showMessage(this, lm
                    .translate("Wrong URL, require vpp file: ") + lFromURL, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
            return;
        }
    }

    final void submitAlternate() {
        setResult(2);
        closeDialog();
    }

    public String getFromUrl() {
        return (String) urlCombo.getSelectedItem();
    }

    /**
     * Returns -1 when the radio is off, the field is blank, or the text is not an integer (that
     * failure is logged); for example, " 7" fails because only the blank check trims.
     */
    public int getFromRevision() {
        if (fromRadio.isSelected() && !fromField.getText().trim().equals("")) {
            try {
                return Integer.parseInt(fromField.getText());
            } catch (Exception ex) {
                Logger.error(ex);
                return -1;
            }
        }
        return -1;
    }

    /**
     * Follows the same rules as getFromRevision, keyed on toRevisionRadio and toRevisionField.
     */
    public int getToRevision() {
        if (toRevisionRadio.isSelected() && !toRevisionField.getText().trim().equals("")) {
            try {
                return Integer.parseInt(toRevisionField.getText());
            } catch (Exception ex) {
                Logger.error(ex);
                return -1;
            }
        }
        return -1;
    }

    public boolean isExcludeMerged() {
        return excludeMergedRadio.isSelected();
    }

    /**
     * Appends each URL, duplicates included, and selects the first; a null or empty array changes
     * nothing.
     */
    public void setUrls(final String[] urls) {
        if (urls != null) {
            final int len = urls.length;
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    final String url = urls[i];
                    urlCombo.addItem(url);
                }
                urlCombo.setSelectedItem(urls[0]);
            }
        }
    }

    /**
     * Collects non-null entries as strings in list order, returning null rather than an empty
     * array when there are none.
     */
    public String[] getUrls() {
        final ComboBoxModel model = urlCombo.getModel();
        final int len = model.getSize();
        final ArrayList temp = new ArrayList();
        for (int i = 0; i < len; i++) {
            final Object text = model.getElementAt(i);
            if (text == null) {
                continue;
            }
            temp.add(text.toString());
        }
        if (!temp.isEmpty()) {
            return (String[]) temp.toArray(new String[temp.size()]);
        }
        return null;
    }

}
