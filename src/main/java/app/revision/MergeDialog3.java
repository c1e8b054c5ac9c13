/*
 * Swing dialog that collects the options for a merge: a source tag from a combo box, either all
 * unmerged revisions or an explicit from/to revision range, and a fixed target shown as the start
 * revision or HEAD. The constructor builds the panels and wires the listeners. It then fills the
 * combo from getMergedRevisions, which reads the log entries once through the provider and caches
 * tag-to-highest-revision pairs. The browse buttons open a history dialog for the selected source
 * and copy the chosen revision numbers into the range fields. The two panel actions close the
 * dialog with result code 0 or 2, after which callers read getSelectedPath, isAllRevisions and the
 * from/to getters.
 */
package app.revision;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import app.branch.DialogUtils;
import app.branch.HistoryDialog2;
import app.cvs.CvsRoot;
import app.cvs.CvsTagNames;
import app.cvs.ParsedTag;
import app.cvs.provider.CvsProvider2;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.util.Logger;

public class MergeDialog3 extends BaseDialog2 {

    // stands in the combo box for the null (HEAD) entry
    private static final Object headItem = new HeadMarker2();
    private final CvsRoot location;
    private final String url;
    private final CvsProvider2 client;
    private final String startRevision;
    private final String localPath;
    private String revision;

    private JComboBox sourceCombo;

    private JTextField fromField;
    private JTextField toField;

    private JButton fromBrowseButton;
    private JButton toBrowseButton;

    private JRadioButton allRevisionsRadio;
    /**
     * Package-visible so SourceChangeListener can read whether it is selected.
     */
    AbstractButton fromRevisionRadio;

    /**
     * Lazily filled cache mapping each tag to its highest revision as an Integer; null until
     * getMergedRevisions first runs.
     */
    private HashMap mergedRevisions;

    public MergeDialog3(CvsProvider2 client, CvsRoot location, String url,
                        String startRevision, String localPath, String revision) {
        
        this.client = client;
        this.location = location;
        this.url = url;
        this.startRevision = startRevision;
        this.localPath = localPath;
        this.revision = revision;

        // Layout must run first, because addListeners and the combo model setup below use the
        // components it creates.
        buildLayout();
        addListeners();

        // Map keys are tags; a null key becomes the HEAD marker, so the combo shows HEAD and
        // getSelectedPath maps it back to null.
        Object[] history = getMergedRevisions().keySet().toArray();
        for (int i = 0, n = history.length; i < n; i++) {
            if (history[i] == null) {
                history[i] = headItem;
            }
        }

        // Sorts by display text, so HEAD takes its alphabetical place among the tags rather than
        // coming first.
        Arrays.sort(history, new RevisionComparator3((this)));
        sourceCombo.setModel(new DefaultComboBoxModel(history));
        // Range fields start disabled, matching the All revisions choice that is selected next.
        setFieldsEnabled(false);

        allRevisionsRadio.setSelected(true);

        DialogUtils.setupDialog(this, 500, 300, "Merge");
    }

    private void addListeners() {
        fromRevisionRadio.addItemListener(new SourceChangeListener(this));
        fromBrowseButton.addActionListener(new BrowseFromAction(this));
        toBrowseButton.addActionListener(new BrowseToAction(this));
    }

    final void onBrowseFrom() {
        loadRevisions(getSelectedPath(), true);
    }

    final void onBrowseTo() {
        loadRevisions(getSelectedPath(), false);
    }

    /**
     * Shows a history dialog built for the local project file and the given source path; on OK it
     * copies the selected values into the range fields, and any other result leaves them as they
     * were.
     */
    private void loadRevisions(String url, boolean from) {
        File f = client.getProjectFile(new File(localPath), revision);
        String filePath = f.getAbsolutePath();

        HistoryDialog2 dialog = new HistoryDialog2(new RevisionTableModel(client, location, filePath, url));
        // Any other result than OK leaves the
        // fields as they were.
        if (DialogWindow.OK == DialogUtils.showDialog(this, dialog)) {
            // The last selected entry gives the from value and the first gives the to value; e.g.
            // if they return 7 and 3, from becomes 7 and to becomes 3.
            int lFromRevision = dialog.getLastSelectedIndex();
            int lToRevision = dialog.getFirstSelectedIndex();
            Logger.info("lFromRevision " + lFromRevision);
            Logger.info("lToRevision " + lToRevision);
            
            // With a single selection, only the field belonging to the pressed button is set; the
            // other value is forced to -1 so the checks below skip it.
            if (!dialog.hasMultipleSelection()) {
                if (from) {
                    lToRevision = -1;
                } else {
                    lFromRevision = -1;
                }
            }
            // Only positive values are written, so 0 or -1 leaves the field's existing text
            // unchanged.
            if (lFromRevision > 0) {
                fromField.setText("" + lFromRevision);
            }
            if (lToRevision > 0) {
                toField.setText("" + lToRevision);
            }
        }
    }

    /**
     * Builds the cache on the first call only; later calls return the same map even if the log has
     * changed since.
     */
    private HashMap getMergedRevisions() {
        if (mergedRevisions == null) {
            ParsedTag[] logArray = client.getLogEntries(location, localPath, revision);

            mergedRevisions = new HashMap();
            if (logArray != null && 1 <= logArray.length) {
                for (int i = 0; i < logArray.length; i++) {
                    ParsedTag tagData = logArray[i];
                    String tag = tagData.getTag();
                    // Entries whose tag matches startRevision under CvsTagNames.equalsNullSafe are
                    // skipped, so the merge target is not offered as a source.
                    if (!CvsTagNames.equalsNullSafe(tag, startRevision)) {
                        int rev = tagData.getRevision();
                        Integer existingRev = (Integer)mergedRevisions.get(tag);
                        // Keeps the highest revision per tag: entries (x,4), (x,9), (x,6) leave x
                        // mapped to 9.
                        if (existingRev == null || existingRev.intValue() < rev) {
                            mergedRevisions.put(tag, new Integer(rev));
                        }
                    }
                }
            }
        }

        return mergedRevisions;
    }

    /**
     * Enables or disables both range text fields and their browse buttons together; the
     * constructor and SourceChangeListener call it.
     */
    void setFieldsEnabled(boolean sel) {
        fromField.setEnabled(sel);
        fromBrowseButton.setEnabled(sel);
        toField.setEnabled(sel);
        toBrowseButton.setEnabled(sel);
    }

    private void buildLayout() {
        setLayout(new BorderLayout());

        add(createOptionsPanel(), BorderLayout.NORTH);
        add(Box.createGlue(), BorderLayout.CENTER);
        add(createButtonPanel(), BorderLayout.SOUTH);
    }

    private Component createOptionsPanel() {
        LanguageManager txt = LanguageManager.getInstance();
        JPanel sourcePanel = new JPanel();
        sourcePanel.setLayout(new BoxLayout(sourcePanel, BoxLayout.Y_AXIS));

        sourceCombo = new JComboBox();
        JComponent comboPanel = wrapWithGlue(sourceCombo, Box.createVerticalGlue());

        fromField = new JTextField(5);
        fromBrowseButton = new JButton(txt.translate("..."));

        ButtonGroup group = new ButtonGroup();

        allRevisionsRadio = new JRadioButton();
        allRevisionsRadio.setText(txt.translate("All revisions except those merged"));
        group.add(allRevisionsRadio);

        fromRevisionRadio = new JRadioButton();
        fromRevisionRadio.setText(txt.translate("From revision"));
        group.add(fromRevisionRadio);

        JTextField tf = new JTextField();
        tf.setEditable(false);
        // The read-only target field shows startRevision, or HEAD when startRevision is null or
        // blank.
        if (startRevision != null && !startRevision.trim().equals("")) {
            tf.setText(startRevision);
        } else  {
            tf.setText("HEAD");
        }

        toField = new JTextField(5);
        toBrowseButton = new JButton(txt.translate("..."));

        JPanel revisionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        revisionPanel.add(fromRevisionRadio);
        revisionPanel.add(fromField);
        revisionPanel.add(fromBrowseButton);
        revisionPanel.add(Box.createHorizontalStrut(10));
        revisionPanel.add(new JLabel(txt.translate("To revision")));
        revisionPanel.add(toField);
        revisionPanel.add(toBrowseButton);

        sourcePanel.add(new JLabel(txt.translate("From:")));
        sourcePanel.add(comboPanel);
        sourcePanel.add(allRevisionsRadio);
        sourcePanel.add(revisionPanel);
        sourcePanel.add(new JLabel(txt.translate("To:")));
        sourcePanel.add(tf);

        // Left-aligns each child so BoxLayout stacks them flush left; every child added above is a
        // JComponent, which the cast relies on.
        for (int i = 0, n = sourcePanel.getComponentCount(); i < n; i++) {
            ((JComponent)sourcePanel.getComponent(i)).setAlignmentX(0);
        }
        return sourcePanel;
    }

    /**
     * Places the component in the center of a BorderLayout panel with the glue at its east side,
     * so the component takes the remaining width.
     */
    private JComponent wrapWithGlue(Component component, Component glue) {

        JPanel result = new JPanel();
        result.setLayout(new BorderLayout());

        result.add(component, BorderLayout.CENTER);
        result.add(glue, BorderLayout.EAST);

        return result;
    }

    private Component createButtonPanel() {
        Component comp = DialogUtils.createOkCancelPanel(this,
                                           new MergeAllAction(this),
                                           new MergeRangeAction(this));

        return comp;
    }

    /**
     * Closes with result code 0, while onMergeRange uses 2, so the caller can tell which button
     * closed the dialog.
     */
    final void onMergeAll() {
        setResultCode(0);
        closeDialog();
    }

    final void onMergeRange() {
        setResultCode(2);
        closeDialog();
    }

    /**
     * Returns the selected tag string, or null when nothing is selected, when the HEAD marker is
     * chosen, or when the item is not a String.
     */
    public String getSelectedPath() {
        Object o = sourceCombo.getSelectedItem();
        if (o != null) {
            if (headItem.equals(o)) {
                return null;
            }

            if (o instanceof String) {
                return (String)o;
            }
        }
        return null;
    }

    /**
     * Returns 0 in all-revisions mode or when the text does not parse as an int, e.g. an empty
     * field or "abc"; parse failures are logged.
     */
    public int getFromRevision() {
        if (isAllRevisions()) {
            return 0;
        }

        try {
            return Integer.parseInt(fromField.getText());
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return 0;
    }

    /**
     * Follows the same rules as getFromRevision, applied to the To field.
     */
    public int getToRevision() {
        if (isAllRevisions()) {
            return 0;
        }

        try {
            return Integer.parseInt(toField.getText());
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return 0;
    }

    public boolean isAllRevisions() {
        return allRevisionsRadio.isSelected();
    }
}
