package app.connection;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.config2.AppConfig;
import app.db.SlashPathUtils;
import app.model.ModelDefinition;
import app.diagram7.DataType2;
import app.editor.ui.EditorPanel;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.input.PathTextField;
import app.layout.LayoutConstants;
import app.loader.DefinitionLoader;
import app.util.Logger;
import app.dialog.Dialogs;
import app.model8.ModuleChange;
import app.text.BasePanel;
import app.util.PathUtil;
import app.preferences.LanguagePreferences;
import app.project.Project2;
import app.session.Session;
import app.settings2.OptionsRegistry;
import app.sync2.TeamworkManager;
import app.teamwork3.AppContext;
import app.teamwork3.ServerSessionInfo;
import app.vcs.sync.FileFlag;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.ServerInfo;

public class NewProjectPanel extends JPanel implements MembersView {
    protected final String blankOption = new String(LanguageManager.getInstance().translate("Blank New Project"));
    protected final String openedOption = new String(LanguageManager.getInstance().translate("Currently Opened Project"));
    protected final String existingOption = new String(LanguageManager.getInstance().translate("Existing Project"));
    private final JComboBox sourceCombo;
    private final JLabel filePathLabel;
    final JTextField filePathField;
    final JButton browseButton;
    private final JLabel nameLabel;
    final JTextField nameField;
    private final JLabel authorLabel;
    private final JTextField authorField;
    private final JLabel dataTypeLabel;
    private final JComboBox dataTypeCombo;
    private final JLabel descriptionLabel;
    private final BasePanel descriptionField;
    private final JCheckBox selriTiaBox;
    private final JCheckBox tasifierBox;
    private final JCheckBox ueXcelerBox;
    private ImportProjectPanel context;
    private JLabel importLabel;
    private String initialName = null;

    protected final ImportProjectPanel getContext() {
        return context;
    }

    protected final JComboBox getSourceCombo() {
        return sourceCombo;
    }

    protected final JLabel getImportLabel() {
        return importLabel;
    }

    public final JCheckBox getSelriTiaBox() {
        return selriTiaBox;
    }

    public final JCheckBox getTasifierBox() {
        return tasifierBox;
    }

    public JCheckBox getUeXcelerBox() {
        return ueXcelerBox;
    }

    public NewProjectPanel(ImportProjectPanel context, boolean useSettings) {
        this.context = context;
        LanguageManager lang = LanguageManager.getInstance();
        TeamworkManager teamwork = context.getContext();
        Project2 project = context.getProject();
        String name = null;
        boolean untitled = false;
        if (project != null) {
            untitled = project.isUntitled();
            name = this.resolveProjectName(project, name, untitled);
        }

        if (name == null) {
            name = LanguageManager.getInstance().translate("untitled");
        }

        this.initialName = name;
        boolean showOpened = project != null && this.canUseCurrentProject(untitled) && (project.isModified() || teamwork.getSession().getProjectFile() != null);
        JComboBox sourceBox = new JComboBox();
        if (showOpened) {
            sourceBox.addItem(this.openedOption);
        }

        sourceBox.addItem(this.blankOption);
        sourceBox.addItem(this.existingOption);
        sourceBox.setSelectedIndex(0);
        sourceBox.addItemListener(new ProjectTypeListener(this));
        this.importLabel = new JLabel(lang.translate("Import from:"));
        this.importLabel.setDisplayedMnemonic('I');
        this.importLabel.setLabelFor(sourceBox);
        PathTextField pathField = new PathTextField();
        JLabel pathCaption = new JLabel(lang.translate("File path:"));
        pathCaption.setDisplayedMnemonic('f');
        pathCaption.setLabelFor(pathField);
        JButton browse = new JButton("...");
        JTextField nameText = new JTextField(name);
        JLabel nameCaption = new JLabel(lang.translate("Name:"));
        nameCaption.setDisplayedMnemonic('n');
        nameCaption.setLabelFor(nameText);
        JTextField authorText;
        if (useSettings) {
            authorText = new JTextField(OptionsRegistry.getInstance().getGeneralOptions().getDefaultAuthor());
        } else {
            authorText = new JTextField(project.getDescriptor().getAuthor());
        }

        JLabel authorCaption = new JLabel(lang.translate("Author:"));
        authorCaption.setDisplayedMnemonic('a');
        authorCaption.setLabelFor(authorText);
        JComboBox dataTypeBox = new JComboBox();
        LanguagePreferences dataTypes = OptionsRegistry.getInstance().getDataTypeOptions();
        DataType2[] dataTypeArray = dataTypes.getLanguages();
        if (dataTypeArray != null) {
            DataType2 selected = dataTypes.getLanguageById(dataTypes.getSelectedLanguage());
            DataType2[] types = dataTypeArray;
            int count = dataTypeArray.length;

            for (int index = 0; index < count; ++index) {
                DataType2 type = types[index];
                dataTypeBox.addItem(type);
                if (selected == type) {
                    dataTypeBox.setSelectedItem(selected);
                    selected = null;
                }
            }
        }

        JLabel dataTypeCaption = new JLabel(lang.translate("Data type set:"));
        dataTypeCaption.setDisplayedMnemonic('s');
        dataTypeCaption.setLabelFor(dataTypeBox);
        EditorPanel editorPanel = new EditorPanel(project, 0);
        editorPanel.setupFocusHandling();
        BasePanel descPanel = editorPanel.getEditor();
        descPanel.setEditable(AppConfig.getInstance().getSettings().getFlag() == '\u0001');
        if (!useSettings) {
            descPanel.setDescription(project.getDescriptor().getDescription());
        }

        JLabel descriptionCaption = new JLabel(lang.translate("Description:"));
        descriptionCaption.setDisplayedMnemonic('d');
        descriptionCaption.setLabelFor(descPanel);
        JCheckBox selriTiaCheck = new JCheckBox(lang.translate("Enable SelriTia"), true);
        selriTiaCheck.setMnemonic('p');
        JCheckBox tasifierCheck = new JCheckBox(lang.translate("Enable Tasifier"), true);
        tasifierCheck.setMnemonic('t');
        JCheckBox ueXcelerCheck = new JCheckBox(lang.translate("Enable UeXceler"), true);
        ueXcelerCheck.setMnemonic('t');
        Component glue = Box.createGlue();
        GridBagLayout layout = new GridBagLayout();
        this.setLayout(layout);
        GridBagConstraints constraints = new GridBagConstraints();
        Insets labelInsets = new Insets(LayoutConstants.PANEL_GAP, 0, LayoutConstants.PANEL_GAP, Spacing.RIGHT_GAP);
        Insets fieldInsets = new Insets(LayoutConstants.PANEL_GAP, 0, 0, 0);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets.top = LayoutConstants.PANEL_GAP;
        layout.setConstraints(browse, constraints);
        constraints.insets = new Insets(LayoutConstants.SECTION_GAP, 0, 0, 0);
        layout.setConstraints(glue, constraints);
        constraints.gridwidth = 1;
        constraints.insets = labelInsets;
        layout.setConstraints(this.importLabel, constraints);
        layout.setConstraints(pathCaption, constraints);
        layout.setConstraints(nameCaption, constraints);
        layout.setConstraints(authorCaption, constraints);
        layout.setConstraints(dataTypeCaption, constraints);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(LayoutConstants.SECTION_GAP, 0, 0, 0);
        layout.setConstraints(selriTiaCheck, constraints);
        constraints.insets = labelInsets;
        layout.setConstraints(tasifierCheck, constraints);
        layout.setConstraints(ueXcelerCheck, constraints);
        layout.setConstraints(descriptionCaption, constraints);
        layout.setConstraints(sourceBox, constraints);
        layout.setConstraints(dataTypeBox, constraints);
        constraints.insets = Spacing.FIELD_INSETS;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        layout.setConstraints(editorPanel, constraints);
        constraints.insets = fieldInsets;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weighty = 0.0D;
        constraints.ipady = LayoutConstants.ROW_PADDING;
        layout.setConstraints(nameText, constraints);
        layout.setConstraints(authorText, constraints);
        constraints.gridwidth = 1;
        layout.setConstraints(pathField, constraints);
        this.sourceCombo = sourceBox;
        this.filePathLabel = pathCaption;
        this.filePathField = pathField;
        this.browseButton = browse;
        this.nameLabel = nameCaption;
        this.nameField = nameText;
        this.authorLabel = authorCaption;
        this.authorField = authorText;
        this.dataTypeLabel = dataTypeCaption;
        this.dataTypeCombo = dataTypeBox;
        this.descriptionLabel = descriptionCaption;
        this.descriptionField = descPanel;
        this.selriTiaBox = selriTiaCheck;
        this.tasifierBox = tasifierCheck;
        this.ueXcelerBox = ueXcelerCheck;
        this.add(this.importLabel);
        this.add(sourceBox);
        this.add(pathCaption);
        this.add(pathField);
        this.add(browse);
        this.add(glue);
        this.add(nameCaption);
        this.add(nameText);
        this.add(authorCaption);
        this.add(authorText);
        this.add(dataTypeCaption);
        this.add(dataTypeBox);
        this.add(descriptionCaption);
        this.add(editorPanel);
        this.add(selriTiaCheck);
        this.add(tasifierCheck);
        this.add(ueXcelerCheck);
        this.updateFieldVisibility();
        browse.addActionListener(new BrowseListener(this));
        pathField.addFocusListener(new FilePathFocusListener(this));
        this.updateSelriTiaVisibility();
        this.updateTasifierVisibility();
        this.updateUeXcelerVisibility();
    }

    protected void updateSelriTiaVisibility() {
        ModuleChange change = this.context.getSource();
        if (change != null && change.isVisible()) {
            this.selriTiaBox.setVisible(true);
        } else {
            this.selriTiaBox.setVisible(false);
        }

    }

    protected void updateTasifierVisibility() {
        ModuleChange change = this.context.getSource();
        if (change != null && change.isReadOnly()) {
            this.tasifierBox.setVisible(true);
        } else {
            this.tasifierBox.setVisible(false);
        }

    }

    protected void updateUeXcelerVisibility() {
        ModuleChange change = this.context.getSource();
        if (change != null && change.isForced()) {
            this.ueXcelerBox.setVisible(true);
        } else {
            this.ueXcelerBox.setVisible(false);
        }

    }

    protected String resolveProjectName(Project2 project, String name, boolean untitled) {
        if (!untitled) {
            name = PathUtil.toDisplayName(project.getDescriptor().getPath(), true);
        }

        return name;
    }

    protected boolean canUseCurrentProject(boolean untitled) {
        return !untitled;
    }

    final void updateFieldVisibility() {
        String selectedItem = (String)this.sourceCombo.getSelectedItem();
        boolean existing = selectedItem == this.existingOption;
        boolean blankSelected = selectedItem == this.blankOption;
        this.filePathLabel.setVisible(existing);
        this.filePathField.setVisible(existing);
        this.browseButton.setVisible(existing);
        this.validate();
    }

    // Takes the project name from the chosen file unless the user has typed a name of their own.
    void loadNameFromFile(File file) {
        if (!"untitled".equals(this.nameField.getText()) && !"".equals(this.nameField.getText()) && (this.initialName == null || !this.initialName.equals(this.nameField.getText()))) {
            this.initialName = null;
        } else {
            this.initialName = null;
            Session session = null;

            try {
                if (file.exists() && file.isFile()) {
                    session = Session.load(file, true, false, null);
                    ModelDefinition definition = DefinitionLoader.parse(session.getDocument().getDefinition());
                    if (definition != null) {
                        String name = definition.getName();
                        if (name != null && !name.trim().equals("")) {
                            this.nameField.setText(PathUtil.toDisplayName(name, true));
                            this.initialName = name;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                if (session != null) {
                    session.close();
                }

            }

        }
    }

    public ProjectForm getFormView() {
        return new ProjectFormAdapter(this);
    }

    static boolean validateNewProject(Component component, ProjectForm form, RepositoryConnection connection, TeamworkManager teamwork) {
        String userName = connection.getUserName();
        ServerSessionInfo session = (new AppContext(teamwork)).login(connection);
        String s;
        if (session == null) {
            LanguageManager lang = LanguageManager.getInstance();
            s = lang.translate("Login fail.");
            Dialogs.showMessage(SwingUtilities.getRoot(component), s, lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
            return false;
        } else {
            boolean hasPermission = false;
            FileFlag[] rights = session.getUserRights();
            if (rights != null) {
                FileFlag[] rightList = rights;
                int count = rights.length;

                for (int index = 0; index < count; ++index) {
                    FileFlag right = rightList[index];
                    if ("Create project".equals(right.getName())) {
                        hasPermission = right.isEnabled();
                        break;
                    }
                }
            }

            if (!hasPermission) {
                LanguageManager lang = LanguageManager.getInstance();
                s = lang.formatOne("User \"{0}\" does not have permission to create project.", userName);
                Dialogs.showMessage(SwingUtilities.getRoot(component), s, lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
                return false;
            } else {
                if (form.getProjectType() == 2) {
                    s = form.getFilePath();
                    if (s == null || s.trim().equals("")) {
                        LanguageManager lang = LanguageManager.getInstance();
                        Dialogs.showMessage(SwingUtilities.getRoot(component), lang.translate("Please select project file."), lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
                        form.focusFilePath();
                        return false;
                    }

                    File file = new File(s);
                    if (!file.exists() || !file.isFile()) {
                        LanguageManager lang = LanguageManager.getInstance();
                        Dialogs.showMessage(component, lang.translate("Project file does not exist."), lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
                        form.focusFilePath();
                        return false;
                    }
                }

                String projectName = form.getProjectName();
                if (projectName != null && projectName.trim().length() != 0) {
                    if (projectName.length() > 64) {
                        LanguageManager lang = LanguageManager.getInstance();
                        Dialogs.showMessage(component, lang.translate("Project Name is too long. Please reduce it to not longer than 64 chars"), lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
                        form.focusNameField();
                        return false;
                    } else if (!PathUtil.isValidProjectName(projectName, true)) {
                        LanguageManager lang = LanguageManager.getInstance();
                        char[] invalid = PathUtil.findInvalidChars(projectName, true);
                        String s2;
                        if (invalid == null) {
                            s2 = LanguageManager.getInstance().translate("Invalid project name") + " - " + projectName;
                        } else if (invalid.length == 1) {
                            s2 = LanguageManager.getInstance().translate("The project name contains invalid character") + " - " + invalid[0];
                        } else {
                            s2 = LanguageManager.getInstance().translate("The project name contains invalid characters") + " -";
                            char[] invalidList = invalid;
                            int count = invalid.length;

                            for (int index = 0; index < count; ++index) {
                                char ch = invalidList[index];
                                s2 = s2 + " " + ch;
                            }
                        }

                        Dialogs.showMessage(component, s2, lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
                        form.focusNameField();
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    LanguageManager lang = LanguageManager.getInstance();
                    Dialogs.showMessage(component, lang.translate("Please input Project name."), lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
                    form.focusNameField();
                    return false;
                }
            }
        }
    }

    // 0 = currently opened project, 1 = blank project, 2 = existing project file
    public int getProjectType() {
        String selectedItem = (String)this.sourceCombo.getSelectedItem();
        if (selectedItem == this.openedOption) {
            return 0;
        } else {
            return selectedItem == this.existingOption ? 2 : 1;
        }
    }

    public String getFilePath() {
        String text = this.filePathField.getText();
        if (text != null) {
            text = text.trim();
        }

        return text;
    }

    public String getProjectName() {
        return SlashPathUtils.getFileName(this.nameField.getText().trim());
    }

    public boolean isSelriTiaEnabled() {
        return this.selriTiaBox.isSelected();
    }

    public boolean isTasifierEnabled() {
        return this.tasifierBox.isSelected();
    }

    public boolean isUeXcelerEnabled() {
        return this.ueXcelerBox.isSelected();
    }

    protected final JTextField getNameField() {
        return this.nameField;
    }

    public String getAuthor() {
        return this.authorField.getText();
    }

    public DataType2 getDataTypeSet() {
        return (DataType2)this.dataTypeCombo.getSelectedItem();
    }

    public String getDescription() {
        return this.descriptionField.getDescription();
    }

    public String getDescriptionDetail() {
        return this.descriptionField.getDescriptionDetail();
    }

    public final BasePanel getDescriptionField() {
        return this.descriptionField;
    }

    public Component getPanel() {
        return this;
    }

    public Component getComponent() {
        return getPanel();
    }

    /** The panel holds no listeners or resources outside itself. */
    public void dispose() {
    }

    public void setupImportDialog() {
        this.context.setTitle(LanguageManager.getInstance().translate("Import Project"));
        this.context.setMessage(this.buildImportMessage());
    }

    protected String buildImportMessage() {
        String message = null;
        ModuleChange change = this.context.getSource();
        if (change != null) {
            ServerInfo info = (ServerInfo)change.getModule();
            String typeName;
            switch(info.getMode()) {
            case VPository:
                typeName = LanguageManager.getInstance().translate("VPository");
                break;
            default:
                typeName = LanguageManager.getInstance().translate("Teamwork Server");
            }

            message = LanguageManager.getInstance().formatOne("You can import a blank project or an existing project to VPository. Click \"Add Project Member >\" to authorize member(s) to read and modify the newly imported project. Alternatively, you can click 'Import' to import a project first and then add users later on via the web management interface, if necessary.", typeName);
        }

        return message;
    }

    public void focusNameField() {
        this.nameField.requestFocus();
        this.nameField.selectAll();
    }
}
