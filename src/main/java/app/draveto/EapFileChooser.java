package app.draveto;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Asks for the Enterprise Architect project file (.eap) to import.
 */
public final class EapFileChooser {

    private EapFileChooser() {
    }

    /** The chosen .eap file, or null when the user cancels. */
    public static File chooseFile(Component parent) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("Enterprise Architect Project (*.eap)", "eap"));
        return chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }
}
