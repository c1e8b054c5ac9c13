/*
 * Immutable pair of import handler and format handler, the same as ImportOptions without the
 * enabled flag.
 */
package app.xmi.importer;

import app.uml.diagram.XmiImportHandler;
import app.xmi2.AbstractXmiHandler;

class ImportPair
{
    public final XmiImportHandler options;
    public final AbstractXmiHandler format;

    public ImportPair(XmiImportHandler options,
                      AbstractXmiHandler format)
    {
        this.options = options;
        this.format = format;
    }
}
