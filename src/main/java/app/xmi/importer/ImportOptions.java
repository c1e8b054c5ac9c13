/*
 * Immutable per-file import settings: whether the model is imported, plus the import handler and
 * format handler. FileRegistry maps each registered file to one of these.
 */
package app.xmi.importer;

import app.uml.diagram.XmiImportHandler;
import app.xmi2.AbstractXmiHandler;

/**
 * ImportOptions holds the settings recorded for a single XMI file.
 */
class ImportOptions
{
    public final boolean enabled;
    public final XmiImportHandler options;
    public final AbstractXmiHandler format;

    public ImportOptions(boolean importModel,
                         XmiImportHandler options,
                         AbstractXmiHandler format)
    {
        this.enabled = importModel;
        this.options = options;
        this.format = format;
    }
}
