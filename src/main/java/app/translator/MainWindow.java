/*
 * Main frame of a translation editor. It builds a menu bar whose items forward through listener
 * objects to the package-level static methods at the bottom, and those call the private project
 * actions. Each action works on one TranslationEditorPanel that holds the loaded language data.
 * After a load or reset, the actions copy the panel's language names and item count into the
 * LanguageInfoPanel status bar. Before an exit, a new project or an open, a yes/no/cancel prompt
 * offers to save modified work. Save writes to the current file and falls back to a Save As
 * chooser.
 */
package app.translator;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;

import app.dialog.Dialogs;
import v.bvg.AppSettings;

public class MainWindow extends JFrame {

    /**
     * The single editor panel that every action reads and writes. It is created in initialize
     * before the menu bar, and all status updates read the language names and item count from it.
     */
    private TranslationEditorPanel panel;
    /**
     * Two separate choosers keep their own filters and their own current directory between uses.
     * The open chooser lists language files and the save chooser lists compressed language files,
     * and both start in the user's home directory.
     */
    private JFileChooser openChooser = Dialogs.createFileChooser();
    private JFileChooser saveChooser = Dialogs.createFileChooser();

    private JMenuItem newItem;
    private JMenuItem openItem;
    private JMenuItem saveItem;
    private JMenuItem saveAsItem;
    private JMenuItem exitItem;
    private JMenu propertiesMenu;
    private JRadioButtonMenuItem showAllItem;
    private JRadioButtonMenuItem showTranslatedItem;
    private JRadioButtonMenuItem showUntranslatedItem;
    private ButtonGroup propertiesGroup;
    private JMenu viewMenu;
    private JRadioButtonMenuItem largeFontItem;
    private JRadioButtonMenuItem normalFontItem;
    private JRadioButtonMenuItem smallFontItem;
    private ButtonGroup fontGroup;
    private JMenuItem changeLanguageItem;
    private LanguageInfoPanel statusBar;

    public MainWindow() {
        super("VP-UML Language Translator");
        initialize();
    }

    private void initialize() {
        this.setExtendedState(MAXIMIZED_BOTH);
        AppSettings.load();
        panel = new TranslationEditorPanel(this);
        this.setJMenuBar(createMenuBar());
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);
        statusBar = new LanguageInfoPanel();
        getContentPane().add(statusBar, BorderLayout.SOUTH);
        setBounds(100, 100, 900, 675);
        setVisible(true);
        // With DO_NOTHING_ON_CLOSE, pressing the close box leaves the frame open, so any closing
        // is left to the WindowCloseListener added next.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowCloseListener(this));

        openChooser.addChoosableFileFilter(new LanguageFileFilter());
        openChooser.setCurrentDirectory(new File(System.getProperty("user.home")));
        saveChooser.addChoosableFileFilter(new CompressedLanguageFileFilter());
        saveChooser.setCurrentDirectory(new File(System.getProperty("user.home")));
    }

    private JMenuBar createMenuBar() {
        JMenuBar bar;

        bar = new JMenuBar();

        newItem = new JMenuItem("New Language Translation Project");
        openItem = new JMenuItem("Open Language File");
        saveItem = new JMenuItem("Save");
        saveAsItem = new JMenuItem("Save as");
        exitItem = new JMenuItem("Exit");
        propertiesMenu = new JMenu("Properties");

        showAllItem = new JRadioButtonMenuItem("Show All");
        // Show All starts selected. Once the three filter items are added to propertiesGroup
        // below, selecting one of them deselects the others.
        showAllItem.setSelected(true);
        showTranslatedItem = new JRadioButtonMenuItem("Show Translated Only");
        showUntranslatedItem = new JRadioButtonMenuItem("Show Untranslated Only");
        propertiesGroup = new ButtonGroup();
        changeLanguageItem = new JMenuItem("Change Language Name");
        viewMenu = new JMenu("View");
        largeFontItem = new JRadioButtonMenuItem("Large Font");
        normalFontItem = new JRadioButtonMenuItem("Normal Font");
        smallFontItem = new JRadioButtonMenuItem("Small Font");
        fontGroup = new ButtonGroup();

        JMenu menu = new JMenu("File");

        newItem.addActionListener(new ResetViewListener(this));
        openItem.addActionListener(new ReloadListener(this));
        saveItem.addActionListener(new SaveListener(this));
        saveAsItem.addActionListener(new ExportListener(this));
        exitItem.addActionListener(new RefreshListener(this));

        menu.add(newItem);
        menu.add(openItem);
        menu.addSeparator();
        menu.add(saveItem);
        menu.add(saveAsItem);
        menu.addSeparator();
        menu.add(exitItem);
        bar.add(menu);

        changeLanguageItem.addActionListener(new SearchListener(this));
        showAllItem.addActionListener(new AllFilterListener(this));
        showTranslatedItem.addActionListener(new TranslatedFilterListener(this));
        showUntranslatedItem.addActionListener(new UntranslatedFilterListener(this));

        propertiesGroup.add(showAllItem);
        propertiesGroup.add(showTranslatedItem);
        propertiesGroup.add(showUntranslatedItem);

        propertiesMenu.add(changeLanguageItem);
        propertiesMenu.addSeparator();

        propertiesMenu.add(showAllItem);
        propertiesMenu.add(showTranslatedItem);
        propertiesMenu.add(showUntranslatedItem);
        bar.add(propertiesMenu);

        largeFontItem.addActionListener(new FontSize18Listener(this));
        normalFontItem.addActionListener(new FontSize14Listener(this));
        smallFontItem.addActionListener(new FontSize10Listener(this));

        fontGroup.add(largeFontItem);
        fontGroup.add(normalFontItem);
        fontGroup.add(smallFontItem);


        viewMenu.add(largeFontItem);
        viewMenu.add(normalFontItem);
        viewMenu.add(smallFontItem);

        bar.add(viewMenu);

        // Save, Save as, Properties and View start disabled until newProject or loadProject
        // enables them, so nothing can be saved, filtered or resized before a project exists.
        setProjectMenusEnabled(false);
        return bar;
    }

    private void newProject() {
        // The panel is reset only when promptSaveChanges returns true. That happens when there is
        // nothing to save, when the user chose No, or when the user chose Yes and saveProject
        // succeeded.
        if (promptSaveChanges()) {
            panel.resetToDefault();
            setProjectMenusEnabled(true);
            refreshStatus();
            updateStatus();
        }
    }

    private void loadProject(File file) {
        panel.openFile(file);
        setProjectMenusEnabled(true);
        refreshStatus();
        updateStatus();
    }

    private void confirmExit() {
        System.out.println("check");
        if (panel.isModified()) {
            int choice = JOptionPane.showOptionDialog(this,
                    "Do you want to save the project?",	//msg
                    "VP-UML Language Translator",			//title
                    JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null, null, null);

            // Option 0 is Yes. After saving, the method calls itself so that the modified state
            // left by the save decides again; if the save did not clear it, the prompt appears
            // once more.
            if (choice == 0) {
                saveProject();
                confirmExit();
            }
            // Option 1 is No and exits without saving. Cancel (2) or closing the dialog (-1)
            // matches neither test and leaves the window open.
            if (choice == 1) {
                System.exit(0);
            }
        } else {
            System.exit(0);
        }
    }

    private boolean saveProject() {
        // When saveFile returns false, the Save As chooser runs and its outcome becomes the
        // result, so a cancelled chooser yields false.
        if (!panel.saveFile()) {
            return saveProjectAs();
        }
        return true;
    }

    private boolean saveProjectAs() {
        saveChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        // Returns true as soon as a file is approved and handed to saveFileAs; cancelling the
        // chooser returns false.
        if (saveChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            panel.saveFileAs(saveChooser.getSelectedFile());
            return true;
        }
        return false;
    }

    private void openProject() {
        openChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        if (openChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // Loads only when promptSaveChanges returns true or checkModified then reports no
            // changes. Otherwise the chosen file is dropped and the current project kept.
            if (promptSaveChanges() || !panel.checkModified()) {
                panel.showAll();
                loadProject(openChooser.getSelectedFile());
                setProjectMenusEnabled(true);
                refreshStatus();
                updateStatus();
            }
        }
    }

    private boolean promptSaveChanges() {
        boolean result = false;

        // Result table: an unmodified panel gives true without a dialog, Yes gives saveProject's
        // result, No gives true, Cancel gives false, and closing the dialog (-1) leaves result
        // false.
        if (panel.checkModified()) {
            int choice = JOptionPane.showOptionDialog(this,
                    "Do you want to save the project?",	//msg
                    "VP-UML Language Translator",			//title
                    JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null, null, null);

            if (choice == 2) {
                return false;
            }
            if (choice == 0) {
                result = saveProject();
            }
            if (choice == 1) {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Only these four are toggled; New, Open and Exit never change state here.
     */
    private void setProjectMenusEnabled(boolean enabled) {
        saveItem.setEnabled(enabled);
        saveAsItem.setEnabled(enabled);
        propertiesMenu.setEnabled(enabled);
        viewMenu.setEnabled(enabled);
    }

    private void renameLanguage(String name) {
        // Passes the name to the panel's applyFilter and then refreshes only the item count, not
        // the language names.
        panel.applyFilter(name);
        updateStatus();
    }

    private void showProjectDialog() {
        ChangeNameDialog dialog = new ChangeNameDialog(this);

        dialog.setLanguageName(panel.getLanguageName());
        dialog.setLanguageNameInEnglish(panel.getLanguageNameInEnglish());
        dialog.showDialog();

        // After showDialog returns, the status bar rereads both names, so it shows whatever names
        // the panel holds after the dialog.
        statusBar.setLanguageName(panel.getLanguageName());
        statusBar.setLanguageNameInEnglish(panel.getLanguageNameInEnglish());
    }

    public TranslationEditorPanel getEditorPanel() {
        return panel;
    }

    private void refreshStatus() {
        statusBar.setLanguageName(panel.getLanguageName());
        statusBar.setLanguageNameInEnglish(panel.getLanguageNameInEnglish());
    }

    protected void updateStatus() {
        // Refreshes only the count; refreshStatus handles the names, which is why new and open
        // call both.
        statusBar.setItemCount(panel.getItemCount());
    }

    private void setFontSize(int fontSize) {
        panel.setFontSize(fontSize);
    }

    // Entry points for the menu and window listeners.
    static void refresh(MainWindow window) {
        // refresh runs the exit confirmation, which can end the process through System.exit.
        window.confirmExit();
    }

    static void resetView(MainWindow window) {
        window.newProject();
    }

    static void reload(MainWindow window) {
        window.openProject();
    }

    static boolean save(MainWindow window) {
        // save and export pass back whether a file was written or approved, so a caller can tell a
        // cancelled chooser from a finished save.
        return window.saveProject();
    }

    static boolean export(MainWindow window) {
        return window.saveProjectAs();
    }

    static void search(MainWindow window) {
        window.showProjectDialog();
    }

    static void applyFilter(MainWindow window, String name) {
        window.renameLanguage(name);
    }

    static void setFontSize(MainWindow window, int fontSize) {
        window.setFontSize(fontSize);
    }
}
