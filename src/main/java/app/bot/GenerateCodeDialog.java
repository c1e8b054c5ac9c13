/*
 * Builds and runs a modal dialog that collects state-machine code-generation options for one class
 * and one state diagram. showDialog creates the dialog and fills the class list; filling it asks
 * the DiagramProvider for that class's diagrams. It can then replace the diagram list, and it
 * blocks until the dialog closes. createPanel builds the widgets, attaches the listener classes
 * and copies saved GenerateCodeSettings into the widgets. onOk validates the choices and writes
 * them into that same settings object, which showDialog returns; onCancel clears it, so the caller
 * gets null. The listener classes read and change the package-visible widget fields directly.
 */
package app.bot;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import app.config2.ProductEnvironment;
import app.dependents.ExplorerUtils;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.ui.FileComboBox;
import app.layout.GridBagHelper;
import app.dialog.Dialogs;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.util.Logger;
import app.util.UiScale;
import app.project.Project2;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import help.ui.HelpManager;

public class GenerateCodeDialog extends BaseDialog
{
	private static final long serialVersionUID = 7690261050285752002L;
	/**
	 * Holds the ModelElement3 items installed by setClasses; changes to its selection reload
	 * diagramCombo through ClassChangeListener.
	 */
	protected JComboBox classCombo;
	protected JComboBox diagramCombo;
	protected JComboBox languageCombo;
	/**
	 * Editable, so its selected item can be typed text, a recent path from options, or a path
	 * chosen through the browse button.
	 */
	protected FileComboBox outputPathCombo;
	/**
	 * Stays null when no source folder was given, so code outside its own listener checks it for
	 * null before use.
	 */
	JCheckBox sameFolderCheck;
	protected JButton browseButton;
	protected JCheckBox synchronizedCheck;
	protected JCheckBox tryCatchCheck;
	protected JCheckBox debugMessageCheck;
	protected JCheckBox regenerateCheck;
	protected JCheckBox openFolderCheck;
	protected JCheckBox autoCreateCheck;
	protected JCheckBox sampleCheck;
	protected JCheckBox diagramImageCheck;
	/**
	 * Loaded in createPanel, filled in by onOk, and returned by showDialog; onCancel sets it to
	 * null.
	 */
	protected GenerateCodeSettings settings;
	private Project2 project;
	private DiagramProvider provider;
	/**
	 * Package-visible so OutputFolderToggleListener can put it into the path combo.
	 */
	String sourceFolder;

	/**
	 * Copies every stored option into the widgets. The listeners are already attached, so each
	 * selection change made here can run a listener.
	 */
	public void applySettings(GenerateCodeSettings settings)
	{
		this.settings = settings;
		// If this changes the language, LanguageChangeListener runs and decides whether
		// sampleCheck is enabled, before the check further down reads that state.
		languageCombo.setSelectedItem(settings.getLanguage());
		// load never fills the target class or the state diagram, so these two calls receive null
		// for a loaded object.
		classCombo.setSelectedItem(settings.getTargetClass());
		diagramCombo.setSelectedItem(settings.getStateDiagram());
		outputPathCombo.setSelectedItem(settings.getOutputPath());
		synchronizedCheck.setSelected(settings.isSynchronizeTransitionMethods());
		tryCatchCheck.setSelected(settings.isGenerateTryCatch());
		debugMessageCheck.setSelected(settings.isGenerateDebugMessage());
		regenerateCheck.setSelected(settings.isRegenerateTransitionMethods());
		openFolderCheck.setSelected(settings.isOpenFolder());
		autoCreateCheck.setSelected(settings.isAutoCreateTransitionOperations());
		// If sampleCheck turns selected just below, SampleToggleListener selects this box again,
		// overriding the stored value set here.
		diagramImageCheck.setSelected(settings.isGenerateDiagramImage());
		if (sampleCheck.isEnabled())
			sampleCheck.setSelected(settings.isGenerateSample());

		// Ticks the same-folder box when the path is null, empty, or already the source folder.
		// For example, an empty stored path with source folder "src" ticks it, and its listener
		// then shows "src" and locks the path controls.
		if (sameFolderCheck != null && sourceFolder != null)
		{
			Object outputPath = outputPathCombo.getSelectedItem();
			if (outputPath == null ||
				outputPath instanceof String && ((String)outputPath).length() == 0 ||
				outputPath.equals(sourceFolder))
				sameFolderCheck.setSelected(true);
		}
	}

	public GenerateCodeDialog(Project2 project, DiagramProvider provider,
		String sourceFolder) throws Exception
	{
		// The editions accepted by isSupportedEdition get the button set that includes help; every
		// other edition gets only OK and Cancel.
		super(null, null, isSupportedEdition() ? HELP_BUTTONS : OK_CANCEL_BUTTONS, new Object[] {project, provider, sourceFolder});
	}

	private static boolean isSupportedEdition()
	{
		if (ProductEnvironment.editionCode == 'u' ||
			ProductEnvironment.editionCode == 'g' ||
			ProductEnvironment.editionCode == 'p')
			return true;
		return false;
	}

	@Override
	protected void setArguments(Object[] arguments)
	{
		// The index order must match the array built in the constructor. createPanel reads project
		// and sourceFolder, so these fields must be set before it runs.
		project = (Project2)arguments[0];
		provider = (DiagramProvider)arguments[1];
		sourceFolder = (String)arguments[2];
	}

	public static GenerateCodeSettings showDialog(Component owner, Project2 project,
		DiagramProvider provider, String sourceFolder,
		ModelElement3[] classes, Diagram2 diagram) throws Exception
	{
		DialogWindow dialogWindow = DialogWindow.create(owner, true, 4);
		GenerateCodeDialog dialog = new GenerateCodeDialog(project, provider, sourceFolder);
		dialogWindow.setContent(dialog);

		// setClasses fills the diagram list from the provider; when a diagram is passed, its child
		// diagrams then replace that list.
		dialog.setClasses(classes);
		if (diagram != null)
			dialog.setDiagrams(diagram.getChildDiagrams());

		dialogWindow.pack();
		dialogWindow.showModal();
		// Returns null on cancel; otherwise it returns the object filled in by onOk.
		return dialog.isCancelled() ? null : dialog.settings;
	}

	public Component createPanel()
	{
		LanguageManager languageManager = LanguageManager.getInstance();
		setTitle(languageManager.translate("Generate State Machine Code"));
		setModal(true);
		JPanel mainPanel = new JPanel(new GridBagLayout());
		JLabel languageLabel = new JLabel(languageManager.translate("Language") + ":");
		// DefaultComboBoxModel preselects the first entry, so Java is selected until settings are
		// applied.
		languageCombo = new JComboBox(new DefaultComboBoxModel(getLanguages()));
		JLabel outputPathLabel = new JLabel(languageManager.translate("Output Path") + ":");
		outputPathCombo = new FileComboBox();
		// Shares the recent-path list that onOk adds to after each successful OK.
		outputPathCombo.setModel(new DefaultComboBoxModel(OptionsRegistry.getInstance().
			getStateTalmeZaOptions().getRecentGenerateStateCodeOutputPaths()));
		outputPathCombo.setEditable(true);
		browseButton = new JButton("...");
		if (sourceFolder != null)
		{
			sameFolderCheck = new JCheckBox(languageManager.translate("Generate to Source Folder"));
			sameFolderCheck.addItemListener(new OutputFolderToggleListener(this));
		}
		// Four rows by two columns fit the eight option checkboxes added below.
		JPanel optionsPanel = new JPanel(new GridLayout(4, 2));
		optionsPanel.setBorder(BorderFactory.createTitledBorder(languageManager.translate("Options")));
		synchronizedCheck = new JCheckBox(languageManager.translate("Synchronized transition methods"));
		tryCatchCheck = new JCheckBox(languageManager.translate("Generate try/catch"));
		debugMessageCheck = new JCheckBox(languageManager.translate("Generate debug message"));
		regenerateCheck = new JCheckBox(languageManager.translate("Re-generate transition methods"));
		openFolderCheck = new JCheckBox(languageManager.translate("Browse output directory after generate"));
		autoCreateCheck = new JCheckBox(languageManager.translate("Auto create transition operations"));
		sampleCheck = new JCheckBox(languageManager.translate("Generate sample"));
		diagramImageCheck = new JCheckBox(languageManager.translate("Generate diagram image"));
		optionsPanel.add(synchronizedCheck);
		optionsPanel.add(tryCatchCheck);
		optionsPanel.add(debugMessageCheck);
		optionsPanel.add(regenerateCheck);
		optionsPanel.add(openFolderCheck);
		optionsPanel.add(autoCreateCheck);
		optionsPanel.add(sampleCheck);
		optionsPanel.add(diagramImageCheck);

		JLabel classLabel = new JLabel(languageManager.translate("Class") + ":");
		classCombo = new JComboBox();
		// One wrapper serves both combos, so both lists draw through classCombo's original
		// renderer.
		DiagramCellRenderer renderer = new DiagramCellRenderer(classCombo.getRenderer());
		classCombo.setRenderer(renderer);

		JLabel diagramLabel = new JLabel(languageManager.translate("State Diagram") + ":");
		diagramCombo = new JComboBox();
		diagramCombo.setRenderer(renderer);

		// Rows grow as widgets are added. With a source folder: class 0, diagram 1, language 2,
		// path label and same-folder box 3, path combo and browse 4, options 5; without a source
		// folder the path combo shares row 3 and the options land on row 4.
		int row = 0;
		GridBagHelper.add(mainPanel, classLabel, 0, row, GridBagConstraints.WEST);
		GridBagHelper.add(mainPanel, classCombo, 1, row++, 2, 1, true, false);

		GridBagHelper.setInsets(UiScale.getInstance().scaled(5), 0, 0, 0);

		GridBagHelper.add(mainPanel, diagramLabel, 0, row, GridBagConstraints.WEST);
		GridBagHelper.add(mainPanel, diagramCombo, 1, row++, 2, 1, true, false);

		GridBagHelper.add(mainPanel, languageLabel, 0, row, GridBagConstraints.WEST);
		GridBagHelper.add(mainPanel, languageCombo, 1, row++, 2, 1, true, false);

		GridBagHelper.add(mainPanel, outputPathLabel, 0, row, GridBagConstraints.WEST);
		if (sameFolderCheck != null)
			GridBagHelper.add(mainPanel, sameFolderCheck, 1, row++, true, false);
		GridBagHelper.add(mainPanel, outputPathCombo, 1, row, true, false);
		GridBagHelper.add(mainPanel, browseButton, 2, row++);

		GridBagHelper.add(mainPanel, optionsPanel, 0, row++, 3, 1, true, false);

		// Listeners are attached before settings are applied, so the language listener runs for a
		// stored language that differs from the default.
		registerListeners();

		// A failure to load or apply settings is logged only. The dialog still opens with the
		// widgets' initial states, and a failed load leaves blank settings for OK to fill.
		try
		{
			GenerateCodeSettings settings = GenerateCodeSettings.load(project);
			applySettings(settings);
		}
		catch (Exception ex)
		{
			Logger.error("Cannot appliy project settings in state code dialog");
			Logger.logException(ex);
			// If applySettings threw after storing the loaded object, that object is kept; a blank
			// object is made only when load itself failed.
			if (settings == null)
				settings = new GenerateCodeSettings();
		}
		return mainPanel;
	}

	public void refreshDiagrams()
	{
		// Without a provider the diagram list is left as it is.
		if (provider != null)
		{
			// An empty class list passes null to the provider.
			Diagram2[] diagrams = provider.getDiagrams((ModelElement3)classCombo.getSelectedItem());
			DefaultComboBoxModel comboModel = new DefaultComboBoxModel(diagrams);
			diagramCombo.setModel(comboModel);
			diagramCombo.setSelectedItem(provider.pickDefaultDiagram(diagrams));
		}
	}

	protected void registerListeners()
	{
		// createPanel calls this once; a second call would attach each listener again, and every
		// event would then be handled twice.
		languageCombo.addItemListener(new LanguageChangeListener(this));
		classCombo.addItemListener(new ClassChangeListener(this));
		browseButton.addActionListener(new BrowseOutputListener(this));
		sampleCheck.addItemListener(new SampleToggleListener(this));
	}

	@Override
	protected void onCancel()
	{
		// Clearing settings, together with the cancelled flag, makes showDialog return null.
		settings = null;
		setCancelled(true);
		close();
	}

	protected void showHelp()
	{
		HelpManager.open("stateMachineCodeGenerateCodeDialog", this);
	}

	@Override
	protected void onOk()
	{
		LanguageManager languageManager = LanguageManager.getInstance();
		ModelElement3 targetClass = null;
		// The instanceof test rejects both an empty selection and any item that is not a model
		// element.
		if (classCombo.getSelectedItem() instanceof ModelElement3)
			targetClass = (ModelElement3)classCombo.getSelectedItem();
		if (targetClass == null)
		{
			Dialogs.showMessage(this,
				languageManager.translate("Please select a Class"),
				languageManager.translate("Error"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			return;
		}
		Diagram2 stateMap = null;
		if (diagramCombo.getSelectedItem() instanceof Diagram2)
			stateMap = (Diagram2)diagramCombo.getSelectedItem();
		if (stateMap == null)
		{
			Dialogs.showMessage(this,
				languageManager.translate("Please select a State Diagram"),
				languageManager.translate("Error"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Whitespace-only paths are rejected, but an accepted path is stored untrimmed.
		String outputPath = (String)outputPathCombo.getSelectedItem();
		if (outputPath == null || outputPath.trim().length() == 0)
		{
			Dialogs.showWarning(this,
				languageManager.translate("Please input output path"),
				languageManager.translate("Error"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		else
		{
			// Writes into the object loaded in createPanel, or the blank one made when that load
			// threw.
			settings.setTargetClass(targetClass);
			settings.setStateDiagram((Diagram2)diagramCombo.getSelectedItem());
			settings.setLanguage((String)languageCombo.getSelectedItem());
			settings.setOutputPath(outputPath);
			settings.setSynchronizeTransitionMethods(synchronizedCheck.isSelected());
			settings.setGenerateTryCatch(tryCatchCheck.isSelected());
			settings.setGenerateDebugMessage(debugMessageCheck.isSelected());
			settings.setRegenerateTransitionMethods(regenerateCheck.isSelected());
			settings.setOpenFolder(openFolderCheck.isSelected());
			settings.setAutoCreateTransitionOperations(autoCreateCheck.isSelected());
			settings.setGenerateSample(sampleCheck.isSelected());
			settings.setGenerateDiagramImage(diagramImageCheck.isSelected());
			// Records the path in the shared recent list that future dialogs offer in the path
			// combo.
			OptionsRegistry.getInstance().getStateTalmeZaOptions().
				addRecentGenerateStateCodeOutputPath((String)outputPathCombo.getSelectedItem());
			try
			{
				// A failed save is only logged; the dialog still closes and the caller still gets
				// the filled settings.
				settings.save(project);
			}
			catch (Exception ex)
			{
				Logger.logError(ex);
			}
			setCancelled(false);
			close();
		}
	}

	private void setClasses(ModelElement3[] classes)
	{
		// DefaultComboBoxModel selects the first class when the array is non-empty, and
		// refreshDiagrams then loads the diagrams for that class.
		classCombo.setModel(new DefaultComboBoxModel(classes));
		refreshDiagrams();
	}

	public void setDiagrams(Diagram2[] diagrams)
	{
		// Unlike refreshDiagrams, this does not ask the provider for a default, so the first
		// diagram stays selected.
		diagramCombo.setModel(new DefaultComboBoxModel(diagrams));
	}

	private void setSelectedClass(ModelElement3 cls)
	{
		classCombo.setSelectedItem(cls);
	}

	public void setSelectedDiagram(Diagram2 diagram)
	{
		diagramCombo.setSelectedItem(diagram);
	}

	public String[] getLanguages()
	{
		// These strings equal the GenerateCodeSettings language constants, which
		// LanguageChangeListener compares against with equals.
		return new String[] {"Java", "C#", "VB.NET", "C++"};
	}

	@Override
	public void dispose()
	{
		super.dispose();
		ExplorerUtils.detach(this);
	}
}
