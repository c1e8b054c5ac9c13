package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import app.ui3.ButtonStatusControl;
import app.ui3.DiskSpaceUtil;
import app.i18n.LanguageManager;
import app.layout.LabelAligner;
import app.settings2.OptionsRegistry;
import app.preferences.AppPreferences;
import app.sync2.TeamworkManager;
import app.tree.BaseNodeLabeler;
import app.tree.TreeItem;
import app.util.Logger;
import app.util.UiScale;

/**
 * Dialog for committing and updating a project.
 */
public abstract class CommitDialog extends ProjectViewPanel {
	
	private JTextArea commentArea;
	
	private String comment;
	
	private JComboBox filterBox;
	
	private JPanel filterPanel;
	
	/**
	 * @see teamwork.ui.ProjectViewPanel#getNextLabel()
	 */
	@Override
	protected String getNextLabel() {
		return LanguageManager.getInstance().translate("Commit");
	}
	
	public CommitDialog(BranchState data) {
		super(data);
		setDialogTitle(LanguageManager.getInstance().translate("Commit"));
		setDialogSize(860,680);
	}
	
	@Override
	public void checkChanges() {
		super.checkChanges();
		// Space is only rechecked when there are changes; the background check drives the enabled
		// state of the next button.
		if (getContext().hasChanges()) {
		    TeamworkManager manager = getContext().getManager();
			// Resets the space info before the background check fills it again, so stale figures
			// are not reused.
			getContext().resetSpace();
			DiskSpaceUtil.checkInBackground(manager,new ButtonStatusControl(getNextButton()),getContext().getSpaceInfo(), this);	
		}
	}
	
    @Override
    protected Component createContent() {
    	Component tree = super.createContent();
    	Component panel = createRightPanel();
    	JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, tree, panel);
    	// Divider position is scaled so the tree keeps about 460 logical pixels on high-DPI
    	// screens.
    	split.setDividerLocation(UiScale.getInstance().scale(460));
    	split.setBorder(null);
    	return split;
	}
	
    @Override
    protected Component buildTabs() {
    	Component tab = super.buildTabs();
    	((Container)tab).add(BorderLayout.NORTH, createFilterPanel());
    	return tab;
    }
    
    /**
     * Create the filter selection panel.
     * 
     * @return the filter panel.
     */
    protected Component createFilterPanel() {
    	LanguageManager manager = LanguageManager.getInstance();
		TreeItem[] items = new TreeItem[] {
			new TreeItem(manager.translate("Commit"), null, Integer.valueOf(1)),
			new TreeItem(manager.translate("Update"), null, Integer.valueOf(2)),
			new TreeItem(manager.translate("Commit and Update"), null, Integer.valueOf(3))
		};
		filterBox = new JComboBox(items);
		filterBox.setRenderer(new BaseNodeLabeler());
		// Selects the default before the listener is attached, so this initial selection does not
		// trigger refresh through FilterListener.
		selectFilter(3);
		filterBox.addItemListener(new FilterListener(this));
		filterPanel = new JPanel();
		filterPanel.setLayout(new FlowLayout(FlowLayout.RIGHT,0,0));
		JLabel label = new JLabel(manager.translate("Filter: "));
		filterPanel.add(label);
		label.setDisplayedMnemonic('f');
		label.setLabelFor(filterBox);
		filterPanel.add(filterBox);
		// Refreshes once explicitly because the default selection above fired no listener.
		refresh();
		return filterPanel;
    }
	
	/**
	 * Gets the filter mode type.
	 * 
	 * @return the mode.
	 */
	@Override
	protected int getMode() {
		// Falls back to 3 ("Commit and Update") when the selection is not a TreeItem holding an
		// Integer, matching the default chosen in createFilterPanel.
		int mode = 3;
		Object select = filterBox.getSelectedItem();
		if (select instanceof TreeItem) {
			select = ((TreeItem)select).getItem();
			if (select instanceof Integer) {
				mode = ((Integer)select).intValue();
			}
		}
		return mode;
	}
	
	/**
	 * Attempt to select the filter mode type by value.
	 * 
	 * @param filter the type.
	 */
	private void selectFilter(int filter) {
		int select = -1;
		int count = filterBox.getItemCount();
		// Stops at the first item whose Integer value equals filter; the loop condition ends it
		// once select is set.
		for (int i = 0; select == -1 && i < count; i++) {
			Object obj = filterBox.getItemAt(i);
			if (obj instanceof TreeItem) {
				obj = ((TreeItem)obj).getItem();
			}
			if (obj instanceof Integer) {
				if (filter == ((Integer)obj).intValue()) {
					select = i;
				}
			}
		}
		// If no item matches, select stays -1 and setSelectedIndex(-1) clears the selection, after
		// which getMode falls back to 3.
		filterBox.setSelectedIndex(select);
	}
	
	/**
	 * Creates the panel on the right side,
	 * this is the commit extra fields panel
	 * and the comments text area.
	 * 
	 * @return the right panel.
	 */
	private Component createRightPanel() {
		JPanel root = new JPanel();
		root.setLayout(new BorderLayout());
		root.add(BorderLayout.NORTH, createInfoComponent());
		root.add(BorderLayout.CENTER, createCommentComponent());
		if (getOptionType() != 0) {
			root.add(BorderLayout.SOUTH, createOptionsPanel());
		}
		root.setBorder(UiScale.getInstance().emptyBorder(4,4,2,4));
		return root;
	}
	
	/**
	 * Creates the panel for editing
	 * the commit comment.
	 * 
	 * @return the comment panel.
	 */
	private Component createCommentComponent() {
		JPanel panel = new JPanel();
		panel.setBorder(UiScale.getInstance().emptyBorder(4,0,0,0));
		panel.setLayout(new BorderLayout());
		JLabel label = new JLabel(LanguageManager.getInstance().translate("Edit the commit comment: "));
		panel.add(BorderLayout.NORTH, label);
		// commentArea is created here, so a comment set before this point is held in the comment
		// field and copied in below.
		label.setLabelFor(commentArea = new JTextArea());
		if (comment != null) {
			commentArea.setText(comment);
		}
		panel.add(BorderLayout.CENTER,new JScrollPane(commentArea));
		return panel;
	}
	
	/**
	 * Creates the extra fields panel
	 * this contains the project name and
	 * revisions
	 * 
	 * @return the grid panel.
	 */
	private Component createInfoComponent() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(1,2,UiScale.getInstance().scale(20),0));
		panel.add(createLeftFields());
		panel.add(createRightFields());
		return panel;
	}
	
	/**
	 * Creates the extra fields panel
	 * this contains the project name
	 * and the checkout revision.
	 * 
	 * @return the left fields panel.
	 */
	private Component createLeftFields() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(2,1));
		LabelAligner aligner = new LabelAligner();
		panel.add(createProjectNameRow(aligner));
		panel.add(createRevisionRow(aligner));
		aligner.align();
		return panel;
	}
	
	/**
	 * Creates the extra fields panel
	 * this contains the checkout
	 * time and the latest server
	 * revision. 
	 * 
	 * @return the right fields panel.
	 */
	private Component createRightFields() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(2,1));
		LabelAligner aligner = new LabelAligner();
		panel.add(createCheckoutTimeRow(aligner));
		panel.add(createLatestRevisionRow(aligner));
		aligner.align();
		return panel;
	}
	
	/**
	 * Creates the project name 
	 * row field. This should not
	 * be editable.
	 * 
	 * @param aligner the label aligner.
	 * @return the component.
	 */
	private Component createProjectNameRow(LabelAligner aligner) {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JLabel label = new JLabel(LanguageManager.getInstance().translate("Project name: "));
		panel.add(BorderLayout.WEST,label);
		aligner.add(label);
		ProjectItem item = getBranchState().getSettings();
		JTextField info = new JTextField(item.getPlainName());
		panel.add(BorderLayout.CENTER,info);
		info.setEditable(false);
		return panel;
	}
	
	/**
	 * Creates the checked out revision row.
	 * This is not editable.
	 * 
	 * @param aligner the label aligner
	 * @return the row component.
	 */
	private Component createRevisionRow(LabelAligner aligner) {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JLabel label = new JLabel(LanguageManager.getInstance().translate("Checkout revision: "));
		panel.add(BorderLayout.WEST,label);
		aligner.add(label);
		
		ProjectItem item = getBranchState().getSettings();
		JTextField info = new JTextField(String.valueOf(item.getFlags()));
		panel.add(BorderLayout.CENTER,info);
		info.setEditable(false);
		
		return panel;
	}
	
	/**
	 * Create the latest server revision row.
	 * This shows the latest server revision. 
	 * This is not editable.
	 * 
	 * @param aligner the label aligner.
	 * @return the row component.
	 */
	private Component createLatestRevisionRow(LabelAligner aligner) {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JLabel label = new JLabel(LanguageManager.getInstance().translate("Latest server revision: "));
		panel.add(BorderLayout.WEST,label);
		aligner.add(label);
		
		BranchState info = getBranchState();
		
		JTextField text = new JTextField(String.valueOf(info.getState()));
		panel.add(BorderLayout.CENTER,text);
		text.setEditable(false);
		
		return panel;
	}
	
	private BranchState getBranchState() {
		// Assumes the context is always a BranchState; the cast fails for any other model.
		return (BranchState) getContext();
	}
	
	/**
	 * Fallback format used when the general options cannot supply a date and time pattern; shared
	 * static, so not for concurrent use.
	 */
	private static DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm aa");
	
	/**
	 * Create the checked out time row.
	 * Uses the date and time format of the
	 * general options when available.
	 * 
	 * @param aligner the label aligner.
	 * @return the row component.
	 */
	private Component createCheckoutTimeRow(LabelAligner aligner) {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JLabel label = new JLabel(LanguageManager.getInstance().translate("Checkout time: "));
		panel.add(BorderLayout.WEST,label);
		aligner.add(label);
		DateFormat format = dateFormat;
		try {
    		AppPreferences prefs = OptionsRegistry.getInstance().getGeneralOptions();
    		// Joins the two patterns with ", ", e.g. "dd/MM/yyyy" and "HH:mm" give "dd/MM/yyyy,
    		// HH:mm"; an invalid pattern throws and keeps the fallback.
    		String sub = prefs.getDateFormat()+", "+prefs.getTimeFormat();
    		format = new SimpleDateFormat(sub);
		} catch(Exception e) {
			Logger.error(e);
		}
		
		// The timestamp is taken as milliseconds since the epoch, as java.util.Date expects.
		JTextField time = new JTextField(format.format(new Date(getContext().getSettings().getTimestamp())));
		panel.add(BorderLayout.CENTER,time);
		time.setEditable(false);
		
		return panel;
	}
	
	/**
	 * Gets the current <b>living</b> 
	 * comment text
	 * 
	 * @return the comment.
	 */
	public String getComment() {
		// Returns null until the comment area has been built, not the value held by setComment.
		return commentArea != null ? commentArea.getText() : null;
	}
	
	/**
	 * Set the comment text.
	 * 
	 * @param text the text.
	 */
	public void setComment(String text) {
		// Before the UI exists the text is kept and applied when createCommentComponent runs;
		// afterwards it goes straight to the text area.
		if (commentArea != null) {
			commentArea.setText(text);
		} else {
			comment = text;
		}
	}
	
	/**
	 * The commit button was pressed; closes the dialog with result 0.
	 */
	protected void onCommit() {
		super.onDone();
	}

	@Override
	protected void onDone() {
		onCommit();
	}

	/**
	 * 0 shows no options panel; any other type adds the panel of createOptionsPanel below the
	 * comment.
	 */
	protected int getOptionType() {
		return 0;
	}

	protected Component createOptionsPanel() {
		return new JPanel();
	}

	@Override
	protected String getDialogTitle() {
		return "There are shape(s) / model element(s) re-created by auto conflict resolution.\nPlease check the \"Changes\" tab for more detail.";
	}
	
}
