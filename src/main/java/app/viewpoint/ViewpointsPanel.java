package app.viewpoint;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import app.editor.ui.EditorPanel;
import app.format.panel.ButtonBar;
import app.i18n.LanguageManager;
import app.layout.LabelAligner;
import app.layout.LayoutConstants;
import app.dialog.Dialogs;
import app.model.Stakeholder;
import app.model.Viewpoint2;
import app.model.ViewpointDescription;
import app.util.UiScale;

/**
 * A <code>JPanel</code> implemented to configure a stakeholder's
 * properties.
 */
public class ViewpointsPanel extends JPanel {
	
	final StakeholderEditor editor;
	JTextField nameField;
	
	/** A document listener to perform name changes on the fly. */
	private DocumentListener nameListener = new NameFieldListener3(this);

	/** The listener listening to changes on the listed viewpoints. */
	private PropertyChangeListener stakeholderListener = new StakeholderListener2(this);

	JList viewpointList;
	private JButton addButton;
	JButton removeButton;
	EditorPanel descriptionEditor;
	
	/** The listener listening to changes of the description document. */
	private DocumentListener descriptionListener = new DescriptionFieldListener(this);

	/**
	 * The property listener listening for changes to the viewpoints
	 * used by the edited stakeholder.
	 */
	private PropertyChangeListener viewpointListener = new ViewpointListListener(this);

	/** The currently edited stakeholder. */
	private Stakeholder stakeholder;

	/** Flag indicating whether we are currently updating. */
	private boolean updating;

	/**
	 * Flag indicating whether we are currently ignoring a list
	 * selection.
	 */
	private boolean ignoringSelection;
	
	public ViewpointsPanel(StakeholderEditor editor) {
		this.editor = editor;
		buildLayout();
	}
	
	/**
	 * Called to fill in this panel with all its GUI widgets.
	 */
	private void buildLayout() {
		final LanguageManager lang = LanguageManager.getInstance();

		final ButtonBar buttonBar = new ButtonBar();

		// set up the name field
		this.nameField = new JTextField();
		this.nameField.setEnabled(false);

		// set up the viewpoint list
		this.viewpointList = new JList(new DefaultListModel());
		// Row height is scaled for the current UI scale so rows keep the same size on high-density
		// screens.
		this.viewpointList.setFixedCellHeight(UiScale.current().scale(22));
		this.viewpointList.getSelectionModel().addListSelectionListener(
				new ViewpointSelectionListener(this));
		this.viewpointList.setVisibleRowCount(5);
		this.viewpointList.setEnabled(false);
		this.viewpointList.addMouseListener(new ViewpointDoubleClickListener(this));

		// set up the list button panel
		this.addButton = new JButton(lang.translate("Add"));
		this.addButton.setEnabled(false);
		this.addButton.addActionListener(new AddViewpointButtonListener(this));
		this.removeButton = new JButton(lang.translate("Remove"));
		this.removeButton.setEnabled(false);
		this.removeButton.addActionListener(new RemoveViewpointButtonListener(this));

		// set up the documentation field and its label
		this.descriptionEditor = new EditorPanel(this.editor.editor.project);
		this.descriptionEditor.setPreferredSize(new Dimension(400, 150));
		this.descriptionEditor.setEditable(false);

		// lay out the buttons
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		buttonPanel.add(createPadded(0, LayoutConstants.SMALL_GAP, LayoutConstants.SMALL_GAP, 0, this.addButton));
		buttonPanel.add(createPadded(LayoutConstants.SMALL_GAP, LayoutConstants.SMALL_GAP, 0, 0, this.removeButton));
		// The buttons are also added to the button bar here, after being placed in buttonPanel. A
		// Swing component has only one parent, so this second add moves them out of buttonPanel.
		buttonBar.add(this.addButton);
		buttonBar.add(this.removeButton);
		buttonBar.add(ButtonBar.FILLER);

		// set up a label aligner to align all labels
		final LabelAligner labelAligner = new LabelAligner();

		// lay out the viewpoint list
		final JPanel listPanel = new JPanel();
		listPanel.setLayout(new BorderLayout());
		listPanel.add(new JScrollPane(this.viewpointList), BorderLayout.CENTER);
		listPanel.add(createPadded(0, LayoutConstants.SMALL_GAP, 0, 0, buttonPanel),
				BorderLayout.EAST);
		
		// build panel for the documentation label and editor
		final JPanel descriptionPanel = new JPanel();
		descriptionPanel.setBorder(BorderFactory.createEmptyBorder(LayoutConstants.SMALL_GAP, 0, LayoutConstants.SMALL_GAP, 0));
		descriptionPanel.setLayout(new BorderLayout());
		descriptionPanel.add(new JLabel(lang.translate("Description: ")), BorderLayout.NORTH);
		descriptionPanel.add(this.descriptionEditor, BorderLayout.CENTER);
		
		// lay out all the components
		final JPanel southPanel = new JPanel();
		southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));
		southPanel.add(createLabeledRow("Name: ", 'n',
				this.nameField, this.nameField, labelAligner, lang));
		southPanel.add(createLabeledRow("Used in Viewpoints: ", 'v',
				this.viewpointList, listPanel, labelAligner, lang));
		southPanel.add(descriptionPanel);

		// align everything, for once and for all!
		labelAligner.align();

		// show the new GUI to the user
		setLayout(new BorderLayout());
		add(createPadded(0, LayoutConstants.LARGE_GAP, 0, 0, southPanel), BorderLayout.NORTH);
	}
	
	/**
	 * Called to populate a two-column component with a label.
	 * @param text      the label's text
	 * @param mnemonic  the label's keyboard mnemonic
	 * @param component the label's label-for component on which to
	 *                  edit the property
	 * @param control   the editor component for the property
	 * @param aligner   the label aligner to which to add the label
	 * @param lang      the language manager from which to translate
	 *                  any text
	 * @return the row component on which the label and editor reside
	 */
	private JPanel createLabeledRow(String text, char mnemonic,
			JComponent component, JComponent control,
			LabelAligner aligner, LanguageManager lang) {
		JLabel label = new JLabel(lang.translate(text));
		label.setDisplayedMnemonic(mnemonic);
		label.setLabelFor(component);
		JPanel labelPanel = createPadded(0, 0, 0, 0, label);
		
		JPanel row = new JPanel();
		row.setBorder(BorderFactory.createEmptyBorder(LayoutConstants.SMALL_GAP, 0, LayoutConstants.SMALL_GAP, 0));
		row.setLayout(new BorderLayout());
		row.add(BorderLayout.WEST, labelPanel);
		row.add(BorderLayout.CENTER, control);
		aligner.add(label);
		return row;
	}
	
	/**
	 * Called to create a component with a transparent border around
	 * it for padding.
	 * @param top     the amount of space at the top of the component
	 * @param left    the amount of space at the left of the component
	 * @param bottom  the amount of space at the bottom of the component
	 * @param right   the amount of space at the right of the component
	 * @param component  the component to pad
	 * @return the new panel holding the padded component
	 */
	private JPanel createPadded(int top, int left, int bottom,
			int right, JComponent component) {
		JPanel padded = new JPanel();
		padded.setBorder(BorderFactory.createEmptyBorder(top, left, bottom, right));
		padded.setLayout(new BorderLayout(0, 0));
		padded.add(BorderLayout.NORTH, component);
		return padded;
	}
	
	/**
	 * Called to get a list of the currently selected viewpoints.  If
	 * none are selected then an empty list is returned.
	 * @return the list of selected viewpoints
	 */
	final List<ViewpointItem> getSelectedEntries() {
		List<ViewpointItem> items = new ArrayList<ViewpointItem>();
		final Object[] selected = this.viewpointList.getSelectedValues();
		for (int i = 0; i < selected.length; i++)
			items.add((ViewpointItem) selected[i]);
		return items;
	}
	
	/**
	 * Called to get the selected element in the viewpoint list.  If
	 * multiple entries are selected and we aren't sure which is the
	 * "main" one, this function returns null.
	 * @return the viewpoint item currently selected
 	 */
	private ViewpointItem getSelectedItem() {
		int[] indices = this.viewpointList.getSelectedIndices();
		if (indices == null || indices.length != 1) {
			return null;
		}
		return (ViewpointItem) this.viewpointList.getSelectedValue();
	}
	
	/**
	 * Called to get the selected viewpoint, if there is only one.
	 * @return the selected viewpoint, if there is one
	 */
	final Viewpoint2 getSelectedViewpoint() {
		Viewpoint2 viewpoint = null;
		ViewpointItem item = getSelectedItem();
		if (item != null) {
			viewpoint = item.getViewpoint();
		}
		return viewpoint;
	}
	
	/**
	 * Called to get a list of all viewpoints that are not yet
	 * associated with the current stakeholder.
	 * @return a list of the viewpoints not yet used
	 */
	private List<Viewpoint2> getAvailableViewpoints() {
		// get the list of available viewpoints
		final List<Viewpoint2> avail = this.editor.editor.getViewpoints(false);
		
		// remove all the viewpoints now in use
		for (Iterator<Viewpoint2> i = getStakeholder().viewpoints(false); i.hasNext(); )
			avail.remove(i.next());
		
		// ensure we don't leave any deleted viewpoints here
		for (Viewpoint2 viewpoint : avail.toArray(new Viewpoint2[avail.size()])) {
			if (viewpoint.isDeleted())
				avail.remove(viewpoint);
		}
		
		// return the remaining list
		return avail;
	}
	
	/**
	 * Called to display the add pop-up menu from the add button.
	 * @see #addButton
	 */
	final void showAddMenu() {
		// get the list of viewpoints not yet in this stakeholder
		final List<Viewpoint2> viewpoints = getAvailableViewpoints();
		// The stakeholder is captured now, so each menu item links to this stakeholder even if the
		// panel later switches to another one.
		final Stakeholder stakeholder = getStakeholder();
		
		// build the add menu
		final JPopupMenu addMenu = new JPopupMenu();
		for (Viewpoint2 viewpoint : viewpoints) {
			final JMenuItem item = new JMenuItem(viewpoint.getName());
			item.addActionListener(new LinkViewpointListener(this, stakeholder, viewpoint));
			addMenu.add(item);
		}
		
		// show the menu if not empty
		if (addMenu.getComponentCount() > 0)
			addMenu.show(this.addButton, 0, this.addButton.getHeight());
	}
	
	/**
	 * Called to update the add button's enabled state according to
	 * the available viewpoints.
	 */
	final void updateAddButton() {
		// The button stays disabled while the list is disabled, for example when the stakeholder
		// is not editable.
		boolean enabled = this.viewpointList.isEnabled() && !getAvailableViewpoints().isEmpty();
		this.addButton.setEnabled(enabled);
	}
	
	/**
	 * Called to remove the selected viewpoints from this stakeholder.
	 * @see #removeButton
	 */
	final void removeSelected() {
		final LanguageManager lang = LanguageManager.getInstance();
		
		// make sure we really want to remove them
		Stakeholder stakeholder = getStakeholder();
		List<ViewpointItem> items = getSelectedEntries();
		
		String title = lang.translate("Remove Viewpoint from Stakeholder");
		// getStakeholder() must be non-null here; the remove button is only enabled while a
		// stakeholder is loaded.
		String prompt = lang.formatOne("Are you sure you want to remove the selected viewpoints from \"{0}\"?", stakeholder.getName());
		if (Dialogs.confirm(this.removeButton, prompt, title,
				JOptionPane.YES_NO_OPTION,
            	JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
			
			for (ViewpointItem item : items) {
				Viewpoint2 viewpoint = item.getViewpoint();
				stakeholder.removeViewpoint(viewpoint);
				viewpoint.removeStakeholder(stakeholder);
			}
		}
	}

	private void registerListeners() {
		// update the name listener
		Document doc = this.nameField.getDocument();
		// The listener is removed before it is added so repeated reloads never register it twice.
		doc.removeDocumentListener(this.nameListener);
		doc.addDocumentListener(this.nameListener);
		
		// update the documentation field's listener
		final Document docdoc = this.descriptionEditor.getEditor().getDocument();
		docdoc.removeDocumentListener(this.descriptionListener);
		docdoc.addDocumentListener(this.descriptionListener);
	}
	
	/**
	 * Called to specify the stakeholder to edit.
	 * @param stakeholder  the stakeholder to edit
	 */
	public void setStakeholder(Stakeholder stakeholder) {
		// Setting the same stakeholder again returns early and does not reload, so unsaved field
		// state is left as it is.
		if (this.stakeholder == stakeholder)
			return;
		
		// deregister from the previous stakeholder
		if (this.stakeholder != null)
			this.stakeholder.removePropertyChangeListener(this.viewpointListener);
		
		// register to the new stakeholder, if any
		this.stakeholder = stakeholder;
		if (this.stakeholder != null)
			this.stakeholder.addPropertyChangeListener(this.viewpointListener);
		
		// and display the stakeholder
		reload();
	}
	
	/**
	 * Selects and focuses the name field, if it is enabled.
	 */
	public void focusName() {
		if (this.nameField.isEnabled()) {
			this.nameField.selectAll();
			this.nameField.requestFocus();
		}
	}

	/**
	 * Called to get the stakeholder currently being viewed in this
	 * panel.
	 * @return the currently loaded stakeholder
	 */
	public Stakeholder getStakeholder() {
		return this.stakeholder;
	}
	
	/**
	 * Called to populate this panel's widgets according to the
	 * current stakeholder.
	 */
	private void reload() {
		// update the loading stakeholder's fields
		boolean wasUpdating = isUpdating();
		try {
			setUpdating(true);
			
			// clear the current contents
			this.nameField.setText("");
			this.nameField.setEnabled(false);
			DefaultListModel viewpointList = (DefaultListModel) this.viewpointList.getModel();
			// Detaches the rename/delete listener from the old entries before dropping them;
			// otherwise they would keep updating this list.
			for (int i = 0; i < viewpointList.getSize(); i++) {
				((ViewpointItem) viewpointList.getElementAt(i)).
						getViewpoint().removePropertyChangeListener(this.stakeholderListener);
			}
			viewpointList.removeAllElements();
			this.viewpointList.setEnabled(false);
			this.addButton.setEnabled(false);
			this.removeButton.setEnabled(false);
			this.descriptionEditor.getEditor().setText("");
			this.descriptionEditor.setEditable(false);
			
			// get the stakeholder to show
			Stakeholder stakeholder = getStakeholder();
			if (stakeholder != null) {
				// see whether we can edit this stakeholder
				final Boolean nonEdit = (Boolean) stakeholder.getAttribute("nonEditable");
				final Boolean checked = (Boolean) stakeholder.getAttribute("checked");
				// Editable only if "nonEditable" is unset or false, "checked" is unset, and the
				// stakeholder is not locked. Any non-null "checked" value, even false, makes it
				// read-only.
				final boolean editable = (nonEdit == null || !nonEdit) && checked == null &&
						!stakeholder.isLocked();
				
				// update the interface elements
				this.nameField.setText(stakeholder.getName());
				this.nameField.setEnabled(editable);
				viewpointList = (DefaultListModel) this.viewpointList.getModel();
				viewpointList.removeAllElements();
				for (Iterator j = stakeholder.viewpoints(true); j.hasNext(); ) {
					Viewpoint2 viewpoint = (Viewpoint2) j.next();
					// Deleted viewpoints are skipped and are not given the listener either.
					if (!ViewpointEditorPanel.isDeleted(viewpoint)) {
						viewpointList.addElement(new ViewpointItem(viewpoint));
						viewpoint.addPropertyChangeListener(this.stakeholderListener);
					}
				}
				this.viewpointList.setEnabled(editable);
				updateAddButton();
				this.removeButton.setEnabled(false);
				ViewpointDescription description = stakeholder.description();
				if (description != null)
					this.descriptionEditor.getEditor().setText(description.getBody());
				else
					this.descriptionEditor.getEditor().setText("");
				this.descriptionEditor.setEditable(editable);
				
				// re-enable listeners
				registerListeners();
			}
		} finally {
			setUpdating(wasUpdating);
		}
	}

	/**
	 * Called to set a flag to indicate whether this panel is
	 * currently populating its interface.  While it is, various
	 * listeners may be triggered which will cause the panel to edit
	 * properties of its currently-edited stakeholder even as it is
	 * being populated only for editing.  Thus this flag may be set
	 * to define state and prevent editing during population.
	 * @param updating  whether this panel is in progress updating
	 */
	private void setUpdating(boolean updating) {
		this.updating = updating;
	}

	/**
	 * Called to determine whether this panel is currently in
	 * progress populating its fields for editing.
	 * @return whether this panel is currently populating its fields
	 */
	final boolean isUpdating() {
		return this.updating;
	}
	
	/**
	 * Called to resort the viewpoint list.  This call typically
	 * results in a reselection of the current selection.
	 */
	final void resortList() {
		// prevent selection change events
		boolean wasSuppressing = isIgnoringSelection();
		try {
			setIgnoringSelection(true);
			
			// get some references
			ViewpointItem selected = getSelectedItem();
			List<ViewpointItem> viewpoints = new ArrayList<ViewpointItem>();
			DefaultListModel model = (DefaultListModel) this.viewpointList.getModel();

			// populate the temporary list with the interface entries
			for (int i = 0; i < model.getSize(); i++) {
				viewpoints.add((ViewpointItem) model.getElementAt(i));
			}
			
			// resort the list
			Collections.sort(viewpoints, new ViewpointComparator());

			// reload into the model
			model.removeAllElements();
			for (ViewpointItem item : viewpoints)
				model.addElement(item);

			// reset the selection, if needed
			this.viewpointList.setSelectedValue(selected, true);
		} finally {
			setIgnoringSelection(wasSuppressing);
		}
	}

	/**
	 * Called to set whether to ignore selections from the viewpoint
	 * list.  If <code>true</code>, this is typically done so as not
	 * to react to selection changes caused by resorting the list.
	 * @param ignore  whether to ignore list selections
	 */
	private void setIgnoringSelection(boolean ignore) {
		this.ignoringSelection = ignore;
	}

	/**
	 * Called to determine whether to ignore selections from the
	 * viewpoint list.  If <code>true</code>, then these changes may
	 * be ignored.
	 * @return whether to ignore list selection changes
	 */
	final boolean isIgnoringSelection() {
		return this.ignoringSelection;
	}
}
