/*
 * Builds and drives the Swing view of one user story. The view has a header with the title, a
 * details strip with member tags, sprint and status, and a scrolling grid with the description,
 * tagged values, checklist or tag button, attributes and log regions, plus an estimate side panel
 * on the east. The constructor only lays out components and wires listeners; no story value
 * appears until refresh pulls everything from the controller's current element. Helper listener
 * classes reach back into package-private fields such as tagLabels, tagsPanel, statusCombo and
 * updatingStatus, which this class shares with them.
 */
package app.editor2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import app.awt.DisplayWrapper;
import app.checklist.ChecklistView;
import app.model.ModelUtil;
import app.model.ReferenceUtils;
import app.command.StoryCommands;
import app.follow.EstimatePanel;
import app.follow.FollowPanel;
import app.follow.SelectionState;
import app.events.AwtListener;
import app.field.EditableTextField;
import app.fields.FieldKind;
import app.i18n.Translator;
import app.icons.DisabledIcon;
import app.icons.IconFactory;
import app.images.MemberIcon;
import ui.icons.TagIcon;
import app.model.Confirmation;
import app.model.Displayable;
import app.usecase.ElementInfo;
import app.model.LineItem;
import app.model.MemberInfo;
import app.model.ProjectFeatures;
import app.model.ReferenceItem;
import app.model.SprintInfo;
import app.project.Project2;
import app.query.SprintMembers;
import v.style.ComponentStyler;
import app.format.panel.DualHeaderPanel;
import app.format.panel.OpaqueTabbedPane;
import app.format.panel.OverrideSizePanel;
import app.ui.BorderFactory2;
import app.layout.GridBagBuilder;
import app.util.Logger;
import app.util.UiScale;

/**
 * 单个UserStory的所有case view。
 */
public class StoryDetailPanel {

    /**
     * Outermost component returned by getComponent: the scroller in the centre and the side panel
     * on the east.
     */
    private final JPanel root;

    private final EstimatePanel sidePanel;

    /**
     * Grid that the scroller shows; OverlapRegions converts its rectangles into this panel's
     * coordinates.
     */
    final DualHeaderPanel contentPane;

    final EditableTextField titleField;

    final EditableTextField descriptionField;

    private final TaggedValuesEditor commentBox;

    private final ChecklistView checklist;

    private final JLabel addTagLabel;

    private final FollowPanel attributesPanel;

    /**
     * Holds one icon label per assigned member, followed by the assign button as its last child;
     * MemberSelectionMenu relies on that order when it inserts labels.
     */
    final JPanel tagsPanel;

    private final JButton assignButton;

    /**
     * Member id to its label in the tags panel.
     */
    final Map<Integer, JLabel> tagLabels = new HashMap<Integer, JLabel>();
    private final JLabel sprintLabel;
    private final JLabel sprintValueLabel;
    /**
     * Its items are DisplayWrapper instances around status Displayables, and listeners cast them
     * to that type.
     */
    final JComboBox statusCombo;
    /**
     * Hosts the log view's panel; LogToggleListener fills it when the log opens and empties it
     * when the log closes.
     */
    final JPanel logPanel;

    /**
     * Null until the log is first opened; each opening replaces it with a new ReferencePanel.
     */
    ReferencePanel logView;

    final Project2 story;

    /**
     * Source of the current element, sprint, members, checklist items, confirmations and custom
     * fields; the getters below read through it on every call.
     */
    final StoryDetailsPane controller;

    /**
     * Creates, styles and lays out every component and wires the listeners, but loads no story
     * values; refresh does that.
     */
    public StoryDetailPanel(final StoryDetailsPane controller, Project2 story) {
        this.controller = controller;
        this.story = story;

        // Header panel with title.
        final JLabel idLabel = new JLabel(Translator.translate("User Story id:"));
        final EditableTextField titleField = new TitleField(this, FieldKind.DEFAULT);

        ComponentStyler.configure(titleField.getTextComponent(), true, 64);
        titleField.setHint(Translator.translate("Click here to edit"));
        titleField.setSingleLine(true);

        final OverrideSizePanel header = new OverrideSizePanel(
                new FlowLayout(FlowLayout.LEFT, 0, 0));

        header.add(idLabel);
        header.add(titleField);

        // detail panel
        final EditableTextField descriptionField = new DescriptionField(this, this.story);

        descriptionField.setHint(Translator.translate("Enter description here"));

        final TaggedValuesEditor commentBox = new TaggedValuesEditor(this.story);

        // Checklist
        final ChecklistView checklist = new ChecklistPanel(this, this.story,
                new RefreshListener2(this), null, createTagLabel(), false, false);

        // The checklist hides itself when empty, and updateChecklist also swaps its visibility
        // with addTagLabel.
        checklist.setAutoHide(true);

        // A second tag label, separate from the one given to the checklist; updateChecklist shows
        // it only when there are no checklist items.
        final JLabel addTagLabel = createTagLabel();

        final FollowPanel attributesPanel = new FollowPanel(controller);
        final Component glue = Box.createGlue();

        JPanel tagsPanel = new JPanel(new GridBagLayout());
        JButton assignButton = createAssignButton();

        // 是否出现sprint栏.
        JLabel sprintLabel = new JLabel(Translator.translate("In Sprint:"));
        // story 当前属于某一 sprint.
        JLabel sprintValueLabel = new JLabel();

        // story status栏
        JLabel statusLabel = new JLabel(Translator.translate("Status:"));
        JComboBox statusCombo = new JComboBox();
        Displayable[] statusDisplayables = ReferenceUtils.getStatuses(story);
        // A null status list gives an empty combo instead of failing.
        DisplayWrapper[] statusItems = statusDisplayables == null ? new DisplayWrapper[0] :
                new DisplayWrapper[statusDisplayables.length];
        if (statusDisplayables != null) {
            for (int i = 0; i < statusDisplayables.length; i++) {
                statusItems[i] = new DisplayWrapper(statusDisplayables[i]);
            }
        }
        // The model is filled before the status listener is added, so this fill does not trigger a
        // status update.
        statusCombo.setModel(new DefaultComboBoxModel(statusItems));

        //右侧StoryTag 和 Sprint params.
        JPanel detailsPanel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        detailsPanel.setLayout(layout);
        // One builder is changed between build calls, so each component gets the settings in force
        // when its constraints were built. Traced: both labels get insets 0/0 and weight 0, the
        // combo gets left 9, the sprint value gets left 9 and right 15, and the tags panel gets
        // left 0, right 15 and weight 1.
        GridBagBuilder builder = new GridBagBuilder();
        builder.anchor(GridBagConstraints.WEST);
        builder.insets.setLeft(0);
        builder.weightX(0.0);
        builder.insets.setRight(0);
        layout.setConstraints(sprintLabel, builder.build());
        layout.setConstraints(statusLabel, builder.build());

        builder.insets.setLeft(9);
        layout.setConstraints(statusCombo, builder.build());

        builder.insets.setRight(15);
        layout.setConstraints(sprintValueLabel, builder.build());

        builder.weightX(1.0);
        builder.insets.setLeft(0);
        // Only the tags panel has horizontal weight, so it takes the spare width of this row.
        layout.setConstraints(tagsPanel, builder.build());
        detailsPanel.add(tagsPanel);
        detailsPanel.add(sprintLabel);
        detailsPanel.add(sprintValueLabel);
        detailsPanel.add(statusLabel);
        detailsPanel.add(statusCombo);

        JPanel logRegion = new JPanel(new BorderLayout(0, 0));
        // Starts hidden; LogToggleListener moves detailsPanel into it and shows it when the log is
        // opened.
        logRegion.setVisible(false);

        JPanel logPanel = new LogPanel(this, new BorderLayout());
        logPanel.setVisible(false);
        logPanel.setBorder(BorderFactory2.lineBorder(Color.decode("#acabab")));
        logPanel.setBackground(Color.white);
        logPanel.putClientProperty("OpaqueNotChange", OpaqueTabbedPane.NOT_CHANGE_FLAG);

        // 查看日志
        JLabel toggleLog;
        // The log toggle exists only when the project feature check passes, and each later use of
        // toggleLog is guarded by a null test.
        if (ProjectFeatures.isEnabled(story)) {
            toggleLog = new JLabel(Translator.translate("Show Log"));
        } else {
            toggleLog = null;
        }

        final OverrideSizePanel detailsParentPanel = new OverrideSizePanel();
        GridBagLayout parentPanelLayout = new GridBagLayout();
        detailsParentPanel.setLayout(parentPanelLayout);

        GridBagBuilder logBuilder = new GridBagBuilder();
        logBuilder.anchor(GridBagConstraints.WEST);
        logBuilder.weightX(1.0);
        // The toggle and detailsPanel both span two columns. Only detailsPanel gets the 15 bottom
        // inset, because that inset is set after the toggle's constraints were built.
        logBuilder.gridWidth(2);
        logBuilder.fill(GridBagConstraints.NONE);
        if (toggleLog != null) {
            parentPanelLayout.setConstraints(toggleLog, logBuilder.build());
        }
        logBuilder.insets.setBottom(15);
        parentPanelLayout.setConstraints(detailsPanel, logBuilder.build());
        detailsParentPanel.add(detailsPanel);
        if (toggleLog != null) {
            detailsParentPanel.add(toggleLog);
        }

        final DualHeaderPanel contentPane = new DualHeaderPanel(
                new OverlapRegions(this));

        contentPane.installDefaults();

        JScrollPane scroller = new JScrollPane(contentPane);

        contentPane.putClientProperty("OpaqueNotChange", OpaqueTabbedPane.NOT_CHANGE_FLAG);

        // The description field's text inset, scaled for the UI. It is subtracted from the 15 side
        // margins below, so the field sits that much further out than the other blocks; an inset
        // of 3 gives margins of 12.
        int inset = UiScale.get().scaleInset(descriptionField.getTextInset());

        contentPane.setBorder(BorderFactory2.emptyBorder(15, 0, 0, 0));
        header.setBorder(BorderFactory2.emptyBorder(0, 15, 0, 15));
        detailsParentPanel.setBorder(BorderFactory2.emptyBorder(0, 15, 0, 15));

        final GridBagLayout baseLayout = contentPane.getGridBagLayout();
        GridBagBuilder constraints = new GridBagBuilder();
        constraints.anchor(GridBagConstraints.WEST);
        constraints.fill(GridBagConstraints.NONE);
        constraints.weightX(1.0);

        // Checklist block, and create tag label
        constraints.insets.setTop(25);
        // Top 25 and sides 15 are shared by the checklist, addTagLabel and the attributes block.
        constraints.insets.setLeft(15);
        constraints.insets.setRight(15);

        baseLayout.setConstraints(checklist, constraints.build());
        baseLayout.setConstraints(addTagLabel, constraints.build());
        baseLayout.setConstraints(attributesPanel.getComponent(), constraints.build());

        // The comment box alone spans two columns; gridWidth goes back to 1 for the rest.
        constraints.gridWidth(2);
        baseLayout.setConstraints(commentBox.getPanel(), constraints.build());

        constraints.gridWidth(1);
        // From here the top inset is 10, for the log region, log panel, description and glue.
        constraints.insets.setTop(10);
        baseLayout.setConstraints(logRegion, constraints.build());
        baseLayout.setConstraints(logPanel, constraints.build());
        constraints.insets.setLeft(15 - inset);
        constraints.insets.setRight(15 - inset);
        baseLayout.setConstraints(descriptionField, constraints.build());
        // Only the glue has vertical weight, so it takes any spare height in the grid.
        constraints.weightY(1.0);
        baseLayout.setConstraints(glue, constraints.build());

        // A plain add keeps the constraints registered above, because GridBagLayout ignores a null
        // constraint object on add.
        contentPane.add(descriptionField);
        contentPane.add(commentBox.getPanel());
        contentPane.add(checklist);
        contentPane.add(addTagLabel);
        contentPane.add(attributesPanel.getComponent());
        contentPane.add(glue);
        contentPane.add(logRegion);
        contentPane.add(logPanel);

        contentPane.setHeaders(scroller, header, detailsParentPanel);

        final EstimatePanel sidePanel = new EstimatePanel();

        JPanel root = new JPanel(
                new BorderLayout());
        root.add(scroller, BorderLayout.CENTER);
        root.add(sidePanel.getComponent(), BorderLayout.EAST);
        this.root = root;
        this.sidePanel = sidePanel;
        this.contentPane = contentPane;
        this.titleField = titleField;
        this.descriptionField = descriptionField;
        this.commentBox = commentBox;

        this.addTagLabel = addTagLabel;
        this.checklist = checklist;
        this.attributesPanel = attributesPanel;
        this.tagsPanel = tagsPanel;
        this.assignButton = assignButton;
        this.sprintLabel = sprintLabel;
        this.sprintValueLabel = sprintValueLabel;
        this.statusCombo = statusCombo;
        this.logPanel = logPanel;

        idLabel.setFont(idLabel.getFont().deriveFont(UiScale.get().scaleFont(12.0F)));
        titleField.setFont(titleField.getFont().deriveFont(UiScale.get().scaleFont(12.0F)));
        descriptionField.setFont(descriptionField.getFont().deriveFont(UiScale.get().scaleFont(12.0F)));
        // The comment box takes its fonts from the id label and the description, so it matches
        // them.
        commentBox.setFonts(idLabel.getFont(), descriptionField.getFont());
        sprintLabel.setFont(sprintLabel.getFont().deriveFont(UiScale.get().scaleFont(12.0F)));
        sprintValueLabel.setFont(sprintValueLabel.getFont().deriveFont(UiScale.get().scaleFont(12.0F)));
        statusLabel.setFont(statusLabel.getFont().deriveFont(UiScale.get().scaleFont(12.0F)));
        statusCombo.setFont(statusCombo.getFont().deriveFont(UiScale.get().scaleFont(12.0F)));

        idLabel.setForeground(Color.decode("#828282"));
        titleField.setForeground(Color.decode("#828282"));
        sprintLabel.setForeground(Color.decode("#828282"));
        statusLabel.setForeground(Color.decode("#828282"));
        descriptionField.setForeground(Color.black);
        // The same pairing is used for colours: the grey of the id label and the black of the
        // description.
        commentBox.setColors(idLabel.getForeground(),
                descriptionField.getForeground());
        sprintValueLabel.setForeground(Color.black);

        if (toggleLog != null) {
            toggleLog.setHorizontalAlignment(SwingConstants.CENTER);
            toggleLog.setOpaque(true);
            toggleLog.setBackground(Color.decode("#D0D0D0"));
            toggleLog.setForeground(Color.gray);
            toggleLog.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            // Keeps the toggle's preferred width but fixes its height at a scaled 20.
            toggleLog.setPreferredSize(new Dimension(toggleLog.getPreferredSize().width,
                    UiScale.get().scale(20)));
        }

        root.setBorder(BorderFactory2.matteBorder(1, 1, 1, 1,
                Color.decode("#818181")));
        scroller.setBorder(BorderFactory2.noBorder());

        final ItemListener statusListener = new StatusItemListener(this);
        // Added only after the model was filled, as noted above, so only later selections reach
        // the listener.
        statusCombo.addItemListener(statusListener);

        if (toggleLog != null) {
            // detailsParentPanel is the panel that detailsPanel is moved out of, and logRegion is
            // where it goes while the log is shown.
            toggleLog.addMouseListener(new LogToggleListener(this,
                    detailsParentPanel, detailsPanel,
                    logRegion));
        }
    }

    public final JComponent getComponent() {
        return this.root;
    }

    public DualHeaderPanel getContentPane() {
        return this.contentPane;
    }

    ReferencePanel getLogView() {
        return logView;
    }

    public EstimatePanel getSidePanel() {
        return this.sidePanel;
    }

    /**
     * Read from the controller on every call, so this panel never holds a stale copy of the
     * element.
     */
    final ElementInfo getStoryData() {
        return this.controller.getController().getElement();
    }

    final ReferenceItem[] getChecklistItems() {
        return this.controller.getController().getChecklistItems();
    }

    private LineItem[] getCustomFields() {
        return this.controller.getController().getCustomFields();
    }

    final SprintInfo getSprintInfo() {
        return this.controller.getController().getSprint();
    }

    final MemberInfo[] getMembers() {
        return this.controller.getController().getMembers();
    }

    final Confirmation[] getConfirmations() {
        return this.controller.getController().getConfirmations();
    }

    /**
     * Reloads the title, description, tagged values, status selection, checklist, attributes,
     * sprint row, member tags and side panel from the controller's current data.
     */
    void refresh() {
        updateTitle(true);
        updateDescription(true);
        this.descriptionField.reset();
        updateStatus();
        selectCurrentStatus();
        updateChecklist();
        updateAssignments();

        refreshMembers();
        refreshTags();

        refreshSidePanel();
    }

    /**
     * enabled drives editing of fields and buttons, while templateState alone decides whether the
     * status combo is usable. Title and description stay enabled and are only switched between
     * editable and read-only.
     */
    void setControlsEnabled(boolean enabled, boolean templateState) {
        this.assignButton.setEnabled(enabled);
        this.titleField.setEnabled(true);
        this.titleField.setEditable(enabled);
        this.descriptionField.setEnabled(true);
        this.descriptionField.setEditable(enabled);
        this.commentBox.setEditable(enabled);
        this.statusCombo.setEnabled(templateState);

        this.checklist.setEditable(enabled);
        this.addTagLabel.setEnabled(enabled);

        this.attributesPanel.setEnabledState(enabled);

        this.sidePanel.setEditable(enabled);
    }

    /**
     * Each call builds a new label with its own TagsClickListener; the constructor calls it twice,
     * once for the checklist and once for addTagLabel.
     */
    private JLabel createTagLabel() {
        Icon icon = IconFactory.scaled(new TagIcon(), 16, 16);
        JLabel tagLabel = new JLabel(icon);
        tagLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        tagLabel.setToolTipText(Translator.translate("Add tags"));
        tagLabel.addMouseListener(new TagsClickListener(this, tagLabel));
        return tagLabel;
    }

    void updateTitle(boolean flag) {
        ElementInfo storyData = this.getStoryData();
        this.titleField.setValue(storyData.getTitle(), flag);
    }

    void updateDescription(boolean flag) {
        ElementInfo storyData = this.getStoryData();
        this.descriptionField.setValue(storyData.getDescription(), flag);
    }

    /**
     * Only hands the current element to the tagged values editor; the combo selection is set by
     * selectCurrentStatus.
     */
    void updateStatus() {
        ElementInfo storyData = this.getStoryData();
        this.commentBox.setElement(storyData);
    }

    /**
     * True while refreshStatusOptions rebuilds the combo model; StatusItemListener ignores events
     * while it is set.
     */
    boolean updatingStatus = false;

    /**
     * Rebuilds the combo from the current status list and reselects the item whose id matches the
     * old selection. Example: with B selected and a new list A, B, C, B is selected again. If B is
     * gone, the model's default of the first added item remains.
     */
    void refreshStatusOptions() {
        this.updatingStatus = true;
        try {
            Displayable[] items = ReferenceUtils.getStatuses(story);

            DisplayWrapper selected = (DisplayWrapper) statusCombo.getSelectedItem();
            String selectedID = selected == null ? null : selected.item.getId();

            DefaultComboBoxModel comboBoxModel = (DefaultComboBoxModel)
                    statusCombo.getModel();

            comboBoxModel.removeAllElements();

            if (items != null) {
                for (Displayable status : items) {
                    DisplayWrapper dw = new DisplayWrapper(status);
                    comboBoxModel.addElement(dw);
                    if (selectedID != null && ReferenceUtils.isSame(selectedID, status.getId())) {
                        comboBoxModel.setSelectedItem(dw);
                        // Cleared after the first match, so a later item with the same id is not
                        // selected.
                        selectedID = null;
                    }
                }
            }
        } finally {
            // The finally block resets the flag even if a lookup throws, so later status events
            // are not ignored for good.
            this.updatingStatus = false;
        }
    }

    /**
     * Selects the combo entry whose id matches the stored status. The item event this fires makes
     * StatusItemListener return early, since the status is unchanged. When no entry matches, an
     * error is logged and the selection stays as it was.
     */
    void selectCurrentStatus() {
        //识别当前 status 标志.
        ElementInfo storyData = this.getStoryData();
        Displayable currentStatusDS = ReferenceUtils.getStatus(storyData, this.story);
        int size = this.statusCombo.getModel().getSize();
        for (int i = 0; i < size; i++) {
            if (ReferenceUtils.isSame(
                    currentStatusDS.getId(), ((DisplayWrapper)
                            this.statusCombo.getModel().getElementAt(i)).item.getId())) {
                this.statusCombo.setSelectedIndex(i);
                return;
            }
        }
        Logger.error("Unknown UserStory.status?? " + currentStatusDS);
    }

    void updateChecklist() {
        ElementInfo storyData = this.getStoryData();
        ReferenceItem[] checklistItems = this.getChecklistItems();
        this.checklist.setElement(storyData);
        //需要判断是否可以隐藏
        boolean flag = (checklistItems != null && checklistItems.length > 0);
        this.checklist.setVisible(flag);
        this.addTagLabel.setVisible(!flag);
    }

    /**
     * The attributes block is shown and relabelled only when the project feature check passes;
     * otherwise it is hidden and left as it is.
     */
    void updateAssignments() {
        if (ProjectFeatures.isEnabled(this.story)) {
            this.attributesPanel.getComponent().setVisible(true);
            this.attributesPanel.rebuildLabels();
        } else {
            this.attributesPanel.getComponent().setVisible(false);
        }
    }

    /**
     * Rebuilds the tags panel from scratch: one icon label per member, then the assign button last
     * with weight 1. tagLabels is cleared and refilled to match. If two members share an id, both
     * labels are shown but the map keeps only the later one.
     */
    void refreshTags() {
        MemberInfo[] members = this.getMembers();
        this.tagsPanel.removeAll();
        this.tagLabels.clear();

        GridBagBuilder builder = new GridBagBuilder();
        builder.anchor(GridBagConstraints.WEST);
        builder.insets.setRight(5);
        if (members != null) {
            for (MemberInfo member : members) {
                JLabel label = new JLabel();
                label.setToolTipText(member.getName());
                label.setIcon(ModelUtil.getIcon(member));
                this.tagsPanel.add(label, builder.build());
                this.tagLabels.put(member.getId(), label);
            }
        }

        builder.weightX(1.0);
        this.tagsPanel.add(this.assignButton, builder.build());
        this.tagsPanel.revalidate();
    }

    /**
     * Hands the side panel a new array with the same elements, so changes the side panel makes to
     * the array's slots do not reach the controller's array.
     */
    void refreshSidePanel() {
        LineItem[] customFields = this.getCustomFields();
        if (customFields != null) {
            LineItem[] cf = new LineItem[customFields.length];
            System.arraycopy(customFields, 0, cf, 0, customFields.length);
            customFields = cf;
        }

        this.sidePanel.refresh(this.getStoryData(),
                customFields, this.story, new SelectionState());
    }

    /**
     * Shows the story's sprint and enables member assignment when
     * that sprint has members.
     */
    void refreshMembers() {
        SprintInfo sprintInfo = this.getSprintInfo();

        // Stays false with no sprint or an empty member list, and then the assign button is
        // hidden.
        boolean flag = false;
        if (sprintInfo != null) {
            // 查询对应的sprint系列member.
            this.sprintLabel.setVisible(true);
            this.sprintValueLabel.setVisible(true);
            this.sprintValueLabel.setText(sprintInfo.getName());
            // Loads the sprint's members only to test whether there are any; AssignMembersListener
            // loads them again when the button is pressed.
            SprintMembers provider = new SprintMembers(sprintInfo.getId());
            StoryCommands.loadSprintMembers(provider, this.story);
            MemberInfo[] members = provider.getMembers();
            flag = (members != null && members.length > 0);
        } else {
            // sprint属性 labels.
            this.sprintLabel.setVisible(false);
            this.sprintValueLabel.setVisible(false);
        }

        // 已有sprint分配才能将其关联分配.
        this.assignButton.setVisible(flag);
    }

    /**
     * Builds a flat, icon-only button that has a disabled variant of the member icon; pressing it
     * opens the member menu through AssignMembersListener.
     */
    private JButton createAssignButton() {
        JButton button = new JButton(new MemberIcon());
        Icon icon = new DisabledIcon(new MemberIcon());
        button.setDisabledIcon(icon);
        button.setToolTipText(Translator.translate("Assign to Member(s)"));
        AbstractButton[] buttons = {button};
        for (AbstractButton b : buttons) {
            b.setContentAreaFilled(false);
            b.setBorderPainted(false);
            b.setBorder(BorderFactory2.emptyBorder(1, 1, 1, 1));
        }
        button.addActionListener(new AssignMembersListener(this));
        return button;
    }

    void setActive(boolean active) {
    }

    /**
     * Releases both text fields, disposes the comment box and removes the description field's AWT
     * listener if it has one; release and close run the same steps.
     */
    void dispose() {
        this.titleField.release();
        this.descriptionField.release();
        this.commentBox.dispose();

        final AwtListener l = this.descriptionField.getEventListener();
        if (l != null) {
            // The toolkit keeps AWT event listeners globally, so without this removal the listener
            // would go on receiving events after the panel is gone.
            Toolkit.getDefaultToolkit().removeAWTEventListener(l);
        }
    }

    void onShow() {
    }

    void release() {
        this.titleField.release();
        this.descriptionField.release();
        this.commentBox.dispose();

        final AwtListener l = this.descriptionField.getEventListener();
        if (l != null) {
            Toolkit.getDefaultToolkit().removeAWTEventListener(l);
        }
    }

    void close() {
        this.titleField.release();
        this.descriptionField.release();
        this.commentBox.dispose();

        final AwtListener l = this.descriptionField.getEventListener();
        if (l != null) {
            Toolkit.getDefaultToolkit().removeAWTEventListener(l);
        }
    }

}
