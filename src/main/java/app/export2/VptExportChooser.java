/*
 * Export dialog for files with the vpt extension. Because lastExportFile is static and shared by
 * every instance, each new dialog starts where the last accepted export went. chooseExportFile
 * returns the accepted file, or null.
 */
package app.export2;

import java.io.File;

import javax.swing.JFrame;

public class VptExportChooser extends ExportFileChooser {

    private static File lastExportFile = null;

    public VptExportChooser() {
        setApproveButtonText("Export");
    }

    public static File chooseExportFile(JFrame frame) {
        return showChooser(frame, new VptExportChooser());
    }

    protected void setChosenFile(File file) {
        lastExportFile = file;
    }

    protected File getChosenFile() {
        return lastExportFile;
    }

    protected void initFilter() {
        setFileFilter(new VptFileFilter());
    }

    protected String getExtension() {
        return "vpt";
    }
    
}
