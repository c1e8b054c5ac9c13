package app.viewpoint;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.layout.LabelAligner;
import app.layout.LayoutConstants;
import app.model.LayerNames;
import app.model.Stakeholder;
import app.model.ViewDescription;
import app.model.Viewpoint2;
import app.format.panel.ButtonBar;
import app.format.panel.Spacing;
import app.project.Project2;
import app.util.UiScale;

/**
 * Panel for editing the properties of a viewpoint.
 */
public class ViewpointPanel extends JPanel
{

	/**
	 * Reference to the surrounding editor instance.
	 */
	protected final ViewpointPanel2 editor;

	/**
	 * Editor for the name of the viewpoint.
	 */
	JTextField nameField;

	/**
	 * Pushes changes of the name field to the viewpoint.
	 */
	private DocumentListener nameListener = new NameFieldListener(this);

	/**
	 * Contains all stakeholders of the viewpoint.
	 */
	JList stakeholderList;

	/**
	 * Listens to the stakeholders shown in the list.
	 */
	private PropertyChangeListener modelListener = new ModelChangeListener(this);

	/**
	 * Button to add stakeholders.
	 */
	private JButton addButton;

	/**
	 * Button to remove the selected stakeholders.
	 */
	JButton removeButton;

	/**
	 * Checkbox for the designing role.
	 */
	JCheckBox designingBox;

	private ActionListener designingListener = new DesigningBoxListener(this);

	/**
	 * Checkbox for the deciding role.
	 */
	JCheckBox decidingBox;

	private ActionListener decidingListener = new DecidingBoxListener(this);

	/**
	 * Checkbox for the informing role.
	 */
	JCheckBox informingBox;

	private ActionListener informingListener = new InformingBoxListener(this);

	JTextArea concernsArea;

	private DocumentListener concernsListener = new NameFieldListener2(this);

	JTextArea scopeArea;

	private ViewpointFilterPanel elementToolbar;

	DualListPanel stakeholderPicker;

	private PropertyChangeListener pickerListener = new SelectionSyncListener(this);

	/**
	 * The viewpoint being edited.
	 */
	private Viewpoint2 viewpoint;

	private PropertyChangeListener viewpointListener = new StakeholderListener(this);

	/**
	 * True while the panel is filled from the viewpoint.
	 */
	private boolean loading = false;

	/**
	 * True while the stakeholder list is sorted.
	 */
	private boolean sorting = false;

	private LegendEditorPanel shapeLegends;
	
	private ElementPanel colorElements;
	
	private PropertyListPanel properties;
	
	/**
	 * Constructs a new ViewpointPanel.
	 */
	public ViewpointPanel(ViewpointPanel2 editor, Project2 project)
	{
		this.editor = editor;
		buildUi(project);
	}

	/**
	 * Builds up the UI of the ViewpointPanel
	 */
	private void buildUi(Project2 project) {
		// Common variables
		final LanguageManager lMan = LanguageManager.getInstance();
		// Shared by the stakeholder list as its visible row count.
		final int visibleRows = 5;

		// Owner button bar
		final ButtonBar hostBar = new ButtonBar();

		/*
		 * Name
		 */

		nameField = new JTextField();
		// Every editor starts disabled; reload enables them only when there is an editable
		// viewpoint.
		nameField.setEnabled(false);

		/*
		 * Stakeholders
		 */

		stakeholderList = new JList(new DefaultListModel());
		stakeholderList.setFixedCellHeight(UiScale.getInstance().scale(22));
		// This listener is expected to enable the remove button whenever stakeholders are
		// selected.
		stakeholderList.getSelectionModel().addListSelectionListener(new SelectionEnableListener(this));
		stakeholderList.setVisibleRowCount(visibleRows);
		stakeholderList.setEnabled(false);
		stakeholderList.addMouseListener(new StakeholderDoubleClickListener(this));

		addButton = new JButton(lMan.translate("Add"));
		addButton.setEnabled(false);
		addButton.addActionListener(new AddButtonListener(this));

		removeButton = new JButton(lMan.translate("Remove"));
		removeButton.setEnabled(false);
		removeButton.addActionListener(new RemoveButtonListener(this));

		/*
		 * Designing
		 */
		designingBox = new JCheckBox(lMan.translate("Designing"));
		designingBox.setEnabled(false);

		/*
		 * Deciding
		 */
		decidingBox = new JCheckBox(lMan.translate("Deciding"));
		decidingBox.setEnabled(false);

		/*
		 * Informing
		 */
		informingBox = new JCheckBox(lMan.translate("Informing"));
		informingBox.setEnabled(false);

		/*
		 *  Concerns
		 */
		concernsArea = new JTextArea();
		concernsArea.setRows(3);
		concernsArea.setLineWrap(true);
		concernsArea.setWrapStyleWord(true);
		concernsArea.setEnabled(false);

		/*
		 * Scope
		 */
		scopeArea = new JTextArea();
		scopeArea.setEditable(false);
		scopeArea.setRows(1);
		scopeArea.setEnabled(false);

		/*
		 * Elements of the viewpoint
		 */
		stakeholderPicker = new DualListPanel();
		stakeholderPicker.setEnabled(false);

		/*
		 * Toolbar for the element lists
		 */
		elementToolbar = new ViewpointFilterPanel(stakeholderPicker);
		elementToolbar.setEnabled(false);

		/*
		 * Layout of mainPanel components
		 */

		// Common variable

		final Insets labelInsets = new Insets(Spacing.VERTICAL_GAP,
			0,
			Spacing.VERTICAL_GAP,
			Spacing.HORIZONTAL_GAP);

		final Insets standardInsets = new Insets(Spacing.VERTICAL_GAP,
			Spacing.HORIZONTAL_GAP,
			Spacing.VERTICAL_GAP,
			Spacing.HORIZONTAL_GAP);

		// Build self-made panel for purpose
		final JPanel purposePanel = new JPanel();
		purposePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(lMan.translate("Purpose")), Spacing.INNER_BORDER));
		purposePanel.setLayout(new GridBagLayout());
		purposePanel
			.add(designingBox,
				new GridBagConstraints(0,
					0,
					1,
					1,
					0.0,
					0.0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE,
					labelInsets,
					0,
					0));
		purposePanel
			.add(decidingBox,
				new GridBagConstraints(1,
					0,
					1,
					1,
					0.0,
					0.0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE,
					standardInsets,
					0,
					0));
		purposePanel
			.add(informingBox,
				new GridBagConstraints(2,
					0,
					1,
					1,
					0.0,
					0.0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE,
					standardInsets,
					0,
					0));
		purposePanel
			.add(new JLabel(),
				new GridBagConstraints(3,
					0,
					1,
					1,
					1.0,
					0.0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE,
					new Insets(0, 0, 0, 0),
					0,
					0));

		// Build panel for Stakeholders buttons
		final JPanel cButtonPanel = new JPanel();
		cButtonPanel.setLayout(new BoxLayout(cButtonPanel, BoxLayout.Y_AXIS));
		cButtonPanel.add(createPaddedPanel(0,
			LayoutConstants.GAP,
			LayoutConstants.GAP,
			0,
			addButton));
		cButtonPanel.add(createPaddedPanel(LayoutConstants.GAP,
			LayoutConstants.GAP,
			0,
			0,
			removeButton));
		// The add and remove buttons are also placed in hostBar after being put into cButtonPanel.
		// Because a Swing component has only one parent, hostBar becomes their final parent.
		hostBar.add(addButton);
		hostBar.add(removeButton);
		hostBar.add(ButtonBar.SPACER);

		// Build panel to contain scrollable Stakeholders list and button panel
		final JPanel cStaverPanel = new JPanel();
		cStaverPanel.setLayout(new BorderLayout());
		cStaverPanel.add(new JScrollPane(stakeholderList), BorderLayout.CENTER);
		cStaverPanel.add(createPaddedPanel(0,
			LayoutConstants.GAP,
			0,
			0,
			cButtonPanel),
			BorderLayout.EAST);

		// Build nice scroll panel for concerns
		final JScrollPane concernPanel = new JScrollPane(concernsArea);
		// The current preferred size is fixed so that later text does not let the scroll pane
		// grow.
		concernPanel.setPreferredSize(concernPanel.getPreferredSize());

		// Build nice scroll panel for scope
		final JScrollPane scopePanel = new JScrollPane(scopeArea);
		scopePanel.setPreferredSize(scopePanel.getPreferredSize());

		// Build panel for the elements
		final JPanel elementPane = new JPanel();
		elementPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(lMan.translate("Elements")), Spacing.INNER_BORDER));
		elementPane.setLayout(new BorderLayout(0,4));
		elementPane.add("North", elementToolbar);
		elementPane.add("Center", stakeholderPicker);

		// Build the legend editor
		shapeLegends = new LegendEditorPanel(project);
		shapeLegends.getPanel().setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(lMan.translate("Shape Legends")), Spacing.INNER_BORDER));

		// Build the element panel
		colorElements = new ElementPanel(project);
		colorElements.getPanel().setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(lMan.translate("Color Elements")), Spacing.INNER_BORDER));
	
		// Build the property list
		properties = new PropertyListPanel(project);
		properties.getPanel().setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(lMan.translate("Properties")), Spacing.INNER_BORDER));
		
		/*
		 * Alignment of rows in form
		 */

		final LabelAligner aligner = new LabelAligner();
		final JPanel rowsPanel = new JPanel();
		rowsPanel.setLayout(new BoxLayout(rowsPanel, BoxLayout.Y_AXIS));
		rowsPanel.add(createLabeledRow("Name: ", 'n', nameField, nameField, aligner, lMan));
		rowsPanel.add(createLabeledRow("Architecture Stakeholders: ",
			's',
			stakeholderList,
			cStaverPanel,
			aligner,
			lMan));
		rowsPanel.add(createPaddedPanel(LayoutConstants.GAP,
			0,
			LayoutConstants.GAP,
			0,
			purposePanel));
		rowsPanel.add(createLabeledRow("Concerns: ",
			'n',
			concernsArea,
			concernPanel,
			aligner,
			lMan));
		rowsPanel.add(createLabeledRow("Scope: ",
			's',
			scopeArea,
			scopePanel,
			aligner,
			lMan));
		rowsPanel.add(createPaddedPanel(LayoutConstants.GAP,
			0,
			LayoutConstants.GAP,
			0,
			elementPane));
		rowsPanel.add(createPaddedPanel(LayoutConstants.GAP,
			0, 
			LayoutConstants.GAP,
			0,
			shapeLegends.getPanel()));
		rowsPanel.add(createPaddedPanel(LayoutConstants.GAP,
			0, 
			LayoutConstants.GAP,
			0,
			colorElements.getPanel()));
		rowsPanel.add(createPaddedPanel(LayoutConstants.GAP,
				0, 
				LayoutConstants.GAP,
				0,
				properties.getPanel()));
		// This must run after every labeled row has been added, so that all labels line up to the
		// widest one.
		aligner.align();

		/*
		 * Final assembly
		 */

		setLayout(new BorderLayout());
		add(createPaddedPanel(0, LayoutConstants.INDENT, 0, 0, rowsPanel), BorderLayout.NORTH);
	}

	/**
	 * Creates a form row with a translated label for the given component.
	 *
	 * @param text label text to translate
	 * @param mnemonic mnemonic of the label
	 * @param c component the label is for
	 * @param contents component shown right of the label
	 * @param aligner aligns the labels of all rows
	 * @param lMan translates the label text
	 * @return the row panel
	 */
	private JPanel createLabeledRow(String text, char mnemonic, JComponent c, JComponent contents, LabelAligner aligner, LanguageManager lMan)
	{
		final JLabel label = new JLabel(lMan.translate(text));

		label.setDisplayedMnemonic(mnemonic);
		label.setLabelFor(c);

		final JPanel embeddedLabel = createPaddedPanel(0, 0, 0, 0, label);

		final JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(LayoutConstants.GAP, 0, LayoutConstants.GAP, 0));
		panel.setLayout(new BorderLayout());
		panel.add(BorderLayout.WEST, embeddedLabel);
		panel.add(BorderLayout.CENTER, contents);

		aligner.add(label);

		return panel;
	}

	/**
	 * Wraps a component at the top of a panel with an empty border.
	 */
	private JPanel createPaddedPanel(int top, int left, int bottom, int right, JComponent c)
	{
		final JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(top, left, bottom, right));
		panel.setLayout(new BorderLayout(0, 0));
		panel.add(BorderLayout.NORTH, c);

		return panel;
	}

	/**
	 * Returns currently selected stakeholders as a list
	 * of ViewpointOption from the stakeholder list.
	 */
	final List<ViewpointOption> getSelectedStakeholderItems()
	{
		final List<ViewpointOption> selected = new ArrayList<ViewpointOption>();
		final Object[] values = stakeholderList.getSelectedValues();

		for (final Object value : values)
		{
			selected.add((ViewpointOption) value);
		}

		return selected;
	}

	/**
	 * Returns the current selection from the stakeholder list.
	 * Returns null if multiple or no stakeholders are selected.
	 */
	private ViewpointOption getSelectedStakeholderItem()
	{
		final int[] selected = stakeholderList.getSelectedIndices();

		if (selected != null && selected.length == 1)
		{
			return (ViewpointOption) stakeholderList.getSelectedValue();
		}

		return null;
	}

	/**
	 * Returns the currently selected stakeholder.
	 * Returns null if multiple or no stakeholders are selected
	 */
	final Stakeholder getSelectedStakeholder()
	{
		Stakeholder modelItem = null;
		
		final ViewpointOption item = getSelectedStakeholderItem();

		if (item != null)
		{
			modelItem = item.getViewpoint();
		}

		return modelItem;
	}

	/**
	 * Returns a list of all stakeholders in the stakeholder model
	 * that are currently not part of the viewpoint. 
	 */
	private List<Stakeholder> getAvailableStakeholders()
	{
		// The list returned is changed in place below, so getStakeholders(false) has to hand back
		// a list this method is allowed to change.
		final List<Stakeholder>	staverItems = editor.owner.getStakeholders(false);		
		final Iterator<Stakeholder> iter = getViewpoint().stakeholderIterator(false);
		
		while (iter.hasNext())
		{
			final Stakeholder viewpoint = iter.next();
			staverItems.remove(viewpoint);
		}
		
		return staverItems;
	}

	/**
	 * Shows the menu of stakeholders that can be added.
	 */
	final void showAddMenu()
	{
		final List<Stakeholder> availableStakeholders = getAvailableStakeholders();
		final Viewpoint2 viewpoint = getViewpoint();

		final JPopupMenu popup = new JPopupMenu();
		
		for (final Stakeholder stakeholder : availableStakeholders)
		{
			final JMenuItem menuItem = new JMenuItem(stakeholder.getName());
			menuItem.addActionListener(new AddStakeholderListener(this, viewpoint, stakeholder));
			popup.add(menuItem);
		}
		
		// When every stakeholder has already been added the popup would be empty, so it is not
		// shown.
		if (popup.getComponentCount() > 0)
		{
			popup.show(addButton, 0, addButton.getHeight());
		}
	}

	/**
	 * Enables the add button if the stakeholder list is
	 * enabled and there are stakeholders left to add.
	 */
	final void updateAddButton()
	{
		// This also runs from reload and after deletions, so the button tracks both editability
		// and whether any stakeholders are left.
		addButton.setEnabled(stakeholderList.isEnabled() && !getAvailableStakeholders().isEmpty());
	}

	/**
	 * Removes the currently selected stakeholders
	 * from the viewpoint after confirmation.
	 */
	final void removeSelected()
	{
		final LanguageManager lMan = LanguageManager.getInstance();
		final Viewpoint2 viewpoint = getViewpoint();
		final List<ViewpointOption> selectedItems = getSelectedStakeholderItems();
		final String title = lMan.translate("Remove Stakeholder from Viewpoint");
		final String confirm = lMan.formatOne("Are you sure you want to remove the selected stakeholders from \"{0}\"?", viewpoint.getName());

		final int ret = Dialogs.showConfirmDialog(
			removeButton,
			confirm,
			title,
			JOptionPane.YES_NO_OPTION,
			JOptionPane.QUESTION_MESSAGE);

		if (ret == JOptionPane.YES_OPTION)
		{
			for (final ViewpointOption selectedItem : selectedItems)
			{
				final Stakeholder stakeholder = selectedItem.getViewpoint();

				// Both sides of the link are removed, mirroring AddStakeholderListener, so that
				// viewpoint and stakeholder stay consistent.
				viewpoint.removeStakeholder(stakeholder);
				stakeholder.removeViewpoint(viewpoint);
			}
		}
	}
	
	/**
	 * Registers the editing listeners, removing them first so they are never added twice.
	 */
	private void attachListeners()
	{
		// reload calls this on every viewpoint change, so each listener is removed before it is
		// added; that way it is never registered twice and never fires twice.
		Document doc = nameField.getDocument();
		doc.removeDocumentListener(nameListener);
		doc.addDocumentListener(nameListener);

		designingBox.removeActionListener(designingListener);
		designingBox.addActionListener(designingListener);
		
		decidingBox.removeActionListener(decidingListener);
		decidingBox.addActionListener(decidingListener);
		
		informingBox.removeActionListener(informingListener);
		informingBox.addActionListener(informingListener);		

		doc = concernsArea.getDocument();
		doc.removeDocumentListener(concernsListener);
		doc.addDocumentListener(concernsListener);
		
		stakeholderPicker.removePropertyChangeListener(pickerListener);
		stakeholderPicker.addPropertyChangeListener(pickerListener);
	}

	/**
	 * Sets the viewpoint being edited and reloads the panel if it changed.
	 * @param viewpoint
	 */
	public void setViewpoint(Viewpoint2 viewpoint)
	{
		// Setting the same viewpoint again does nothing; on a real change the listener is moved
		// from the old viewpoint to the new one before reloading.
		if (this.viewpoint != viewpoint)
		{
			if (this.viewpoint != null)
			{
				this.viewpoint.removePropertyChangeListener(viewpointListener);
			}

			this.viewpoint = viewpoint;

			if (viewpoint != null)
			{
				viewpoint.addPropertyChangeListener(viewpointListener);
			}

			reload();
		}
	}

	/**
	 * Returns the viewpoint being edited.
	 */
	public Viewpoint2 getViewpoint() { return viewpoint; }

	/**
	 * Selects the name field and gives it the focus if it is enabled.
	 */
	public void focusName()
	{
		if (nameField.isEnabled())
		{
			nameField.selectAll();
			nameField.requestFocus();
		}
	}

	/**
	 * Loads the stakeholder and element panel view based on a viewpoint
	 */
	private void reload()
	{
		// The previous flag is saved and restored in the finally block, so a nested reload does
		// not clear loading too early.
		boolean loading = isLoading();

		try
		{
			setLoading(true);

			List<String> allElements = LayerNames.getElementNames();
			List<String> enabledElements = new ArrayList<String>();

			// Restore default values
			nameField.setText("");
			nameField.setEnabled(false);

			DefaultListModel model = (DefaultListModel) stakeholderList.getModel();

			// The list listeners are removed from the old stakeholders before the model is
			// cleared, otherwise stakeholders that are no longer shown would keep triggering
			// sorting.
			for (int i = 0; i < model.getSize(); i++)
			{
				ViewpointOption item = (ViewpointOption) model.getElementAt(i);
				item.getViewpoint().removePropertyChangeListener(modelListener);
			}

			model.removeAllElements();
			stakeholderList.setEnabled(false);
			addButton.setEnabled(false);
			removeButton.setEnabled(false);
			designingBox.setSelected(false);
			designingBox.setEnabled(false);
			decidingBox.setSelected(false);
			decidingBox.setEnabled(false);
			informingBox.setSelected(false);
			informingBox.setEnabled(false);
			concernsArea.setText("");
			concernsArea.setEnabled(false);		
			scopeArea.setText("");
			scopeArea.setEnabled(false);
			stakeholderPicker.setItems(allElements, null);
			stakeholderPicker.setEnabled(false);
			elementToolbar.resetSelection();
			elementToolbar.setEnabled(false);

			shapeLegends.setViewpoint(null, false);
			colorElements.setViewpoint(null, false);
			properties.setViewpoint(null, false);
			
			// Populate using current viewpoint
			Viewpoint2 viewpoint = getViewpoint();
			
			if (viewpoint != null)
			{
				final Boolean tmp = (Boolean) viewpoint.getProperty("nonEditable");
				boolean nonEditable = tmp != null && tmp.booleanValue();
				final Boolean check = (Boolean) viewpoint.getProperty("checked");
				// Any "checked" value, even false, makes the panel read only, the same as
				// "nonEditable" being true or the viewpoint being read only.
				nonEditable = nonEditable || check != null || viewpoint.isReadOnly();
				
				nameField.setText(viewpoint.getName());
				nameField.setEnabled(!nonEditable);

				model = (DefaultListModel) stakeholderList.getModel();
				Iterator<Stakeholder> it = viewpoint.stakeholderIterator(true);

				while (it.hasNext())
				{
					Stakeholder stakeholder = it.next();

					if (!ViewpointEditorPanel.isDeleted(stakeholder))
					{
						model.addElement(new ViewpointOption(stakeholder));
						stakeholder.addPropertyChangeListener(modelListener);
					}
				}

				stakeholderList.setEnabled(!nonEditable);
				updateAddButton();
				removeButton.setEnabled(false);
				designingBox.setSelected(viewpoint.isDesigning());
				designingBox.setEnabled(!nonEditable);
				decidingBox.setSelected(viewpoint.isDeciding());
				decidingBox.setEnabled(!nonEditable);
				informingBox.setSelected(viewpoint.isInforming());
				informingBox.setEnabled(!nonEditable);
				concernsArea.setText(viewpoint.getConcerns());
				concernsArea.setEnabled(!nonEditable);
				
				ViewDescription scope = LayerNames.getViewDescription(viewpoint);
				scopeArea.setText(scope.getText());
				scopeArea.setEnabled(!nonEditable);

				Iterator<String> elements = viewpoint.getElements(false);
				
				while (elements.hasNext())
				{
					String element = elements.next();
					// Elements the viewpoint has are moved out of allElements, so each element
					// appears in only one side of the picker.
					allElements.remove(element);
					enabledElements.add(element);
				}

				stakeholderPicker.setItems(allElements, enabledElements);
				stakeholderPicker.setEnabled(!nonEditable);
				elementToolbar.setEnabled(!nonEditable);

				// The editing listeners are attached only after all fields are filled; loading
				// also stays true here, so the filling never writes back to the viewpoint.
				attachListeners();

				shapeLegends.setViewpoint(viewpoint, !nonEditable);
				colorElements.setViewpoint(viewpoint, !nonEditable);
				properties.setViewpoint(viewpoint, !nonEditable);
			}
		}
		finally
		{
			setLoading(loading);
		}
	}

	private void setLoading(boolean value) { loading = value; }

	/**
	 * @return true while the panel is filled from the viewpoint
	 */
	final boolean isLoading() { return loading; }

	/**
	 * Sorts the stakeholders in the list and preserves the selection. 
	 */
	final void sortList()
	{
		// Like loading, the previous flag is saved and restored, which allows sortList to be
		// called from inside itself.
		boolean sorting = isSorting();
		
		try
		{
			setSorting(true);
			
			final ViewpointOption selected = getSelectedStakeholderItem();
			final List<ViewpointOption> list = new ArrayList<ViewpointOption>();
			final DefaultListModel model = (DefaultListModel) stakeholderList.getModel();
	
			for (int i = 0; i < model.getSize(); i++)
			{
				list.add((ViewpointOption) model.getElementAt(i));
			}
	
			Collections.sort(list, new ViewpointComparator2());
			model.removeAllElements();
	
			for (ViewpointOption item : list)
			{
				model.addElement(item);
			}
	
			// The selection is restored only when exactly one item was selected; a multiple
			// selection is lost after sorting.
			stakeholderList.setSelectedValue(selected, true);
		}
		finally
		{
			setSorting(sorting);
		}
	}
	
	private void setSorting(boolean value) { sorting = value; }

	/**
	 * @return true while the stakeholder list is sorted
	 */
	final boolean isSorting() { return sorting; }

}
