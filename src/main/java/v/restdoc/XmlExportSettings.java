package v.restdoc;

import app.export.ReaderContext;
import app.diagram.Diagram2;

/**
 * Export settings whose accept method admits every diagram for the XML export.
 */
class XmlExportSettings extends ReaderContext {
    public boolean accept(Diagram2 diagram) {
        return true;
    }
}
