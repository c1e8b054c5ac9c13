/*
 * Callback that receives a chosen file; FilePreview implements it.
 */
package ui.filechooser;

import java.io.File;

public interface FileSelectionListener {
    void setFile(File file);
}
