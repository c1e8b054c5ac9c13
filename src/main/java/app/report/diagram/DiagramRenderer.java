package app.report.diagram;

import com.lowagie.text.Document;

import pdf.export.GenerationContext;
import app.xml.XmlElement;
import app.diagram.sort.ReportOptionsBase;

/**
 * Render individual diagrams into a PDF document
 *
 */
public interface DiagramRenderer {

    /**
     * Render an individual diagram
     */
    boolean render(GenerationContext ctx, Document document, XmlElement diagramElement, final int tocIndex, final int diagramPageNumber, final int imageCount) throws Exception;

    /**
     * Indicates whether this renderer should be used with the given report settings.
     */
    boolean isAvailableFor(ReportOptionsBase reportOptions);

}
