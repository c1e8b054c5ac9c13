/*
 * A single debug window showing merge workspace state: the local, orig and server file paths with
 * buttons that open each in a viewer, plus one tab per merge stage. Tabs are filled lazily.
 * refresh() empties every stage panel, and refreshActiveTab() builds content only for the selected
 * tab, and only while its panel is empty, so switching back to a built tab reuses it. A listener
 * registered on the workspace calls refresh() on every stage change, and dispose() removes that
 * listener and clears the static instance that showFrame() reuses or replaces.
 */
package app.but;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.FocusListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import app.history.HistoryView;
import v.mergestage.MergeWorkspace;
import v.mergestage.StageListener;
import app.util.UiScale;
import app.viewer.ViewerFrame;
import app.viewer.ViewerModel;

public class DebugFrame extends JFrame {
	/**
	 * The frame opened by showFrame(); dispose() sets it back to null, so isOpen() reports false
	 * once the window is closed.
	 */
	private static JFrame frame = null;

	private JLabel lastUpdateLabel;
	private JTextField localField;
	private JButton localButton;
	private JTextField origField;
	private JButton origButton;
	private JTextField serverField;
	private JButton serverButton;

	private JTabbedPane tabs;
	private JPanel partialCommitPanel;
	private JPanel historiesPanel;
	private JPanel processedHistoriesPanel;
	private JPanel localChangesPanel;
	private JPanel conflictsPanel;
	private JPanel serverUpdatesPanel;
	private JPanel finalChangesPanel;
	private JPanel finalUpdatesPanel;

	private JButton refreshButton;

	private StageListener listener;

	/**
	 * Viewer model loaded from the local file and shared by both history tabs, so the file is
	 * parsed once; refresh() drops it, so the next history tab built after a refresh reloads it.
	 */
	private ViewerModel cache;

	/**
	 * True only when a frame exists and is visible; a closed frame has already cleared the field
	 * through dispose().
	 */
	public static boolean isOpen() {
		return (frame != null) && frame.isVisible();
	}

	/**
	 * If the current frame is both showing and visible it is kept. Otherwise any stale instance is
	 * disposed, which also unregisters its workspace listener, and a new 700 by 750 frame is built
	 * and shown.
	 */
	public static void showFrame() {
		if ((frame != null) && frame.isShowing() && frame.isVisible()) { // make sure it is really on the screen!
			frame.setVisible(true);
			return;
		} else if (frame != null) {
			frame.dispose();
		}

		DebugFrame f = new DebugFrame();
		f.setTitle("Teamwork Debug");
		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Excluded from application-modal blocking, so the debug window stays usable while a modal
		// dialog is open.
		f.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		frame = f;

		f.setSize(700, 750);
		// try to put it in the top-right-hand corner
		try {
			// x is the screen width minus the frame width, e.g. 1920 - 700 = 1220, so the right
			// edge touches the screen's right edge. If the screen size can't be read, the default
			// location is kept.
			f.setLocation(Toolkit.getDefaultToolkit ().getScreenSize ().width - f.getWidth(), 0);
		} catch (Exception e) {
			// Ignore
		}
		f.setVisible(true);
	}

	/**
	 * Lays out the path rows, stage tabs and refresh button, then registers the workspace listener
	 * and calls refresh() so the window opens already filled.
	 */
	public DebugFrame() {
		JLabel lastUpdateLabel = new JLabel("Last Update: N/A");
		JLabel localLabel = new JLabel("Local:");
		JLabel origLabel = new JLabel("Orig:");
		JLabel serverLabel = new JLabel("Server:");
		JTextField localField = new JTextField();
		JTextField origField = new JTextField();
		JTextField serverField = new JTextField();
		localField.setEditable(false);
		origField.setEditable(false);
		serverField.setEditable(false);
		JButton localButton = new JButton("Open");
		JButton origButton = new JButton("Open");
		JButton serverButton = new JButton("Open");
		JPanel inputPanel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		inputPanel.setLayout(layout);
		GridBagConstraints constraints = new GridBagConstraints();

		// One constraints object is changed between setConstraints calls, which store a copy each
		// time. The update label spans a whole row, fields stretch with weightx 1, labels keep
		// their width with weightx 0, and each button gets REMAINDER width plus a right inset,
		// which ends its row.
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets.left = 3;
		constraints.weightx = 1.0f;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(lastUpdateLabel, constraints);
		constraints.gridwidth = 1;
		layout.setConstraints(localField, constraints);
		layout.setConstraints(origField, constraints);
		layout.setConstraints(serverField, constraints);
		constraints.weightx = 0f;
		layout.setConstraints(localLabel, constraints);
		layout.setConstraints(origLabel, constraints);
		layout.setConstraints(serverLabel, constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets.right = 3;
		layout.setConstraints(localButton, constraints);
		layout.setConstraints(origButton, constraints);
		layout.setConstraints(serverButton, constraints);

		// Add order decides the grid: because each button ends its row, every label, field and
		// button triple forms one row.
		inputPanel.add(lastUpdateLabel);
		inputPanel.add(localLabel);
		inputPanel.add(localField);
		inputPanel.add(localButton);
		inputPanel.add(origLabel);
		inputPanel.add(origField);
		inputPanel.add(origButton);
		inputPanel.add(serverLabel);
		inputPanel.add(serverField);
		inputPanel.add(serverButton);

		this.lastUpdateLabel = lastUpdateLabel;
		this.localField = localField;
		this.origField = origField;
		this.serverField = serverField;
		this.localButton = localButton;
		this.origButton = origButton;
		this.serverButton = serverButton;

		// One listener instance serves all three read-only path fields, so focusing any of them
		// selects its whole path for copying.
		FocusListener sa = new SelectAllOnFocus(this);
		localField.addFocusListener(sa);
		origField.addFocusListener(sa);
		serverField.addFocusListener(sa);
		localButton.addActionListener(new OpenLocalListener(this));
		origButton.addActionListener(new OpenOrigListener(this));
		serverButton.addActionListener(new OpenServerListener(this));

		// Each stage panel uses BorderLayout, so the single component added later fills the tab.
		JPanel partialCommitPanel = new JPanel(new BorderLayout());
		JPanel historiesPanel = new JPanel(new BorderLayout());
		JPanel processedHistoriesPanel = new JPanel(new BorderLayout());
		JPanel localChangesPanel = new JPanel(new BorderLayout());
		JPanel conflictsPanel = new JPanel(new BorderLayout());
		JPanel serverUpdatesPanel = new JPanel(new BorderLayout());
		JPanel finalChangesPanel = new JPanel(new BorderLayout());
		JPanel finalUpdatesPanel = new JPanel(new BorderLayout());
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("0a. Partial-Commit", partialCommitPanel);
		tabs.addTab("1a. Histories", historiesPanel);
		tabs.addTab("1b. Histories (after pre-process)", processedHistoriesPanel);
		tabs.addTab("2. Local Changes", localChangesPanel);
		tabs.addTab("3. Checked Conflicts", conflictsPanel);
		tabs.addTab("4. Server Updates", serverUpdatesPanel);
		tabs.addTab("5a. Final Changes", finalChangesPanel);
		tabs.addTab("5b. Final Updates", finalUpdatesPanel);
		this.tabs = tabs;
		this.partialCommitPanel = partialCommitPanel;
		this.historiesPanel = historiesPanel;
		this.processedHistoriesPanel = processedHistoriesPanel;
		this.localChangesPanel = localChangesPanel;
		this.conflictsPanel = conflictsPanel;
		this.serverUpdatesPanel = serverUpdatesPanel;
		this.finalChangesPanel = finalChangesPanel;
		this.finalUpdatesPanel = finalUpdatesPanel;

		// Selecting a tab builds its content on demand through refreshActiveTab().
		tabs.addChangeListener(new TabChangeListener(this));

		JButton refreshButton = new JButton("Refresh");
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(refreshButton);
		this.refreshButton = refreshButton;
		refreshButton.addActionListener(new RefreshListener(this));

		getContentPane().add(inputPanel, BorderLayout.NORTH);
		getContentPane().add(tabs, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		// Kept in a field so dispose() can remove this same instance from the workspace.
		this.listener = new FrameUpdateListener(this);
		MergeWorkspace.instance().addListener(this.listener);

		refresh();
	}

	/**
	 * Updates the timestamp label and the three file rows, clears the cached viewer model and
	 * every stage panel, and then rebuilds only the selected tab.
	 */
	final void refresh() {
		// Update input panel
		if (MergeWorkspace.instance().getTimestamp() > 0) {
			// A timestamp of zero or less means no update has happened; otherwise it is shown as
			// 24-hour hours:minutes:seconds.
			this.lastUpdateLabel.setText("Last Update: " + new SimpleDateFormat("HH:mm:ss").format(new Date(MergeWorkspace.instance().getTimestamp())));
		} else {
			this.lastUpdateLabel.setText("Last Update: N/A");
		}

		File localFile = MergeWorkspace.instance().getLocalFile();
		if ((localFile != null) && localFile.exists()) {
			this.localButton.setEnabled(true);
			this.localField.setText(localFile.getAbsolutePath());
			// The cache is dropped in both branches, so every refresh forces the history tabs to
			// reload the local file.
			this.cache = null;
		} else {
			this.localButton.setEnabled(false);
			this.localField.setText("");
			this.cache = null;
		}

		File origFile = MergeWorkspace.instance().getOrigFile();
		if ((origFile != null) && origFile.exists()) {
			this.origButton.setEnabled(true);
			this.origField.setText(origFile.getAbsolutePath());
		} else {
			this.origButton.setEnabled(false);
			this.origField.setText("");
		}

		File serverFile = MergeWorkspace.instance().getServerFile();
		if ((serverFile != null) && serverFile.exists()) {
			this.serverButton.setEnabled(true);
			this.serverField.setText(serverFile.getAbsolutePath());
		} else {
			this.serverButton.setEnabled(false);
			this.serverField.setText("");
		}

		// Reset all stages
		this.partialCommitPanel.removeAll();
		// An emptied panel counts as not built, because refreshActiveTab fills only panels with
		// zero components.
		this.historiesPanel.removeAll();
		this.processedHistoriesPanel.removeAll();
		this.localChangesPanel.removeAll();
		this.conflictsPanel.removeAll();
		this.serverUpdatesPanel.removeAll();
		this.finalChangesPanel.removeAll();
		this.finalUpdatesPanel.removeAll();

		// Refresh current active tab
		refreshActiveTab();

		// Refresh UI
		this.tabs.revalidate();
		// Components were removed and added, so the tab area is relaid out and redrawn.
		this.tabs.repaint();
	}

	/**
	 * Without an existing local file this returns early: nothing is built and the refresh button
	 * state is not changed. Otherwise only the selected tab is filled, and only if its panel is
	 * still empty.
	 */
	final void refreshActiveTab() {
		File localFile = MergeWorkspace.instance().getLocalFile();
		if (localFile == null || !localFile.exists()) {
			return;
		}

		// An empty or null change list shows a grey centred message instead of a table. The
		// repository used for icons is loaded from the local file each time this tab is built.
		if ((this.tabs.getSelectedComponent() == this.partialCommitPanel) && (this.partialCommitPanel.getComponentCount() == 0)) {
			Object[] changes = MergeWorkspace.instance().getChanges();
			if ((changes != null) && (changes.length > 0)) {
				PartialCommitPanel panel = new PartialCommitPanel(changes, new LazyRepository(localFile).getRepository());
				this.partialCommitPanel.add(panel.getComponent());
			} else {
				JLabel label = new JLabel("Not Partial Commit");
				label.setBorder(UiScale.getInstance().scaledBorder(20, 5, 5, 5));
				label.setFont(UiScale.getInstance().scaledFont(label.getFont().deriveFont(16.0f)));
				label.setForeground(Color.GRAY);
				label.setHorizontalAlignment(JLabel.CENTER);
				label.setVerticalAlignment(JLabel.TOP);
				this.partialCommitPanel.add(label);
			}
		} else if (((this.tabs.getSelectedComponent() == this.historiesPanel) && (this.historiesPanel.getComponentCount() == 0)) ||
				((this.tabs.getSelectedComponent() == this.processedHistoriesPanel) && (this.processedHistoriesPanel.getComponentCount() == 0))) {
			// Both history tabs reuse one model. The ViewerFrame here only serves to construct it
			// and is not made visible.
			if (this.cache == null) {
				ViewerFrame dummy = new ViewerFrame();
				dummy.open(localFile);
				this.cache = new ViewerModel(dummy);
				this.cache.load(localFile, true);
			}
			// The first history tab shows the included items and the processed tab the excluded
			// items, both over the same loaded model.
			if (this.tabs.getSelectedComponent() == this.historiesPanel) {
				this.historiesPanel.add(HistoryView.create(this.cache, MergeWorkspace.instance().getIncludedItems()));
			} else {
				this.processedHistoriesPanel.add(HistoryView.create(this.cache, MergeWorkspace.instance().getExcludedItems()));
			}
		} else if ((this.tabs.getSelectedComponent() == this.localChangesPanel) && (this.localChangesPanel.getComponentCount() == 0)) {
			ChangeTablePanel c = new ChangeTablePanel(MergeWorkspace.instance().getLocalDiffs(), false);
			this.localChangesPanel.add(c.getComponent());
		} else if ((this.tabs.getSelectedComponent() == this.conflictsPanel) && (this.conflictsPanel.getComponentCount() == 0)) {
			ChangeTablePanel c = new ChangeTablePanel(MergeWorkspace.instance().getRemoteDiffs(), true);
			this.conflictsPanel.add(c.getComponent());
		} else if ((this.tabs.getSelectedComponent() == this.serverUpdatesPanel) && (this.serverUpdatesPanel.getComponentCount() == 0)) {
			ChangeTablePanel c = new ChangeTablePanel(MergeWorkspace.instance().getMergeDiffs(), false);
			this.serverUpdatesPanel.add(c.getComponent());
		} else if ((this.tabs.getSelectedComponent() == this.finalChangesPanel) && (this.finalChangesPanel.getComponentCount() == 0)) {
			// Final changes are rows built from the conflicts against the local file; final
			// updates, below, are built from the notes against the server file.
			ChangeTablePanel c = new ChangeTablePanel(ChangeRow.buildRows(MergeWorkspace.instance().getConflicts(), MergeWorkspace.instance().getLocalFile()), true);
			this.finalChangesPanel.add(c.getComponent());
		} else if ((this.tabs.getSelectedComponent() == this.finalUpdatesPanel) && (this.finalUpdatesPanel.getComponentCount() == 0)) {
			ChangeTablePanel c = new ChangeTablePanel(ChangeRow.buildRows(MergeWorkspace.instance().getNotes(), MergeWorkspace.instance().getServerFile()), true);
			this.finalUpdatesPanel.add(c.getComponent());
		}

		// Refresh is enabled only on the two final tabs. Workspace changes still call refresh() no
		// matter which tab is selected.
		this.refreshButton.setEnabled((this.tabs.getSelectedComponent() == this.finalUpdatesPanel) || (this.tabs.getSelectedComponent() == this.finalChangesPanel));
	}

	/**
	 * Clears the static instance and cache and unregisters the workspace listener, so a closed
	 * frame stops refreshing and showFrame() builds a new one.
	 */
	@Override
	public void dispose() {
		this.cache = null;
		frame = null;
		MergeWorkspace.instance().removeListener(this.listener);
		super.dispose();
	}
}
