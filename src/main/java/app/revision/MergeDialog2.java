package app.revision;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

import app.branch.DialogUtils;
import app.solsatia.ProjectSource;
import app.checkin.serial.NamedItem;
import app.checkin.serial.TeamworkItem;
import app.checkin.serial.ViewStateBase;
import app.checkout.ProjectStatus;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.dialog.DialogWindow;
import app.dialog.Dialogs;
import app.dialog.BaseDialog2;
import app.util.Logger;
import ui.midavex.RepositoryContext;

/** Dialog that asks for the URL and the revision range to merge. */
public class MergeDialog2 extends BaseDialog2 {

	final String repoUrl;
	private final String projectName;
	private final NamedItem repoSettings;
	final String baseUrl;
	private final RepositoryContext authProvider;
	private final String workingCopyPath;

	private JComboBox urlCombo;
	private JRadioButton startRevRadio;
	JTextField startRevField;
	private JRadioButton endRevRadio;
	JTextField endRevField;
	JRadioButton allRevsCheckBox;
	private JRadioButton headRevRadio;

	Thread worker;
	final MergeContext context;

	/**
	 * Displays the merge dialog.
	 * 
	 * @return The merge options, or null if the dialog was cancelled or the URL is invalid.
	 */
	public static ViewStateBase showDialog(Component parent, ProjectStatus prjVctStatus, MergeContext context) {
		// The working copy path is the folder that holds the project file, not the file itself.
		String path = FileUtils.getCanonicalPathOrAbsolute((new File(prjVctStatus.getFilePath())).getParentFile());
		ProjectSource locator = context.getRepository();
		MergeDialog2 dialog = new MergeDialog2(prjVctStatus.getProjectName(), path, context);
		TeamworkItem source = locator.getProjectOf(prjVctStatus);
		// Only a PathSource keeps a URL history, so other sources get an empty combo box.
		if (source != null && source instanceof PathSource) {
			PathSource ps = (PathSource) source;
			String[] lPaths = ps.getPaths();
			dialog.setUrlHistory(lPaths); 
		}
		// OK is the result set by validateAndMerge; any other result,
		// including closing the window, returns null.
		if (DialogWindow.OK == DialogUtils.showDialog(parent, dialog)) {
			String lFromURLIn = dialog.getUrl();
			// This repeats the check in validateAndMerge because the combo box may still be edited
			// after that check has passed.
			if (lFromURLIn == null || lFromURLIn.trim().equals("") || ! lFromURLIn.toLowerCase().endsWith(".vpp")) {
				Logger.logError("lFromURL null or not vpp"+ lFromURLIn);			
				Dialogs.showMessage(parent, "Wrong URL, require vpp file: "+ lFromURLIn, "Error", JOptionPane.ERROR_MESSAGE);
				return null;
			}
			// Backslashes become forward slashes, so "C:\\repo\\a.vpp" is stored and merged as
			// "C:/repo/a.vpp".
			String url = lFromURLIn.replaceAll("\\\\", "/");
			ViewStateBase v = context.createMergeOptions(url, dialog.getStartRevision(), dialog.getEndRevision(), dialog.isExcludeMerged());
			// The accepted URL goes first in the stored history, ahead of every entry the combo
			// box held.
			if (source != null && source instanceof PathSource) {
				PathSource ps = (PathSource) source;
				String[] lPaths = dialog.getUrlHistory();
				String[] newPaths = null;
				if (lPaths != null) {
					// Index 0 is left free for the new URL, so a history of 3 entries becomes 4
					// with the URL at the front. An entry equal to the URL is dropped, so the
					// same URL appears only once.
					newPaths = new String[lPaths.length+1];
					int index = 1;
					for (String s : lPaths) {
						if (!url.equals(s)) {
							newPaths[index++] = s;
						}
					}
					newPaths[0] = url;				
					newPaths = Arrays.copyOf(newPaths, index);
				} else {
					newPaths = new String[]{url};
				}
				ps.setPaths(newPaths);
			}
			return v;
		}
		return null;
	}

	/**
	 * Constructor.
	 * 
	 * @param projectName
	 *            The name of the project.
	 * @param workingCopyPath
	 *            The path of the working copy that receives the merge result.
	 * @param context
	 *            The repository context (used for auto-detection).
	 */
	public MergeDialog2(String projectName, String workingCopyPath, MergeContext context) {
		this.context = context;
		repoUrl = context.getName();
		this.projectName = projectName;
		this.repoSettings = context.getSettings();
		baseUrl = context.getRootUrl();
		authProvider = context.getAuthenticator();
		this.workingCopyPath = workingCopyPath;
        // The layout must be built before the listeners are added, because addListeners uses the
        // revision fields created here.
        buildLayout();
		addListeners();
		DialogUtils.setupDialog(this, 600, 400, "Merge");
        // Selecting this radio button fires AllRevisionsListener, which disables the end revision
        // choices by default.
        allRevsCheckBox.setSelected(true);
		// This runs on the calling thread; only the Auto button runs detection on a worker thread.
		fillDefaultUrl(); // auto-detect
	}

    /** Adds listeners for this dialog. */    
    private void addListeners() {
		// Only the start field selects its text on focus; the end field gets no focus listener.
		startRevField.addFocusListener(new UrlFocusListener(this));
		
		RangeDocumentListener rListener = new RangeDocumentListener(this);
		startRevField.getDocument().addDocumentListener(rListener);
		endRevField.getDocument().addDocumentListener(rListener);
		EnabledChangeListener eListener = new EnabledChangeListener(this);
		startRevField.addPropertyChangeListener("enabled", eListener);
		endRevField.addPropertyChangeListener("enabled", eListener);
	}
    
    /** Updates which buttons are enabled and which are not. */
	final void updateButtons() {
	    // A disabled field counts as filled, so only an enabled, blank field keeps OK disabled.
	    boolean hasLeftRev = !startRevField.isEnabled() || !startRevField.getText().trim().equals("");
	    boolean hasRightRev = !endRevField.isEnabled() || !endRevField.getText().trim().equals("");
	    getOkButton().setEnabled(hasLeftRev && hasRightRev);
	}

    /** Sets whether the end range controls are enabled. */
	void setEndRevisionsEnabled(boolean flag) {
		// Only the radio buttons change here; RevisionEnabledListener then enables or disables the
		// end field and its log button to match.
		endRevRadio.setEnabled(flag);
		headRevRadio.setEnabled(flag);
	}

	/** Initializes the layout of this dialog. */
	private void buildLayout() {
		LanguageManager lang = LanguageManager.getInstance();
		JComponent fromPanel = buildFromPanel();
		JComponent toPanel = buildToPanel();
		JComponent resultPanel = buildResultPanel();
		JComponent waitPanel = new JLabel(lang.translate("Specify the revision range which you want to merge:")); 
		
		JComponent[] components = {waitPanel,fromPanel, toPanel, resultPanel};
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        for (JComponent comp : components) {
            comp.setAlignmentX(LEFT_ALIGNMENT);
            topPanel.add(comp);
        }

        setLayout(new BorderLayout());
        add(topPanel, BorderLayout.NORTH);
        
		Component buttons = createButtons();
		add(buttons, BorderLayout.SOUTH);
	}
    
	/**
	 * Builds the panel that shows where the merge result goes.
	 * 
	 * @return The result panel.
	 */
	private JComponent buildResultPanel() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        JButton button = createResultLogButton();
        buttonPanel.add(button);
		        
	    JTextField PathTF = new JTextField(workingCopyPath);
	    PathTF.setEditable(false);
		// This shows the repository location of the working copy, not the "from" URL in the combo
		// box.
		JTextField urlTF = new JTextField(PathUtils.join(baseUrl, repoUrl));
		urlTF.setEditable(false);

	    LanguageManager lang = LanguageManager.getInstance();
		JComponent[] compToAdd = {
                new JLabel(lang.translate("The result of the merge is stored in the working copy at:")), PathTF,
				new JLabel(lang.translate("which points to the repository at URL:")), urlTF
                };
		JPanel textPanel = new JPanel();
        textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));
        for (JComponent comp : compToAdd) {
            comp.setAlignmentX(LEFT_ALIGNMENT);
            textPanel.add(comp);
            textPanel.add(Box.createVerticalStrut(5));
        }

		JPanel panel = new JPanel(new BorderLayout(10, 0));
		panel.setBorder(BorderFactory.createTitledBorder(""));
		panel.add(textPanel, BorderLayout.CENTER);
		panel.add(buttonPanel, BorderLayout.EAST);
		return panel;
	}

	/**
	 * Builds the panel with the From: components.
	 * 
	 * @return The From panel.
	 */
	private JComponent buildFromPanel() {
		urlCombo = new JComboBox();
		JRadioButton headRadio = new JRadioButton();
		startRevRadio = new JRadioButton();
		startRevField = new JTextField();
		JComponent fromPanel = buildRevisionPanel("From:(start URL and revision of the range to merge)", 
                urlCombo,
				new JPanel(), headRadio, startRevRadio, startRevField, true);
		// The combo box is editable, so getUrl may return text typed by the user rather than an
		// entry from the history.
		urlCombo.setEditable(true);
		return fromPanel;
	}
    
	/**
	 * Builds the panel with the To: components.
	 * 
	 * @return The To panel.
	 */
	private JComponent buildToPanel() {
		headRevRadio = new JRadioButton();
		endRevRadio = new JRadioButton();
		endRevField = new JTextField();
		return buildRevisionPanel("To:(end revision of the range to merge)", 
                null, null, headRevRadio, endRevRadio, endRevField, false);
	}
    
	/**
	 * Builds a panel with a browse button and a revision.
	 * 
	 * @param title
	 *            The title.
	 * @param comboOrField
	 *            The URL field/combobox.
	 * @param autoPanel
	 *            The panel with the auto-detect button.
	 * @param headRevRadio
	 *            The head revision radio button.
	 * @param rangeRevRadio
	 *            The revision radio button.
	 * @param rangeRevField
	 *            The revision text field.
	 * @param isFromPanel
	 *            Whether this is the from panel.
	 * @return The panel.
	 */
	private JComponent buildRevisionPanel(String title, JComponent comboOrField, JPanel autoPanel, 
			JRadioButton headRevRadio, JRadioButton rangeRevRadio, JTextField rangeRevField, boolean isFromPanel) {
        LanguageManager lang = LanguageManager.getInstance();
		JButton browseButton = null;
		if(comboOrField instanceof JTextField){
			browseButton = BrowseButtonFactory.createBrowseButton((JTextField)comboOrField, this, repoSettings, baseUrl, authProvider);
		}else if(comboOrField instanceof JComboBox){
			browseButton = BrowseButtonFactory.createBrowseButton((JComboBox)comboOrField, this, repoSettings, baseUrl, authProvider);
		}

		// The passed panel is reused as the URL row; when there is no URL component it becomes
		// null and is left out of the layout.
		JPanel fromPanel = autoPanel;
		if (comboOrField != null) {
			fromPanel.setLayout(new BorderLayout());
			fromPanel.add(comboOrField, BorderLayout.CENTER);
			JComponent last = browseButton;

			if (isFromPanel) {
				JButton autoDetectButton = new JButton(lang.translate("Auto"));
				autoDetectButton.setMnemonic('A');
				autoDetectButton.addActionListener(new AutoDetectListener(this));
				JPanel panel = new JPanel();
				panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
				panel.add(browseButton);
				panel.add(autoDetectButton);
				last = panel;
			}
			fromPanel.add(last, BorderLayout.EAST);
		} else {
			fromPanel = null;
		}

		ButtonGroup group = new ButtonGroup();
		JRadioButton headRadio = headRevRadio;
		// In the From panel the head radio button is never labelled, grouped or added, so it is
		// never shown.
		if (!isFromPanel) {
			headRadio.setText(lang.translate("Head Revision"));
			group.add(headRadio);
		}
		JRadioButton rangeRadio = rangeRevRadio;
		rangeRadio.setText(lang.translate("Revision"));
		group.add(rangeRadio);

		JTextField rangeField = rangeRevField;
		rangeField.setColumns(4);
		JButton rangeButton = createRevisionLogButton(isFromPanel);
		JPanel rangePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		rangePanel.add(rangeRadio);
		rangePanel.add(rangeField);
		rangePanel.add(Box.createHorizontalStrut(5));
		rangePanel.add(rangeButton);
		rangeRadio.addItemListener(new RevisionToggleListener(this, rangeRadio, rangeButton, rangeField));
		// Selecting the radio button here fires RevisionToggleListener, which enables the field
		// and its log button from the start.
		rangeRadio.setSelected(true);
		rangeRadio.addPropertyChangeListener("enabled", new RevisionEnabledListener(this, rangeRadio, rangeButton, rangeField));
		
		if (isFromPanel) {
			allRevsCheckBox = new JRadioButton();
	        allRevsCheckBox.setText(lang.translate("All Revision Exclude Merged"));
			// The "all revisions" button shares a group with the start revision button, so exactly
			// one of the two is selected.
			group.add(allRevsCheckBox);		
			allRevsCheckBox.addItemListener(new AllRevisionsListener(this));
		}
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder(lang.translate(title)));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		if (fromPanel != null) {
			fromPanel.setAlignmentX(LEFT_ALIGNMENT);
		}
		headRadio.setAlignmentX(LEFT_ALIGNMENT);
		rangePanel.setAlignmentX(LEFT_ALIGNMENT);
		if (fromPanel != null) {
			panel.add(fromPanel);
		}
		if (!isFromPanel) {
			panel.add(headRadio);
		}
		if (isFromPanel) {
			panel.add(allRevsCheckBox);		
		}
		panel.add(rangePanel);
		return panel;
	}
	
    /** Starts auto-detection of the "from" URL. */
	public void startAutoDetect() {
		// While a detection thread is running, further Auto clicks are ignored; AutoDetectTask
		// clears the field when it finishes.
		if (worker == null) {
			worker = new Thread(new AutoDetectTask(this));
			worker.start();
		}
	}

    /** Fills in the default "from" URL. */
    final void fillDefaultUrl() {
    	String defaultBranch = PathUtils.join(baseUrl, repoUrl);
        // A null result leaves the combo box as it is.
        String lBranch = context.resolveUrl(defaultBranch);
		if (lBranch != null) {
			lBranch = PathUtils.join(baseUrl, lBranch);
			// If the resolved path does not already name a .vpp file, the project file name is
			// added, so "branches/b1" becomes "branches/b1/<projectName>.vpp".
			if (!lBranch.toLowerCase().endsWith(".vpp")) {
				lBranch = PathUtils.join(lBranch, projectName+".vpp");				
			}
			urlCombo.setSelectedItem(lBranch);
		}
	}

	/**
	 * Creates the button for browsing the history of a revision.
	 * 
	 * @param isFromPanel
	 *            whether this is the from panel.
	 *            
	 * @return The created button.
	 */
	private JButton createRevisionLogButton(boolean isFromPanel) {
		String txt = "Show Log...";
		char mnemonic = 'S';
		return DialogUtils.createButton(txt, mnemonic, null, new ShowRevisionLogListener(this, isFromPanel));
	}

	/**
	 * Creates the button for browsing the history of the repository URL.
	 * 
	 * @return The created button.
	 */
	private JButton createResultLogButton() {
		String txt = "Show Log...";
		char mnemonic = 'S';
		return DialogUtils.createButton(txt, mnemonic, null, new ShowUrlLogListener(this));
	}

	/** Creates the ok-cancel button panel. */
	private Component createButtons() {
		MergeActionListener oListener = new MergeActionListener(this);
		return DialogUtils.createOkCancelPanel(this, oListener, new CancelActionListener(this));
	}

	/** Validates inputs and merge. */
	final void validateAndMerge() {
		String lFromURL = getUrl();
        if (lFromURL == null || lFromURL.trim().equals("") || ! lFromURL.toLowerCase().endsWith(".vpp")) {
            Logger.logError("lFromURL null or not vpp"+ lFromURL);			
            Dialogs.showMessage((Component)this, LanguageManager.getInstance().translate("Wrong URL, require vpp file: ") + lFromURL, 
            		LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
            return;
        }

		if (!isValidRevision(startRevRadio, startRevField) || !isValidRevision(endRevRadio, endRevField)) {
			Dialogs.showMessage((Component)this, LanguageManager.getInstance().translate("Wrong revision number."), 
					LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
			return;
		}

		// The URL is checked here only after its form is valid, so malformed text never reaches
		// the repository.
		boolean lURLExists = context.isExistingUrl(lFromURL);
		if (!lURLExists) {
			Dialogs.showMessage((Component)this, LanguageManager.getInstance().translate("URL does not exist."), 
					LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		setResult(JOptionPane.OK_OPTION);
		closeDialog();
	}

	/** Returns false if a selected, enabled revision field holds text that is not an integer. */
	private static boolean isValidRevision(JRadioButton radio, JTextField field) {
		if (radio.isSelected() && field.isEnabled() && !field.getText().trim().equals("")) {
			try {
				Integer.parseInt(field.getText().trim());
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return true;
	}

	/** Cancels the dialog. */
	final void onCancel() {
		setResult(JOptionPane.CANCEL_OPTION);
		closeDialog();
	}

	/**
	 * Gets the "from" url.
	 * 
	 * @return The url.
	 */
	public String getUrl() {
		return (String)urlCombo.getSelectedItem();
	}

	/**
	 * Gets the start revision.
	 * 
	 * @return The revision of -1 if none.
	 */
	public int getStartRevision() {
		// This returns -1 when the radio button is not selected, when the field is blank, or when
		// the text is not an integer.
		if (startRevRadio.isSelected() && !startRevField.getText().trim().equals("")) {
			try {
				return Integer.parseInt(startRevField.getText().trim());
			} catch (Exception e) {
				Logger.logException(e);
			}
		}
		return -1;
	}

	/**
	 * Gets the end revision.
	 * 
	 * @return The revision of -1 if none.
	 */
	public int getEndRevision() {
		if (endRevRadio.isSelected() && !endRevField.getText().trim().equals("")) {
			try {
				return Integer.parseInt(endRevField.getText().trim());
			} catch (Exception e) {
				Logger.logException(e);
			}
		}
		return -1;
	}

	  /**
	   * Gets whether all revisions except the merged ones are selected.
	   * 
	   * @return Whether merged revisions are excluded.
	   */
	  public boolean isExcludeMerged() {
			return allRevsCheckBox.isSelected();
	  }

    /**
     * Sets the url history.
     * 
     * @param history
     *            The url history.
     */
    public void setUrlHistory(String[] history) {
    	if (history != null) {
    		int sz = history.length;
    		if (sz > 0) {
                for (String url : history) {
    				urlCombo.addItem(url);
                }
    			urlCombo.setSelectedItem(history[0]);
    		}
    	}
    }
    /**
     * Gets the url history.
     * 
     * @return The url history.
     */
    public String[] getUrlHistory() {
        ComboBoxModel model = urlCombo.getModel();
        int sz = model.getSize();
        List<String> historyList = new ArrayList<String>();
        for (int i = 0; i < sz; i++) {
        	Object obj = model.getElementAt(i);
        	if (obj != null) {
        		String url = obj.toString();
                historyList.add(url);
        	}
        }
        if (!historyList.isEmpty()) {
            return historyList.toArray(new String[historyList.size()]);
        }
        // This returns null rather than an empty array; showDialog treats null as an empty
        // history.
        return null;
    }
}
