/*
 * Builds a dialog that lists the project's visible styles, previews the selected one on shape and
 * connector tabs, and lets the user add, edit, delete, duplicate, import and apply styles. Each
 * widget is created lazily by its getter, and buildUi wires every button and menu item to a
 * listener built with this panel. Any list change passes through reloadStyles, which rebuilds the
 * model and then calls updateEnablement to set enabled states and previews. setProject attaches a
 * change observer to the project, and beforeProjectChange drops every widget so that
 * afterProjectChange can rebuild the whole UI.
 */
package app.shapestyle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.filechooser.FileFilter;

import app.project.Project2;
import app.project.DiagramObserver;
import app.model.ModelRepository2;
import app.model.StyleItem;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.diagram.link2.LinkPanel;
import app.diagram.link2.LinkStyle;
import app.config2.PlatformFlags;
import app.dialog5.FileDialogs;
import app.dialog5.ProjectFileFilter;
import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.layout.SizingMode;
import app.util.UiScale;
import app.dialog.Dialogs;
import app.undo.CompoundEdit;
import app.command.CreateCommand;
import app.connector.GenericConnector;
import app.settings2.OptionsRegistry;
import app.settings2.WorkspaceManager;
import help.ui.HelpManager;
import app.dialog.BaseDialog2;

public class StyleManagerPanel extends BaseDialog2
{
	private Project2 project;
	/**
	 * When false, the Apply menu item is left out of the popup and applyStyles returns without
	 * changing anything.
	 */
	private boolean standardPresentation;
	private JPopupMenu popupMenu;
	private JMenuItem addItem;
	private JMenuItem editItem;
	private JMenuItem deleteItem;
	private JMenuItem duplicateItem;
	private JMenuItem applyItem;
	private JMenuItem importItem;
	private JList styleList;
	private LinkPanel shapePanel;
	private LinkPanel connectorPanel;
	private JButton addButton;
	private JButton editButton;
	private JButton deleteButton;
	private JButton duplicateButton;
	private JButton applyButton;
	private JButton helpButton;
	private JButton importButton;
	private JButton closeButton;
	private DiagramObserver changeListener;
	private ProjectListener projectListener;
	/**
	 * File path chosen by the last import, used as the start location of the next file dialog;
	 * null until the first import.
	 */
	private String lastImportPath;
	/**
	 * Set to true by applyStyles in standard presentation; beforeProjectChange resets it to false.
	 */
	private boolean active;

	/**
	 * Delegates to initialize, which afterProjectChange also calls to rebuild the panel for a new
	 * project.
	 */
	protected StyleManagerPanel(Project2 project, boolean standardPresentation)
	{
		initialize(project, standardPresentation);
	}

	/**
	 * The order matters: the project must be set before buildUi, because buildUi ends in
	 * reloadStyles, which reads the project's repository and active diagram, and the presentation
	 * flag must be set before buildUi decides whether the popup gets an Apply item.
	 */
	protected void initialize(Project2 project, boolean standardPresentation)
	{
		setProject(project);

		setStandardPresentation(standardPresentation);

		buildUi();
	}

	/**
	 * Every getter creates its widget when the field is null, so after beforeProjectChange has
	 * cleared the fields this call builds a complete new set.
	 */
	protected void buildUi()
	{
		JPopupMenu popupMenu = getPopupMenu();
		JMenuItem addMenuItem = getAddItem();
		JMenuItem editMenuItem = getEditItem();
		JMenuItem deleteMenuItem = getDeleteItem();
		JMenuItem duplicateMenuItem = getDuplicateItem();
		JMenuItem applyMenuItem = getApplyItem();
		JMenuItem importMenuItem = getImportItem();
		JList styleList = getStyleList();
		LinkPanel shapePanel = getShapePanel();
		LinkPanel connectorPanel = getConnectorPanel();
		JButton addButton = getAddButton();
		JButton editButton = getEditButton();
		JButton deleteButton = getDeleteButton();
		JButton duplicateButton = getDuplicateButton();
		JButton applyButton = getApplyButton();
		JButton helpButton = getHelpButton();
		JButton importButton = getImportButton();
		JButton closeButton = getCloseButton();

		popupMenu.add(addMenuItem);
		popupMenu.add(editMenuItem);
		popupMenu.add(deleteMenuItem);
		popupMenu.add(duplicateMenuItem);

		// Only the popup item depends on the presentation flag; the Apply button is added to the
		// bottom row in both cases.
		if (isStandardPresentation())
		{
			popupMenu.add(applyMenuItem);
		}

		popupMenu.addSeparator();
		popupMenu.add(importMenuItem);

		popupMenu.addPopupMenuListener(new PopupListener(this));

		addMenuItem.setMnemonic('a');
		addMenuItem.addActionListener(new AddItemListener(this));

		editMenuItem.setMnemonic('e');
		editMenuItem.addActionListener(new EditItemListener(this));

		deleteMenuItem.setMnemonic('d');
		deleteMenuItem.addActionListener(new DeleteItemListener(this));

		duplicateMenuItem.setMnemonic('p');
		duplicateMenuItem.addActionListener(new DuplicateItemListener(this));

		applyMenuItem.setMnemonic('y');
		applyMenuItem.addActionListener(new ApplyItemListener(this));

		importMenuItem.setMnemonic('i');
		importMenuItem.addActionListener(new ImportItemListener(this));

		styleList.setCellRenderer(new StyleCellRenderer(true));
		// Single selection lets every action work on getSelectedValue as the one style to edit,
		// delete, duplicate or apply.
		styleList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		styleList.getSelectionModel().addListSelectionListener(new SelectionListener(this));
		styleList.addMouseListener(new ListMouseListener(this, styleList, popupMenu));
		styleList.addKeyListener(new ListKeyListener(this));

		// Both preview tabs get the same scaled border and preferred size and hold their LinkPanel
		// in the center.
		JComponent shapeTab = new ShapePreviewPanel(this);

		shapeTab.setBorder(createBorder(4, 4, 4, 4));

		shapeTab.setPreferredSize(createDimension(195, 140));
		shapeTab.setLayout(new BorderLayout());

		shapeTab.add(shapePanel, "Center");

		JComponent connectorTab = new ConnectorPreviewPanel(this);

		connectorTab.setBorder(createBorder(4, 4, 4, 4));

		connectorTab.setPreferredSize(createDimension(195, 140));
		connectorTab.setLayout(new BorderLayout());

		connectorTab.add(connectorPanel, "Center");

		JTabbedPane tabbedPane = new JTabbedPane();

		tabbedPane.setBorder(BorderFactory.createCompoundBorder(createBorder(0, 4, 0, 0), BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(LanguageManager.getInstance().translate("Preview")), createBorder(0, 4, 4, 4))));

		tabbedPane.add(LanguageManager.getInstance().translate("Shape"), shapeTab);
		tabbedPane.add(LanguageManager.getInstance().translate("Connector"), connectorTab);

		addButton.setMnemonic('a');
		addButton.addActionListener(new AddButtonListener(this));

		editButton.setMnemonic('e');
		editButton.addActionListener(new EditButtonListener(this));

		deleteButton.setMnemonic('d');
		deleteButton.addActionListener(new DeleteButtonListener(this));

		duplicateButton.setMnemonic('p');
		duplicateButton.addActionListener(new DuplicateButtonListener(this));

		applyButton.setMnemonic('y');
		applyButton.addActionListener(new ApplyButtonListener(this));

		helpButton.setMnemonic('h');
		helpButton.addActionListener(new HelpButtonListener(this));

		importButton.setMnemonic('i');
		importButton.addActionListener(new ImportButtonListener(this));

		closeButton.setMnemonic('c');

		// One listener instance serves as the Close button's action and as the dialog's default
		// and cancel action.
		CloseButtonListener head = new CloseButtonListener(this);

		closeButton.addActionListener(head);

		setDefaultAction(head);
		setCancelAction(head);

		ButtonBar topBar = new ButtonBar();

		topBar.setComponents(new JComponent[] { addButton, editButton, deleteButton, duplicateButton, applyButton, helpButton, importButton, closeButton });

		topBar.setSizingMode(SizingMode.DEFAULT);

		// FlowLayout uses 0 for LEFT and 2 for RIGHT, so the editing buttons line up at the left
		// of the top row and Apply, Close and Help at the right of the bottom row.
		Container leftButtonPanel = new Container();

		leftButtonPanel.setLayout(createFlowLayout(0));

		leftButtonPanel.add(addButton);
		leftButtonPanel.add(editButton);
		leftButtonPanel.add(deleteButton);
		leftButtonPanel.add(duplicateButton);
		leftButtonPanel.add(importButton);

		Container rightButtonPanel = new Container();

		rightButtonPanel.setLayout(createFlowLayout(2));

		rightButtonPanel.add(applyButton);
		rightButtonPanel.add(closeButton);
		rightButtonPanel.add(helpButton);

		setLayout(new BorderLayout());

		add(leftButtonPanel, "North");
		add(new JScrollPane(styleList), "Center");
		add(tabbedPane, "East");

		add(rightButtonPanel, "South");

		setDefaultSize(460, 280);

		// Passing true makes the list open on the style of the first element selected in the
		// active diagram, when there is one.
		reloadStyles(true);
	}

	private static FlowLayout createFlowLayout(int align)
	{
		return UiScale.getInstance().createFlowLayout(align);
	}

	private static Dimension createDimension(int preferredWidth, int preferredHeight)
	{
		return UiScale.getInstance().createDimension(preferredWidth, preferredHeight);
	}

	private static Border createBorder(int top, int left, int bottom, int right)
	{
		return UiScale.getInstance().createBorder(top, left, bottom, right);
	}

	/**
	 * Moves the change observer from the old project to the new one; setting the same project does
	 * nothing, and null only detaches. getChangeListener(false) is used on removal so no observer
	 * is created just to be removed.
	 */
	protected void setProject(Project2 project)
	{
		if (this.project != project)
		{
			if (this.project != null)
			{
				DiagramObserver observer = getChangeListener(false);

				this.project.removeObserver(observer);
			}

			this.project = project;

			if (project != null)
			{
				project.addObserver(getChangeListener(true));
			}
		}
	}

	public Project2 getProject()
	{
		return this.project;
	}

	protected void setStandardPresentation(boolean newValue)
	{
		this.standardPresentation = newValue;
	}

	public boolean isStandardPresentation()
	{
		return this.standardPresentation;
	}

	protected void setPopupMenu(JPopupMenu popupMenu)
	{
		this.popupMenu = popupMenu;
	}

	protected JPopupMenu getPopupMenu()
	{
		if (this.popupMenu == null)
		{
			setPopupMenu(new JPopupMenu());
		}

		return this.popupMenu;
	}

	protected void setAddItem(JMenuItem item)
	{
		this.addItem = item;
	}

	protected JMenuItem getAddItem()
	{
		if (this.addItem == null)
		{
			setAddItem(new JMenuItem(LanguageManager.getInstance().translate("Add") + "..."));
		}

		return this.addItem;
	}

	protected void setEditItem(JMenuItem item)
	{
		this.editItem = item;
	}

	protected JMenuItem getEditItem()
	{
		if (this.editItem == null)
		{
			setEditItem(new JMenuItem(LanguageManager.getInstance().translate("Edit") + "..."));
		}

		return this.editItem;
	}

	protected void setDeleteItem(JMenuItem item)
	{
		this.deleteItem = item;
	}

	protected JMenuItem getDeleteItem()
	{
		if (this.deleteItem == null)
		{
			setDeleteItem(new JMenuItem(LanguageManager.getInstance().translate("Delete")));
		}

		return this.deleteItem;
	}

	protected void setDuplicateItem(JMenuItem item)
	{
		this.duplicateItem = item;
	}

	protected JMenuItem getDuplicateItem()
	{
		if (this.duplicateItem == null)
		{
			setDuplicateItem(new JMenuItem(LanguageManager.getInstance().translate("Duplicate")));
		}

		return this.duplicateItem;
	}

	protected void setApplyItem(JMenuItem item)
	{
		this.applyItem = item;
	}

	protected JMenuItem getApplyItem()
	{
		if (this.applyItem == null)
		{
			setApplyItem(new JMenuItem(LanguageManager.getInstance().translate("Apply")));
		}

		return this.applyItem;
	}

	protected void setImportItem(JMenuItem item)
	{
		this.importItem = item;
	}

	protected JMenuItem getImportItem()
	{
		if (this.importItem == null)
		{
			setImportItem(new JMenuItem(LanguageManager.getInstance().translate("Import") + "..."));
		}

		return this.importItem;
	}

	protected void setStyleList(JList list)
	{
		this.styleList = list;
	}

	protected JList getStyleList()
	{
		if (this.styleList == null)
		{
			setStyleList(new JList(new DefaultListModel()));
		}

		return this.styleList;
	}

	protected void setShapePanel(LinkPanel panel)
	{
		this.shapePanel = panel;
	}

	protected LinkPanel getShapePanel()
	{
		if (this.shapePanel == null)
		{
			setShapePanel(new LinkPanel((byte) 1, null));
		}

		return this.shapePanel;
	}

	protected void setConnectorPanel(LinkPanel panel)
	{
		this.connectorPanel = panel;
	}

	protected LinkPanel getConnectorPanel()
	{
		if (this.connectorPanel == null)
		{
			setConnectorPanel(new LinkPanel((byte) 2, null));
		}

		return this.connectorPanel;
	}

	protected void setAddButton(JButton button)
	{
		this.addButton = button;
	}

	protected JButton getAddButton()
	{
		if (this.addButton == null)
		{
			setAddButton(new JButton(LanguageManager.getInstance().translate("Add") + "..."));
		}

		return this.addButton;
	}

	protected void setEditButton(JButton button)
	{
		this.editButton = button;
	}

	protected JButton getEditButton()
	{
		if (this.editButton == null)
		{
			setEditButton(new JButton(LanguageManager.getInstance().translate("Edit") + "..."));
		}

		return this.editButton;
	}

	protected void setDeleteButton(JButton button)
	{
		this.deleteButton = button;
	}

	protected JButton getDeleteButton()
	{
		if (this.deleteButton == null)
		{
			setDeleteButton(new JButton(LanguageManager.getInstance().translate("Delete")));
		}

		return this.deleteButton;
	}

	protected void setDuplicateButton(JButton button)
	{
		this.duplicateButton = button;
	}

	protected JButton getDuplicateButton()
	{
		if (this.duplicateButton == null)
		{
			setDuplicateButton(new JButton(LanguageManager.getInstance().translate("Duplicate")));
		}

		return this.duplicateButton;
	}

	protected void setApplyButton(JButton button)
	{
		this.applyButton = button;
	}

	protected JButton getApplyButton()
	{
		if (this.applyButton == null)
		{
			setApplyButton(new JButton(LanguageManager.getInstance().translate("Apply")));
		}

		return this.applyButton;
	}

	protected void setHelpButton(JButton button)
	{
		this.helpButton = button;
	}

	protected JButton getHelpButton()
	{
		if (this.helpButton == null)
		{
			setHelpButton(new JButton(LanguageManager.getInstance().translate("Help")));
		}

		return this.helpButton;
	}

	protected void setImportButton(JButton button)
	{
		this.importButton = button;
	}

	protected JButton getImportButton()
	{
		if (this.importButton == null)
		{
			setImportButton(new JButton(LanguageManager.getInstance().translate("Import") + "..."));
		}

		return this.importButton;
	}

	protected void setCloseButton(JButton button)
	{
		this.closeButton = button;
	}

	protected JButton getCloseButton()
	{
		if (this.closeButton == null)
		{
			setCloseButton(new JButton(LanguageManager.getInstance().translate("Close")));
		}

		return this.closeButton;
	}

	protected void setChangeListener(DiagramObserver observer)
	{
		this.changeListener = observer;
	}

	/**
	 * With inAdd false this returns the current observer as it is, possibly null, and never
	 * creates one.
	 */
	protected DiagramObserver getChangeListener(boolean inAdd)
	{
		if ((this.changeListener == null) && (inAdd))
		{
			setChangeListener(new ProjectObserver(this));
		}

		return this.changeListener;
	}

	protected void setProjectListener(ProjectListener listener)
	{
		this.projectListener = listener;
	}

	/**
	 * Creates the listener on first use from the current project's repository, so a project must
	 * be set by then; onShow and afterProjectChange call this for that side effect.
	 */
	protected ProjectListener getProjectListener()
	{
		if (this.projectListener == null)
		{
			Project2 project = getProject();

			setProjectListener(new StyleProjectListener(this, project.getRepository()));
		}

		return this.projectListener;
	}

	protected void setLastImportPath(String path)
	{
		this.lastImportPath = path;
	}

	protected String getLastImportPath()
	{
		return this.lastImportPath;
	}

	protected void setActive(boolean flag)
	{
		this.active = flag;
	}

	public boolean isActive()
	{
		return this.active;
	}

	/**
	 * Recomputes enabled states and previews from the list selection, the editing flag and the
	 * active diagram's selection; reloadStyles and refreshStyleList end here.
	 */
	protected void updateEnablement()
	{
		Project2 project = getProject();
		Diagram2 diagram = project.getDiagramManager().getActiveDiagram();

		JList list = getStyleList();
		JMenuItem menuAdd = getAddItem();
		JMenuItem menuEdit = getEditItem();
		JMenuItem menuDelete = getDeleteItem();
		JMenuItem menuDuplicate = getDuplicateItem();
		JMenuItem menuApply = getApplyItem();
		JMenuItem menuImport = getImportItem();
		JButton buttonAdd = getAddButton();
		JButton buttonEdit = getEditButton();
		JButton buttonDelete = getDeleteButton();
		JButton buttonDuplicate = getDuplicateButton();
		JButton buttonApply = getApplyButton();
		JButton buttonImport = getImportButton();
		LinkPanel shapePanel = getShapePanel();
		LinkPanel connectorPanel = getConnectorPanel();
		StyleItem selected = (StyleItem) list.getSelectedValue();
		boolean enabled = false;
		boolean allowDelete = false;
		// Edit needs only a selection; Delete also requires that the style is not hidden; Add,
		// Delete, Duplicate and Import all require PlatformFlags.editingEnabled.
		if (selected != null)
		{
			enabled = true;
			allowDelete = !StyleDialogs.isHidden(selected);
		}
		boolean allowApply = enabled && PlatformFlags.editingEnabled;
		// With an active diagram, Apply also needs at least one selected element: a selected style
		// and editing enabled but zero selected elements give false. With no active diagram the
		// flag stays as computed from selection and editing.
		if (allowApply && diagram != null)
		{
			DiagramElement[] selectedElements = diagram.getSelectedElements();

			allowApply = (selectedElements != null) && (selectedElements.length > 0);
		}

		menuAdd.setEnabled(PlatformFlags.editingEnabled);
		menuEdit.setEnabled(enabled);
		menuDelete.setEnabled((allowDelete) && (PlatformFlags.editingEnabled));
		menuDuplicate.setEnabled((enabled) && (PlatformFlags.editingEnabled));
		menuApply.setEnabled(allowApply);
		menuImport.setEnabled(PlatformFlags.editingEnabled);

		buttonAdd.setEnabled(PlatformFlags.editingEnabled);
		buttonEdit.setEnabled(enabled);
		buttonDelete.setEnabled((allowDelete) && (PlatformFlags.editingEnabled));
		buttonDuplicate.setEnabled((enabled) && (PlatformFlags.editingEnabled));
		buttonApply.setEnabled(allowApply);
		buttonImport.setEnabled(PlatformFlags.editingEnabled);

		// With no selection both previews receive null; otherwise they share one LinkStyle built
		// from the project and the selected style.
		LinkStyle previewStyle = null;

		if (selected != null)
		{
			previewStyle = new LinkStyle(getProject(), selected);
		}

		shapePanel.setPreviewStyle(previewStyle);
		connectorPanel.setPreviewStyle(previewStyle);
	}

	/**
	 * Creates a style, refreshes and selects it, then opens the editor with isNew true, so
	 * cancelling the editor deletes the new style again; all steps run inside one compound edit.
	 */
	protected void createStyle()
	{
		CompoundEdit edit = new CompoundEdit();

		edit.begin(0);

		ModelRepository2 repository = getProject().getRepository();
		JList list = getStyleList();
		StyleItem item = StyleDialogs.createStyle(repository, true);

		refreshStyleList();

		list.setSelectedValue(item, true);

		editStyle(true);

		// The create command joins the compound edit only after the editor has closed.
		edit.add(new CreateCommand(item, "Create", 0));

		edit.end();
	}

	/**
	 * Works on the current list selection, so callers must select the style before calling this.
	 */
	protected void editStyle(boolean isNew)
	{
		CompoundEdit edit = new CompoundEdit();

		edit.begin(0);

		JList list = getStyleList();
		StyleItem item = (StyleItem) list.getSelectedValue();

		edit.add(new CreateCommand(item, "Edit", 0));

		StyleEditResult result = StyleDialogs.showEditDialog(this, LanguageManager.getInstance().translate("Edit Style"), getProject(), item);

		// a newly created style that was not confirmed is removed again
		if ((isNew) && ((result == null) || (!result.isConfirmed())))
		{
			StyleDialogs.deleteStyle(item, true);
		}

		refreshStyleList();

		// Reselecting is skipped for a deleted style, because refreshStyleList no longer puts it
		// in the list.
		if (!item.isDeleted())
		{
			list.setSelectedValue(item, true);
		}

		edit.end();
	}

	/**
	 * Runs only after the user confirms with Yes; the selected style is deleted inside a compound
	 * edit and the list is rebuilt.
	 */
	protected void deleteStyle()
	{
		if (Dialogs.showConfirm(this, LanguageManager.getInstance().translate("Delete selected style?"), LanguageManager.getInstance().translate("Delete Style"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			CompoundEdit edit = new CompoundEdit();

			edit.begin(0);

			JList list = getStyleList();
			StyleItem item = (StyleItem) list.getSelectedValue();
			int index = list.getSelectedIndex();

			edit.add(new CreateCommand(item, "Delete", 0));

			StyleDialogs.deleteStyle(item, true);

			refreshStyleList();

			// Selection moves to the previous row, and Math.max keeps it at the first row:
			// removing index 3 selects 2, removing index 0 selects 0.
			list.setSelectedIndex(Math.max(0, index - 1));

			edit.end();
		}
	}

	/**
	 * Copies the selected style into a freshly created style and then edits the copy as new, so
	 * cancelling the editor discards the copy.
	 */
	protected void duplicateStyle()
	{
		CompoundEdit edit = new CompoundEdit();

		edit.begin(0);

		ModelRepository2 repository = getProject().getRepository();
		JList list = getStyleList();
		StyleItem originalItem = (StyleItem) list.getSelectedValue();
		StyleItem newItem = StyleDialogs.createStyle(repository, true);

		StyleDialogs.copyStyle(originalItem, newItem, true);

		refreshStyleList();

		list.setSelectedValue(newItem, true);

		editStyle(true);

		edit.add(new CreateCommand(newItem, "Create", 0));

		edit.end();
	}

	protected void importStyles()
	{
		LanguageManager lm = LanguageManager.getInstance();
		ProjectFileFilter filter = new ProjectFileFilter();
		String dirPath = getLastImportPath();

		// The dialog starts at the last imported file, else at the current project's file, else at
		// the workspace directory.
		if (dirPath == null)
		{
			File projectFile = getProject().getFile();

			if (projectFile != null)
			{
				dirPath = projectFile.getAbsolutePath();
			}
			else
			{
				dirPath = WorkspaceManager.getWorkspaceDir().getAbsolutePath();
			}
		}

		File projectFile = FileDialogs.openFile(this, dirPath, 0, new FileFilter[] { filter });
		if (projectFile != null)
		{
			setLastImportPath(projectFile.getAbsolutePath());

			// The chosen file is opened as a separate project only to read its styles, and that
			// project is closed after the import dialog or the info message.
			Project2 sourceProject = new Project2();
			Project2 targetProject = getProject();

			sourceProject.open(projectFile, false);

			ModelRepository2 sourceRepository = sourceProject.getRepository();
			ModelRepository2 targetRepository = targetProject.getRepository();
			StyleItem[] styles = StyleDialogs.getStyles(sourceRepository);

			// With no styles in the source project the user gets a message and nothing is
			// imported.
			if (styles.length > 0)
			{
				StyleDialogs.showImportDialog(this, lm.translate("Import Style"), targetRepository, styles);
			}
			else
			{
				Dialogs.showInfo(this, lm.translate("The selected project does not contain any styles."));
			}

			sourceProject.close();
		}
	}

	protected void refreshStyleList()
	{
		reloadStyles(false);
	}

	/**
	 * Rebuilds the list model from the repository, skipping hidden styles and registering each
	 * shown one with the renderer, then restores a selection and refreshes enablement; the flag
	 * decides whether the diagram's selection may override the current list selection.
	 */
	protected void reloadStyles(boolean diagramObserver)
	{
		Project2 project = getProject();
		JList list = getStyleList();
		ModelRepository2 repository = project.getRepository();
		// The cast relies on buildUi having installed a StyleCellRenderer on this list.
		StyleCellRenderer renderer = (StyleCellRenderer) list.getCellRenderer();
		StyleItem selectedStyle = (StyleItem) list.getSelectedValue();

		// prefer the style of the first element selected in the active diagram
		if (diagramObserver)
		{
			Diagram2 diagram = project.getDiagramManager().getActiveDiagram();

			if (diagram != null)
			{
				DiagramElement[] selectedElements = diagram.getSelectedElements();

				if ((selectedElements != null) && (selectedElements.length > 0))
				{
					// The element's style id is looked up in the repository; if no style is found,
					// the previously selected list entry is kept.
					StyleItem style = (StyleItem) repository.getModelElementById(selectedElements[0].getStyle());

					if (style != null)
					{
						selectedStyle = style;
					}
				}
			}
		}

		StyleItem[] styles = StyleDialogs.getStyles(repository);
		// The cast relies on getStyleList having built the list on a DefaultListModel.
		DefaultListModel model = (DefaultListModel) list.getModel();

		model.removeAllElements();

		for (int index = 0; index < styles.length; index++)
		{
			StyleItem style = styles[index];

			if (!StyleDialogs.isHidden(style))
			{
				model.addElement(style);

				renderer.registerStyle(style);
			}
		}

		// removeAllElements clears the selection, so a remembered style that is now hidden or gone
		// leaves the list with nothing selected.
		if (selectedStyle != null)
		{
			list.setSelectedValue(selectedStyle, true);
		}

		updateEnablement();
	}

	/**
	 * Returns true on every path; outside standard presentation it does nothing else. Otherwise it
	 * applies the selected style to each selected element of an editable active diagram inside one
	 * compound edit.
	 */
	protected boolean applyStyles()
	{
		if (!isStandardPresentation())
		{
			return true;
		}

		CompoundEdit edit = new CompoundEdit();

		edit.begin(0);

		Project2 project = getProject();
		JList list = getStyleList();
		Diagram2 diagram = project.getDiagramManager().getActiveDiagram();

		if ((diagram != null) && (diagram.isEditable()))
		{
			DiagramElement[] selectedElements = diagram.getSelectedElements();

			if ((selectedElements != null) && (selectedElements.length > 0))
			{
				boolean customizable = false;

				// look for a selected connector that is not a generic one
				for (int index = 0; (!customizable) && (index < selectedElements.length); index++)
				{
					customizable = ((selectedElements[index] instanceof Connector)) && (!(selectedElements[index] instanceof GenericConnector));
				}

				if (customizable)
				{
					LanguageManager lm = LanguageManager.getInstance();
					Component rootComponent = SwingUtilities.getRoot(this);
					String title = lm.translate("Connector Line Style");
					String message = lm.translate("The style you apply conflicts with the Standard (UML or BPMN) presentation option.\nSo, your line style is not applied.");

					Dialogs.showMessage(rootComponent, message, title, JOptionPane.INFORMATION_MESSAGE);
				}

				edit.add(new CreateCommand(selectedElements, "Apply Style", 0));

				StyleItem style = (StyleItem) list.getSelectedValue();

				for (int index = 0; index < selectedElements.length; index++)
				{
					StyleDialogs.applyStyle(selectedElements[index], style, true);
				}
			}
		}

		// end is called on every path past begin, even when no diagram or no selection meant
		// nothing was added.
		edit.end();

		setActive(true);

		return true;
	}

	public void closeDialog()
	{
		hideDialog();
	}

	protected void showHelp()
	{
		HelpManager.open("styleDialog", SwingUtilities.getRoot(this));
	}

	/**
	 * Registers this panel as the active one and makes sure the project listener exists before the
	 * base class shows the dialog.
	 */
	@Override
	public void onShow()
	{
		StyleDialogs.setActivePanel(this);

		getProjectListener();

		super.onShow();
	}

	/**
	 * Detaches the project listener from its repository and the change observer from the project,
	 * clears the active panel, and stores the dialog size in the UI options.
	 */
	@Override
	protected void onDispose()
	{
		super.onDispose();

		getProjectListener().setRepository(null, true);

		setProject(null);

		StyleDialogs.setActivePanel(null);

		OptionsRegistry.getInstance().getUiOptions().setStyleDialogSize(getDialogSize());
	}

	/**
	 * Acts only when switching between two non-null projects: it empties and hides the panel,
	 * detaches from the old project, and nulls every cached widget and listener so the lazy
	 * getters build fresh ones.
	 */
	public void beforeProjectChange(Project2 project1, Project2 project2)
	{
		if ((project1 != null) && (project2 != null))
		{
			removeAll();
			setVisible(false);

			// setProject(null) runs while the change listener field is still set, so the observer
			// is removed from the old project before the field is cleared below.
			setProject(null);

			// The field still holds the old listener here, so its repository is detached before
			// the listener itself is dropped.
			getProjectListener().setRepository(null, true);

			setPopupMenu(null);
			setAddItem(null);
			setEditItem(null);
			setDeleteItem(null);
			setDuplicateItem(null);
			setApplyItem(null);
			setImportItem(null);
			setStyleList(null);
			setShapePanel(null);
			setConnectorPanel(null);
			setAddButton(null);
			setEditButton(null);
			setDeleteButton(null);
			setDuplicateButton(null);
			setApplyButton(null);
			setHelpButton(null);
			setImportButton(null);
			setCloseButton(null);
			setChangeListener(null);
			setProjectListener(null);
			setLastImportPath(null);
			setActive(false);
		}
	}

	/**
	 * Rebuilds the UI for the new project with the same presentation flag, then recreates the
	 * project listener against the new project's repository.
	 */
	public void afterProjectChange(Project2 project1, Project2 project2)
	{
		if ((project1 != null) && (project2 != null))
		{
			setVisible(true);

			initialize(project2, isStandardPresentation());

			getProjectListener();
		}
	}
}
