/*
 * Builds a merge panel where the user picks a source URL for a project file and a revision range,
 * then validates the choice and returns it as a RevisionInfo. The From group combines an editable
 * URL combo with browse and Auto buttons, a revision radio and an exclude-merged radio. The To
 * group offers a head revision radio or a revision number. A read-only panel shows the working
 * copy path and the repository URL. Listener classes call back into package-visible fields and
 * methods so the revision fields, log buttons and Merge button stay enabled consistently.
 */
package teamwork.ui;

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

import app.db.SlashPathUtils;
import app.i18n.LanguageManager;
import app.model8.RevisionInfo;
import app.sync2.TeamworkManager;
import app.dialog.Dialogs;
import app.util.Logger;

public abstract class AbstractUrlMergeDialog extends ProjectDetailPanel  {

	protected final TeamworkManager context;
	protected final ProjectItem source;

	private final String sourcePath;
	private final String sourceName;
	/**
	 * Package-visible for AutoRevisionListener, which resolves the selected URL against it.
	 */
	final String repositoryUrl;
	private final String workingPath;

	private JComboBox urlCombo;
	private JRadioButton fromRadio;
	JTextField fromRevisionField;
	private JRadioButton toRadio;
	JTextField toRevisionField;
	JRadioButton excludeMergedRadio;
	private JRadioButton toHeadRadio;
	/**
	 * Non-null while a LoadRevisionTask runs. LoadRevisionTask resets it to null when it finishes,
	 * which lets startLoading launch another.
	 */
	Thread loaderThread;

	public AbstractUrlMergeDialog(TeamworkManager context, ProjectItem source) {
		this.context = context;
		this.source = source;

		// These overrides run before the subclass's own field initializers and constructor body.
		// They must be set before createRangeInput, because the result panel reads workingPath,
		// repositoryUrl and sourcePath.
		sourcePath = this.getSourcePath();
		sourceName = this.source.getName17();
		repositoryUrl = this.getRepositoryUrl();
		workingPath = this.source.getLocalPath();

		createRangeInput();
		addListeners();

		SwingUtil.setupDialog(this, 600, 400, "Merge");
		// Selecting this deselects fromRadio, whose RadioEnableListener disables the from field
		// and its log button. ExcludeMergedListener also disables both To radios, and the
		// resulting enabled changes make updateMergeButton recompute the Merge button.
		excludeMergedRadio.setSelected(true);

		// Runs before addUrls, so a stored URL list, when present, replaces the default selection
		// with its first entry.
		selectDefaultRevision();
		if( source instanceof StringListHolder) {
			addUrls(((StringListHolder)source).getValues());
		}

		this.getOkButton().setText(LanguageManager.getInstance().translate("Merge"));
	}
	/* (non-Javadoc)
	 * @see teamwork.ui.ProjectDetailPanel#getModel()
	 */
	@Override
	public RevisionInfo getModel() {
		// Start and end are -1 when their radio is unselected or the field is blank. The selected
		// flag mirrors the exclude-merged radio.
		int fromRevision = getFromRevision();
		int toRevision = getToRevision();
		boolean excludeMerge = isExcludeMerged();
		RevisionInfo revisionInfo = new RevisionInfo();
		revisionInfo.setSelected(excludeMerge);
		revisionInfo.setStart(fromRevision);
		revisionInfo.setEnd(toRevision);
		return revisionInfo;
	}

	protected abstract ProjectItem resolveSource(String url);
	protected abstract boolean urlExists(String url);
	protected abstract HistorySource createRevisionRange();
	protected abstract String findRevisionOf(String url);
	protected abstract String revisionToText(NamedItem item);
	protected abstract String getRepositoryUrl();
	protected abstract String getSourcePath();

	/* (non-Javadoc)
	 * @see teamwork.ui.ProjectDetailPanel#getProject()
	 */
	@Override
	public ProjectItem getProject() {
		return resolveSource((String)urlCombo.getSelectedItem());
	}
	/* (non-Javadoc)
	 * @see teamwork.ui.ProjectDetailPanel#isEditable()
	 */
	@Override
	public boolean isEditable() {
		return true;
	}

	private void addListeners() {
		fromRevisionField.addFocusListener(new SelectAllOnFocusListener(this));
		UpdateStateDocumentListener documentListener = new UpdateStateDocumentListener(this);
		fromRevisionField.getDocument().addDocumentListener(documentListener);
		toRevisionField.getDocument().addDocumentListener(documentListener);

		EnabledChangeListener enableLis = new EnabledChangeListener(this);
		fromRevisionField.addPropertyChangeListener("enabled", enableLis);
		toRevisionField.addPropertyChangeListener("enabled", enableLis);
	}

	/**
	 * Merge is enabled unless an enabled revision field is blank. Disabled fields never block it,
	 * so in exclude-merged mode, with both fields disabled, the button stays enabled.
	 */
	void updateMergeButton() {
		boolean enable = true;
		if (fromRevisionField.isEnabled()) {
			if (fromRevisionField.getText().trim().equals("")) {
				enable = false;
			}
		}
		if (toRevisionField.isEnabled()) {
			if (toRevisionField.getText().trim().equals("")) {
				enable = false;
			}
		}
		this.getOkButton().setEnabled(enable);
	}

	/**
	 * Only the radios change here. RadioEnabledPropertyListener on toRadio then enables or
	 * disables the to field and its log button.
	 */
	void setToRangeEnabled(boolean enable) {
		toRadio.setEnabled(enable);
		toHeadRadio.setEnabled(enable);
	}

	private void createRangeInput() {
		LanguageManager lm = LanguageManager.getInstance();
		JLabel label = new JLabel(lm.translate("Specify the revision range which you want to merge:"));

		JComponent[] comps = {
				label,
				createFromRangePanel(),
				createToRangePanel(),
				createResultPanel(),
		};
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		for (int i = 0; i < comps.length; i++) {
			comps[i].setAlignmentX(Component.LEFT_ALIGNMENT);
			panel.add(comps[i]);
		}
		this.setLayout(new BorderLayout());
		this.add(panel, BorderLayout.NORTH);
		this.add(createBottomBar(), BorderLayout.SOUTH);
	}
	private JComponent createResultPanel() {
		JPanel p1 = new JPanel();
		p1.setLayout(new GridBagLayout());
		p1.add(createLogButton());

		JTextField fld = new JTextField(workingPath);
		fld.setEditable(false);
		JTextField fld1 = new JTextField(SlashPathUtils.join(repositoryUrl,sourcePath));
		fld1.setEditable(false);
		LanguageManager lm = LanguageManager.getInstance();
		JComponent[] comps = {
				new JLabel(lm.translate("The result of the merge is stored in the working copy at:")),
				fld,
				new JLabel(lm.translate("which points to the repository at URL:")),
				fld1,
		};
		JPanel tmp = new JPanel();
		tmp.setLayout(new BoxLayout(tmp, BoxLayout.Y_AXIS));
		for (int i = 0; i < comps.length; i++) {
			comps[i].setAlignmentX(Component.LEFT_ALIGNMENT);
			tmp.add(comps[i]);
			tmp.add(Box.createVerticalStrut(5));
		}
		JPanel panel = new JPanel(new BorderLayout(10, 0));
		panel.setBorder(BorderFactory.createTitledBorder(""));
		panel.add(tmp, BorderLayout.CENTER);
		panel.add(p1, BorderLayout.EAST);
		return panel;
	}
	private JComponent createFromRangePanel() {
		// The head radio passed here is never placed in the panel, because createRangeGroup adds a
		// head radio only when exclude is false.
		JComponent comp = createRangeGroup("From:(start URL and revision of the range to merge)",
				(urlCombo = new JComboBox()),
				new JPanel(),
				new JRadioButton(),
				fromRadio = new JRadioButton(),
				fromRevisionField = new JTextField(),
				true
				);
		// Editable so a URL can be typed as well as chosen; the typed text becomes the selected
		// item that getSourceUrl reads.
		urlCombo.setEditable(true);
		return comp;
	}


	private JComponent createToRangePanel() {
		// With a null input component and panel, the To group has no URL row or browse button.
		// Passing exclude as false gives it a Head Revision radio instead of the exclude-merged
		// one.
		return createRangeGroup("To:(end revision of the range to merge)",
				null,
				null,
				toHeadRadio = new JRadioButton(),
				toRadio = new JRadioButton(),
				toRevisionField = new JTextField(),
				false);
	}

	private JButton createBrowseButton(JComboBox combo) {
		return SwingUtil.createButton("...", (char) 0, null, new BrowseUrlListener(this, combo));
	}
	final Component getDialogRoot() {
		return SwingUtilities.getRoot(this);
	}

	private JComponent createRangeGroup(String title,
			JComponent inputComp,
			JPanel panel,
			JRadioButton headRadio,
			JRadioButton revisionRadio,
			JTextField fld,
			boolean exclude) {

		LanguageManager lm = LanguageManager.getInstance();
		JButton btn = null;
		// Only a combo input gets a browse button. When exclude is true, the browse and Auto
		// buttons sit side by side east of the combo.
		if( inputComp instanceof JComboBox) {
			btn = createBrowseButton((JComboBox) inputComp);
		}
		JPanel p1 = panel;
		if (inputComp != null) {
			p1.setLayout(new BorderLayout());
			p1.add(inputComp, BorderLayout.CENTER);
			JComponent south = null;
			if (exclude) {
				JButton autoMerge = new JButton(lm.translate("Auto"));
				autoMerge.setMnemonic('A');
				autoMerge.addActionListener(new AutoMergeListener(this));

				JPanel tmp = new JPanel();
				tmp.setLayout(new BoxLayout(tmp, BoxLayout.X_AXIS));
				tmp.add(btn);
				tmp.add(autoMerge);
				south = tmp;
			} else {
				south = btn;
			}
			p1.add(south, BorderLayout.EAST);
		} else {
			p1 = null;
		}
		// Each group gets its own ButtonGroup, so the From and To selections are independent.
		ButtonGroup group = new ButtonGroup();

		JRadioButton hr = headRadio;
		if (!exclude) {
			hr.setText(lm.translate("Head Revision"));
			group.add(hr);
		}

		JRadioButton fr = revisionRadio;
		fr.setText(lm.translate("Revision"));
		group.add(fr);

		fld.setColumns(4);

		// Through AutoRevisionListener's isFrom flag, this log button fills the from field when
		// exclude is true and the to field otherwise.
		JButton autoButton = createShowLogButton(exclude);
		JPanel tmp = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		tmp.add(fr);
		tmp.add(fld);
		tmp.add(Box.createHorizontalStrut(5));
		tmp.add(autoButton);

		// The item listener is added before setSelected(true), so this first selection already
		// enables the field and log button. The property listener then follows enabled changes,
		// such as those from setToRangeEnabled.
		fr.addItemListener(new RadioEnableListener(this, fr, autoButton, fld));
		fr.setSelected(true);
		fr.addPropertyChangeListener("enabled", new RadioEnabledPropertyListener(
				this, fr, autoButton, fld));

		if (exclude) {
			// Shares the From group's ButtonGroup, so selecting it deselects fromRadio.
			this.excludeMergedRadio = new JRadioButton();
			excludeMergedRadio.setText(lm.translate("All Revision Exclude Merged"));
			group.add(excludeMergedRadio);
			excludeMergedRadio.addItemListener(new ExcludeMergedListener(this));
		}

		JPanel fromPanel = new JPanel();
		fromPanel.setBorder(BorderFactory.createTitledBorder(lm.translate(title)));
		fromPanel.setLayout(new BoxLayout(fromPanel, BoxLayout.Y_AXIS));
		if (p1 != null) {
			p1.setAlignmentX(Component.LEFT_ALIGNMENT);
		}
		hr.setAlignmentX(Component.LEFT_ALIGNMENT);
		tmp.setAlignmentX(Component.LEFT_ALIGNMENT);
		if (p1 != null) {
			fromPanel.add(p1);
		}
		if (!exclude) {
			fromPanel.add(hr);
		}
		if (exclude) {
			fromPanel.add(excludeMergedRadio);
		}
		fromPanel.add(tmp);
		return fromPanel;
	}


	public void startLoading() {
		// A second Auto click during loading is ignored until LoadRevisionTask clears
		// loaderThread.
		if (loaderThread == null) {
			Thread thread = new Thread(new LoadRevisionTask(this));
			loaderThread = thread;
			thread.start();
		}
	}
	final void selectDefaultRevision() {
		// Looks up a revision path for the source's URL. When none is found, the combo keeps its
		// current selection.
		String url = SlashPathUtils.join(repositoryUrl, sourcePath);
		String revisionPath = this.findRevisionOf(url);
		if (revisionPath != null) {
			// For example, a found path of branches/b1 with source name Demo selects repositoryUrl
			// joined with branches/b1 and then Demo.vpp. The .vpp test ignores case.
			String revision = SlashPathUtils.join(repositoryUrl, revisionPath);
			// point at the project file when only a folder was found
			if (!revision.toLowerCase().endsWith(".vpp")) {
				revision = SlashPathUtils.join(revision, sourceName + ".vpp");
			}
			urlCombo.setSelectedItem(revision);
		}
	}
	private JButton createShowLogButton(boolean exclude) {
		return SwingUtil.createButton("Show Log...", 'S', null, new AutoRevisionListener(this, exclude));
	}
	private JButton createLogButton() {
		return SwingUtil.createButton("Show Log...", 'S', null, new ShowLogListener2(this));
	}
	private Component createBottomBar() {
		return SwingUtil.createOkCancelPanel(this, new MergeActionListener(this), new CancelActionListener4(this));
	}
	final void acceptMerge() {
		// Checks run in order, and the first failure shows an error and leaves the dialog open.
		// The URL must be non-blank and end in .vpp in any case, it must exist, and selected
		// revision fields must hold integers.
		String lFromURL = getSourceUrl();
		if (lFromURL == null || lFromURL.trim().equals("")
				|| !lFromURL.toLowerCase().endsWith(".vpp")) {
			Logger.logError("lFromURL null or not vpp" + lFromURL);
			Dialogs.showMessage(this, LanguageManager.getInstance().translate(
					"Wrong URL, require vpp file: ") + lFromURL, LanguageManager
					.getInstance().translate("Error"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		boolean bl = this.urlExists(lFromURL);
		if (!bl) {
			Dialogs.showMessage(this, LanguageManager.getInstance().translate(
					"URL does not exist."), LanguageManager.getInstance()
					.translate("Error"), JOptionPane.ERROR_MESSAGE);
			return;
		}

		if (!isRevisionText(fromRadio, fromRevisionField)
				|| !isRevisionText(toRadio, toRevisionField)) {
			Dialogs.showMessage(this, LanguageManager.getInstance().translate(
					"Invalid revision number."), LanguageManager.getInstance()
					.translate("Error"), JOptionPane.ERROR_MESSAGE);
			return;
		}

		if( source instanceof StringListHolder) {
			// The chosen URL goes to index 0, followed by every current combo entry in order. With
			// an empty combo, the list holds the URL alone.
			String[] strs = getUrls();
			if( strs == null ) {
				strs = new String[] {lFromURL};
			} else {
				int len = strs.length;
				String[] str2 = new String[len + 1];
				str2[0]= lFromURL;
				System.arraycopy(strs, 0, str2, 1,len);
				strs = str2;
			}
			((StringListHolder)source).setValues(strs);
		}

		setDialogResult(JOptionPane.OK_OPTION);
		close();
	}
	private boolean isRevisionText(JRadioButton radio, JTextField fld) {
		String text = fld.getText().trim();
		// An unselected radio or a blank field passes here; a blank selected field is instead
		// blocked by updateMergeButton. Text such as 12a fails.
		if (!radio.isSelected() || text.equals("")) {
			return true;
		}
		try {
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	final void cancelMerge() {
		setDialogResult(JOptionPane.CANCEL_OPTION);
		close();
	}

	public String getSourceUrl() {
		return (String) urlCombo.getSelectedItem();
	}

	/**
	 * 得到 fromRevision的值
	 *
	 * @return 返回 fromRevision。
	 */
	public int getFromRevision() {
		// Returns -1 when the radio is unselected, the trimmed text is blank, or the text does not
		// parse; unparseable text is also logged.
		if (fromRadio.isSelected()
				&& !fromRevisionField.getText().trim().equals("")) {
			try {
				return Integer.parseInt(fromRevisionField.getText().trim());
			} catch (Exception e) {
				Logger.logException(e);
				return -1;
			}
		}
		return -1;
	}

	/**
	 * 得到 toRevision的值
	 *
	 * @return 返回 toRevision。
	 */
	public int getToRevision() {
		// Same rules as getFromRevision, applied to the to field, so with Head Revision selected
		// this returns -1.
		if (toRadio.isSelected()
				&& !toRevisionField.getText().trim().equals("")) {
			try {
				return Integer.parseInt(toRevisionField.getText().trim());
			} catch (Exception e) {
				Logger.logException(e);
				return -1;
			}
		}
		return -1;
	}

	/**
	 * 获取 excludeMerged 的值
	 *
	 * @return 返回 excludeMerged。
	 */
	public boolean isExcludeMerged() {
		return excludeMergedRadio.isSelected();
	}

	public void addUrls(String[] urls) {
		// Null or empty input leaves the combo unchanged. Otherwise the entries are appended in
		// order and the first becomes the selection.
		if (urls != null) {
			int len = urls.length;
			if( len > 0) {
				String src = null;
				for( int i=0; i<len; i++) {
					src  = urls[i];
					urlCombo.addItem(src);
				}
				urlCombo.setSelectedItem(urls[0]);
			}
		}
	}
	public String[] getUrls() {
		ComboBoxModel model = urlCombo.getModel();
		int size = model.getSize();
		ArrayList result = new ArrayList();
		for( int i=0; i<size; i++) {
			Object obj = model.getElementAt(i);
			// Null entries are skipped. An empty result yields null rather than an empty array,
			// and acceptMerge handles that case.
			if( obj != null ) {
				result.add(obj.toString());
			}
		}
		if( ! result.isEmpty()) {
			return (String[]) result.toArray(new String[result.size()]);
		}
		return null;
	}
}
