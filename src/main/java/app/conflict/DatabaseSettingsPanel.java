/*
 * Shows, for one parsed item, its default-database and supported-databases flag masks as
 * comma-separated names, with the original values and the values from a conflicting revision, plus
 * Overwrite, Revert and Reset buttons for each section. setData stores the document and state and
 * works out which sections have changes. refresh then fills the read-only fields, switches the
 * component groups, and hides both titled sections while no state is set. Each button goes through
 * a small ActionListener class to one of the six action methods. Each of those hands the current
 * state to the DiagramViewToggles taken from the host's repository, redraws, and then notifies the
 * DetailPanel.
 */
package app.conflict;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.checkin.ProjectComparator;
import app.model.merge.ParserState;
import app.model.merge.ProjectDocument;
import app.model7.DiagramViewToggles;

public class DatabaseSettingsPanel {

    private final CommitDialog host;
    /**
     * Told through notifyApply after each button action, once the panel has already redrawn
     * itself.
     */
    private final DetailPanel listener;
    /**
     * Receives every overwrite, revert and reset request together with the current state; taken
     * from the host's repository once, at construction.
     */
    private DiagramViewToggles manager;

    /**
     * Root component returned by getPanel; holds both titled sections, the two revision rows and a
     * bottom glue.
     */
    private final Component panel;

    private final JTextField defaultDatabaseField;
    private final JTextField originalDefaultField;
    private final JTextField conflictDefaultField;

    private final JTextField supportedDatabasesField;
    private final JTextField originalSupportedField;
    private final JTextField conflictSupportedField;

    private final JTextField revisionField;
    private final JTextField conflictRevisionField;

    private final JPanel defaultPanel;
    private final JPanel supportedPanel;

    /**
     * Holds the original-value label and field of both sections, not only the default one; active
     * only while the state is uncommitted.
     */
    private final ComponentGroup originalDefaultGroup;
    /**
     * Holds every conflict label and field, all six buttons and the conflict revision row, so one
     * setActive call switches the whole conflict side.
     */
    private final ComponentGroup conflictGroup;
    private final ComponentGroup defaultButtonGroup;
    private final ComponentGroup supportedButtonGroup;

    /**
     * Set together by setData; refresh and formatFlags need descriptor to be non-null whenever
     * state is non-null.
     */
    private ProjectDocument descriptor = null;
    private ParserState state = null;
    /**
     * Computed in setData and read in refresh; the conflict side is shown only if at least one of
     * the two is true.
     */
    private boolean defaultEditable;
    private boolean supportedEditable;

    public DatabaseSettingsPanel(CommitDialog host, DetailPanel listener) {
        this.host = host;
        this.listener = listener;
        this.manager = this.host.getRepository().getDiagramViewToggles();

        JLabel defaultLabel2 = new JLabel("Default Database: ");
        JLabel originalDefaultLabel2 = new JLabel("Original Default Database: ");
        JLabel conflictDefaultLabel2 = new JLabel("Conflict Default Database: ");
        JTextField currentDefaultField2 = new JTextField();
        JTextField originalDefaultField3 = new JTextField();
        JTextField conflictDefaultField3 = new JTextField();
        JLabel supportedLabel2 = new JLabel("Supported Databases: ");
        JLabel originalSupportedLabel2 = new JLabel("Original Supported Databases: ");
        JLabel conflictSupportedLabel2 = new JLabel("Conflict Supported Databases: ");
        JTextField currentSupportedField2 = new JTextField();
        JTextField originalSupportedField3 = new JTextField();
        JTextField conflictSupportedField3 = new JTextField();
        JButton overwriteDefault2 = new JButton("Overwrite");
        JButton revertDefault2 = new JButton("Revert");
        JButton resetDefault2 = new JButton("Reset");
        JButton overwriteSupported2 = new JButton("Overwrite");
        JButton revertSupported2 = new JButton("Revert");
        JButton resetSupported2 = new JButton("Reset");
        JLabel revisionLabel2 = new JLabel("Revision: ");
        JLabel conflictRevisionLabel2 = new JLabel("Conflict Revision: ");
        JTextField currentRevisionField2 = new JTextField();
        JTextField conflictRevisionField3 = new JTextField();

        Component verticalGlueDefaults2 = Box.createGlue();
        GridBagLayout defaultGridBag2 = new GridBagLayout();
        GridBagConstraints defaultGBC2 = new GridBagConstraints();
        defaultGBC2.insets.bottom = 2;
        // Labels and buttons sit left
        // and stretch only sideways.
        defaultGBC2.anchor = GridBagConstraints.WEST;
        defaultGBC2.fill = GridBagConstraints.HORIZONTAL;
        defaultGridBag2.setConstraints(overwriteDefault2, defaultGBC2);
        defaultGridBag2.setConstraints(revertDefault2, defaultGBC2);
        defaultGridBag2.setConstraints(resetDefault2, defaultGBC2);
        // Only the glue, registered after this line, takes the spare width; the three buttons keep
        // weightx 0.
        defaultGBC2.weightx = 1.0d;
        defaultGridBag2.setConstraints(verticalGlueDefaults2, defaultGBC2);
        JPanel defaultButtonPanel2 = new JPanel(defaultGridBag2);
        // Adding the glue first puts it in column 0, so the three buttons line up at the right
        // edge of the row.
        defaultButtonPanel2.add(verticalGlueDefaults2);
        defaultButtonPanel2.add(overwriteDefault2);
        defaultButtonPanel2.add(revertDefault2);
        defaultButtonPanel2.add(resetDefault2);
        GridBagLayout dbPanelGridBag2 = new GridBagLayout();
        GridBagConstraints dbPanelGBC2 = new GridBagConstraints();
        dbPanelGBC2.insets.bottom = 2;
        dbPanelGBC2.anchor = GridBagConstraints.WEST;
        dbPanelGBC2.fill = GridBagConstraints.HORIZONTAL;
        dbPanelGridBag2.setConstraints(defaultLabel2, dbPanelGBC2);
        dbPanelGridBag2.setConstraints(originalDefaultLabel2, dbPanelGBC2);
        dbPanelGridBag2.setConstraints(conflictDefaultLabel2, dbPanelGBC2);
        // Each field ends its row and the next label starts a new
        // one.
        dbPanelGBC2.gridwidth = GridBagConstraints.REMAINDER;
        dbPanelGBC2.weightx = 1.0d;
        dbPanelGridBag2.setConstraints(currentDefaultField2, dbPanelGBC2);
        dbPanelGridBag2.setConstraints(originalDefaultField3, dbPanelGBC2);
        dbPanelGridBag2.setConstraints(conflictDefaultField3, dbPanelGBC2);
        // The button row also ends with REMAINDER, so after the conflict field it gets a
        // full-width row of its own.
        dbPanelGridBag2.setConstraints(defaultButtonPanel2, dbPanelGBC2);
        JPanel defaultPanel3 = new JPanel(dbPanelGridBag2);
        defaultPanel3.add(defaultLabel2);
        defaultPanel3.add(currentDefaultField2);
        defaultPanel3.add(originalDefaultLabel2);
        defaultPanel3.add(originalDefaultField3);
        defaultPanel3.add(conflictDefaultLabel2);
        defaultPanel3.add(conflictDefaultField3);
        defaultPanel3.add(defaultButtonPanel2);
        // The supported-databases section repeats the same layout with its own labels, fields and
        // buttons.
        Component verticalGlueSupported2 = Box.createGlue();
        GridBagLayout supportedGridBag2 = new GridBagLayout();
        GridBagConstraints supportedGBC2 = new GridBagConstraints();
        supportedGBC2.insets.bottom = 2;
        supportedGBC2.anchor = GridBagConstraints.WEST;
        supportedGBC2.fill = GridBagConstraints.HORIZONTAL;
        supportedGridBag2.setConstraints(overwriteSupported2, supportedGBC2);
        supportedGridBag2.setConstraints(revertSupported2, supportedGBC2);
        supportedGridBag2.setConstraints(resetSupported2, supportedGBC2);
        supportedGBC2.weightx = 1.0d;
        supportedGridBag2.setConstraints(verticalGlueSupported2, supportedGBC2);
        JPanel supportedButtonPanel2 = new JPanel(supportedGridBag2);
        supportedButtonPanel2.add(verticalGlueSupported2);
        supportedButtonPanel2.add(overwriteSupported2);
        supportedButtonPanel2.add(revertSupported2);
        supportedButtonPanel2.add(resetSupported2);
        GridBagLayout supportedPanelGridBag2 = new GridBagLayout();
        GridBagConstraints supportedPanelGBC2 = new GridBagConstraints();
        supportedPanelGBC2.insets.bottom = 2;
        supportedPanelGBC2.anchor = GridBagConstraints.WEST;
        supportedPanelGBC2.fill = GridBagConstraints.HORIZONTAL;
        supportedPanelGridBag2.setConstraints(supportedLabel2, supportedPanelGBC2);
        supportedPanelGridBag2.setConstraints(originalSupportedLabel2, supportedPanelGBC2);
        supportedPanelGridBag2.setConstraints(conflictSupportedLabel2, supportedPanelGBC2);
        supportedPanelGBC2.gridwidth = GridBagConstraints.REMAINDER;
        supportedPanelGBC2.weightx = 1.0d;
        supportedPanelGridBag2.setConstraints(currentSupportedField2, supportedPanelGBC2);
        supportedPanelGridBag2.setConstraints(originalSupportedField3, supportedPanelGBC2);
        supportedPanelGridBag2.setConstraints(conflictSupportedField3, supportedPanelGBC2);
        supportedPanelGridBag2.setConstraints(supportedButtonPanel2, supportedPanelGBC2);
        JPanel supportedPanel3 = new JPanel(supportedPanelGridBag2);
        supportedPanel3.add(supportedLabel2);
        supportedPanel3.add(currentSupportedField2);
        supportedPanel3.add(originalSupportedLabel2);
        supportedPanel3.add(originalSupportedField3);
        supportedPanel3.add(conflictSupportedLabel2);
        supportedPanel3.add(conflictSupportedField3);
        supportedPanel3.add(supportedButtonPanel2);
        defaultPanel3.setBorder(BorderFactory.createTitledBorder("Default Database"));
        supportedPanel3.setBorder(BorderFactory.createTitledBorder("Supported Databases"));
        Component verticalGlueMain2 = Box.createGlue();
        GridBagLayout mainGridBag2 = new GridBagLayout();
        GridBagConstraints mainGBC2 = new GridBagConstraints();
        mainGBC2.anchor = GridBagConstraints.WEST;
        // Revision labels keep fill NONE and weightx 0, so they stay at natural width while their
        // fields take the rest of the row.
        mainGridBag2.setConstraints(revisionLabel2, mainGBC2);
        mainGridBag2.setConstraints(conflictRevisionLabel2, mainGBC2);
        mainGBC2.weightx = 1.0d;
        // Constraints are copied when set, so later changes to mainGBC2 affect
        // only components registered after them.
        mainGBC2.fill = GridBagConstraints.BOTH;
        mainGBC2.gridwidth = GridBagConstraints.REMAINDER;
        mainGridBag2.setConstraints(defaultPanel3, mainGBC2);
        mainGridBag2.setConstraints(supportedPanel3, mainGBC2);
        // The top gap applies to the two revision fields and the glue, not to their labels, which
        // were registered before it.
        mainGBC2.insets.top = 2;
        mainGridBag2.setConstraints(currentRevisionField2, mainGBC2);
        mainGridBag2.setConstraints(conflictRevisionField3, mainGBC2);
        // Only the final glue gets vertical weight, so it absorbs extra height and keeps the rows
        // packed at the top.
        mainGBC2.weighty = 1.0d;
        mainGridBag2.setConstraints(verticalGlueMain2, mainGBC2);
        JPanel mainPanel2 = new JPanel(mainGridBag2);
        mainPanel2.add(defaultPanel3);
        mainPanel2.add(supportedPanel3);
        mainPanel2.add(revisionLabel2);
        mainPanel2.add(currentRevisionField2);
        mainPanel2.add(conflictRevisionLabel2);
        mainPanel2.add(conflictRevisionField3);
        mainPanel2.add(verticalGlueMain2);
        mainPanel2.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        this.panel = mainPanel2;
        this.defaultDatabaseField = currentDefaultField2;
        this.originalDefaultField = originalDefaultField3;
        this.conflictDefaultField = conflictDefaultField3;
        this.supportedDatabasesField = currentSupportedField2;
        this.originalSupportedField = originalSupportedField3;
        this.conflictSupportedField = conflictSupportedField3;
        this.revisionField = currentRevisionField2;
        this.conflictRevisionField = conflictRevisionField3;
        this.defaultPanel = defaultPanel3;
        this.supportedPanel = supportedPanel3;
        // Both original label/field pairs form one group that refresh switches as a unit.
        Component[] componentArr = {originalDefaultLabel2, originalDefaultField3, originalSupportedLabel2, originalSupportedField3};
        this.originalDefaultGroup = new ComponentGroup(componentArr);
        Component[] componentArr2 = {conflictDefaultLabel2, conflictDefaultField3, conflictSupportedLabel2, conflictSupportedField3, overwriteDefault2, revertDefault2, resetDefault2, overwriteSupported2, revertSupported2, resetSupported2, conflictRevisionLabel2, conflictRevisionField3};
        this.conflictGroup = new ComponentGroup(componentArr2);
        // Overwrite and revert are passed in a separate array from reset; refresh switches each
        // whole group with a single setActive call.
        this.defaultButtonGroup = new ComponentGroup(new Component[]{overwriteDefault2, revertDefault2}, new Component[]{resetDefault2});
        this.supportedButtonGroup = new ComponentGroup(new Component[]{overwriteSupported2, revertSupported2}, new Component[]{resetSupported2});
        // All fields are display-only; values change only through the buttons and the manager,
        // after which refresh redraws them.
        currentDefaultField2.setEditable(false);
        originalDefaultField3.setEditable(false);
        conflictDefaultField3.setEditable(false);
        currentSupportedField2.setEditable(false);
        originalSupportedField3.setEditable(false);
        conflictSupportedField3.setEditable(false);
        currentRevisionField2.setEditable(false);
        conflictRevisionField3.setEditable(false);
        overwriteDefault2.addActionListener(new DefaultOverwriteAction(this));
        revertDefault2.addActionListener(new DefaultRevertAction(this));
        resetDefault2.addActionListener(new DefaultResetAction(this));
        overwriteSupported2.addActionListener(new SupportedOverwriteAction(this));
        revertSupported2.addActionListener(new SupportedRevertAction(this));
        resetSupported2.addActionListener(new SupportedResetAction(this));
        // State is still null here, so this call hides both titled sections until setData supplies
        // a state.
        refresh();
    }

    public Component getPanel() {
        return this.panel;
    }

    /**
     * Both flags start false and are set only from a non-null state. The default side becomes
     * editable on a position change, a start-index change or a follows change. The supported side
     * becomes editable on a position change, a start-offset change or an end change. Example: a
     * state whose only change is isEndChanged makes supportedEditable true and leaves
     * defaultEditable false. A null state leaves both flags false, and refresh hides the sections.
     */
    public void setData(ProjectDocument descriptor, ParserState state) {
        this.descriptor = descriptor;
        this.state = state;
        this.defaultEditable = false;
        this.supportedEditable = false;
        if (state != null) {
            boolean hasPositionChange = state.hasPositionChange();
            if (hasPositionChange || state.isStartIndexChanged() || state.isFollowsChanged()) {
                this.defaultEditable = true;
            }
            if (hasPositionChange || state.isStartOffsetChanged() || state.isEndChanged()) {
                this.supportedEditable = true;
            }
        }
        refresh();
    }

    /**
     * Runs the manager first so that refresh reads the updated state, then notifies the listener
     * once the new values are shown; the five methods below follow the same order. The buttons sit
     * inside the sections that refresh hides while state is null, so they cannot be clicked
     * without a state.
     */
    final void overwriteDefault() {
        this.manager.overwriteDefaultDatabase(this.state);
        refresh();
        this.listener.notifyApply();
    }

    final void revertDefault() {
        this.manager.revertDefaultDatabase(this.state);
        refresh();
        this.listener.notifyApply();
    }

    final void resetDefault() {
        this.manager.resetDefaultDatabase(this.state);
        refresh();
        this.listener.notifyApply();
    }

    final void overwriteSupported() {
        this.manager.overwriteSupportedDatabases(this.state);
        refresh();
        this.listener.notifyApply();
    }

    final void revertSupported() {
        this.manager.revertSupportedDatabases(this.state);
        refresh();
        this.listener.notifyApply();
    }

    final void resetSupported() {
        this.manager.resetSupportedDatabases(this.state);
        refresh();
        this.listener.notifyApply();
    }

    /**
     * Rebuilds the display from state and descriptor and is called after construction, after
     * setData and after each button action. With a null state it only hides the two sections and
     * returns, leaving the field texts and groups as they were.
     */
    public void refresh() {
        ParserState parserState = this.state;
        if (parserState == null) {
            this.defaultPanel.setVisible(false);
            this.supportedPanel.setVisible(false);
            return;
        }
        this.defaultPanel.setVisible(true);
        this.supportedPanel.setVisible(true);
        this.defaultDatabaseField.setText(formatFlags(parserState.getStartIndex(), this.descriptor));
        this.supportedDatabasesField.setText(formatFlags(parserState.getStartOffset(), this.descriptor));
        // The current revision row is labelled from -1, while the conflict row below uses the
        // document's merge state.
        this.revisionField.setText(ProjectComparator.revisionLabel(-1));
        // Original values are filled only for an uncommitted state; when the state is committed
        // the group is switched off and its fields keep any earlier text.
        if (!parserState.isCommitted()) {
            this.originalDefaultGroup.setActive(true);
            this.originalDefaultField.setText(formatFlags(parserState.getOriginalStartIndex(), this.descriptor));
            this.originalSupportedField.setText(formatFlags(parserState.getOriginalStartOffset(), this.descriptor));
        } else {
            this.originalDefaultGroup.setActive(false);
        }
        // The conflict side needs a tracked state and at least one editable section. Otherwise the
        // method returns before the button groups are touched, so they keep their last setting.
        if (!parserState.isTracked() || (!this.defaultEditable && !this.supportedEditable)) {
            this.conflictGroup.setActive(false);
            return;
        }
        this.conflictGroup.setActive(true);
        this.conflictDefaultField.setText(formatFlags(parserState.getEndIndex(), this.descriptor));
        this.conflictSupportedField.setText(formatFlags(parserState.getEndOffset(), this.descriptor));
        this.conflictRevisionField.setText(ProjectComparator.revisionLabel(this.descriptor.getMergeState()));
        // A section's buttons are active only when both of that section's own change flags are
        // false. Example: tracked, hasPositionChange true, isStartOffsetChanged true, all other
        // flags false. Both sections are then editable, the default buttons are active and the
        // supported buttons are not.
        this.defaultButtonGroup.setActive((parserState.isStartIndexChanged() || parserState.isFollowsChanged()) ? false : true);
        this.supportedButtonGroup.setActive((parserState.isStartOffsetChanged() || parserState.isEndChanged()) ? false : true);
    }

    // Joins the names of all entries whose bit is set in the given mask.
    private String formatFlags(int flags, ProjectDocument descriptor) {
        // Walks the token types with the string table as a parallel array, appending the name at
        // the same index for each type whose bits overlap the mask, so descs must be at least as
        // long as ids. first turns true at the first match, so ", " goes only between names.
        // Example: ids {1, 2, 4}, names {A, B, C}, flags 5 gives "A, C"; flags 0 gives an empty
        // string.
        StringBuffer sb = new StringBuffer(64);
        boolean first = false;
        int[] ids = descriptor.getTokenTypes();
        String[] descs = descriptor.getStringTable();
        int length = ids.length;
        for (int i = 0; i < length; i++) {
            if ((flags & ids[i]) != 0) {
                if (first) {
                    sb.append(", ");
                } else {
                    first = true;
                }
                sb.append(descs[i]);
            }
        }
        return sb.toString();
    }
}
