package app.awt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import toolbar.action.BaseAction;
import toolbar.action.FontDefaultAction;
import toolbar.action.FontGrowAction;
import toolbar.action.FontShrinkAction;
import toolbar.action.NewDiagramAction;
import toolbar.action.OpenUseCaseDetailsAction;
import toolbar.action.OpenUseCaseNoteAction;
import toolbar.action.ShowViewAction;
import toolbar.action.VisualizeAction;
import app.binding.ActorListBinding;
import app.ui.BorderFactory2;
import app.icons.IconButton;
import ui.table.CellContext;
import ui.table.HighlightCellRenderer;
import ui.table.TableMouseHandler;
import app.config2.AppConfig;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.settings.ModelSettings;
import app.format.panel.Spacing;
import app.header.HeaderRenderer;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.layout.LayoutConstants;
import app.lookup.ContainerLookup;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelListener;
import app.model.ModelMetaInfo;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.UseCase3;
import app.naming.CallbackRegistry;
import app.project.Project2;
import app.search.ContextMenuItem;
import app.search.IconMenuItem;
import app.search.ListItemRenderer;
import app.search.SearchBar;
import app.search.SizeSettingsPanel;
import app.config.Bindings;
import app.data.DataSession;
import app.settings2.OptionsRegistry;
import app.sync.DiagramSyncListener;
import app.util.ListenerList;
import app.table.EditableTable;
import app.format.panel.ButtonBar;
import app.toolbar.ToolBarPanel;
import app.util.Logger;
import app.util.UiScale;
import app.view.ViewSettings;

public class UseCasePanel extends JPanel implements CellContext, DiagramSyncListener {
    final UseCaseTableModel model;
    final JTable table;
    private final AbstractButton upButton;
    private final AbstractButton downButton;
    ModelRepository2 repository;
    private ModelListener repositoryListener;
    final UseCaseTableController tableController;
    private final FontSizeController fontSettings;
    private Collection<JComponent> toolbarComponents;
    private JComboBox scopeCombo;
    SearchBar navigator;
    final UseCaseEditorPanel detailPane;
    private final JSplitPane splitPane;

    public static boolean isEditable() {
        return PlatformFlags.enabledEL2 && PlatformFlags.enabledDW;
    }

    static Integer dividerLocation = null;

    DividerState state = new DividerState();

    final ModelSettings context;
    private ActorListBinding selectionTracker = new ActorListBinding(this);
    DataSession updateLock = new DataSession();
    boolean suppressEvents = false;
    private Runnable pendingAction = null;
    private PropertyChangeRefresher settingsListener;

    ListenerList listeners = new ListenerList();

    /** Creates a new UseCasePanel */
    public UseCasePanel(Project2 p, ViewSettings vs, ModelSettings ms) {
        context = ms;
        Bindings bf = Bindings.of(new SelectionProvider(this));
        UseCaseColumn mode;
        switch (OptionsRegistry.getInstance().getDiagramOptions().getInitialSortColumn()) {
            case '\u0001':
                mode = UseCaseColumn.RANK_COLUMN;
                break;
            case '\u0002':
                mode = UseCaseColumn.NAME_COLUMN;
                break;
            default:
                mode = UseCaseColumn.EDITABLE_COLUMN;
                break;
        }

        UseCaseTableModel tm = new UseCaseTableModel(isEditable(), bf, this, p, selectionTracker, mode, ms);
        JTable t = new EditableTable(tm);
        tm.setTable(t);

        JScrollPane scroll = new JScrollPane(t);
        t.getTableHeader().setDefaultRenderer(new HeaderRenderer(t, tm));
        t.getTableHeader().addMouseListener(new SortColumnHandler(this, t, p));


        // Up and down buttons
        AbstractButton upButton = new IconButton(IconLoader.load("icons/toolbar/Up.png"));
        AbstractButton downButton = new IconButton(IconLoader.load("icons/toolbar/Down.png"));


        JToggleButton byRankButton = new JToggleButton(LanguageManager.getInstance().translate("Rank"));
        JToggleButton byPriorityButton = new JToggleButton(LanguageManager.getInstance().translate("Priority"));
        JToggleButton byStatusButton = new JToggleButton(LanguageManager.getInstance().translate("Status"));
        if (mode == UseCaseColumn.RANK_COLUMN) {
            byPriorityButton.setSelected(true);
        } else if (mode == UseCaseColumn.NAME_COLUMN) {
            byStatusButton.setSelected(true);
        } else {
            byRankButton.setSelected(true);
        }
        byRankButton.putClientProperty("JButton.buttonType", "segmentedTextured");

        byPriorityButton.putClientProperty("JButton.buttonType", "segmentedTextured");
        byStatusButton.putClientProperty("JButton.buttonType", "segmentedTextured");
        byRankButton.putClientProperty("JButton.segmentPosition", "first");

        byPriorityButton.putClientProperty("JButton.segmentPosition", "middle");
        byStatusButton.putClientProperty("JButton.segmentPosition", "last");
        ButtonGroup modeGroup = new ButtonGroup();
        modeGroup.add(byRankButton);
        modeGroup.add(byPriorityButton);
        modeGroup.add(byStatusButton);

        // Controller
        tableController = new UseCaseTableController(t, tm, this, p, selectionTracker);

        fontSettings = new FontSizeController(p);
        t.setFont(t.getFont().deriveFont(UiScale.getInstance().scale((float) fontSettings.getFontSize())));
        t.setRowHeight(t.getFont().getSize() + UiScale.getInstance().scale(10));

        TableConfigurer.configure(t, this, bf, p);

        repository = p.getRepository();
        repositoryListener = new NicknameListener(this);
        repository.addListener(repositoryListener);

        upButton.addActionListener(new RefreshActionListener(this));
        downButton.addActionListener(new CommitActionListener(this));

        byRankButton.addActionListener(new ModeDefaultListener(this));
        byPriorityButton.addActionListener(new ModeSecondListener(this));
        byStatusButton.addActionListener(new ModeThirdListener(this));

        t.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "Delete");
        t.getActionMap().put("Delete", new SendSelectionAction(this));

        ModelElement3 uc = null;
        String currentId = AppConfig.getInstance().getProjectSettings().getSelectedModelId();

        if (currentId != null) {
            uc = p.getRepository().getElementById(currentId);
        }

        Collection items = new ArrayList();
        items.add(new Integer(1));
        items.add(new Integer(2));

        if (uc != null) {
            items.add(uc);
        }

        JComboBox scopeCombo = new GuardedComboBox(this, items.toArray());

        if (uc != null) {
            scopeCombo.setSelectedItem(uc);
        }

        scopeCombo.setRenderer(new ListItemRenderer());
        final SearchBar search = new SearchBar(new TableDataSource(this));

        JCheckBox showCompletedCheckbox = new JCheckBox(LanguageManager.getInstance().translate("Show Completed"));
        showCompletedCheckbox.setSelected(isShowCompleted());
        showCompletedCheckbox.addItemListener(new SelectionToggleListener(this, showCompletedCheckbox));

        Collection toolbarLeft = new ArrayList();
        Collection toolbarRight = new ArrayList();

        Collection privateActions = new ArrayList();
        populateToolbars(toolbarLeft, toolbarRight, privateActions);

        KeyBindings kl = new KeyBindings();
        t.addKeyListener(kl);

        for (BaseAction action : (Collection<BaseAction>) privateActions) {
            kl.register(action);
        }

        toolbarComponents = new ArrayList();
        ToolBarPanel leftToolbar = new ToolBarPanel();
        ToolBarPanel rightToolbar = new ToolBarPanel();

        for (int b = 0; b < 2; b++) {
            Collection toolbarItems;
            ToolBarPanel bar;

            if (b == 0) {
                bar = leftToolbar;
                toolbarItems = toolbarLeft;
            } else {
                bar = rightToolbar;
                toolbarItems = toolbarRight;
            }

            ButtonBar mainToolbar = new PopupMenuBuilder(bar);
            bar.add(mainToolbar);
            bar.setFloatable(true);

            for (Object item : toolbarItems) {
                if (item != null) {
                    JComponent component = (JComponent) item;
                    mainToolbar.add(component);
                    toolbarComponents.add(component);
                } else {
                    mainToolbar.addSeparator();
                }
            }

            mainToolbar.setOpaque(false);
        }


        // Layout the top area
        JComponent header = new JPanel(new BorderLayout());

        // Layout the table buttons
        JPanel tableButtonsPanel = new JPanel();
        GridBagLayout tableButtonsLayout = new GridBagLayout();
        tableButtonsPanel.setLayout(tableButtonsLayout);
        GridBagConstraints tableButtonsConstraints = new GridBagConstraints();
        tableButtonsConstraints.anchor = GridBagConstraints.WEST;
        tableButtonsLayout.setConstraints(byRankButton, tableButtonsConstraints);
        tableButtonsLayout.setConstraints(byPriorityButton, tableButtonsConstraints);
        tableButtonsConstraints.weightx = 1;
        tableButtonsLayout.setConstraints(byStatusButton, tableButtonsConstraints);
        tableButtonsPanel.add(byRankButton);
        tableButtonsPanel.add(byPriorityButton);
        tableButtonsPanel.add(byStatusButton);

        JLabel productSpecificInfo = null;

        if (PlatformFlags.enabledDW) {
            productSpecificInfo = null;
        } else {
            switch (ProductEnvironment.editionLetter) {
                case 'e':
                case 'i':
                case 'n':
                case 'u':
                case 'v':
                    productSpecificInfo = new JLabel(LanguageManager.getInstance().translate("(Editing is supported only in Visual Paradigm Professional)"));
                    break;
                case 'g':
                    productSpecificInfo = new JLabel(LanguageManager.getInstance().translate("(Editing is supported only in Enterprise Edition)"));
                    break;
                default:
                    productSpecificInfo = null;
                    break;
            }
        }

        if (productSpecificInfo != null) {
            try {
                productSpecificInfo.setForeground(Color.red);
                productSpecificInfo.setBorder(BorderFactory2.create(0, 10, 0, 10));
            } catch (Exception e) {

            }
        }

        JPanel topLineComponent = new JPanel();

        GridBagLayout gbl = new GridBagLayout();
        topLineComponent.setLayout(gbl);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets.left = LayoutConstants.SIDE_INSET;
        gbc.insets.right = LayoutConstants.SIDE_INSET;
        gbl.setConstraints(showCompletedCheckbox, gbc);

        gbc.insets.left = 0;
        gbc.insets.right = 0;

        gbc.anchor = GridBagConstraints.WEST;
        gbl.setConstraints(leftToolbar, gbc);
        gbl.setConstraints(tableButtonsPanel, gbc);

        if (productSpecificInfo != null) {
            gbc.insets.right = 20;
            gbl.setConstraints(rightToolbar, gbc);
            gbc.insets.right = 0;
            gbc.weightx = 1;
            gbc.anchor = GridBagConstraints.WEST;
            gbl.setConstraints(productSpecificInfo, gbc);
        } else {
            gbc.weightx = 1;
            gbc.anchor = GridBagConstraints.CENTER;
            gbl.setConstraints(rightToolbar, gbc);
        }

        topLineComponent.add(leftToolbar);
        topLineComponent.add(tableButtonsPanel);

        if (productSpecificInfo != null) {
            topLineComponent.add(productSpecificInfo);
        }

        topLineComponent.add(rightToolbar);
        topLineComponent.add(scopeCombo);

        topLineComponent.add(showCompletedCheckbox);

        JPanel upperPanel = new JPanel(new BorderLayout());
        JPanel upperTopComponent = new JPanel(new BorderLayout());
        upperTopComponent.add(topLineComponent, BorderLayout.CENTER);
        upperTopComponent.add(search.getSearchField(), BorderLayout.EAST);
        upperTopComponent.add(search.getPanel(), BorderLayout.SOUTH);
        upperPanel.add(upperTopComponent, BorderLayout.CENTER);


        JPanel upDownPanel = new JPanel();
        GridBagLayout upDownLayout = new GridBagLayout();
        upDownPanel.setLayout(upDownLayout);
        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.weighty = 1;
        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbc2.anchor = GridBagConstraints.SOUTH;
        upDownLayout.setConstraints(upButton, gbc2);
        gbc2.insets.top = 6;
        gbc2.anchor = GridBagConstraints.NORTH;
        upDownLayout.setConstraints(downButton, gbc2);
        upButton.setPreferredSize(new Dimension(28, 28));
        downButton.setPreferredSize(new Dimension(28, 28));
        upDownPanel.add(upButton);
        upDownPanel.add(downButton);

        JPanel tp = new JPanel(new BorderLayout());
        tp.add(scroll, BorderLayout.CENTER);
        tp.add(upDownPanel, BorderLayout.EAST);

        header.add(upperPanel, BorderLayout.NORTH);
        header.add(tp, BorderLayout.CENTER);

        updateLock.setLocked(true);

        RowActionHandler actionHandler = new RowActionHandler(this);
        final UseCaseEditorPanel detailPane = new UseCaseEditorPanel(p, vs, fontSettings, selectionTracker, updateLock, bf, actionHandler, ms);

        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, header, detailPane.getContent());
        splitPane.setContinuousLayout(true);
        splitPane.setOpaque(false);
        splitPane.setBorder(BorderFactory2.create());
        splitPane.addAncestorListener(new SplitPaneInitializer(this, splitPane));

        detailPane.getContent().setBorder(BorderFactory2.create(LayoutConstants.TOP_INSET, 0, 0, 0));

        setLayout(new BorderLayout());
        add(splitPane, BorderLayout.CENTER);

        model = tm;
        table = t;
        this.upButton = upButton;
        this.downButton = downButton;
        this.scopeCombo = scopeCombo;
        this.navigator = search;
        this.detailPane = detailPane;
        this.splitPane = splitPane;

        // Table listeners
        table.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
        tm.addTableModelListener(new TableChangeListener(this));
        table.addKeyListener(new EnterKeyListener(this));

        TableMouseHandler mouseHandler = new TableMouseHandler(table, tableController, this);
        table.addMouseListener(mouseHandler);
        table.getSelectionModel().addListSelectionListener(mouseHandler);
        t.addFocusListener(new FocusRepaintListener(this));
        new TableDropHandler(this, t, tm, scroll, p, tableController);

        SelectionOptions optRefresh = new SelectionOptions(t, null);
        optRefresh.setCascade(true);
        tm.refresh(optRefresh);

        search.rebuildColumnChecks();
        fontSettings.addTableListener(t);

        updateButtonStates();
        updateToolbarState();
        startMemberRefresh();
        settingsListener = new PropertyChangeRefresher(this);
        ms.addListener(settingsListener);
        updateLock.setLocked(false);
    }

    JTable getTable() {
        return table;
    }

    UseCaseTableModel getModel() {
        return model;
    }

    public Component getComponent() {
        return this;
    }

    public long getSelectionTimeMillis() {
        return lastSelectTime;
    }

    public void decorate(Component com, boolean isSelected, boolean isFocused, int row, int col) {
        UseCaseTableModel tm = model;
        UseCaseRow r = tm.getRow(row);

        if (r.getElement() == null) {
            if (tm.getMode() == UseCaseColumn.EDITABLE_COLUMN) {
                if (!isSelected) {
                    com.setBackground(new Color(244, 244, 244));

                    if (tm.isMutedColumn(table.convertColumnIndexToModel(col))) {
                        com.setForeground(new Color(176, 176, 176));
                    }
                }

                com.setFont(com.getFont().deriveFont(Font.PLAIN));
            } else {
                if (!isSelected) {
                    com.setBackground(new Color(224, 224, 224));
                }

                com.setFont(com.getFont().deriveFont(Font.BOLD));
            }
        }
    }

    public boolean isEditingAllowed(Component comp, int row, int col) {
        if (comp instanceof JLabel) {
            UseCaseTableModel tm = model;

            if (tm.getMode() == UseCaseColumn.NAME_COLUMN) {
                if (tm.isMutedColumn(table.convertColumnIndexToModel(col))) {
                    UseCaseRow r = tm.getRow(row);

                    if (r.getElement() != null) {
                        HighlightCellRenderer.setPadding((JLabel) comp, Spacing.SMALL, 0);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean isSelectable(int row) {
        return model.isRowSelectable(row);
    }

    public ModelElement3 getElementAt(int row) {
        UseCaseTableModel tm = model;
        UseCaseRow r = tm.getRow(row);
        return r.getElement();
    }

    public ModelElement3 getSelectedElement() {
        return getSelectedUseCase();
    }

    public ModelElement3[] getSelectedElements() {
        return getSelectedUseCases();
    }

    final UseCase3 getSelectedUseCase() {
        int[] rows = table.getSelectedRows();

        if (rows != null && rows.length == 1) {
            UseCase3 uc = model.getRow(rows[0]).getElement();
            if ((uc != null) && uc.isDeleted()) {
                return null;
            }
            return uc;
        } else {
            return null;
        }
    }

    public UseCase3[] getSelectedUseCases() {
        Collection result = new ArrayList();

        for (UseCaseRow r : getSelectedRowItems()) {
            if (r.getElement() != null && !r.getElement().isDeleted()) {
                result.add(r.getElement());
            }
        }

        return (UseCase3[]) result.toArray(new UseCase3[result.size()]);
    }

    private UseCaseRow[] getSelectedRowItems() {
        Collection result = new ArrayList();
        int[] rows = table.getSelectedRows();

        if (rows != null) {
            UseCaseTableModel tm = (UseCaseTableModel) table.getModel();

            for (int r : rows) {
                result.add(tm.getRow(r));
            }
        }

        return (UseCaseRow[]) result.toArray(new UseCaseRow[result.size()]);
    }

    public void selectUseCases(UseCase3[] elements) {
        if (elements != null) {
            UseCaseTableModel model = (UseCaseTableModel) table.getModel();
            Collection indexes = new ArrayList();

            for (UseCase3 uc : elements) {
                int i = model.indexOfElement(uc);

                if (i > -1) {
                    indexes.add(i);
                }
            }

            int[] rows = NameUtil.toIntArray(indexes);
            Arrays.sort(rows);

            int len1 = rows.length;
            int[] selRows = table.getSelectedRows();
            int len2 = (selRows == null) ? 0 : selRows.length;

            if (len1 == len2) {
                boolean equal = true;

                for (int r = 0; r < len1; r++) {
                    if (rows[r] != selRows[r]) {
                        equal = false;
                        break;
                    }
                }

                if (equal) {
                    return;
                }
            }

            table.clearSelection();

            for (int row : rows) {
                table.addRowSelectionInterval(row, row);
            }
        }
    }

    private void populateToolbars(Collection<AbstractButton> toolbarLeft, Collection<JComponent> toolbarRight, Collection<BaseAction> privateActions) {
        BaseAction a;
        a = new NewDiagramAction("UseCase", tableController);
        toolbarLeft.add(new IconMenuItem(a));
        privateActions.add(a);

        FontGrowAction growFont = new FontGrowAction(fontSettings);
        FontShrinkAction shrinkFont = new FontShrinkAction(fontSettings);
        FontDefaultAction defaultFont = new FontDefaultAction(fontSettings);
        ContextMenuItem m = new ContextMenuItem(new SizeSettingsPanel(fontSettings, new BaseAction[]{growFont, shrinkFont, defaultFont}));
        m.setIcon(IconLoader.load("icons/toolbar/FontSize24Popup.png"));
        m.setVisible(m.hasEnabledItem());
        toolbarLeft.add(m);
        privateActions.add(growFont);
        privateActions.add(shrinkFont);
        privateActions.add(defaultFont);
        toolbarLeft.add(null);

        a = new OpenUseCaseNoteAction(tableController);
        toolbarLeft.add(new IconMenuItem(a));
        privateActions.add(a);
        toolbarLeft.add(null);


        a = new OpenUseCaseDetailsAction(tableController);
        toolbarRight.add(new IconMenuItem(a));
        privateActions.add(a);

        a = new ShowViewAction(tableController);
        toolbarRight.add(new IconMenuItem(a));
        privateActions.add(a);

        if (isEditable()) {
            a = new VisualizeAction(tableController);
            toolbarRight.add(new IconMenuItem(a));
            privateActions.add(a);
        }
    }

    final void updateToolbarState() {
        if (toolbarComponents != null) {
            for (JComponent c : toolbarComponents) {
                if (c instanceof AbstractButton) {
                    AbstractButton b = (AbstractButton) c;

                    if (b.getAction() instanceof BaseAction) {
                        b.setEnabled(((BaseAction) b.getAction()).isAvailable());
                    } else if (b instanceof ContextMenuItem) {
                        b.setEnabled(((ContextMenuItem) b).hasEnabledItem());
                    }
                }
            }
        }
    }

    final void updateButtonStates() {
        if (!isEditable()) {
            this.upButton.setEnabled(false);
            this.downButton.setEnabled(false);
            return;
        }

        UseCaseRow[] items = getSelectedRowItems();

        if (items != null && items.length != 0) {
            boolean hasNull = false;

            for (UseCaseRow r : items) {
                if (r.getElement() == null) {
                    hasNull = true;
                    break;
                }
            }

            if (hasNull) {
                this.upButton.setEnabled(false);
                this.downButton.setEnabled(false);
                return;
            }

            if (model.getMode() == UseCaseColumn.EDITABLE_COLUMN) {
                // check for the same ranks
                boolean equalRanks = true;
                boolean hasZero = false;
                boolean hasOne = false;
                Integer lastRank = null;

                for (UseCaseRow r : items) {
                    int curRank = r.getElement().getRankFlag();

                    if (lastRank != null && lastRank.intValue() != curRank) {
                        equalRanks = false;
                        break;
                    }

                    lastRank = curRank;

                    if (curRank == 1) {
                        hasOne = true;
                    } else if (curRank == 0) {
                        hasZero = true;
                    }
                }

                if (!equalRanks) {
                    this.upButton.setEnabled(false);
                    this.downButton.setEnabled(false);
                    return;
                }

                if (hasOne) {
                    this.upButton.setEnabled(false);
                } else {
                    this.upButton.setEnabled(true);
                }

                if (hasZero) {
                    this.downButton.setEnabled(false);
                } else {
                    this.downButton.setEnabled(true);
                }
            } else if (model.getMode() == UseCaseColumn.NAME_COLUMN) {
                boolean equalStatuses = true;
                boolean hasLowest = false;
                boolean hasHighest = false;
                Integer lastStatus = null;
                int highestCode = 6;

                if (!isShowCompleted()) {
                    highestCode = 5;
                }

                for (UseCaseRow r : items) {
                    int curStatus = r.getElement().getStatusCode();

                    if (lastStatus != null && lastStatus.intValue() != curStatus) {
                        equalStatuses = false;
                        break;
                    }

                    lastStatus = curStatus;

                    if (curStatus == 0) {
                        hasLowest = true;
                    } else if (curStatus == highestCode) {
                        hasHighest = true;
                    }
                }

                if (!equalStatuses) {
                    this.upButton.setEnabled(false);
                    this.downButton.setEnabled(false);
                    return;
                }

                if (hasLowest) {
                    this.upButton.setEnabled(false);
                } else {
                    this.upButton.setEnabled(true);
                }

                if (hasHighest) {
                    this.downButton.setEnabled(false);
                } else {
                    this.downButton.setEnabled(true);
                }
            } else if (model.getMode() == UseCaseColumn.RANK_COLUMN) {
                boolean hasCurrent = false;
                boolean hasNew = false;
                int[] rows = table.getSelectedRows();
                int len = table.getRowCount();
                int firstNewRow = -1;
                int firstCurrentRow = -1;
                UseCase3 currentUseCase = ContainerLookup.currentUseCase(repository);

                for (int r = len - 1; r >= 0; r--) {
                    UseCaseRow ucr = model.getRow(r);

                    if (ucr.getElement() == null) {
                        firstNewRow = r;

                        if (firstCurrentRow != -1) {
                            break;
                        }
                    } else if (currentUseCase == ucr.getElement()) {
                        firstCurrentRow = r;

                        if (firstNewRow != -1) {
                            break;
                        }
                    }
                }

                for (int row : rows) {
                    if (firstCurrentRow > -1 && row == firstCurrentRow) {
                        hasCurrent = true;
                    }

                    if (firstNewRow > -1 && row >= firstNewRow) {
                        hasNew = true;
                    }
                }

                if (hasCurrent) {
                    this.upButton.setEnabled(false);
                } else {
                    this.upButton.setEnabled(true);
                }

                if (hasNew) {
                    this.downButton.setEnabled(false);
                } else {
                    this.downButton.setEnabled(true);
                }

                for (int row : rows) {
                    UseCaseRow ucr = model.getRow(row);

                    if (6 == ucr.getElement().getStatusCode()) {
                        this.upButton.setEnabled(false);
                        this.downButton.setEnabled(false);
                        return;
                    }
                }
            }
        } else {
            this.upButton.setEnabled(false);
            this.downButton.setEnabled(false);
        }
    }

    public void reloadTable() {
        boolean alreadyLocked = updateLock.isLocked();
        updateLock.setLocked(true);

        try {
            SelectionOptions options = new SelectionOptions(table);
            model.refresh(options);
            detailPane.refresh();
        } finally {
            if (!alreadyLocked) {
                updateLock.setLocked(false);
            }
        }
    }

    void setPendingAction(Runnable action) {
        pendingAction = action;
    }

    long lastSelectTime = -1;

    public void selectUseCase(UseCase3 useCase) {
        int row = model.indexOfElement(useCase);
        if (row > -1) {
            JTable t = table;
            t.getSelectionModel().setSelectionInterval(row, row);
            t.scrollRectToVisible(t.getCellRect(row, 0, true));
            lastSelectTime = System.currentTimeMillis();
            t.requestFocus();
            SwingUtilities.invokeLater(new FocusRequester(this));
            TableCellEditor e = t.getCellEditor();

            if (e != null) {
                e.stopCellEditing();
            }
        }
    }

    public void refreshAll() {
        boolean alreadyLocked = updateLock.isLocked();
        updateLock.setLocked(true);

        try {
            fontSettings.notifyListeners();
            SelectionOptions options = new SelectionOptions(table);
            options.setEnabled(false);
            options.setShowNotes(true);
            model.refresh(options);
            detailPane.refresh();

            if (pendingAction != null) {
                SwingUtilities.invokeLater(pendingAction);
                pendingAction = null;
            }

            startMemberRefresh();
        } finally {
            if (!alreadyLocked) {
                updateLock.setLocked(false);
            }
        }
    }

    public void refreshDetails() {
        detailPane.commit();
    }

    final void startMemberRefresh() {
        boolean withMembers = false;
        UseCase3[] useCases = model.getElements();

        if (useCases != null) {
            for (UseCase3 uc : useCases) {
                ModelMetaInfo mi = uc.getMetaModel(false);

                if (mi != null && mi.metaModelElementCount() > 0) {
                    withMembers = true;
                    break;
                }
            }
        }

        if (withMembers) {
            try {
                synchronized (lock) {
                    if (refreshTask != null) {
                        refreshTask.requestRestart();
                    } else {
                        refreshTask = new BackgroundLoader(this);
                        Thread t = new Thread(refreshTask, "UseCaseList.RefreshMembers");
                        t.start();
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    final Object lock = new Object();
    BackgroundLoader refreshTask = null;

    public void dispose() {
        if (state.isFinished()) {
            dividerLocation = splitPane.getDividerLocation();
        }

        state.cancel();
        model.clear();
        tableController.close();
        fontSettings.release();
        detailPane.dispose();
        selectionTracker.unregister(this);

        if (settingsListener != null) {
            context.removeListener(settingsListener);
            settingsListener = null;
        }

        if (repository != null) {
            repository.removeListener(repositoryListener);
        }

        BackgroundLoader task = refreshTask;

        if (task != null) {
            task.requestCancel();
        }

        repository = null;
        repositoryListener = null;
    }

    public static boolean isShowCompleted() {
        return OptionsRegistry.getInstance().getDiagramOptions().isShowCompletedByDefault();
    }

    public static void setShowCompleted(boolean showCompleted) {
        OptionsRegistry.getInstance().getDiagramOptions().setShowCompletedByDefault(showCompleted);
    }

    public Component getView() {
        return this;
    }

    public Project2 getDiagramContext() {
        return repository.getProject();
    }

    public boolean isReadOnly() {
        return false;
    }

    public String[] getSelectedIds() {
        String currentId = AppConfig.getInstance().getProjectSettings().getSelectedModelId();
        if (currentId != null) {
            return new String[]{currentId};
        } else {
            return null;
        }
    }

    public void applyDiagramSelection(ModelElement4[] elements) {
        ModelElement4 e = elements[0];
        String userObjectId = CallbackRegistry.describe(e, repository);
        AppConfig.getInstance().getProjectSettings().setSelectedModelId(userObjectId);

        for (int i = scopeCombo.getItemCount() - 1; i >= 0; i--) {
            if (scopeCombo.getItemAt(i) instanceof ModelElement4) {
                scopeCombo.removeItemAt(i);
            }
        }

        scopeCombo.addItem(e);
        scopeCombo.setSelectedItem(e);
        SelectionOptions options = new SelectionOptions(table);
        model.refresh(options);
    }

    public void clearDiagramSelection() {
        AppConfig.getInstance().getProjectSettings().setSelectedModelId(null);

        for (int i = scopeCombo.getItemCount() - 1; i >= 0; i--) {
            if (scopeCombo.getItemAt(i) instanceof ModelElement4) {
                scopeCombo.removeItemAt(i);
            }
        }

        SelectionOptions options = new SelectionOptions(table);
        model.refresh(options);
    }
}
