/*
 * Sets the color chooser and option pane fonts, the file view and file chooser icons from
 * LinuxIcons, the label mnemonics, single-pane mode and the file chooser's key bindings.
 */
package app.uidefaults;

import java.awt.event.KeyEvent;

import javax.swing.UIDefaults;

import v.linuxlaf.LinuxIcons;

public class FileChooserDefaults implements UIDefaultsContributor {
    public void apply(ThemeValues theme, UIDefaults defaults) {

        defaults.put("ColorChooser.font", theme.getControlFont());
        defaults.put("OptionPane.font", theme.getControlFont());
        defaults.put("FileView.directoryIcon", LinuxIcons.getDirectoryIcon());
        defaults.put("FileView.fileIcon", LinuxIcons.getFileIcon());
        defaults.put("FileView.computerIcon", LinuxIcons.getComputerIcon());
        defaults.put("FileView.hardDriveIcon", LinuxIcons.getHardDriveIcon());
        defaults.put("FileView.floppyDriveIcon", LinuxIcons.getFloppyDriveIcon());
        defaults.put("FileChooser.detailsViewIcon", LinuxIcons.getDetailsViewIcon());
        defaults.put("FileChooser.homeFolderIcon", LinuxIcons.getHomeFolderIcon());
        defaults.put("FileChooser.listViewIcon", LinuxIcons.getListViewIcon());
        defaults.put("FileChooser.newFolderIcon", LinuxIcons.getNewFolderIcon());
        defaults.put("FileChooser.upFolderIcon", LinuxIcons.getUpFolderIcon());
        // Each key stroke string is bound to an action name. Swing looks that name up in the
        // component's action map, so a binding with no matching action there does nothing.
        UIDefaults.LazyInputMap im = new UIDefaults.LazyInputMap(new Object[] {
            "ESCAPE", "cancelSelection",
            "F2",     "editFileName",
            "F5",     "refresh",
            "BACK_SPACE", "Go Up",
            "ENTER",    "approveSelection"
        });
        // Mnemonics are stored as KeyEvent codes boxed in Integer: I, N and T for the look-in,
        // file-name and files-of-type labels.
        defaults.put("FileChooser.lookInLabelMnemonic", new Integer(KeyEvent.VK_I));
        defaults.put("FileChooser.fileNameLabelMnemonic", new Integer(KeyEvent.VK_N));
        defaults.put("FileChooser.filesOfTypeLabelMnemonic", new Integer(KeyEvent.VK_T));
        defaults.put("FileChooser.usesSingleFilePane", Boolean.TRUE);
        defaults.put("FileChooser.ancestorInputMap", im);
    }
}
