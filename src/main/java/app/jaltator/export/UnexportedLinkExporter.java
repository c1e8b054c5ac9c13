package app.jaltator.export;

import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xml.XmlElement;

/**
 * Mark the un-exported link as disabled.
 */
public class UnexportedLinkExporter extends ModelElementExporter {

    @Override
    protected boolean shouldProcess() {
        // Returning false stops processing, so links of this kind are marked as not exported.
        return false;
    }

    /**
     * Write the element's properties.
     *
     * @param element   the XmlElement to be exported
     * @param modelElement4      the element being exported
     * @param eotc      the export context
     */
    @Override
    protected void exportProperties(ModelElement3 modelElement4, XmlElement element, ExportContext eotc) {
        // Do nothing
    }
}
