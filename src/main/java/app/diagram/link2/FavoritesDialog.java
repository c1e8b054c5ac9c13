/*
 * Lets the user manage the favorite connectors held in LineEndRegistry. It shows a sorted list
 * backed by ConnectorListModel, buttons to create, duplicate, edit and remove entries, and Close
 * and Help at the bottom. Create, duplicate and edit each load the shared GenericConnector
 * prototype from ModelRegistry and open a further dialog on it; only a result of 0 leads to
 * registry or list updates. Selection changes drive updateButtonStates, so duplicate and edit act
 * on exactly one entry and remove on at least one. Focus returns to the list after each action.
 */
package app.diagram.link2;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.diagram7.DiagramNode;
import app.format.panel.ButtonBar;
import app.i18n.LanguageManager;
import app.config.AppSettings;
import app.dialog.Dialogs;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.model.ModelRegistry;
import app.connector.GenericConnector;
import app.util.Logger;
import app.util.UiScale;

public class FavoritesDialog extends BaseDialog2
{
	private JButton removeButton = null;
	private JButton editButton = null;
	private JButton duplicateButton = null;
	private JList connectorList = null;
	private ConnectorListModel listModel = null;

	/**
	 * layoutComponents must run first, because it creates the list and buttons that
	 * updateButtonStates dereferences. The initial call leaves only Create enabled, since nothing
	 * is selected yet.
	 */
	public FavoritesDialog()
	{
		super();
		layoutComponents();
		updateButtonStates();
	}

	private void layoutComponents()
	{
		setLayout(new BorderLayout());
		LanguageManager languageManager = LanguageManager.getInstance();
		add(BorderLayout.CENTER, createContentPanel(languageManager));
		add(BorderLayout.SOUTH, createBottomPanel(languageManager));
	}

	private java.awt.Component createContentPanel(LanguageManager languageManager)
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(BorderLayout.CENTER, createListPanel(languageManager));
		return panel;
	}

	private java.awt.Component createListPanel(LanguageManager languageManager)
	{
		JPanel panel = new JPanel();
		JLabel label = new JLabel(languageManager.translate("Favorite connectors: "), JLabel.LEFT);
		// Together with setLabelFor below, the f mnemonic moves focus to the list.
		label.setDisplayedMnemonic('f');

		// Constructing the model reads LineEndRegistry.INSTANCE, which may seed the default
		// favorites the first time the registry is created.
		this.listModel = new ConnectorListModel(this);
		this.connectorList = new JList(this.listModel);
		this.connectorList.addKeyListener(new ListKeyAdapter(this));
		this.connectorList.setCellRenderer(new FavoriteCellRenderer());
		this.connectorList.addListSelectionListener(new SelectionListener2(this));
		label.setLabelFor(this.connectorList);

		panel.setLayout(new BorderLayout());
		panel.add(BorderLayout.NORTH, label);
		panel.add(BorderLayout.CENTER, new JScrollPane(this.connectorList));
		panel.add(BorderLayout.EAST, createButtonPanel(languageManager));

		// Given in unscaled units; UiScale converts them for the display.
		panel.setPreferredSize(scaledDimension(440, 300));
		return panel;
	}

	private static java.awt.Dimension scaledDimension(int width, int height)
	{
		return UiScale.getInstance().scaledDimension(width, height);
	}

	void handleKeyPressed(KeyEvent event)
	{
		// Delete only acts while Remove is enabled, that is with at least one entry selected, and
		// it still asks for confirmation.
		if (event.getKeyCode() == KeyEvent.VK_DELETE)
		{
			if (this.removeButton.isEnabled())
				removeSelected();
		}
	}

	/**
	 * Duplicate and edit read getSelectedValue, so they are enabled only for exactly one
	 * selection; remove handles any number of entries.
	 */
	final void updateButtonStates()
	{
		int selectionCount = this.connectorList.getSelectedIndices().length;
		this.editButton.setEnabled(selectionCount == 1);
		this.duplicateButton.setEnabled(selectionCount == 1);
		this.removeButton.setEnabled(selectionCount > 0);
	}

	private java.awt.Component createButtonPanel(LanguageManager languageManager)
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(emptyBorder(0, 4, 0, 0));

		JPanel rowsPanel = new JPanel();
		rowsPanel.setLayout(UiScale.getInstance().gridLayout(4, 1, 4, 4));
		// The grid sits in NORTH, so the buttons keep their preferred height instead of stretching
		// to fill the panel.
		panel.add(BorderLayout.NORTH, rowsPanel);

		JButton createButton = new JButton(languageManager.translate("Create..."));
		createButton.setMnemonic('a');
		createButton.addActionListener(new CreateListener(this));

		this.duplicateButton = new JButton(languageManager.translate("Duplicate..."));
		this.duplicateButton.setMnemonic('d');
		this.duplicateButton.addActionListener(new DuplicateListener(this));

		this.editButton = new JButton(languageManager.translate("Edit..."));
		this.editButton.setMnemonic('e');
		this.editButton.addActionListener(new EditListener(this));

		this.removeButton = new JButton(languageManager.translate("Remove"));
		this.removeButton.setMnemonic('m');
		this.removeButton.addActionListener(new RemoveListener(this));

		rowsPanel.add(createButton);
		rowsPanel.add(this.duplicateButton);
		rowsPanel.add(this.editButton);
		rowsPanel.add(this.removeButton);

		return panel;
	}

	private static javax.swing.border.Border emptyBorder(int top, int left, int bottom, int right)
	{
		return UiScale.getInstance().emptyBorder(top, left, bottom, right);
	}

	final void duplicateSelected()
	{
		// Duplicate the selected user connector.
		DiagramNode connector = (DiagramNode) this.connectorList.getSelectedValue();
		// Needs exactly one selected node, which the Duplicate button's enabling ensures. The
		// registry stays untouched until the edit dialog returns 0, so cancelling discards the
		// copy.
		DiagramNode newConnector = connector.copy();
		// The copy still carries the original's registered name, so "Arc end arrow", for example,
		// becomes "Arc end arrow2", or "Arc end arrow3" if that name is taken too.
		newConnector.setName(ConnectorUtils.uniqueName(newConnector.getName()));
		// The shared prototype is loaded with the copy's settings before being handed to the edit
		// dialog.
		GenericConnector genericConnector = (GenericConnector) ModelRegistry.getInstance().find("GenericConnector");
		ConnectorUtils.applyToConnector(genericConnector, newConnector);

		DialogWindow dialog = ConnectorEditDialog.create(SwingUtilities.getRoot(this), genericConnector, newConnector);
		if (dialog.showAndGetResult() == 0)
		{
			// Add to the registry and refresh the list display.
			LineEndRegistry registry = LineEndRegistry.INSTANCE;
			registry.addLineEnd(newConnector);

			// Reload comes before selecting, because setSelectedValue only finds the node once it
			// is in the model's array.
			this.listModel.reload(true);
			this.connectorList.setSelectedValue(newConnector, true);
		}

		this.connectorList.requestFocus();
	}

	public static DialogWindow showDialog(java.awt.Component component)
	{
		// Builds a modal, packed dialog without showing it; callers show it with showAndGetResult,
		// as main does.
		DialogWindow window = DialogWindow.create(component, 4);
		FavoritesDialog dialog = new FavoritesDialog();
		window.setContent(dialog);
		dialog.setTitle(LanguageManager.getInstance().translate("Organize Favorite Connectors"));
		dialog.setModal(true);
		dialog.pack();
		return window;
	}

	public static void main(String[] args) throws ClassNotFoundException, InstantiationException, IllegalAccessException, javax.swing.UnsupportedLookAndFeelException
	{
		// Standalone launch: turns on logging, applies the system look and feel, initializes
		// settings, and uses a small frame as owner, exiting once the dialog returns.
		Logger.setEnabled(true);
		javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
		AppSettings.initialize();

		JFrame frame = new JFrame();
		frame.setSize(100, 100);
		frame.setVisible(true);
		showDialog(frame).showAndGetResult();

		System.exit(0);
	}

	final void removeSelected()
	{
		if (Dialogs.showConfirmDialog(SwingUtilities.getRoot(this), LanguageManager.getInstance().translate("Remove selected items?"), LanguageManager.getInstance().translate("Confirm Removal"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			// Selection is captured before the reload, which replaces the model's array.
			Object[] connectors = this.connectorList.getSelectedValues();
			int count = connectors.length;

			// Remove the associated elements from the registry.
			LineEndRegistry registry = LineEndRegistry.INSTANCE;
			for (int i = 0; i < count; i++)
				registry.removeLineEnd((DiagramNode) connectors[i]);

			this.listModel.reload(true);
			this.connectorList.clearSelection();
		}

		this.connectorList.requestFocus();
	}

	final void editSelected()
	{
		// Edit the selected favorite connector.
		DiagramNode connector = (DiagramNode) this.connectorList.getSelectedValue();
		GenericConnector genericConnector = (GenericConnector) ModelRegistry.getInstance().find("GenericConnector");
		ConnectorUtils.applyToConnector(genericConnector, connector);

		DialogWindow window = ConnectorEditDialog.create(SwingUtilities.getRoot(this), genericConnector, connector);
		if (window.showAndGetResult() == 0)
		{
			// Refresh the list display.
			this.listModel.refresh();
		}

		this.connectorList.requestFocus();
	}

	final void createNewConnector()
	{
		GenericConnector connector = (GenericConnector) ModelRegistry.getInstance().find("GenericConnector");
		DialogWindow dialog = CreateFavoriteDialog.create(SwingUtilities.getRoot(this), connector);
		if (dialog.showAndGetResult() == 0)
		{
			// Reload the connector list display and highlight the newly created connector.
			this.listModel.reload(true);
			// The new node comes from the create dialog's content; it is selected after the reload
			// so the list scrolls to it.
			this.connectorList.setSelectedValue(((CreateFavoriteDialog)dialog.getContent()).getCreatedConnector(), true);
		}

		this.connectorList.requestFocus();
	}

	private java.awt.Component createBottomPanel(LanguageManager languageManager)
	{
		JPanel panel = new JPanel();
		panel.setBorder(emptyBorder(8, 0, 0, 0));
		panel.setLayout(new BorderLayout());

		ButtonBar buttonBar = new ButtonBar();
		panel.add(BorderLayout.CENTER, createBottomButtons(buttonBar, languageManager));
		buttonBar.setGap(scaled(60));
		return panel;
	}

	private static int scaled(int value)
	{
		return UiScale.getInstance().scaled(value);
	}

	private java.awt.Component createBottomButtons(ButtonBar buttonBar, LanguageManager languageManager)
	{
		JPanel panel = new JPanel();
		panel.setLayout(UiScale.getInstance().flowLayout(FlowLayout.RIGHT, 6, 0));
		// The negative right inset cancels FlowLayout's edge gap, so the Help button aligns with
		// the right edge.
		panel.setBorder(emptyBorder(0, 0, 0, -6));

		JButton closeButton = new JButton(languageManager.translate("Close"));
		closeButton.setMnemonic('c');
		closeButton.addActionListener(new CloseListener(this));
		JButton helpButton = new JButton(languageManager.translate("Help"));
		helpButton.setMnemonic('h');
		helpButton.addActionListener(new HelpListener(this));
        setDefaultButton(closeButton);
        setCancelButton(closeButton);
		panel.add(closeButton);
		panel.add(helpButton);
		buttonBar.addButtons(new JComponent[]{closeButton,helpButton});
		return panel;
	}

	protected final void onClose()
	{
		// The registry is not touched here, since each list action already applied its own change.
		disposeDialog();
	}

	final void onHelp()
	{
	}
}
