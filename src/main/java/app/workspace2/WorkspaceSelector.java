/*
 * Lets the user pick a workspace directory in a dialog and remembers past choices in a settings
 * file. The constructor takes the current path from WorkspaceLock, then loadSettings reads the
 * default path, the use-default flag and the recent paths, and only then does buildLayout create
 * the combo box and checkbox that show them. The buttons reach confirm, cancel and browse through
 * small listener classes. After the dialog returns, showDialog saves settings only on OK.
 */
package app.workspace2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

import app.dialog.Dialogs;
import app.chooser.Event2;
import app.dialog2.BaseOptionsPanel;
import app.dialog2.RotateDialog;
import app.persistence.PersistenceNode;
import app.persistence.ProjectFile;
import app.util.AppPaths;
import app.util.Logger;
import app.stencil.dialog2.UiFactory;
import app.util.FileUtil2;
import app.util.Preferences;
import app.workspace.WorkspaceLock;

public class WorkspaceSelector extends BaseOptionsPanel {
    /**
     * result starts as RESULT_CANCEL2 and only confirm sets RESULT_OK2, so every way of closing
     * the dialog other than confirm reports cancel.
     */
    public static final int RESULT_CANCEL2 = 2;
    public static final int RESULT_OK2 = 0;

    /**
     * In the settings file, SETTINGS_KEY names the root, each recent path sits in a WORKSPACE_TAG
     * child under PATH_TAG, and the root also holds USE_DEFAULT_TAG and DEFAULT_PATH_TAG.
     */
    private static final String SETTINGS_KEY = "WorkSpacesSetting";
    private static final String WORKSPACE_TAG = "WorkSpace";
    private static final String PATH_TAG = "Path";
    private static final String USE_DEFAULT_TAG = "UseDefault";
    private static final String DEFAULT_PATH_TAG = "DefaultPath";

    private JTextComponent workspaceField;
    private JCheckBox defaultCheckBox;

    private String workspacePath;
    /**
     * Most recent first, in the order the combo box shows; null when the settings file could not
     * be opened.
     */
    private String[] recentPaths;
    private boolean useDefault;

    private int result = RESULT_CANCEL2;
    private int maxRecent = 5;  // maximum length of recent list

    /**
     * Shows the dialog around this panel and reads result once setVisible returns;
     * getWorkspacePath then gives the chosen path, or null after cancel.
     */
    public int showDialog(JFrame parent){
        RotateDialog dlg = new RotateDialog(parent, "Workspace Launcher", true, this);
        dlg.setSize(500, 260);
        dlg.layoutDialog();
        dlg.setVisible(true);

        // save all the settings
        if(result == RESULT_OK2)
            saveSettings();

        return result;
    }

    public WorkspaceSelector(){
        // May be null, in which case loadSettings can fill it from the saved default.
        workspacePath = WorkspaceLock.getInstance().getPath();
        result = RESULT_CANCEL2;

        // loadSettings must run first because the row builders read recentPaths, workspacePath and
        // useDefault.
        loadSettings();
        buildLayout();
        // The prefilled path is selected so typing replaces it.
        workspaceField.selectAll();
    }

    private void buildLayout(){
        setLayout(new BorderLayout(10, 10));

        // create and put in the header panel
        JComponent instructionPanel = createInstructionPanel();
        add(instructionPanel, BorderLayout.NORTH);

        Component workspaceRow = createWorkspaceRow();
        add(workspaceRow, BorderLayout.CENTER);

        Component buttonRow = createButtonRow();
        add(buttonRow, BorderLayout.SOUTH);

        int margin = 5;
        Border outsideBorder = BorderFactory.createEmptyBorder(margin, margin, margin, margin);
        setBorder(outsideBorder);
    }

    private JComponent createInstructionPanel(){
        ///// instruction
        String instruction = "<html><body>A workspace is a directory where your projects and settings are stroed.<br>Please select the workspace to use.</body></html>";
        JLabel instructionLabel = new JLabel(instruction);

        int top = 15;
        int left = 10;
        int bottom = 15;
        int right = 10;

        Border emptyBorder = BorderFactory.createEmptyBorder(top, left, bottom, right);
        instructionLabel.setBorder(emptyBorder);

        /////
        JPanel rowPanel = new JPanel(new BorderLayout());
        Border border = BorderFactory.createTitledBorder("Select a workspace");
        rowPanel.setBorder(border);
        rowPanel.add(instructionLabel);

        return rowPanel;
    }

    private Component createWorkspaceRow(){
        boolean hasEditor = false;

        // create the combo box with history
        JComboBox cb = new JComboBox();
        Component editor = cb.getEditor().getEditorComponent();
        // If the combo's editor is a text component, it becomes workspaceField and the combo turns
        // editable with the history as choices; otherwise a plain text field is used and no
        // history is offered.
        if(editor instanceof JTextComponent){
            workspaceField = (JTextComponent)editor;
            hasEditor = true;
            cb.setEditable(true);
            if(recentPaths != null)
                cb.setModel(new DefaultComboBoxModel(recentPaths));
        } else {
            workspaceField = new JTextField();
        }

        // With no current or saved path, the field falls back to WorkspaceLock's default path.
        if(workspacePath == null)
            workspaceField.setText(WorkspaceLock.getInstance().getDefaultPath());
        else
            workspaceField.setText(workspacePath);

        // create the browse file button
        JButton fileButton = new JButton("...");
        BrowseListener fileListener = new BrowseListener(this);
        fileButton.addActionListener(fileListener);

        ///// create the workspace row
        JPanel rowPanel = new JPanel();
        rowPanel.setLayout(new BorderLayout());

        JLabel label = new JLabel("Workspace : ");
        label.setDisplayedMnemonic('W');

        rowPanel.add(label, BorderLayout.WEST);

        if(hasEditor)
        {
            rowPanel.add(cb, BorderLayout.CENTER);
            label.setLabelFor(cb);
        }
        else
        {
            rowPanel.add(workspaceField, BorderLayout.CENTER);
            label.setLabelFor(workspaceField);
        }

        rowPanel.add(fileButton, BorderLayout.EAST);

        JPanel workspaceRow = new JPanel();
        workspaceRow.setLayout(new BorderLayout());

        workspaceRow.add(rowPanel, BorderLayout.NORTH);
        workspaceRow.add(Box.createGlue(), BorderLayout.CENTER);

        return workspaceRow;
    }

    private Component createButtonRow(){
        BaseOptionsPanel parent = this;
        ActionListener confirmListener = new ConfirmListener(this);
        ActionListener cancelListener = new CancelListener(this);
        UiFactory factory = UiFactory.getInstance();

        JComponent buttonPanel = factory.createOkCancelPanelWithBinder(parent, confirmListener, cancelListener);

        /////
        defaultCheckBox = new JCheckBox("Use this as the default and do not ask again");
        defaultCheckBox.setMnemonic('U');
        // Starts from the loaded flag; saveSettings stores the checkbox state, while isUseDefault
        // keeps returning the loaded value.
        defaultCheckBox.setSelected(useDefault);

        ///// wrap the checkbox and buttons in one panel
        JPanel rowPanel = new JPanel(new BorderLayout());
        rowPanel.add(defaultCheckBox, BorderLayout.NORTH);
        rowPanel.add(buttonPanel, BorderLayout.SOUTH);

        return rowPanel;
    }

    protected void cancel(){
        // Clearing the path makes getWorkspacePath return null.
        workspacePath = null;
        result = RESULT_CANCEL2;
        closeDialog();
    }

    protected void confirm(){
        // The text is taken as typed, with no check that the directory exists or that the text is
        // non-empty.
        workspacePath = workspaceField.getText();
        result = RESULT_OK2;
        closeDialog();
    }

    protected void browse(){
        // get the dir in the text box
        Event2 event2 = new Event2();
        // The chooser starts from whatever the field holds, even a path that does not exist.
        File f = new File(workspaceField.getText());
        event2.setFile(f);
        event2.setFilesOnly(false);

        // present file choosers
        int iRet = event2.showDialog(this);
        // Any answer other than approve leaves the field unchanged.
        if(iRet != JFileChooser.APPROVE_OPTION)
            return;

        // get the file
        File workspace = event2.getSelectedFile();
        String path = workspace.getAbsolutePath();

        // put the path in the text field
        workspaceField.setText(path);
    }

    public String getWorkspacePath(){
        return workspacePath;
    }

    /////////////////////////////////// for recent history

    private void loadSettings() {
        ///// locate the file
        String location = Preferences.getInstance().getFilePath("WorkSpaceSetting");
        // Without a settings file, defaults apply and overwrite even the lock's path: the
        // workspace is AppPaths' sews path, it is the only recent entry, and useDefault is true.
        boolean shouldExists = FileUtil2.exists(location);

        // we need to create the default settings
        if (!shouldExists){
            workspacePath = AppPaths.getPath("sews");
            recentPaths = new String[]{workspacePath};
            useDefault = true;
            return;
        }

        ///// loads the settings fron the file
        ProjectFile projectFile = new ProjectFile();
        PersistenceNode root = null;
        String[] list = null;

        try {
            root = projectFile.openFile(location);
            useDefault = root.getBoolean(USE_DEFAULT_TAG);

            // The saved default is used only when WorkspaceLock gave no path; a stored empty
            // string counts as no path, so createWorkspaceRow falls back to the lock's default.
            if (workspacePath == null)
            {
                workspacePath = root.getString(DEFAULT_PATH_TAG);
                if ("".equals(workspacePath))
                    workspacePath = null;
            }

            // get all the recent paths
            List lst = root.getChildList();
            int len = lst.size();
            list = new String[len];
            for (int i = len - 1; i >= 0; --i) {
                PersistenceNode node = (PersistenceNode) lst.get(i);

                String val = node.getString(PATH_TAG);
                list[i] = val;
            }
        } catch (FileNotFoundException ex) {
            Logger.error(ex);
        }

        projectFile.close();
        recentPaths = list;
    }

    private void saveSettings() {
        // no path selected
        if (workspacePath == null)
            return;

        ///// update the recent path list

        // check if the selected path is in the current list
        boolean inList = false;
        // Matching ignores case, and a path already listed keeps its place rather than moving to
        // the front.
        if (recentPaths != null) {
            for (int i = 0; i < recentPaths.length; i++) {
                String str = recentPaths[i];
                if (workspacePath.equalsIgnoreCase(str)) {
                    inList = true;
                    break;
                }
            }

            // is we need a new entry, first create the new list
            if (!inList) {
                // The new path is put in front, and the oldest entry is dropped once the cap is
                // reached: with maxRecent 5 and [a,b,c,d,e], nextLen is 5, the loop copies a..d
                // into slots 1..4, and the result is [p,a,b,c,d]; with [a,b] the result is
                // [p,a,b].
                int nextLen = recentPaths.length + 1;
                if (nextLen > maxRecent)
                    nextLen = maxRecent;

                // instert new path into list
                String[] nextList = new String[nextLen];
                for (int i = nextLen - 1; i > 0; --i) {
                    nextList[i] = recentPaths[i - 1];
                }
                nextList[0] = workspacePath;

                recentPaths = nextList;
            }

        } else {
            recentPaths = new String[]{workspacePath};
        }

        ///// locate the file
        String fileName = Preferences.getInstance().getFilePath("WorkSpaceSetting");

        ProjectFile projectFile = new ProjectFile();
        // A fresh root is built, so the file is rewritten in full rather than merged with what
        // loadSettings read.
        PersistenceNode root = projectFile.createProject(SETTINGS_KEY, false);
        root.setBoolean(USE_DEFAULT_TAG, defaultCheckBox.isSelected());
        root.setString(DEFAULT_PATH_TAG, workspacePath);

        ///// save all the paths
        if (recentPaths != null) {
            int len = recentPaths.length;
            // The maxRecent bound also trims a longer list loaded from the file, which stays
            // untrimmed in memory when the chosen path was already listed.
            for (int i = 0; i < len && i < maxRecent; ++i) {
                String path = recentPaths[i];
                PersistenceNode wsNode = root.getChild(WORKSPACE_TAG);
                wsNode.setString(PATH_TAG, path);
            }
        }

        ///// create and save the file
        // make sure parent directories exists
        File fl = new File(fileName);
        // Parent directories and an empty file are created before saving; a failure to create the
        // file is only logged, and the save is still attempted.
        if (!fl.exists()) {
            File parentDir = fl.getParentFile();
            if (!parentDir.exists())
                parentDir.mkdirs();

            try {
                fl.createNewFile();
            } catch (IOException ex) {
                Logger.error(ex);
            }
        }

        // save and close the document
        projectFile.save(fileName);
        projectFile.close();
    }

    public boolean isUseDefault() {
        return useDefault;
    }

    /**
     * Changes only the stored path, not the text field filled in the constructor; confirm and
     * cancel both overwrite it.
     */
    public void setWorkspacePath(String workspacePath) {
        this.workspacePath = workspacePath;
    }

    /**
     * A static helper that shows the workspace-in-use error over the given frame, independent of
     * any selector instance.
     */
    public static void showError(JFrame parentFrame){
        // put in a message
        String msg = "Workspace in use, please choose a different one.";
        String title = "Error";

        Dialogs.showMessage(parentFrame, msg, title, JOptionPane.ERROR_MESSAGE);
    }
}
