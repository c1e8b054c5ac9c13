/*
 * Modal dialog that collects a BPMN export request: an output path with a history of recent paths,
 * a flag for product-specific content, an encoding choice and a list of business process diagrams.
 * showDialog builds it, shows it and, once it closes, turns a result of 0 into an ExportRequest;
 * any other result yields null. The constructor's parameters reach init, which must run before
 * createDiagramPanel because that panel reads the stored project. The helper listener classes call
 * back into updateEnabled and onOk while the user edits.
 */
package app.bpmn.export;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.registry.DialogRegistry;
import app.ui.FileAccessChecker;
import app.ui.FileComboBox;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.project.Project2;
import app.chooser.DiagramChooser;
import app.config2.ProductEnvironment;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.settings2.OptionsRegistry;
import app.xmi.ui.EncodingPanel;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.util.Logger;

/**
 * <p><b>Title:</b> ExportDialog</p>
 * <p><b>Description:</b> A dialog for exporting materials to BPMN
 */
public class ExportDialog extends BaseDialog
{

	public static ExportRequest showDialog(Component component, Project2 model, Diagram2 diagram) {
		DialogWindow dlg;
		ExportRequest request;
		ExportDialog content;
	
		dlg = DialogWindow.create(SwingUtilities.getRoot(component), true, 4);
		content = new ExportDialog(model, diagram);
		dlg.setTitle(LanguageManager.getInstance().translate("Export to BPMN 2.0"));
		dlg.setContent(content);
		dlg.setSize(600, 500);
	
		dlg.show();
		// Only onOk sets 0, and only after every check passes, while onCancel sets 2, so only a
		// confirmed export produces a request; its values are read from the widgets after the
		// window has closed.
		if (content.getDialogResult() == 0) {
			request = new ExportRequest(component, model, content.getSelectedDiagrams(), content.getOutputFile(),
				content.isSpecificSelected(), content.getSpecificType());
		} else
			request = null;
	
		return request;
	}
	
	/**
	 * Static, so the checkbox state saved at the last successful OK carries over to the next
	 * dialog opened in the same run; it starts as true.
	 */
	private static boolean rememberSpecific = true;
	
	/// The short text field for the path to export to
	FileComboBox pathCombo;
	
	/// A list of business process diagrams
	private DiagramChooser diagramList;
	
	private Project2 project;
	private Diagram2 diagram;
	private JCheckBox specificCheckBox;
	private EncodingPanel encodingPanel;
	
	/**
	 * Constructor
	 * @param project
	 */
	public ExportDialog(Project2 project, Diagram2 diagram) {
		// The array handed to the base class is what init later unpacks; project and diagram are
		// set there, not in this constructor.
		super(LanguageManager.getInstance().translate("Export to BPMN 2.0 (.xml) file"),
			LanguageManager.getInstance().translate("Export Business Process Diagrams to standard BPMN 2.0 format."),
			OK_CANCEL_BUTTONS, new Object[] { project, diagram });
		setButtonText(LanguageManager.getInstance().translate("Export"), 'x');
		// Dereferences pathCombo and diagramList, so both panels must already be built when the
		// base constructor returns; OK stays disabled until a path is typed and a diagram is
		// selected.
		updateEnabled();
	}

	@Override
	protected void init(Object param[]) {
		super.init(param);
		// The casts follow the order of the array built in the constructor: project first, then
		// the diagram, which may be null.
		project = (Project2)param[0];
		diagram = (Diagram2)param[1];
	}

	/**
	 * Create the file panel (output path, specific content, encoding) above the diagram list
	 * @return the panel
	 */
	@Override
	public Component createFilePanel() {
		String text;
		JLabel pathLabel = new JLabel(LanguageManager.getInstance().translate("Output path:"));
		pathLabel.setDisplayedMnemonic('p');
		FileComboBox pathCombo = new FileComboBox();
		pathLabel.setLabelFor(pathCombo);
		JButton browseButton = new JButton("...");
		JCheckBox specificCheckBox;
		
		//check for previous items in the list
		Collection items = new HashSet();
		// Each distinct, non-blank recent path is inserted at index 0, so the stored order is
		// reversed: stored A, B, C appear as C, B, A, with C selected.
		String list[] = OptionsRegistry.getInstance().getRecentExportBpmn().getItems();
		// A null history counts as empty.
		for (int i = 0, cnt = (list == null) ? 0 : list.length; i < cnt; ++i) {
			text = list[i];
			if (text != null && text.trim().length() > 0 && !items.contains(text)) {
				items.add(text);
				pathCombo.insertItemAt(text, 0);
			}
		}
		if (pathCombo.getItemCount() > 0)
			pathCombo.setSelectedIndex(0);
    
		specificCheckBox = new JCheckBox(Translator.format("Generate {0} specific content", ProductEnvironment.getProductShortName()));
		specificCheckBox.setSelected(rememberSpecific);
		
		text = OptionsRegistry.getInstance().getImportExportOptions().getDefaultEncoding();
		// An empty stored encoding is passed to the panel as null, the same as having none.
		if (text != null && text.length() == 0)
			text = null;
		encodingPanel = new EncodingPanel(text);
		encodingPanel.getDefaultButton().setMnemonic('t');
		
		// Lay out the widgets
		final JPanel panel = new JPanel();
		final GridBagLayout layout = new GridBagLayout();
		panel.setLayout(layout);
		final GridBagConstraints constraints = new GridBagConstraints();
		// Path label and combo
		constraints.insets.right = Spacing.HORIZONTAL;
		constraints.insets.bottom = Spacing.VERTICAL;
		constraints.anchor = GridBagConstraints.WEST;
		// setConstraints stores a copy, so one constraints object is reused and changed between
		// widgets; values set for an earlier widget carry over unless they are reset.
		layout.setConstraints(pathLabel, constraints);
		// The combo takes all extra width on the first row, between the label and the browse
		// button.
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets.left = Spacing.HORIZONTAL;
		constraints.insets.right = 0;
		constraints.insets.bottom = Spacing.VERTICAL;
		layout.setConstraints(pathCombo, constraints);
		// REMAINDER ends the row after the browse button; because it is never reset, the checkbox
		// and the encoding panel each get a full row of their own.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets.left = 0;
		constraints.insets.bottom = Spacing.VERTICAL;
		layout.setConstraints(browseButton, constraints);
		// The top inset set here also carries over to the encoding panel.
		constraints.insets.top = Spacing.VERTICAL;
		layout.setConstraints(specificCheckBox, constraints);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		layout.setConstraints(encodingPanel.getPanel(), constraints);

		// Add all the widgets
		panel.add(pathLabel);
		panel.add(pathCombo);
		panel.add(browseButton);
		panel.add(specificCheckBox);
		panel.add(encodingPanel.getPanel());
		
		// Prepare for events
		this.pathCombo = pathCombo;
		this.specificCheckBox = specificCheckBox;
    
		// Listen to edits of the path
		try {
			// The listeners go on the editable text field inside the combo, not on the combo
			// itself. If the editor is not a JTextField, the error is only logged and the dialog
			// runs without live OK updates, Enter handling or popup closing.
			JTextField txt = (JTextField)pathCombo.getEditor().getEditorComponent();
			txt.addKeyListener(new KeyHandler(this));
			txt.addFocusListener(new FocusHandler(this));
			txt.getDocument().addDocumentListener(new DocumentHandler(this));
		} catch (Exception ex) {
			Logger.error(ex);
		}
		
		// Prepare for events
		browseButton.addActionListener(new BrowseAction(this));
		return panel;
	}
	
	/**
	 * Create the diagram panel
	 * @return the panel
	 */
	@Override
	public Component createDiagramPanel() {
		String types[] = new String[] { "BusinessProcessDiagram" };
		DiagramChooser list = new DiagramChooser(project.getDiagramModel(), types, true);
		
		// Preselects the diagram passed to showDialog, if there is one.
		if (diagram != null)
			list.selectDiagram(diagram);
		diagramList = list;
		// Each selection change re-checks the OK button.
		list.getList().addListSelectionListener(new SelectionHandler(this));
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(Spacing.TOP, 0, 0, 0));
		panel.setLayout(new BorderLayout());
		panel.add(list.view);
		return panel;
	}

	/**
	 * Validate the input, remember the options and close the dialog
	 */
	@Override
	protected void onOk() {
		super.onOk();
		
		// Validate the file
		String text = getOutputPath();
		// Each failed check returns without setResult or close, so the dialog stays open for the
		// user to correct the input.
		if (text == null || text.length() == 0) {
			Dialogs.showMessage(SwingUtilities.getRoot(this),
				LanguageManager.getInstance().translate("Please specify the file path."),
				LanguageManager.getInstance().translate("Export BPMN"), JOptionPane.WARNING_MESSAGE);
			return;
		} else if (!FileAccessChecker.check(new File(text), true, SwingUtilities.getRoot(this)))
			return;
		
		// Validate the list
		BusinessProcessDiagramUI diagrams[] = getSelectedDiagrams();
		if (diagrams == null || diagrams.length == 0) {
			Dialogs.showMessage(SwingUtilities.getRoot(this),
				LanguageManager.getInstance().translate("Please select a Business Process Diagram to be generated to BPMN."), 
				LanguageManager.getInstance().translate("Export BPMN"), JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		// Confirm overwrite
		boolean exists = new File(text).exists();
		// Anything but Yes in the overwrite prompt keeps the dialog open.
		if (exists) {
			if (Dialogs.confirm(SwingUtilities.getRoot(this),
				LanguageManager.getInstance().formatOne("File \"{0}\" already existing.\n" +
					"Do you want to overwrite it?", text),
				LanguageManager.getInstance().translate("Overwrite"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			{
				return;
			}
		}
		// Options are saved only once every check has passed: the path joins the recent history.
		OptionsRegistry.getInstance().getRecentExportBpmn().add(text);
		// The chosen encoding becomes the stored default; when the panel's default option is
		// selected, this stores null.
		OptionsRegistry.getInstance().getImportExportOptions().setDefaultEncoding(getSpecificType());
		rememberSpecific = specificCheckBox.isSelected();
		setResult(0);
		close();
	}

	@Override
	protected void onCancel() {
		super.onCancel();
		// Result 2 makes showDialog return null.
		setResult(2);
		close();
	}

	/**
	 * Get the output path
	 * @return the path
	 */
	public String getOutputPath() {
		try {
			// Reads the text typed into the editor, which the user may not yet have committed as
			// the selected item; if the cast fails, it falls back to a String selected item, and
			// otherwise returns null.
			JTextField txt = (JTextField)pathCombo.getEditor().getEditorComponent();
			return txt.getText();
		} catch (Exception ex) {
			Object item = pathCombo.getSelectedItem();
			if (item instanceof String)
				return (String)item;
			else {
				Logger.error(ex);
				return null;
			}
		}
	}

	/**
	 * Get the output file
	 * @return the file
	 */
	public File getOutputFile() {
		String path = getOutputPath();
		// A null path gives a null file.
		return (path != null) ? new File(path) : null;
	}
	
	/**
	 * Get the selected business process diagrams
	 * @return the diagrams
	 */
	public BusinessProcessDiagramUI[] getSelectedDiagrams() {
		Diagram2 diagrams[] = diagramList.getSelectedItems();
		if (diagrams == null)
			return null;
		else {
			BusinessProcessDiagramUI list[] = new BusinessProcessDiagramUI[diagrams.length];
			// System.arraycopy checks each element's type and throws ArrayStoreException if a
			// selected diagram is not a BusinessProcessDiagramUI; the list's type filter is relied
			// on here.
			System.arraycopy(diagrams, 0, list, 0, diagrams.length);
			return list;
		}
	}

	/**
	 * Is the specific check box selected
	 * @return true if selected
	 */
	public boolean isSpecificSelected() {
		return specificCheckBox.isSelected();
	}

	/**
	 * Get the format encoding
	 * @return the encoding (null if default)
	 */
	public String getSpecificType() {
		// Null here means the default encoding.
		return (encodingPanel.isDefaultSelected()) ? null : encodingPanel.getEncoding();
	}
	
	/**
	 * Convert a file path to the output path.
	 * This will replace a blank extension with .xml
	 * @param file The file
	 * @return the path
	 */
	protected final String toOutputPath(File file) {
		String text = file.getName();
		// Only a name with no dot at all gains the suffix: "report" becomes "/dir/report.xml",
		// while "report.v2" and "report.txt" keep their names.
		if (text != null && text.indexOf(".") == -1) {
			text = file.getAbsolutePath();
			if (text != null)
				return text + ".xml";
		}
		return file.getAbsolutePath();
	}
	
	/**
	 * Called after the dialog is opened
	 */
	@Override
	public void onOpened() {
		updateEnabled();
		DialogRegistry.register(this);
	}

	/**
	 * Update the enabled state of the OK button
	 */
	protected void updateEnabled() {
		// OK is enabled only when the combo text is non-empty and the diagram list has a
		// selection; an empty path disables it whatever is selected.
		if (pathCombo.getText().length() > 0)
			getOkButton().setEnabled(diagramList.getSelection() != null);
		else
			getOkButton().setEnabled(false);
	}
}
