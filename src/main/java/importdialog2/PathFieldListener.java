/*
 * Keeps a dialog's OK button in step with the path text. Each insert, remove or attribute change
 * re-reads the whole document, and OK is enabled only when the text names an existing regular
 * file; errors are logged.
 */
package importdialog2;

import java.io.File;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.dialog.BaseDialog;
import app.util.Logger;

class PathFieldListener implements DocumentListener {
    private final BaseDialog dialog;
    
    public PathFieldListener( BaseDialog dialog) {
        this.dialog = dialog;
    }
    
    public void changedUpdate( DocumentEvent e) {
        updateButtonState(e);
    }

    public void insertUpdate( DocumentEvent e) {
        updateButtonState(e);
    }

    public void removeUpdate( DocumentEvent e) {
        updateButtonState(e);
    }
    
    private void updateButtonState(DocumentEvent e) {
        String path;
        
        try {
            
            // Does nothing until the dialog has an OK button.
            if ( dialog.getOkButton() != null) {
                // Reads the full text from offset 0 to the document length, not only the changed
                // part, so each update sees the complete path.
                path = e.getDocument().getText( 0, e.getDocument().getLength());
                
                // Blank or whitespace-only text disables OK without touching the file system.
                if ( path != null && path.trim().length() > 0) {
                    try {
                        File f = new File( path);
                
                        // A directory fails isFile, so OK stays disabled, which matches the
                        // directory check in ImportDialog.importFile.
                        if ( f.exists() && f.isFile()) {
                            dialog.getOkButton().setEnabled( true);
                        }
                        else {
                            dialog.getOkButton().setEnabled( false);
                        }
                    }
                    catch ( Exception ex) {
                    	Logger.logError( ex);
                        // A failure while checking the file leaves OK disabled rather than in its
                        // previous state.
                        dialog.getOkButton().setEnabled( false);
                    }
                }
                else {
                    dialog.getOkButton().setEnabled( false);
                }
            }
        }
        catch ( Exception ex) {
        	// Catches failures from getOkButton or getText; the button keeps its previous state.
        	Logger.logError( ex);
        }
    }

}
