/*
 * Builds a modal Swing dialog for exporting to an XML file and turns the user's choice into an
 * ExportRequest. The constructor needs applyArguments, createFilePanel and createContentPanel to
 * have already set project and the widget fields; it then fills in recent paths and restores the
 * previous version, source and selection from the static fields. The package's listener classes
 * keep a reference to the dialog, and several of them call validateInput(false) when the path,
 * tab, checkbox or trees change, so the OK button tracks the current input. onOk validates again
 * with messages, asks before overwriting and closes; open then reads the widgets and saves the
 * choices for the next opening.
 */
package app.alvotor.importer2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import app.format.panel.OpaqueTabbedPane;
import app.format.panel.Spacing;
import app.i18n.Translator;
import app.preview.PreviewSection;
import alvotor.mapping.AlvoTorVersion;
import app.diagram.AlvoTorDiagramUI;
import app.diagram.Diagram2;
import app.util.Logger;
import app.ui.FileComboBox;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.layout.GridBagBuilder;
import app.dialog.Dialogs;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelFolder;
import app.tree.TreeHelper;
import app.modeltree.ModelTreePanel;

/**
 * Modal dialog that picks an output file, an AlvoTor version and what to export: the whole
 * project, selected diagrams or one model folder. The static fields carry the last choices over to
 * the next opening.
 */
public class AlvotorExportDialog extends BaseDialog{
	/**
	 * Version chosen at the last successful export. The constructor selects the 2.1 button only
	 * for v2 and the 3.0 button for any other value.
	 */
	private static AlvoTorVersion lastVersion = AlvoTorVersion.v3;
	private static int lastSource = 0; // project: 0, diagram: 1, model: 2;
	/**
	 * Ids of the diagrams chosen at the last diagram export. Ids that no longer resolve in the
	 * project are skipped when the selection is restored.
	 */
	private static String[] lastDiagramIds = null;
	/**
	 * Address of the model folder chosen at the last model export, looked up again with
	 * findByAddress.
	 */
	private static String lastModelPath = null;
	/**
	 * Taken from args[0] in applyArguments; the constructor passes the project as that argument.
	 */
	private Project2 project;
	/**
	 * Used by ExportBrowseListener as the parent component of the save dialog.
	 */
	Component fileSelectionPanel;
	private JRadioButton version30Button;
	private JRadioButton version21Button;
	/**
	 * Package-private so the listener classes can reach it; its editor text is the output path.
	 */
	JComboBox fileCombo;
	private JCheckBox exportProjectCheckBox;
	/**
	 * Diagram tree set to single selection, so getSelectedDiagrams yields at most one diagram.
	 */
	JTree evneRen;
	PreviewSection diagramPanel;
	ModelTreePanel modelTree;
	/**
	 * Index 0 is the diagram tab and index 1 is the model tab; open and validateInput choose the
	 * export source from this index.
	 */
	private JTabbedPane tabbedPane;
	
	/**
	 * Returns null when the dialog is cancelled or no path can be read. Otherwise it returns a
	 * request for the project, the selected diagrams or one model folder, and records that choice
	 * in the static fields.
	 */
	public static ExportRequest open(Project2 project, Component parent, String[] recentFiles){
		DialogWindow parentWindow = DialogWindow.create(parent, true, 4);
		AlvotorExportDialog dlg = new AlvotorExportDialog(project, recentFiles);
		parentWindow.setDialog(dlg);
		dlg.setDialogTitle(Translator.translate("Export AlvoTor Model"));
		dlg.setDialogSize(600, 500);
		if (parentWindow.showModal() == DialogWindow.OK && dlg.getSelectedFile() != null){
			AlvoTorVersion version = dlg.getSelectedVersion();
			File file = dlg.getSelectedFile();
			lastVersion = version;
			// The project checkbox overrides the tabs, so a diagram or model selection is ignored
			// while it is ticked.
			if (dlg.exportProjectCheckBox.isSelected()){
				lastSource = 0;
				return new ExportRequest(version, file);
			}
			else if (dlg.tabbedPane.getSelectedIndex() == 0){
				AlvoTorDiagramUI[] diagrams = dlg.getSelectedDiagrams();
				lastSource = 1;
				Collection<String> ids = new ArrayList<String>();
				for (AlvoTorDiagramUI diagram : diagrams){
					// Only the ids are kept, because the diagram objects may not belong to the
					// project that is open next time.
					ids.add(((Diagram2)diagram).getId());
				}
				lastDiagramIds = ids.toArray(new String[ids.size()]);
				return new ExportRequest(version, file, diagrams);
			}
			else{
				// getSelectedModel returns null when no folder is selected, so this branch depends
				// on validateInput having passed in onOk before the dialog closed.
				ModelFolder model = dlg.getSelectedModel();
				lastSource = 2;
				lastModelPath = model.getAddress();
				return new ExportRequest(version, file, model);
			}
		}
		return null;
	}
	
	/**
	 * The fields used below (fileCombo, the version buttons, exportProjectCheckBox, tabbedPane,
	 * evneRen, modelTree and project) must already be set before this body runs, or these calls
	 * fail.
	 */
	public AlvotorExportDialog(Project2 project, String[] recentFiles){
		super(Translator.translate("Export AlvoTor Model (.xml) file"), Translator.translate("Export AlvoTor Model written in Open Group AlvoTor Model Exchange File Format (.xml)."),
				BaseDialog.OK_CANCEL_BUTTONS, new Object[]{project});
		setOkButtonText(Translator.translate("Export"));
		
		// Set the recent files.
		if (recentFiles != null && recentFiles.length > 0){
			// Each path is inserted at index 0, so the order is reversed: {a, b, c} becomes c, b,
			// a, and c is then selected.
			for (String recentFile : recentFiles){
				fileCombo.insertItemAt(recentFile, 0);
			}
			if (fileCombo.getItemCount() > 0)
				fileCombo.setSelectedIndex(0);
		}
		
		// Set the last version.
		switch(lastVersion){
		case v2:
			version21Button.setSelected(true);
			break;
		default:
			version30Button.setSelected(true);
		}
		
		// Restore the last selection.
		if (lastSource == 0)
			exportProjectCheckBox.setSelected(true);
		else if (lastSource == 1){
			// Diagram source: the tab switches before selection so the tree shown is the one being
			// restored.
			tabbedPane.setSelectedIndex(0);
			if (lastDiagramIds != null && lastDiagramIds.length > 0){
				Collection<Diagram2> diagrams = new ArrayList<Diagram2>();
				for (String lastDiagramId : lastDiagramIds){
					// Ids of diagrams deleted since the last export return null and are left out.
					Diagram2 diagram = this.project.getDiagrams().findById(lastDiagramId);
					if (diagram != null){
						diagrams.add(diagram);
					}
				}
				if (diagrams.size() > 0){
					Diagram2[] diags = diagrams.toArray(new Diagram2[diagrams.size()]);
					// Selects every diagram found, then narrows the selection to the first one's
					// path, because the tree allows a single selection. If no path is found, the
					// selection from selectElements stays.
					TreeHelper.getInstance().selectElements(evneRen, diags);
					TreePath treePath = TreeHelper.getInstance().findPath(evneRen, diags[0]);
					if (treePath != null){
						// Expands the parent so the restored node is visible.
						evneRen.expandPath(treePath.getParentPath());
						evneRen.clearSelection();
						evneRen.addSelectionPath(treePath);
					}
				}
			}
		}
		else{
			tabbedPane.setSelectedIndex(1);
			if (lastModelPath != null){
				ModelElement3 model = this.project.getModels().findByAddress(lastModelPath);
				// Only a folder can be an export source, so any other element found at the address
				// is ignored.
				if (model instanceof ModelFolder){
					modelTree.select(new ModelElement3[]{model});
				}
			}
		}

		// Sets the initial OK button state without showing a message.
		validateInput(false);
	}
	
	@Override
	protected void applyArguments(Object[] args){
		super.applyArguments(args);
		project = (Project2)args[0];
	}

	/**
	 * Any state other than 2.1 selected, including neither button selected, maps to v3.
	 */
	public AlvoTorVersion getSelectedVersion(){
		return version21Button.isSelected() ? AlvoTorVersion.v2 : AlvoTorVersion.v3;
	}

	public File getSelectedFile(){
		String path = getFilePath();
		if (path != null)
			return new File(path);
		else
			return null;
	}
	
	/**
	 * Reads the live editor text, so a typed path counts before it is committed to the combo. If
	 * the editor is not a JTextField, it falls back to the selected item, and returns null only
	 * when that item is not a String. An empty field returns "", which validateInput rejects.
	 */
	private String getFilePath(){
		try{
			return ((JTextField)fileCombo.getEditor().getEditorComponent()).getText();
		}
		catch (Exception ex){
			Object obj = fileCombo.getSelectedItem();
			
			if (obj instanceof String)
				return (String)obj;
			else{
				Logger.error(ex);
				return null;
			}			
		}

	}

	/**
	 * Lays out two rows: the path label, the stretching combo and the browse button, then the
	 * version label and the 3.0/2.1 radio buttons. The ButtonGroup keeps exactly one version
	 * selected once either button is chosen.
	 */
	public Component createFilePanel(){
		// Build field & label
		JLabel fileLabel = new JLabel(Translator.translate("File path:"));
		fileLabel.setDisplayedMnemonic('F');
		JComboBox fileCombo = new FileComboBox();
		fileLabel.setLabelFor(fileCombo);
		JButton browseButton = new JButton("...");
		browseButton.addActionListener(new ExportBrowseListener(this));
		JLabel alvotorVersionLabel = new JLabel(Translator.translate("AlvoTor Version:"));
		JRadioButton version30Button = new JRadioButton("3.0");
		JRadioButton version21Button = new JRadioButton("2.1");
		alvotorVersionLabel.setDisplayedMnemonic('V');
		alvotorVersionLabel.setLabelFor(version30Button);

		ButtonGroup versionButtonGroup = new ButtonGroup();
		versionButtonGroup.add(version30Button);
		versionButtonGroup.add(version21Button);

		// Build upper part.
		JPanel versionSelectionPanel = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		versionSelectionPanel.setLayout(gbl);
		GridBagBuilder gbcb = new GridBagBuilder();
		gbcb.setAnchor(GridBagConstraints.WEST);
		gbcb.insets.setAll(4);
		gbl.setConstraints(version30Button, gbcb.build());
		gbl.setConstraints(version21Button, gbcb.build());
		versionSelectionPanel.add(version30Button);
		versionSelectionPanel.add(version21Button);

		JPanel fileSelectionPanel = new JPanel();
		gbl = new GridBagLayout();
		fileSelectionPanel.setLayout(gbl);
		gbcb = new GridBagBuilder();
		gbcb.setAnchor(GridBagConstraints.WEST);
		gbcb.insets.setAll(4);
		gbl.setConstraints(fileLabel, gbcb.build());
		gbl.setConstraints(alvotorVersionLabel, gbcb.build());
		// Builder settings persist across build() calls, so weight and fill are set just for the
		// combo and reset straight after; the two last-in-row components end the two rows.
		gbcb.setWeightX(1.0);gbcb.setFillHorizontal();
		gbl.setConstraints(fileCombo, gbcb.build());
		gbcb.setWeightX(0.0);gbcb.setFillNone();
		gbcb.setLastInRow();
		gbl.setConstraints(versionSelectionPanel, gbcb.build());
		gbl.setConstraints(browseButton, gbcb.build());
		fileSelectionPanel.add(fileLabel);
		fileSelectionPanel.add(fileCombo);
		fileSelectionPanel.add(browseButton);
		fileSelectionPanel.add(alvotorVersionLabel);
		fileSelectionPanel.add(versionSelectionPanel);

		// The locals are copied into fields so the constructor, getters and listener classes can
		// reach them.
		this.fileSelectionPanel = fileSelectionPanel;
		this.fileCombo = fileCombo;
		this.version30Button = version30Button;
		this.version21Button = version21Button;
		
		// Set listeners...
		try{
			// The listeners are attached to the editor's text field. If the editor is not a
			// JTextField, the error is logged and typed input gets no Enter, focus or path
			// handling.
			JTextField filePathField = (JTextField)fileCombo.getEditor().getEditorComponent();
			filePathField.addKeyListener(new ExportEnterKeyListener(this));
			filePathField.addFocusListener(new ExportPopupFocusListener(this));
			filePathField.getDocument().addDocumentListener(new ExportFilePathListener(this));
		}
		catch (Exception ex){
			Logger.error(ex);
		}
		return this.fileSelectionPanel;
	}

	/**
	 * Builds the project checkbox above a tab pane with a diagram tree plus preview on one tab and
	 * a model folder tree on the other. It needs project to be set, because both trees are filled
	 * from it.
	 */
	@Override
	public Component createContentPanel(){
		// Create export project check box.
		JCheckBox exportProjectCheckBox = new JCheckBox(Translator.translate("Export project"));
		exportProjectCheckBox.addItemListener(new ExportProjectListener(this));		
		this.exportProjectCheckBox = exportProjectCheckBox;
		
		// Diagram panel...
		JTree evneRen = TreeHelper.getInstance().createTree();
		JScrollPane scrollPane = new JScrollPane(evneRen);		
		// Only diagram nodes matching the "AlvoTorDiagram" filter are added to the tree.
		TreeHelper.getInstance().populate(evneRen, project.getDiagrams(), 
				new String[]{"AlvoTorDiagram"});
		TreeHelper.getInstance().setRootVisible(evneRen, false);
		evneRen.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		PreviewSection diagramPanel = new PreviewSection();
		diagramPanel.setPreferredSize(new Dimension(200, 10));
		JPanel diagramTab = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		diagramTab.setLayout(gbl);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		// GridBagLayout copies the constraints, so setting weightx afterwards affects only the
		// scroll pane. The preview keeps a weight of 0 and its preferred width of 200.
		gbl.setConstraints(diagramPanel, constraints);
		constraints.weightx = 1.0;
		gbl.setConstraints(scrollPane, constraints);
		diagramTab.add(scrollPane);
		diagramTab.add(diagramPanel);
		
		evneRen.getSelectionModel().addTreeSelectionListener(new EvneRenSelectionListener(this));
		evneRen.getModel().addTreeModelListener(new EvneRenModelListener(this));
		
		this.evneRen = evneRen;
		this.diagramPanel = diagramPanel;
		
		// Model panel...
		ModelTreePanel modelTree = new ModelTreePanel(project.getModels(), new ExportDialogRefreshTask(this),
				new String[]{"Model"},
				true, false, true);
		JScrollPane modelPanel = new JScrollPane(modelTree.getTreeComponent());
		JPanel modelTab = new JPanel(new BorderLayout());
		modelTab.add(modelPanel, BorderLayout.CENTER);

		this.modelTree = modelTree;
		
		diagramTab.setBorder(Spacing.DEFAULT_BORDER);
		modelTab.setBorder(Spacing.DEFAULT_BORDER);

		JTabbedPane tabbedPane = new OpaqueTabbedPane();
		tabbedPane.addTab(Translator.translate("Diagram"), diagramTab);
		tabbedPane.addTab(Translator.translate("Model"), modelTab);
		this.tabbedPane = tabbedPane;
		// Switching tabs changes which selection is checked, so OK is re-evaluated.
		tabbedPane.addChangeListener(new ExportTabChangeListener(this));

		JPanel p = new JPanel();
		gbl = new GridBagLayout();
		p.setLayout(gbl);
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		// REMAINDER gives the checkbox its own row, with the tab pane filling the rest of the
		// panel below it.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets.top = 10;
		gbl.setConstraints(exportProjectCheckBox, constraints);
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		gbl.setConstraints(tabbedPane, constraints);
		p.add(exportProjectCheckBox);
		p.add(tabbedPane);

		return p;
	}

	/**
	 * Checks the path, then the source chosen by the checkbox or tab, and enables or disables OK
	 * to match. With showDialog true it also shows the reason for a failure. The two path checks
	 * return false without changing the button state.
	 */
	boolean validateInput(boolean showDialog){
		AbstractButton okBtn = getOkButton();
		File file = getSelectedFile();
		
		// Check the file name.
		if (file == null || file.getPath().length() == 0){
			if (showDialog)
				Dialogs.showMessage(this,
						Translator.translate("Please specify the output file."),
						Translator.translate("Export AlvoTor Model"),
						JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (file.isDirectory()){
			if (showDialog)
				Dialogs.showMessage(this,
						Translator.format("Folder is not allowed: {0}", file.getAbsolutePath()),
						Translator.translate("Export AlvoTor Model"),
						JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		// Check diagram selection or not
		else if (exportProjectCheckBox.isSelected()){
			okBtn.setEnabled(true);
			return true;
		}
		else if (tabbedPane.getSelectedIndex() == 0){
			AlvoTorDiagramUI[] diagrams = getSelectedDiagrams();
			// getSelectedDiagrams returns null rather than an empty array when nothing is
			// selected, so both cases count as no selection.
			boolean value = diagrams != null && diagrams.length > 0;
			okBtn.setEnabled(value);
			if (!value && showDialog)
				Dialogs.showMessage(this,
						Translator.translate("Please specify a diagram."),
						Translator.translate("Export AlvoTor Model"),
						JOptionPane.ERROR_MESSAGE);
			return value;
		}
		else{
			boolean value = getSelectedModel() != null;
			okBtn.setEnabled(value);
			if (!value && showDialog)
				Dialogs.showMessage(this,
						Translator.translate("Please specify a \"Model\"."),
						Translator.translate("Export AlvoTor Model"),
						JOptionPane.ERROR_MESSAGE);
			return value;
		}
	}

	@Override
	protected void onOk(){
		// Validates again with messages, because Enter in the path field calls onOk directly even
		// when the button state is out of date.
		if (!validateInput(true))
			return;

		// The overwrite prompt appears only for an existing file; any answer other than Yes keeps
		// the dialog open.
		if (getSelectedFile().exists()){
			int ret = Dialogs.showConfirm(this, 
					Translator.translate("Are you sure to overwrite the existing file?"), 
					Translator.translate("Export AlvoTor Model"),
					JOptionPane.YES_NO_OPTION);
			if (ret != JOptionPane.YES_OPTION)
				return;
		}
		super.onOk();
		
		// Records the result before closing so showModal in open can report how the dialog ended.
		setResult(0);
		closeDialog();
	}

	@Override
	protected void onCancel(){
		super.onCancel();
		
		setResult(2);
		closeDialog();
	}

	/**
	 * Casts every selected tree object to AlvoTorDiagramUI and returns null when nothing is
	 * selected.
	 */
	private AlvoTorDiagramUI[] getSelectedDiagrams(){
		Object[] selectedDiagrams = TreeHelper.getInstance().getSelectedObjects(evneRen);
		if (selectedDiagrams != null && selectedDiagrams.length > 0){
			Collection<AlvoTorDiagramUI> diagrams = new ArrayList<AlvoTorDiagramUI>();
			for (Object diagram : selectedDiagrams)
				diagrams.add((AlvoTorDiagramUI)diagram);
			return diagrams.toArray(new AlvoTorDiagramUI[diagrams.size()]);			
		}
		else
			return null;
	}
	
	private ModelFolder getSelectedModel(){
		ModelElement4[] elements = modelTree.getSelectedNodes();
		// Only the first selected node is checked, and only a ModelFolder counts; any other
		// element type gives null.
		if (elements != null && elements.length > 0 && elements[0].getMetaModelElement() instanceof ModelFolder){
			return (ModelFolder)elements[0].getMetaModelElement();
		}
		else
			return null;
	}
}
