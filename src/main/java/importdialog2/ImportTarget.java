/*
 * Holds the outcome of one import dialog. finish stores the file, name option and auto-fit flag
 * and closes the wizard; cancel clears only the file. Subclasses supply runImport, which
 * ImportDialog calls just before finish.
 */
package importdialog2;

import java.io.File;

import app.dialog.DialogWindow;

public abstract class ImportTarget {

    private final DialogWindow wizard;
    private File file;
    private int option;
    private boolean autoFit;
    
    public ImportTarget(DialogWindow wizard) {
    	this.wizard = wizard;
    }
    
    public void finish( File file, int option, boolean autoFit) {
        this.file = file;
        this.option = option;
        this.autoFit = autoFit;
        wizard.close();
    }

    /**
     * option and autoFit keep any earlier values; a null getFile is what marks a cancel.
     */
    public void cancel() {
        file = null;
        wizard.close();
    }
    
    public File getFile() {
        return file;
    }
    
    public int getOption() {
        return option;
    }

    public boolean isAutoFit() {
        return autoFit;
    }
    
    protected abstract void runImport(String file);

}
