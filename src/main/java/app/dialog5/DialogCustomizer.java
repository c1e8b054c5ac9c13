package app.dialog5;

import app.filechooser.FileChooserDialog;

/**
 * injection to handle showing specific file with specific name
 */
public interface DialogCustomizer {
    /**
     * Name handed to the show call, or null to use the plain show call.
     */
    public String getFileName ();
    public void configure (FileChooserDialog dialog);
}
