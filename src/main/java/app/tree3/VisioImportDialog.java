/*
 * Asks for a Visio file path and two import options. The last path, the options and a recent-paths
 * list are kept in static fields, so the next dialog opens with them. The path combo's text editor
 * is watched so that Import is enabled only while the path names an existing file, and Enter in it
 * runs doImport. doImport saves the choices, moves the path to the front of a recent list capped
 * at ten, adds it to the stored history and closes with result 0; cancel closes with result 2.
 * Afterwards, callers read the chosen file and options through the getters.
 */
package app.tree3;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import app.dialog.Dialogs;
import app.ui.FileComboBox;
import app.config.Settings;
import app.config2.ProductEnvironment;
import app.diagram6.VisioFileFilter;
import app.dialog.BaseDialog;
import app.dialog.DialogButton;
import app.dialog5.FileDialogs;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.preferences.RecentImportVisioHistory;
import app.registry.DialogRegistry;
import app.settings2.OptionsRegistry;

/**
 * 选择 Visio 文件的对话框。此对话框允许用户选择 Visio 文件导入。
 */
public class VisioImportDialog extends BaseDialog {
	/**
	 * 用户输入的 Visio 文件路径
	 */
	private static String filePath;
	/**
	 * 是否导入颜色和字体
	 */
	private static boolean importColorFont = true;
	/**
	 * 是否自动调整大小
	 */
	private static boolean autoFit = false;
	/**
	 * 最近导入过的路径
	 */
	private static String[] recentPaths;
	/**
	 * 输入用户定义文件路径的组合框
	 */
	private FileComboBox pathField;
	/**
	 * 用于指定是否导入颜色和字体的选项复选框
	 */
	private JCheckBox colorFontBox;
	/**
	 * 用于指定是否自动调整大小的复选框
	 */
	private JCheckBox autoFitBox;

	static {
		// Runs once per class load; the stored history items are copied in reverse order, so [a,
		// b, c] becomes [c, b, a]. A null item list leaves recentPaths null, and the combo then
		// keeps its default model.
		String[] lRecentPaths = OptionsRegistry.getInstance()
				.getRecentImportVisio().getItems();
		if (lRecentPaths != null) {
			int lCount = lRecentPaths.length;
			String[] lPaths = new String[lRecentPaths.length];
			for (int i = 0; i < lCount; i++) {
				lPaths[lCount - 1 - i] = lRecentPaths[i];
			}
			recentPaths = lPaths;
		}
	}

	public VisioImportDialog() {
		super(Translator.translate("Import Visio (.vdx, .vsdx) file"),
				Translator.format("Import all Visio drawings to {0}.",
						ProductEnvironment.getProductShortName()),
				new DialogButton[] { OK_BUTTON, CANCEL_BUTTON });
		setOkText(LanguageManager.getInstance().translate("Import"));
		// pathField must already exist here, which needs the content panel to have been created
		// before this point.
		createDiagramSelector();
		configureDialog();
	}

	private void createDiagramSelector() {
		ComboBoxEditor lEditor = pathField.getEditor();
		Component le = lEditor.getEditorComponent();
		// Only a text-component editor gets the listeners; with any other editor, neither live
		// validation nor Enter-to-import is wired up.
		if (le instanceof JTextComponent) {
			JTextComponent lEditorComponent = (JTextComponent) le;
			lEditorComponent.getDocument().addDocumentListener(
					new PathFieldListener(this));
			lEditorComponent.addKeyListener(new EnterKeyListener(this));
		}
	}

	/**
	 * 更新导入按钮的状态。
	 */
	final void updateOkState() {
		getOkButton().setEnabled(hasValidPath());
	}

	/**
	 * 判断用户定义的路径是否有效。如果用户定义的路径不为空且指向的文件存在，则路径有效；否则路径无效。
	 */
	private boolean hasValidPath() {
		String path = pathField.getPath();
		// Whitespace-only text counts as empty, and a directory fails isFile.
		return path != null && !path.trim().equals("")
				&& new File(path).isFile();
	}

	/**
	 * 打开文件选择对话框以选择 Visio 文件。如果选定了一个文件，则更新文件路径字段中的路径。
	 */
	final void chooseFile() {
		File lFile = chooseFileDialog();
		// A cancelled chooser returns null and leaves the field unchanged.
		if (lFile != null) {
			pathField.setPath(lFile.getAbsolutePath());
		}
	}

	/**
	 * 创建当前对话框的内容面板，由选项面板和一个空的胶水组件组成。
	 */
	public Component createContentPanel() {
		JPanel lContentPanel = new JPanel();
		lContentPanel.setLayout(new BorderLayout());
		lContentPanel.add(createOptionsPanel(), BorderLayout.NORTH);
		lContentPanel.add(Box.createGlue(), BorderLayout.CENTER);
		return lContentPanel;
	}

	/**
	 * 创建用于 Visio 导入的选项。选项包括：
	 * <li>Visio 文件路径</li>
	 * <li>导入对象的颜色和字体样式</li>
	 * <li>启用或禁用自动调整大小</li>
	 */
	public Component createOptionsPanel() {
		JPanel lOptionsPanel = new JPanel();
		lOptionsPanel.setLayout(new GridBagLayout());

		// 添加项目
		GridBagConstraints lConstraints = new GridBagConstraints();
		// gridwidth REMAINDER ends each row, so the path panel and both check boxes stack in one
		// column.
		lConstraints.fill = GridBagConstraints.HORIZONTAL;
		lConstraints.weightx = 1;
		lConstraints.weighty = 1;
		lConstraints.anchor = GridBagConstraints.WEST;
		lConstraints.insets.top = Spacing.VERTICAL_GAP;
		lConstraints.insets.bottom = Spacing.VERTICAL_GAP;
		lConstraints.gridwidth = GridBagConstraints.REMAINDER;
		lConstraints.fill = GridBagConstraints.HORIZONTAL;
		lOptionsPanel.add(createPathPanel(), lConstraints);
		// The check boxes keep their natural width instead of stretching across the row.
		lConstraints.fill = GridBagConstraints.NONE;
		colorFontBox = createCheckBox(LanguageManager.getInstance().translate(
				"Import Color and Font"), 'i');
		// Both start states come from the static values saved by the last successful doImport.
		colorFontBox.setSelected(importColorFont);
		lOptionsPanel.add(colorFontBox, lConstraints);
		autoFitBox = createCheckBox(LanguageManager.getInstance().translate(
				"Auto Fit Size"), 'a');
		autoFitBox.setSelected(autoFit);
		lOptionsPanel.add(autoFitBox, lConstraints);
		return lOptionsPanel;
	}

	/**
	 * 根据指定的标题和助记符创建一个复选框
	 */
	private JCheckBox createCheckBox(String aTitle, char aMnemonic) {
		JCheckBox lBox = new JCheckBox(LanguageManager.getInstance().translate(
				aTitle));
		lBox.setMnemonic(aMnemonic);
		return lBox;
	}

	/**
	 * 创建用于设置要导入的 Visio 文件的路径选项
	 */
	private Component createPathPanel() {
		LanguageManager b = LanguageManager.getInstance();
		FileComboBox lPathField = new FileComboBox();
		// Prefilled with the path that the previous doImport stored, if any.
		lPathField.setPath(filePath);
		if (recentPaths != null) {
			lPathField.setModel(new DefaultComboBoxModel<>(recentPaths));
		}
		pathField = lPathField;
		JLabel lPathLabel = new JLabel(b.translate("File path:"));
		lPathLabel.setLabelFor(lPathField);
		lPathLabel.setDisplayedMnemonic('F');
		JButton lBrowseButton = new JButton(b.translate("..."));
		lBrowseButton.addActionListener(new BrowseButtonListener(this));
		JPanel lPanel = new JPanel();
		lPanel.setLayout(new java.awt.GridBagLayout());
		// Three columns: the label, the path field taking all extra width (weightx 1.0), and the
		// browse button.
		lPanel.add(lPathLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, java.awt.GridBagConstraints.WEST,
				java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0,
						Spacing.HORIZONTAL_GAP), 0, 0));
		lPanel.add(lPathField, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0,
				0.0, java.awt.GridBagConstraints.CENTER,
				java.awt.GridBagConstraints.BOTH, new java.awt.Insets(0,
						Spacing.HORIZONTAL_GAP, 0, 0), 0, 0));
		lPanel.add(lBrowseButton, new java.awt.GridBagConstraints(2, 0, 1, 1,
				0.0, 0.0, java.awt.GridBagConstraints.CENTER,
				java.awt.GridBagConstraints.NONE, Spacing.BUTTON_INSETS, 0, 0));
		return lPanel;
	}

	/**
	 * 检查并保存输入的文件路径和选项，更新最近使用的路径，然后关闭对话框。
	 */
	@Override
	protected void doImport() {
		// The path is stored before it is checked, so even a rejected empty path is what the next
		// dialog shows.
		filePath = pathField.getPath();
		// An empty path shows a warning and returns, and the dialog stays open.
		if (filePath != null && filePath.length() == 0) {
			Dialogs.showMessage(
					SwingUtilities.getRoot(this),
					LanguageManager.getInstance().translate(
							"Please specify the path"
									+ " of the file to import."),
					LanguageManager.getInstance()
							.translate("Import Visio"), JOptionPane.WARNING_MESSAGE);
			return;
		}
		RecentImportVisioHistory lHistory = OptionsRegistry.getInstance()
				.getRecentImportVisio();
		importColorFont = this.colorFontBox.isSelected();
		autoFit = this.autoFitBox.isSelected();
		// With no items in the combo, the recent list restarts with just this path.
		if (pathField.getItemCount() == 0) {
			recentPaths = new String[] { filePath };
		} else {
			int lLength = 10;
			// Move-to-front with a cap of ten. Example: [a, b, c] with b chosen becomes [b, a, c];
			// a new path added to a full list of ten pushes out the last entry.
			List<String> lPaths = new ArrayList<>(Arrays.asList(recentPaths));
			lPaths.remove(filePath);
			lPaths.add(0, filePath);
			String lDropped = null;
			if (lPaths.size() > lLength) {
				lDropped = lPaths.remove(lPaths.size() - 1);
			}
			recentPaths = lPaths.toArray(new String[lPaths.size()]);
			// The stored history is trimmed only once it holds more than ten entries, and then
			// only by the entry just dropped from the display list.
			if (lHistory.size() > lLength) {
				lHistory.remove(lDropped);
			}
		}
		// Both branches reach this point, so each accepted path is added to the stored history.
		lHistory.add(filePath);
		setResult(0);
		closeDialog();
	}

	@Override
	protected void doCancel() {
		setResult(2);
		closeDialog();
	}

	/**
	 * 配置当前对话框
	 */
	private void configureDialog() {
		setDefaultOption(4);
		setResizableFlag(true);
	}

	/**
	 * 显示当前对话框，并根据文件路径是否有效启用导入按钮。
	 */
	@Override
	public void onDisplay() {
		super.onDisplay();
		// Checked again once shown, so a prefilled path that no longer names a file starts with
		// Import disabled.
		this.updateOkState();
		DialogRegistry.register(this);
	}

	/**
	 * 打开一个文件对话框以选择要导入的 Visio 文件。如果路径输入框不为空，则以该路径为起点；<br>
	 * 否则，使用 {@link Settings} 中保存的路径作为默认位置。
	 * 
	 * @return 选择的文件，没有选择任何文件则返回 null
	 */
	private File chooseFileDialog() {
		String lPath = pathField.getPath();
		return FileDialogs.showFileDialogDefault(SwingUtilities.getRoot(this),
				(lPath != null && !lPath.trim().equals("")) ? lPath : Settings
						.getInstance().getPath(), 0,
				new FileFilter[] { new VisioFileFilter() }, 0,
				LanguageManager.getInstance().translate("Select"));
	}

	/**
	 * 导入对话框选择的 Visio 文件
	 */
	public File getFile() {
		String path = pathField.getPath();
		// Reads the editor's current path, not the static value saved by doImport; new File(null)
		// throws NullPointerException, so the path must be set.
		return new File(path);
	}

	/**
	 * 返回是否导入颜色和字体
	 */
	public boolean isImportColorFont() {
		// Reads the live check box, which can differ from the static value when doImport has not
		// run.
		return colorFontBox.isSelected();
	}

	/**
	 * 返回是否启用自动调整大小
	 */
	public boolean isAutoFit() {
		return autoFitBox.isSelected();
	}
}
