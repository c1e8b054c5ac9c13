/*
 * Collects the settings for launching a Java program as a wizard page: main class, program
 * arguments, working directory, JRE home, VM arguments and a start-monitor checkbox, laid out on a
 * GridBagLayout. Each setter writes a field and also records a saved baseline, which isModified
 * compares against and saveState resets. After addListeners runs, key releases in the text fields
 * and toggles of the checkbox call notifyChanged, which passes a tag to the observers registered
 * through addObserver. getNextPage reloads the class and jar lists from the wizard context and
 * marks the main class candidates stale, so MainClassSearchListener recomputes them only on the
 * next search. apply and validatePage refuse to proceed while main class, working directory or JRE
 * home is empty; otherwise they copy all six values into the context's Details.
 */
package app.launcher.ui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import app.fileselect.ChangeNotifier;
import app.i18n.LanguageManager;
import app.wizard.Details;
import app.wizard.WizardModel;
import app.dorrevan.wizard.WizardConfig;

public class LaunchSettingsPanel extends WizardPage implements ConfigurablePage {

    private static final String NO_MAIN_CLASS_MESSAGE = "Do not have any avaible main class!";

    /**
     * Shown by apply when any of the three required fields (main class, working directory, JRE
     * home) is empty.
     */
    private static final String INPUT_REQUIRED_MESSAGE = "Necessary to input Main Class or Working Directory";

    public static final int DEFAULT_SIZE = 75;

    private JLabel mainClassLabel = null;

    /**
     * Package-private so MainClassSearchListener can write the chosen class into it directly.
     */
    JTextField mainClassField = null;

    private JButton searchButton = null;

    private JLabel argumentsLabel = null;

    private JTextField argumentsField = null;

    private JLabel workingDirLabel = null;

    /**
     * Package-private so WorkingDirBrowseListener can read it to seed the chooser and write back
     * the chosen folder.
     */
    JTextField workingDirField = null;

    private JLabel jreHomeLabel = null;

    /**
     * Package-private for JreHomeBrowseListener, which reads and writes it in the same way as the
     * working directory listener.
     */
    JTextField jreHomeField = null;

    private JLabel vmArgsLabel = null;

    private JTextField vmArgsField = null;

    private JCheckBox monitorCheckBox = null;

    private JButton workingDirButton = null;

    private JButton jreHomeButton = null;

    /**
     * The main class candidates offered by the search button.
     */
    String[] mainClassMatches = null;

    /**
     * Created on first use by getFolderChooser; the working directory and JRE home browse
     * listeners share this one instance.
     */
    private JFileChooser folderChooser = null;

    /**
     * The saved* fields form the baseline for isModified; they are null until a setter or
     * saveState assigns them.
     */
    private String savedMainClass;

    private String savedArguments;

    private String savedWorkingDir;

    private String savedJreHome;

    private String savedVmArgs;

    private boolean savedMonitorEnabled;

    /**
     * Receives the "app_notify" tag from notifyChanged and forwards it to every observer passed to
     * addObserver.
     */
    private ChangeNotifier changeNotifier = null;

    /**
     * 'availableClasses' and 'availableJars' are filled in 'getNextPage' and
     * are used to build the 'mainClassMatches' list when the main class
     * search is started.
     */
    String availableClasses[];

    String availableJars[];

    /**
     * Set true whenever availableClasses or availableJars is replaced; MainClassSearchListener
     * recomputes mainClassMatches only while this is true and then clears it.
     */
    boolean candidatesStale = false;

    /**
     * This is the default constructor
     */
    public LaunchSettingsPanel() {
        initComponents();
    }

    public LaunchSettingsPanel(String key, ImageIcon icon, boolean closable, boolean maximizable,
            WizardConfig controller, WizardModel model) {
        super(key, icon, closable, maximizable, controller, model);
        initComponents();
    }

    /**
     * This method initializes this
     */
    private void initComponents() {
        // Created before any component so that addObserver and notifyChanged work from the moment
        // the constructor returns.
        changeNotifier = new ChangeNotifier();

        vmArgsLabel = new JLabel();
        jreHomeLabel = new JLabel();
        workingDirLabel = new JLabel();
        argumentsLabel = new JLabel();
        mainClassLabel = new JLabel();

        // define all the nececessary constraints for the components
        GridBagConstraints mainLabelConstraints = new GridBagConstraints();
        GridBagConstraints mainFieldConstraints = new GridBagConstraints();
        GridBagConstraints searchConstraints = new GridBagConstraints();
        GridBagConstraints argumentsLabelConstraints = new GridBagConstraints();
        GridBagConstraints argumentsFieldConstraints = new GridBagConstraints();
        GridBagConstraints workingDirLabelConstraints = new GridBagConstraints();
        GridBagConstraints workingDirFieldConstraints = new GridBagConstraints();
        GridBagConstraints jreHomeLabelConstraints = new GridBagConstraints();
        GridBagConstraints jreHomeFieldConstraints = new GridBagConstraints();
        GridBagConstraints vmArgsLabelConstrains = new GridBagConstraints();
        GridBagConstraints vmArgsFieldConstraints = new GridBagConstraints();
        GridBagConstraints monitorConstraints = new GridBagConstraints();

        GridBagConstraints workingDirButtonConstraints = new GridBagConstraints();
        GridBagConstraints jreHomeButtonConstraints = new GridBagConstraints();

        // set up the constraints for the various components
        setLayout(new GridBagLayout());
        setSize(504, 282);

        // mainClass
        mainLabelConstraints.gridx = 0;
        mainLabelConstraints.gridy = 0;
        mainLabelConstraints.weightx = 0.0f;
        mainLabelConstraints.anchor = GridBagConstraints.WEST;
        mainLabelConstraints.insets = new Insets(0, 0, 0, 4);

        mainClassLabel.setText(LanguageManager.getInstance().translate("Main class :"));
        mainClassLabel.setDisplayedMnemonic(KeyEvent.VK_M);

        mainFieldConstraints.gridx = 1;
        mainFieldConstraints.gridy = 0;
        // A weightx of 1 on the field column makes column 1 take all extra horizontal space, while
        // the label and button columns keep their preferred widths.
        mainFieldConstraints.weightx = 1.0f;
        mainFieldConstraints.fill = GridBagConstraints.BOTH;
        mainFieldConstraints.insets = new Insets(0, 0, 2, 0);

        searchConstraints.gridx = 2;
        searchConstraints.gridy = 0;
        searchConstraints.insets = new Insets(0, 0, 0, 0);
        searchConstraints.anchor = GridBagConstraints.WEST;

        // arguments
        argumentsLabelConstraints.gridx = 0;
        // Rows 1 to 4 hold no component, and GridBagLayout gives an empty row no height, so the
        // arguments row sits directly below the main class row.
        argumentsLabelConstraints.gridy = 5;
        argumentsLabelConstraints.anchor = GridBagConstraints.WEST;
        argumentsLabelConstraints.insets = new Insets(0, 0, 0, 4);

        argumentsLabel.setText(LanguageManager.getInstance().translate("Arguments :"));
        argumentsLabel.setDisplayedMnemonic(KeyEvent.VK_A);

        argumentsFieldConstraints.gridx = 1;
        argumentsFieldConstraints.gridy = 5;
        argumentsFieldConstraints.weightx = 1.0f;
        argumentsFieldConstraints.fill = GridBagConstraints.BOTH;
        argumentsFieldConstraints.insets = new Insets(0, 0, 2, 0);

        // working dir
        workingDirLabelConstraints.gridx = 0;
        workingDirLabelConstraints.gridy = 6;
        workingDirLabelConstraints.anchor = GridBagConstraints.WEST;
        workingDirLabelConstraints.insets = new Insets(0, 0, 0, 4);

        workingDirLabel.setText(LanguageManager.getInstance().translate(
                "Working directory :"));
        workingDirLabel.setDisplayedMnemonic(KeyEvent.VK_W);

        workingDirFieldConstraints.gridx = 1;
        workingDirFieldConstraints.gridy = 6;
        workingDirFieldConstraints.weightx = 1.0f;
        workingDirFieldConstraints.fill = GridBagConstraints.BOTH;
        workingDirFieldConstraints.insets = new Insets(0, 0, 2, 0);

        // JRE home
        jreHomeLabelConstraints.gridx = 0;
        jreHomeLabelConstraints.gridy = 7;
        jreHomeLabelConstraints.anchor = GridBagConstraints.WEST;
        jreHomeLabelConstraints.insets = new Insets(0, 0, 0, 4);

        jreHomeLabel.setText(LanguageManager.getInstance().translate("JRE home :"));
        jreHomeLabel.setDisplayedMnemonic(KeyEvent.VK_J);

        jreHomeFieldConstraints.gridx = 1;
        jreHomeFieldConstraints.gridy = 7;
        jreHomeFieldConstraints.weightx = 1.0f;
        jreHomeFieldConstraints.fill = GridBagConstraints.BOTH;
        jreHomeFieldConstraints.insets = new Insets(0, 0, 2, 0);

        // VM arguments
        vmArgsLabelConstrains.gridx = 0;
        vmArgsLabelConstrains.gridy = 8;
        vmArgsLabelConstrains.anchor = GridBagConstraints.WEST;
        vmArgsLabelConstrains.insets = new Insets(0, 0, 0, 4);

        vmArgsLabel.setText(LanguageManager.getInstance().translate("VM arguments :"));
        vmArgsLabel.setDisplayedMnemonic(KeyEvent.VK_V);

        vmArgsFieldConstraints.gridx = 1;
        vmArgsFieldConstraints.gridy = 8;
        vmArgsFieldConstraints.weightx = 1.0f;
        vmArgsFieldConstraints.fill = GridBagConstraints.BOTH;
        vmArgsFieldConstraints.insets = new Insets(0, 0, 2, 0);

        // monitor checkbox
        monitorConstraints.gridx = 0;
        monitorConstraints.gridy = 9;
        // The checkbox spans the label and field columns; its weighty of 1 gives the last row all
        // spare vertical space, and NORTHWEST keeps the box at the top of that space so the rows
        // above stay packed together.
        monitorConstraints.gridwidth = 2;
        monitorConstraints.anchor = GridBagConstraints.NORTHWEST;
        monitorConstraints.weighty = 1.0f;

        // working dir button
        workingDirButtonConstraints.gridx = 2;
        workingDirButtonConstraints.gridy = 6;
        workingDirButtonConstraints.insets = new Insets(0, 0, 0, 5);
        workingDirButtonConstraints.anchor = GridBagConstraints.WEST;

        // jrehome button
        jreHomeButtonConstraints.gridx = 2;
        jreHomeButtonConstraints.gridy = 7;
        jreHomeButtonConstraints.insets = new Insets(0, 0, 0, 5);
        jreHomeButtonConstraints.anchor = GridBagConstraints.WEST;

        // link the labels to their fields so that the mnemonics focus them
        argumentsLabel.setLabelFor(getArgumentsField());
        // The lazy getters create each field on its first call here, so the later add calls
        // receive the same instances rather than new ones.
        mainClassLabel.setLabelFor(getMainClassField());
        argumentsLabel.setLabelFor(getArgumentsField());
        workingDirLabel.setLabelFor(getWorkingDirField());
        jreHomeLabel.setLabelFor(getJreHomeField());
        vmArgsLabel.setLabelFor(getVmArgsField());

        // add the components to the panel
        this.add(mainClassLabel, mainLabelConstraints);
        this.add(getSearchButton(), searchConstraints);
        this.add(getMainClassField(), mainFieldConstraints);
        this.add(argumentsLabel, argumentsLabelConstraints);
        this.add(workingDirLabel, workingDirLabelConstraints);
        this.add(jreHomeLabel, jreHomeLabelConstraints);
        this.add(vmArgsLabel, vmArgsLabelConstrains);
        this.add(getMonitorCheckBox(), monitorConstraints);

        this.add(getWorkingDirButton(), workingDirButtonConstraints);
        this.add(getJreHomeButton(), jreHomeButtonConstraints);
        this.add(getArgumentsField(), argumentsFieldConstraints);
        this.add(getWorkingDirField(), workingDirFieldConstraints);
        this.add(getJreHomeField(), jreHomeFieldConstraints);
        this.add(getVmArgsField(), vmArgsFieldConstraints);
    }

    /**
     * This method initializes mainClassField
     * 
     * @return a JTextField for the main class
     */
    private JTextField getMainClassField() {
        if (mainClassField == null) {
            mainClassField = new JTextField();

            // The small preferred width means the field's width comes from the spare space its
            // weight gives it, not from the length of its text.
            mainClassField.setPreferredSize(new Dimension(4, 20));
        }

        return mainClassField;
    }

    /**
     * This method initializes searchButton
     * 
     * @return a JButton which searches for the main class
     */
    private JButton getSearchButton() {
        if (searchButton == null) {
            searchButton = new JButton();
            searchButton.setText(LanguageManager.getInstance().translate("Search"));
            searchButton.setMnemonic(KeyEvent.VK_S);

            // The listener holds this panel and reads its candidate lists and matches when the
            // button is pressed.
            searchButton.addActionListener(new MainClassSearchListener(this));
        }

        return searchButton;
    }

    /**
     * This method initializes argumentsField
     * 
     * @return a JTextField to hold the arguments
     */
    private JTextField getArgumentsField() {
        if (argumentsField == null) {
            argumentsField = new JTextField();
        }

        return argumentsField;
    }

    /**
     * This method initializes workingDirField
     * 
     * @return a JTextField to hold the working directory
     */
    private JTextField getWorkingDirField() {
        if (workingDirField == null) {
            workingDirField = new JTextField();

            // Defaults to the running JVM's current directory, so this required field is filled as
            // soon as the panel is built.
            workingDirField.setText(System.getProperty("user.dir"));
        }

        return workingDirField;
    }

    /**
     * This method initializes jreHomeField
     * 
     * @return a JTextField which holds the JRE home directory
     */
    private JTextField getJreHomeField() {
        if (jreHomeField == null) {
            jreHomeField = new JTextField();

            // Defaults to the running JVM's java.home, so the JRE home requirement is also met on
            // a fresh panel.
            jreHomeField.setText(System.getProperty("java.home"));
        }

        return jreHomeField;
    }

    /**
     * This method initializes vmArgsField
     * 
     * @return a JTextField which holds the vm arguments
     */
    private JTextField getVmArgsField() {
        if (vmArgsField == null) {
            vmArgsField = new JTextField();
        }

        return vmArgsField;
    }

    /**
     * This method initializes monitorCheckBox
     * 
     * @return a JCheckBox which determines whether the monitor is launched immediately
     */
    private JCheckBox getMonitorCheckBox() {
        if (monitorCheckBox == null) {
            monitorCheckBox = new JCheckBox();
            monitorCheckBox.setText(LanguageManager.getInstance().translate(
                    "Start monitor immediately"));
            monitorCheckBox.setMnemonic(KeyEvent.VK_T);
        }

        return monitorCheckBox;
    }

    /**
     * This method initializes workingDirButton
     * 
     * @return a JButton which pops up a dialog box to find the working directory
     */
    private JButton getWorkingDirButton() {
        if (workingDirButton == null) {
            workingDirButton = new JButton();
            workingDirButton.setText(LanguageManager.getInstance().translate("..."));
            workingDirButton.addActionListener(new WorkingDirBrowseListener(this));
        }

        return workingDirButton;
    }

    /**
     * This method initializes jreHomeButton
     * 
     * @return a JButton which pops up a dialog box to find the JRE home directory
     */
    private JButton getJreHomeButton() {
        if (jreHomeButton == null) {
            jreHomeButton = new JButton();
            jreHomeButton.setText(LanguageManager.getInstance().translate("..."));
            jreHomeButton.addActionListener(new JreHomeBrowseListener(this));
        }

        return jreHomeButton;
    }

    public JFileChooser getFolderChooser() {
        if (folderChooser == null) {
            folderChooser = new JFileChooser();
            // Only folders can be chosen, and only one at a time, because both fields it serves
            // hold a single directory path.
            folderChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            folderChooser.setMultiSelectionEnabled(false);
            folderChooser.setDialogTitle("Select Folder :");
        }

        return folderChooser;
    }

    // some more getters -----------------------------------------------------------

    public String getMainClass() {
        // These getters read the components directly; the components are always present because
        // both constructors run initComponents.
        return mainClassField.getText();
    }

    public String getArguments() {
        return argumentsField.getText();
    }

    public String getWorkingDir() {
        return workingDirField.getText();
    }

    public String getJreHome() {
        return jreHomeField.getText();
    }

    public String getVmArgs() {
        return vmArgsField.getText();
    }

    public boolean isMonitorEnabled() {
        return monitorCheckBox.isSelected();
    }

    /**
     * Leaves candidatesStale unchanged, so if it is still true the next search recomputes the
     * matches and replaces these.
     */
    public void setMainClassMatches(String matches[]) {
        mainClassMatches = matches;
    }

    @Override
    public boolean apply(WizardModel event) {
        Details opts = event.getOptions();

        // Arguments and VM arguments may be empty. For example, a main class of "a.Main" with the
        // default working directory and JRE home passes, while an empty main class shows the error
        // dialog and returns false.
        if (mainClassField.getText().equals("")
                || workingDirField.getText().equals("")
                || jreHomeField.getText().equals("")) {
            JOptionPane.showMessageDialog(this, INPUT_REQUIRED_MESSAGE, "Error",
                    JOptionPane.ERROR_MESSAGE);

            return false;
        } else {
            // The six values go into the setters of the context's Details in this fixed pairing,
            // and the checkbox state goes to setRequired.
            opts.setKey(mainClassField.getText());
            opts.setTitle(argumentsField.getText());
            opts.setHeader(workingDirField.getText());
            opts.setText(jreHomeField.getText());
            opts.setHint(vmArgsField.getText());
            opts.setRequired(monitorCheckBox.isSelected());

            return true;
        }
    }

    /**
     * The field and its baseline are set together, so isModified reports no change right after a
     * setter. Swing's setText treats null as empty text, which matches the empty baseline stored
     * for null.
     */
    public void setArguments(String arguments) {
        if (arguments != null) {
            savedArguments = arguments;
        } else {
            savedArguments = "";
        }

        argumentsField.setText(arguments);
    }

    public String getArgumentsText() {
        return argumentsField.getText();
    }

    public void setJreHome(String jreHome) {
        if (jreHome != null) {
            savedJreHome = jreHome;
        } else {
            savedJreHome = "";
        }

        jreHomeField.setText(jreHome);
    }

    public String getJreHomeText() {
        return jreHomeField.getText();
    }

    public void setMainClass(String mainClass) {
        if (mainClass != null) {
            savedMainClass = mainClass;
        } else {
            savedMainClass = "";
        }

        mainClassField.setText(mainClass);
    }

    public String getMainClassText() {
        return mainClassField.getText();
    }

    /**
     * Selecting the checkbox here fires its item listener if addListeners has already run, so
     * observers may be notified during loading.
     */
    public void setMonitorEnabled(boolean monitorEnabled) {
        savedMonitorEnabled = monitorEnabled;

        monitorCheckBox.setSelected(monitorEnabled);
    }

    public boolean isMonitorSelected() {
        return monitorCheckBox.isSelected();
    }

    public void setVmArgs(String vmArgs) {
        if (vmArgs != null) {
            savedVmArgs = vmArgs;
        } else {
            savedVmArgs = "";
        }

        vmArgsField.setText(vmArgs);
    }

    public String getVmArgsText() {
        return vmArgsField.getText();
    }

    public void setWorkingDir(String workingDir) {
        if (workingDir != null) {
            savedWorkingDir = workingDir;
        } else {
            savedWorkingDir = "";
        }

        workingDirField.setText(workingDir);
    }

    public String getWorkingDirText() {
        return workingDirField.getText();
    }

    // ////////////////////////////////////////////
    // Listeners & listener mgt. methods //////////
    // ////////////////////////////////////////////

    public void addObserver(Observer o) {
        // Observers are only notified through notifyChanged; registering one has no effect on the
        // fields.
        changeNotifier.addObserver(o);
    }

    /**
     * Call once, after construction: a second call adds duplicate listeners, so each key release
     * would notify observers twice. keyReleased fires for every key, including ones such as arrows
     * that don't change the text.
     */
    public void addListeners() {
        FieldChangeKeyListener listener = new FieldChangeKeyListener(this);

        mainClassField.addKeyListener(listener);
        argumentsField.addKeyListener(listener);
        workingDirField.addKeyListener(listener);
        jreHomeField.addKeyListener(listener);
        vmArgsField.addKeyListener(listener);
        monitorCheckBox.addItemListener(new MonitorToggleListener(this));
    }

    /**
     * Text comparison is case-sensitive, so a change only in letter case counts as a
     * modification.
     */
    public boolean isModified() {
        // check if the field value has changed
        if (!mainClassField.getText().equals(savedMainClass)) {
            return true;
        }

        // how about the fields?
        if (!argumentsField.getText().equals(savedArguments)) {
            return true;
        }

        if (!workingDirField.getText().equals(savedWorkingDir)) {
            return true;
        }

        if (!jreHomeField.getText().equals(savedJreHome)) {
            return true;
        }

        if (!vmArgsField.getText().equals(savedVmArgs)) {
            return true;
        }

        // and how about the checked boxes?
        if (monitorCheckBox.isSelected() != savedMonitorEnabled) {
            return true;
        }

        // Reached only when all five texts and the checkbox match the baseline. Before any setter
        // or saveState runs, the saved strings are null and String.equals(null) is false, so the
        // method returns true at the first check.
        return false;
    }

    /**
     * Checks the same three fields that apply requires, without showing a dialog; a fresh panel
     * returns false only because the main class is empty.
     */
    public boolean isFilled() {
        if (mainClassField.getText().length() == 0) {
            return false;
        }

        if (workingDirField.getText().length() == 0) {
            return false;
        }

        if (jreHomeField.getText().length() == 0) {
            return false;
        }

        return true;
    }

    /**
     * Only the field changes, not savedMainClass, so if the baseline was non-empty isModified
     * returns true afterwards.
     */
    public void clearAppUrl() {
        mainClassField.setText("");
    }

    /**
     * Called by the key, item and browse listeners and after a main class is picked, so observers
     * hear of both typed and chosen changes.
     */
    public void notifyChanged() {
        changeNotifier.notifyObservers("app_notify");
    }

    @Override
    public boolean validatePage() {
        // Validation and apply share one path, so a failed validation shows the same
        // required-field dialog and leaves Details unchanged.
        return apply(super.getContext());
    }

    @Override
    public int getNextPage() {
        try {
            // first, grab the context and all the various pieces of information
            // from it so that we can determine which classes are main classes
            WizardModel pm = super.getContext();

            // The collection from getErrors supplies the class names and the one from getPaths the
            // jar entries; each is copied into a new array sized to match, replacing any earlier
            // lists.
            availableClasses = new String[pm.getErrors().size()];
            pm.getErrors().toArray(availableClasses);

            availableJars = new String[pm.getPaths().size()];
            pm.getPaths().toArray(availableJars);

            // indicate that the main class candidates have not
            // been recalculated since the class/jar info has
            // been reset.
            candidatesStale = true;

            // Returns 3 on success and 4 after the error dialog on any exception, the same codes
            // that ContentHostPanel.getNextPage uses for its success and failure paths.
            return 3;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Internal Error", "Error",
                    JOptionPane.ERROR_MESSAGE);

            return 4;
        }
    }

    /**
     * Remembers the current field values as the unmodified state.
     */
    public void saveState() {
        // Makes the current values the new baseline, so isModified returns false until a field or
        // the checkbox changes again.
        savedMainClass = mainClassField.getText();
        savedArguments = argumentsField.getText();
        savedWorkingDir = workingDirField.getText();
        savedJreHome = jreHomeField.getText();
        savedVmArgs = vmArgsField.getText();
        savedMonitorEnabled = monitorCheckBox.isSelected();
    }

    /**
     * Marks candidates stale so the next search rebuilds the matches from the new class list
     * together with the current jars.
     */
    public void setAvailableClasses(String[] availableClasses) {
        this.availableClasses = availableClasses;
        this.candidatesStale = true;
    }

    /**
     * Like setAvailableClasses, this only marks the matches stale; they are recomputed on the next
     * search, not here.
     */
    public void setAvailableJars(String[] availableJars) {
        this.availableJars = availableJars;
        this.candidatesStale = true;
    }
}
