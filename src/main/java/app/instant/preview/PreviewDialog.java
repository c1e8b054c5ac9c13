/*
 * Runs a generation and lets the user browse the files it produced: a tree of results on the left,
 * the selected file's text on the right, and a wait panel with a progress bar below. The
 * constructor starts a PreviewStarter thread, which calls startPreview; that method builds a
 * PreviewGenerator and registers this dialog as its task listener. The listener callbacks update
 * the progress bar and label, and taskSucceeded swaps in a tree model built from the result.
 * generatorLock and closed coordinate that background start with onOk, so closing cancels a
 * generator already created and blocks creating one afterwards.
 */
package app.instant.preview;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeSelectionModel;

import app.codegen3.GeneralOptions;
import app.codegen3.GeneratorHost;
import app.dialog.BaseDialog;
import app.layout.GridBagHelper;
import app.model.ModelElement3;
import app.diagram7.NamedBounds;
import app.preview.tree.PreviewTreeModel;
import app.project.Project2;
import app.settings2.OptionsRegistry;
import app.task.Task;
import app.task.TaskListener;
import app.window.BoundsStore;
import app.util.Logger;
import app.util.UiScale;
import template.model.NamedBuffer;
import template.model.ResultGroup;

public class PreviewDialog extends BaseDialog implements
		TaskListener {

	private static final long serialVersionUID = 5920545868022605312L;
	private String sourcePath;
	private GeneratorHost settings;
	private Project2 document;
	private ModelElement3[] items;
	private GeneralOptions preferences;
	private JProgressBar progressBar;
	private JPanel cardPanel;
	private JPanel waitPanel;
	private JLabel waitLabel;
	JTree fileTree;
	private JTextArea detailText;
	private final JTextPane textPane;
	private PreviewGenerator generator;
	/**
	 * Guards generator and closed together, because startPreview runs on the starter thread while
	 * onOk runs from the Close button.
	 */
	private final Object generatorLock = new Object();
	private boolean closed;

	public PreviewDialog(GeneratorHost settings, String sourcePath,
			Project2 document, ModelElement3[] items,
			GeneralOptions preferences, JTextPane textPane) {
		// Only four values go through the base dialog's argument array; preferences and textPane
		// are assigned after super returns.
		super(null, null, OK_BUTTONS, new Object[] { settings,
				sourcePath, document, items });

        this.preferences = preferences;
		this.textPane = textPane;

		// The single OK button is relabelled Close with mnemonic C and made the default button.
		this.getOkButton().setText("Close");
		this.getOkButton().setMnemonic('C');

		this.setDefaultButton(this.getOkButton());

		// Starting on a separate thread lets the constructor return without waiting; startPreview
		// then runs the whole generation synchronously on that thread.
		PreviewStarter starter = new PreviewStarter(this);
		starter.start();
	}

	protected int getPreferredHeight() {
		return UiScale.getInstance().scale(550);
	}

	@Override
	protected void applyArguments(Object[] elements) {
		this.settings = (GeneratorHost) elements[0];
		this.sourcePath = (String) elements[1];
		this.document = (Project2) elements[2];
		this.items = (ModelElement3[]) elements[3];
	}

	public Component createMessagePanel() {
		return null;
	}

	@Override
	public Component createContentPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

		// The tree starts with the shared PreviewTreeModel.instance and gets a model for this run
		// in taskSucceeded. Single selection means TreeSelectionHandler sees at most one path.
		this.fileTree = new JTree(PreviewTreeModel.instance);
		UiScale.getInstance().adjustTree(this.fileTree);
		this.fileTree.setRootVisible(false);
		this.fileTree.setShowsRootHandles(true);
		this.fileTree.setCellRenderer(new FileTreeCellRenderer());
		this.fileTree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);

		this.detailText = new JTextArea();
		this.detailText.setTabSize(4);
		this.detailText.setEditable(false);

		splitPane.setLeftComponent(new JScrollPane(this.fileTree));
		splitPane.setRightComponent(new JScrollPane(this.detailText));
		splitPane.setDividerLocation(UiScale.getInstance().scale(150));

		// A 1x1 grid used as a swap slot: it holds the wait panel during generation and a blank
		// label of the same preferred size otherwise, so the layout keeps its height.
		this.cardPanel = new JPanel(new GridLayout(1, 1, 0, 0));
		this.waitPanel = new JPanel(new GridBagLayout());
		this.waitLabel = new JLabel(messages.translate("Please wait..."));
		this.progressBar = new JProgressBar();

		GridBagHelper.addFilled(this.waitPanel, this.waitLabel, 0, 0, true, false);
		GridBagHelper.addFilled(this.waitPanel, this.progressBar, 0, 1, true,
				false);

		this.cardPanel.add(this.waitPanel);

		this.fileTree.addTreeSelectionListener(new TreeSelectionHandler(
				this));

		// pos starts at -1 and is incremented before each use, so the split pane sits on row 0 and
		// fills both ways, while the card slot sits on row 1 and fills only horizontally.
		int pos = -1;
		pos++;
		GridBagHelper.addFilled(panel, splitPane, 0, pos, true, true);
		GridBagHelper.addFilled(panel, this.cardPanel, 0, ++pos, true, false);
		// Keeps the split pane's preferred width but fixes its preferred height at a scaled 325,
		// inside the dialog's preferred height of a scaled 550.
		splitPane.setPreferredSize(new Dimension(splitPane.getPreferredSize().width, UiScale.getInstance().scale(325)));

		return panel;
	}

	protected void showFile(NamedBuffer file) {
		this.detailText.setText(file.getBuffer().toString());
		// Moving the caret to 0 makes the view start at the top of the text.
		this.detailText.setCaretPosition(0);
	}

	protected void showWaitPanel() {
		this.cardPanel.removeAll();
		this.cardPanel.add(this.waitPanel);
		// After the slot's contents are swapped, updateComponentTreeUI applies the current look
		// and feel to the slot and its new child.
		SwingUtilities.updateComponentTreeUI(this.cardPanel);
	}

	protected void showEmptyPanel() {
		this.cardPanel.removeAll();
		JLabel waitPlaceholder = new JLabel();
		waitPlaceholder.setPreferredSize(this.waitPanel.getPreferredSize());
		this.cardPanel.add(waitPlaceholder);
		SwingUtilities.updateComponentTreeUI(this.cardPanel);
	}

	@Override
	protected void onOk() {
		// Bounds are saved under the same key that prepare reads back.
		BoundsStore.save(this, "Instant Generator/Instant Generator Preview Dialog");

		// Once closed is set under the lock, a startPreview that has not yet entered the lock
		// returns without creating anything. A generator that already exists and has not finished
		// is cancelled and its monitor stopped.
		synchronized (this.generatorLock) {
			this.closed = true;
			if (this.generator != null && !this.generator.isFinished()) {
				this.generator.cancel();
				this.generator.getMonitor().stop();
			}
		}

		closeDialog();
	}

	@Override
	public void prepare() {
		super.prepare();
		// Saved bounds are unscaled, adjusted and then rescaled to the current UI scale before
		// being applied; without saved bounds the base placement stays.
		NamedBounds bounds = OptionsRegistry.getInstance().getUiOptions().findBounds(
				"Instant Generator/Instant Generator Preview Dialog");
		if (bounds != null) {
			setLocationMode(1);
            Rectangle storedbounds = bounds.getBounds();
            Rectangle unscaledBounds = UiScale.getInstance().unscaleRectangle( storedbounds );
            Rectangle adjustedBounds = UiScale.getInstance().adjustRectangle( unscaledBounds );
			applyBounds( UiScale.getInstance().scaleRectangle( adjustedBounds ) );
		}
	}

	protected void startPreview() {
		try {
			// Only creation happens under the lock; setMonitor and execute run outside it, so onOk
			// is not blocked for the whole generation.
			synchronized (this.generatorLock) {
				if (this.closed) {
					return;
				}
				this.generator = new PreviewGenerator(this.settings,
						this.document, this.items, this.sourcePath,
						this.preferences, this.textPane);
			}
			this.generator.setMonitor(this);
			// The progress bar takes its range from the generator before execute; the maximum was
			// set in the generator from the host's item count.
			maximumChanged(this.generator);
			minimumChanged(this.generator);
			this.generator.execute();
		} catch (Throwable e) {
			Logger.logMessage("Cannot generate preview");
			Logger.logError(e);
		}
	}

	public void taskFailed(Task task) {
		// On failure the slot is blanked and the tree keeps its current model.
		showEmptyPanel();
	}

	public void taskSucceeded(Task task) {
		showEmptyPanel();
		// The result group becomes a new tree model, and the tree takes focus so it can be browsed
		// from the keyboard at once.
		ResultGroup rg = ((PreviewGenerator) task).getResult();
		PreviewTreeModel model = new PreviewTreeModel(rg);

		this.fileTree.setModel(model);

		this.fileTree.requestFocus();
	}

	public void taskStarted(Task task) {
		showWaitPanel();
	}

	public void taskInterrupted(Task task) {
	}

	public void messageAdded(Task task, String value) {

	}

	public void maximumChanged(Task task) {
		this.progressBar.setMaximum(task.getMaximum());
	}

	public void minimumChanged(Task task) {
		this.progressBar.setMinimum(task.getMinimum());
	}

	public void errorAdded(Task task, String value) {

	}

	public void cancellableChanged(Task task, boolean val) {
	}

	public void statusChanged(Task task) {

		// Each status string the task reports replaces the text of the wait label.
		this.waitLabel.setText(task.getStatus());
	}

	public void titleChanged(Task task) {
	}

	public void progressChanged(Task task) {
		this.progressBar.setValue(task.getProgress());
	}

}
