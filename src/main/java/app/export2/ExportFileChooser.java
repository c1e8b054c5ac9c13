/*
 * Base for export dialogs. Subclasses supply the file filter, the required extension and a
 * remembered file, which the constructor uses as the starting location. showChooser shows the
 * dialog, appends the extension when it is missing, asks before overwriting and records the
 * accepted file.
 */
package app.export2;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public abstract class ExportFileChooser extends JFileChooser {
    public ExportFileChooser() {
        // This abstract call runs before subclass constructors, so getChosenFile must not rely on
        // subclass instance fields.
        setCurrentDirectory(getChosenFile());
        setAcceptAllFileFilterUsed(false);
        initFilter();
    }

    protected abstract void initFilter();

    protected abstract void setChosenFile(File file);

    protected abstract File getChosenFile();

    protected static File showChooser(JFrame frame, ExportFileChooser chooser) {
        int returnVal;
        File file = null;

        returnVal = chooser.showDialog(frame, chooser.getApproveButtonText());

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            file = chooser.getSelectedFile();
        }
        if (file != null) {
            String filename = file.getAbsolutePath();
            // The check ignores case: with extension "vpt", "plan.VPT" is kept while "plan"
            // becomes "plan.vpt".
            if (!filename.toLowerCase().endsWith("." + chooser.getExtension().toLowerCase())) {
                String sfx = chooser.getExtension();
                filename = filename + "." + sfx;
                file = new File(filename);
            }
            if (file.exists()) {
                int mb = JOptionPane.showConfirmDialog(frame, chooser.overwriteMessage(file),
                        "Overwrite", JOptionPane.YES_NO_OPTION);
                // Only an explicit No aborts; any other answer, including closing the dialog,
                // continues.
                if (mb == JOptionPane.NO_OPTION) return null;
            }
            // The remembered file changes only after acceptance, so cancelling keeps the next
            // dialog's starting location.
            chooser.setChosenFile(file);
            return file;
        } else return null;
    }

    protected String overwriteMessage(File file) {
        if (file == null) return "Overwrite?";
        return "Overwrite " + file.getAbsolutePath() + "?";
    }

    protected abstract String getExtension();
    
}
