/*
 * Immutable value returned by showDialog on accept, holding the chosen file, the raw path text and
 * the selected parent model.
 */
package app.dornetro;

import java.io.File;

import app.model.ModelElement3;

public class ImportResult {
    public final File file;
    public final String pathText;
    public final ModelElement3 parentModel;

    public ImportResult(File file, String pathText, ModelElement3 parentModel) {
        this.file = file;
        this.pathText = pathText;
        this.parentModel = parentModel;
    }
}
