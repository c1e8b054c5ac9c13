package report.options;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.sort.PdfReportOptions;

/**
 * The PDF report options written to a file and read back into new options.
 */
public class ReportOptionsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void optionsSavedToFileAreReadBack() throws Exception {
        PdfReportOptions options = PdfReportOptions.create(null);
        options.setDestinationLocationPdf(new File(folder.getRoot(), "shop.pdf").getAbsolutePath());
        options.setDocInfoTitle("Shop model");
        options.setDocInfoAuthor("Ann");
        options.setDiagrams(new String[] {"d1", "_stereotypes"});
        options.setPortrait(false);
        options.setTemplate("Simple");
        options.setCoverPageLogoImageWidth(120);
        options.getLayout().setShowDate(false);
        options.getWatermarkOptions().setLabel("DRAFT");

        File file = folder.newFile("Pdf_reportoptions.xml");
        ReportOptions.saveToFile(file, options);

        PdfReportOptions read = PdfReportOptions.create(null);
        ReportOptions.loadFromFile(file, read);
        assertEquals(options.getDestinationLocationPdf(), read.getDestinationLocationPdf());
        assertEquals("Shop model", read.getDocInfoTitle());
        assertEquals("Ann", read.getDocInfoAuthor());
        assertArrayEquals(new String[] {"d1", "_stereotypes"}, read.getDiagrams());
        assertFalse(read.isPortrait());
        assertEquals("Simple", read.getTemplate());
        assertEquals(120, read.getCoverPageLogoImageWidth());
        assertFalse(read.isAttributesEnabled());
        assertTrue(read.isCommentsIncluded());
        assertEquals("DRAFT", read.getWatermarkOptions().getLabel());
    }
}
