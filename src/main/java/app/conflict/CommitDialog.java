/*
 * Builds the Swing panel in which the user reviews changes before a commit or update. It shows one
 * tab per view (diagram, model element, plus files when a revision source is given) above an
 * optional bottom area that holds the conflicts table and the commit info. The constructor works
 * in a fixed order: views, then pages, toolbar and filter bar, then model loading, listeners and
 * the choice of a first usable tab. The small listener classes in this package call back into its
 * package-private fields and methods. OK and Cancel report a result to the updater, and dispose
 * tears down the session and the pages.
 */
package app.conflict;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.LinkedHashMap;

import java.awt.event.ActionListener;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import app.checkin.serial.RelationshipChecker;
import app.branch.CommitInfoPanel;
import app.branch.DialogUtils;
import app.branch.RevisionComboBox;
import app.branch.SelectionPreviewPanel;
import app.model7.ModelContext;
import app.dialog.BaseDialog2;
import app.tree5.FileUtils;
import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.util.Logger;
import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.settings2.OptionsRegistry;
import app.preferences.TeamworkSettings;
import teamwork.update.ProjectContext;
import app.vcs.model.RemoteItem;
import app.filetree2.RevertSettings;

public class CommitDialog {

	/**
	 * Mode values passed to the constructor. KIND_PROJECT gives the single-button Close layout and
	 * KIND_BOTH the Update label. KIND_FILES and KIND_BOTH add the target chooser row, and
	 * KIND_FILES and KIND_FIVE ask for tree checks on OK.
	 */
	public static final int KIND_NONE = 0;
	public static final int KIND_PROJECT = 1;
	public static final int KIND_FILES = 2;
	public static final int KIND_BOTH = 3;
	public static final int KIND_FOUR = 4;
	public static final int KIND_FIVE = 5;

	/**
	 * Card names for the diagram side when a preview is present: the detail panel and the preview
	 * itself.
	 */
	private static final String DEFAULT_CARD = "default";
	private static final String PREVIEW_CARD = "preview";

	final ProjectContext project;
	private final RemoteItem workspace;
	final ModelContext session;
	/**
	 * Receives the result code and the finish call from the OK and Cancel handlers.
	 */
	final BaseDialog2 updater;

	JPanel mainPanel;
	ConflictToolBar pageList;
	private FilterPanel statusBar;
	/**
	 * The two filter providers handed to the filter bar; dispose sets both to null.
	 */
	TypeFilterModel conflictPanel;
	ServerFilterModel commitPanel;

	EvneRen diagramView;
	ModelElementTree modelView;
	PageTabs tabs;

	private final JButton defaultButton;
	private final JButton cancelButton;

	private final boolean singleMode;

	SelectionPreviewPanel preview;
	private JSplitPane splitPane;

	private final boolean updateMode;
	final int mode;

	/**
	 * Copy of the merge preview's file, made during dispose; null until then, or when no copy was
	 * made.
	 */
	private File tempFile;
	MergeTablePanel conflicts;
	private JPanel cardHost;
	private CardLayout cards;

	private JToggleButton showViewButton;
	private JToggleButton compareButton;

	final RevertSettings revisionSource;
	/**
	 * Set only by createTargetPanel, so it stays null outside KIND_FILES and KIND_BOTH, and
	 * whenever there is no revision source.
	 */
	RevisionComboBox targetChooser;
	ModelTree extraPage;

	public CommitDialog(ProjectContext project, RemoteItem workspace,
						ModelContext session, BaseDialog2 updater, int mode, CommitInfoPanel commitInfo,
						SelectionPreviewPanel preview, RevertSettings revisionSource) {
		this.project = project;
		this.workspace = workspace;
		this.session = session;
		this.updater = updater;
		this.mode = mode;
		singleMode = mode == KIND_PROJECT;
		updateMode = mode == KIND_BOTH;
		this.preview = preview;
		this.revisionSource = revisionSource;

		// The views must exist before the pages, because the page constructors read them and call
		// createSplit together with createDiagramView or createModelView.
		diagramView = new EvneRen(this);
		modelView = new ModelElementTree(this);

		PageTabs pages = new PageTabs(this);

		pages.addPage(new DiagramPage(this));
		pages.addPage(new ModelPage(this));

		// A third, files tab is added only when a revision source is given.
		if (revisionSource != null) {
			pages.addPage(new FilesPanel(this, revisionSource));
		}

		tabs = pages;

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel");
		JButton help = new JButton("Help");
		ok.setMnemonic('O');
		cancel.setMnemonic('C');
		help.setMnemonic('H');

		// In single mode the Cancel button is relabelled Close and is the only action shown
		// besides Help.
		if (!singleMode) {
			buttonPanel.add(ok);
			buttonPanel.add(cancel);
		} else {
			cancel.setText("Close");
			buttonPanel.add(cancel);
		}

		buttonPanel.add(help);

		ButtonBar buttonBar = new ButtonBar();
		buttonBar.add(ok);
		buttonBar.add(cancel);
		buttonBar.add(help);
		buttonBar.setMinimumWidth(75);

		JPanel panel = new JPanel(new BorderLayout());

		Component toolbarArea = createToolbarArea();
		panel.add(toolbarArea, BorderLayout.NORTH);

		if (commitInfo != null) {
			commitInfo.setBorder(BorderFactory.createEmptyBorder(2, 3, 8, 3));
		}

		Component comp = null;
		// The conflicts table is built only when the project has modified elements matching the
		// table's filter. Whether it exists later decides canAutoResolve.
		if (RelationshipChecker.hasModifiedElementsMatching(session.getProject(), MergeTablePanel.createFilter())) {
			comp = this.conflicts = createConflicts(session);
		}
		// Insertion order keeps Conflicts before Commit. With both present they share a tab pane;
		// with one, it sits directly under the pages; with none, the pages fill the center alone.
		LinkedHashMap bottom = new LinkedHashMap();
		if (comp != null) {
			bottom.put(comp, "Conflicts");
		}
		if (commitInfo != null) {
			bottom.put(commitInfo, "Commit");
		}

		if (!bottom.isEmpty()) {
			Component southComp;
			if (bottom.size() > 1) {
				JTabbedPane bottomTab = new JTabbedPane();
				Object[] bottomArr = bottom.keySet().toArray();
				for (Object aBottomArr : bottomArr) {
					Component bottomComp = (Component) aBottomArr;
					bottomTab.add(bottomComp, bottom.get(bottomComp));
				}
				southComp = bottomTab;
				bottomTab.addChangeListener(new TabChangeListener(this, bottomTab));
			} else {
				southComp = (Component) bottom.keySet().toArray()[0];
			}

			JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
			split.setBorder(BorderFactory.createEmptyBorder());
			split.setTopComponent(pages);
			split.setBottomComponent(southComp);
			split.setContinuousLayout(true);

			// Restores the saved height of the top pane; a saved value of 0 or less falls back to
			// 375.
			TeamworkSettings twOpt = OptionsRegistry.getInstance().getTeamworkOptions();
			int split_value = twOpt.getCommitPaneSplitValue();
			if (split_value <= 0) {
				split_value = 375;
			}
			split.setDividerLocation(split_value);
			this.splitPane = split;

			panel.add(split, BorderLayout.CENTER);
		} else {
			panel.add(pages, BorderLayout.CENTER);
		}

		panel.add(buttonPanel, BorderLayout.SOUTH);

		// In single mode the Close button serves as both the default and the cancel button.
		if (!singleMode) {
			defaultButton = ok;
			cancelButton = cancel;
		} else {
			defaultButton = cancel;
			cancelButton = cancel;
		}

		this.mainPanel = panel;
		// Loading happens only after every widget exists. The filter bar it configures was created
		// by createToolbarArea above.
		DiagramElementSet model = this.session.getProject();
		this.diagramView.load(model, this.session.getInputStream(), this.session.getSettings());
		this.modelView.load(model, session.getInputStream(), session.getSettings());
		this.conflictPanel = new TypeFilterModel(this, model);
		this.commitPanel = new ServerFilterModel(this.extraPage);
		this.statusBar.setFilters(new FilterProvider[]{this.conflictPanel, this.commitPanel});

		ok.addActionListener(new OkActionListener(this));
		cancel.addActionListener(new CancelActionListener(this));
		help.addActionListener(new HelpActionListener(this));

		// The preview follows the diagram tree selection only when there is a preview.
		if (this.preview != null) {
			this.diagramView.addTreeSelectionListener2(new TreeSelectionHandler3(this));
		}

		// From here on, every tab change re-applies the newly selected page.
		this.tabs.shouldAdjustOpacity();
		// Disables the tabs the saved target choice excludes before the first page is picked.
		if (targetChooser != null) {
			applyTargetMode();
			targetChooser.addActionListener(new RefreshActionListener(this));
		}
		pageList.updateState(diagramView);

		if (conflicts != null) {
			conflicts.refresh();
		}
		// If the first tab is empty or disabled, this walks forward, applying each tab, until one
		// has content and is enabled. It never wraps back to earlier tabs, and if no tab qualifies
		// it stops on the last one.
		Page selectedPage = this.tabs.getSelectedPage();
		selectedPage.apply();
		if (selectedPage.isEmpty() || !tabs.isEnabledAt(tabs.getSelectedIndex())) {
			int count = this.tabs.getTabCount();
			for (int i = this.tabs.getSelectedIndex() + 1; i < count; i++) {
				this.tabs.setSelectedIndex(i);
				Page page = this.tabs.getSelectedPage();
				page.apply();
				if (!page.isEmpty() && tabs.isEnabledAt(i)) {
					break;
				}
			}
		}
		// Queued on the event thread, so focus is requested after construction has returned.
		SwingUtilities.invokeLater(new FocusRequester(this));

	}

	/**
	 * Lays out the views toolbar and the filter bar in one row. For KIND_FILES and KIND_BOTH with
	 * a revision source, the target chooser row is stacked above that row in a grid bag.
	 */
	private Component createToolbarArea() {
		pageList = new ConflictToolBar(this);
		ConflictNavigator[] views;
		if (extraPage != null) {
			views = new ConflictNavigator[]{diagramView, modelView, extraPage};
		} else {
			views = new ConflictNavigator[]{diagramView, modelView};
		}
		this.pageList.setItems(views);
		statusBar = new FilterPanel(this);
		JPanel base = new JPanel();
		base.setLayout(new BoxLayout(base, BoxLayout.X_AXIS));
		base.add(pageList);
		base.add(statusBar);

		if (mode != KIND_FILES && mode != KIND_BOTH) {
			return base;
		}
		JPanel panel = createTargetPanel();
		if (panel == null) {
			return base;
		}
		JPanel result = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.;
		gbc.weighty = 1.;
		result.add(panel, gbc);

		gbc.gridy = 1;
		result.add(base, gbc);
		return result;
	}

	private JPanel createTargetPanel() {
		// Without a revision source there is nothing to choose, and the toolbar stays a single
		// row.
		if (this.revisionSource == null) {
			return null;
		}

		LanguageManager lng = LanguageManager.getInstance();
		JLabel label = new JLabel((updateMode ? "Update" : "Commit") + ": ");

		// The values 0, 1 and 2 are what applyTargetMode passes to each page's isEnabledFor. They
		// are also what gets stored back into the revision source.
		final RevisionComboBox chooser = new RevisionComboBox(new String[]{lng.translate("Project and files"), lng.translate("Project only"), lng.translate("Files only")}, new int[]{0, 1, 2});
		chooser.selectCount(this.revisionSource.getRevision());
		this.targetChooser = chooser;

		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(label);
		top.add(chooser);

		return top;
	}

	/**
	 * Enables each tab according to the chooser's value, and moves the selection off a tab that
	 * has just become disabled.
	 */
	final void applyTargetMode() {
		int selectedCount = this.targetChooser.getSelectedCount();
		this.tabs.updateEnabled(selectedCount);
	}

	final Component createModelView() {
		DetailPanel detailPanel = new DetailPanel(this, modelView);
		modelView.setDetail(detailPanel);
		return detailPanel;

	}

	/**
	 * Without a preview, the diagram side is just a detail panel. With one, it becomes a card host
	 * that switches between the detail panel and the preview, topped by a right-aligned row
	 * holding the Show View and Compare toggles.
	 */
	final Component createDiagramView() {
		JPanel result = cardHost = new JPanel();

		if (preview == null) {
			DetailPanel detailPanel = new DetailPanel(this, diagramView);
			diagramView.setDetail(detailPanel);
			result.setLayout(new BorderLayout());
			result.add(detailPanel);
			return result;
		}

		CardLayout layout = cards = new CardLayout();
		result.setLayout(layout);

		LanguageManager lng = LanguageManager.getInstance();
		JToggleButton view = new JToggleButton(lng.translate("Show View"));
		view.addActionListener(new ShowViewListener(this, view));
		this.showViewButton = view;

		JToggleButton compare = new JToggleButton(lng.translate("Compare"));
		compare.addActionListener(new CompareToggleListener(this, compare));
		this.compareButton = compare;

		DetailPanel detailPanel = new DetailPanel(this, diagramView);
		diagramView.setDetail(detailPanel);
		result.add(detailPanel, DEFAULT_CARD);
		result.add(preview, PREVIEW_CARD);
		layout.show(result, DEFAULT_CARD);

		// Show View is offered only when the preview is a MergePanel.
		if (preview instanceof MergePanel == false) {
			view.setVisible(false);
		}

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(2, 2, 2, 2);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		// Weighted glue in column 0 pushes the two toggles to the right edge of the first row.
		panel.add(Box.createHorizontalGlue(), gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0;
		gbc.gridx = 1;
		panel.add(view, gbc);

		gbc.gridx = 2;
		panel.add(compare, gbc);

		// The card host takes the second row across all three columns, along with all spare space.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 3;
		panel.add(result, gbc);

		return panel;
	}

	/**
	 * Show View and Compare act as a pair, so turning one on turns the other off. setSelected does
	 * not fire an action event, so the other toggle's listener does not run again.
	 */
	final void showView(boolean view) {
		showCard(view);
		if (view) {
			compareButton.setSelected(false);
			if (preview instanceof MergePanel) {
				((MergePanel) preview).showPrimaryPane();
			}
		}
	}

	final void showCompare(boolean show) {
		showCard(show);
		if (show) {
			showViewButton.setSelected(false);
			if (preview instanceof MergePanel) {
				((MergePanel) preview).showSplitPane();
			}
		}
	}

	/**
	 * The preview's selection is refreshed before its card is shown; turning the toggle off
	 * returns to the detail card.
	 */
	private void showCard(boolean show) {
		if (!show) {
			cards.show(cardHost, DEFAULT_CARD);
		} else {
			preview.refreshSelection();
			cards.show(cardHost, PREVIEW_CARD);
		}
	}

	final JSplitPane createSplit(Component left, Component right) {
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		split.setLeftComponent(left);
		split.setRightComponent(right);

		// Saved width of the left pane; 0 or less falls back to 350.
		TeamworkSettings twOpt = OptionsRegistry.getInstance().getTeamworkOptions();
		int split_value = twOpt.getModifyPaneSplitValue();
		if (split_value <= 0) {
			split_value = 350;
		}
		split.setDividerLocation(split_value);
		split.setContinuousLayout(true);
		return split;
	}

	private MergeTablePanel createConflicts(ModelContext model) {
		MergeTablePanel panel = new MergeTablePanel(model, this);
		panel.addSelectionListener(new ConflictSelectionListener(this));
		return panel;
	}

	private boolean disposed = false;

	/**
	 * A second call returns at once. Otherwise the preview file is copied before the preview
	 * reloads its data; then the session is disposed, each page's handler is disposed, and the
	 * panel is detached from its parent. A failed copy is only logged, and teardown continues.
	 */
	public void dispose() {
		if (disposed) {
			return;
		}
		disposed = true;

		if (preview != null) {
			try {
				// keep a copy of the preview file before the preview releases it
				if (preview instanceof MergePanel) {
					File tmp = ((MergePanel) preview).getPreviewFile();
					if (tmp != null) {
						// The copy is deleted when the JVM exits, and getTempFile hands it to
						// callers.
						this.tempFile = File.createTempFile("vptw_pvm", "vpp");
						this.tempFile.deleteOnExit();
						FileUtils.copyFile(tmp, this.tempFile);
					}
				}
			} catch (Exception e) {
				Logger.log(e);
			}
			preview.reloadData();
		}

		session.dispose();
		tabs.resetPages();
		this.conflictPanel = null;
		this.commitPanel = null;
		Container parent = mainPanel.getParent();
		if (parent != null) {
			parent.remove(mainPanel);
		}
	}

	/**
	 * Stores the selected tab's split position, the bottom split position when there is one, and
	 * the filter selection. OK calls this before dispose resets the pages.
	 */
	final void saveDividers() {
		TeamworkSettings plugOpt = OptionsRegistry.getInstance().getTeamworkOptions();
		JSplitPane modifyPane = tabs.getSelectedSplit();
		if (modifyPane != null) {
			plugOpt.setModifyPaneSplitValue(modifyPane.getDividerLocation());
		}
		if (splitPane != null) {
			plugOpt.setCommitPaneSplitValue(splitPane.getDividerLocation());
		}
		statusBar.saveFilterSelection();
	}

	public AbstractButton getDefaultButton() {
		return this.defaultButton;
	}

	public javax.swing.JButton getCancelButton() {
		return this.cancelButton;
	}

	public JPanel getPanel() {
		return mainPanel;
	}

	final void showHelp() {
		DialogUtils.showDialog(getPanel(), new LegendDialog());
	}

	public ModelContext getRepository() {
		return session;
	}

	public boolean isSingle() {
		return this.singleMode;
	}

	/**
	 * Asks every page, enabled or not, and is true as soon as one reports a change.
	 */
	public boolean checkTabs(boolean check) {
		return this.tabs.hasChanges(check);
	}

	/** Whether a page shows a change, as the client actions ask before showing the dialog. */
	public boolean hasChanges(boolean check) {
		return checkTabs(check);
	}

	/** What the OK button does, for the dialog that holds the panel to run on Enter. */
	public ActionListener getOkAction() {
		return new OkActionListener(this);
	}

	/** What the Cancel button does, for the dialog that holds the panel to run on Escape. */
	public ActionListener getCancelAction() {
		return new CancelActionListener(this);
	}

	/** The project holds no conflicting element, so there is nothing the user has to decide. */
	public boolean canAutoResolve() {
		return conflicts == null;
	}

	/** Takes the changes as OK does, without the dialog: the merged project is reloaded. */
	public void autoResolve() {
		session.reloadProject();
	}

	/** The model the dialog resolved the changes in. */
	public ModelContext getResult() {
		return getRepository();
	}

	/**
	 * Calls the preview's onClose and re-reads the conflicts table, each only when present.
	 */
	public void refresh() {
		if (preview != null) {
			preview.onClose();
		}
		if (conflicts != null) {
			conflicts.refresh();
		}
	}

	public boolean isUpdate() {
		return this.updateMode;
	}

	/**
	 * Clears the filters, then tries to close each enabled tab in order. The first tab that fails
	 * becomes selected, and the result is false.
	 */
	public boolean isResolved() {
		this.statusBar.resetFilters();
		Page[] array = tabs.getPages();
		int length = array.length;
		for (int i = 0; i < length; i++) {
			Page page = array[i];
			if (tabs.isEnabledAt(i) && !page.tryClose()) {
				return false;
			}
		}

		return true;
	}

	public File getTempFile() {
		return this.tempFile;
	}

	public void restart() {
		this.session.reloadProject();
	}

	public ConflictToolBar getPageList() {
		return pageList;
	}

	/** The page of the selected tab. */
	Page getView() {
		return tabs.getSelectedPage();
	}

	PageTabs getTabs() {
		return tabs;
	}

	public ProjectContext getProject() {
		return project;
	}

	public RemoteItem getWorkspace() {
		return workspace;
	}

	public void selectItem(ModelElement2 item) {
		if (preview != null) {
			preview.setSelectedItem(item);
		}
	}

}
