package document.bit;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

public class ReportDocumentTest {

    /** A report of one session, rendered once, as the report generators set it up. */
    static class OrderReport extends ReportDocument {
        OrderReport() {
            mode = MODE_MULTIPLE;
        }
    }

    @Test
    public void writesItsSessionsAsAPdfThatReadsBack() throws Exception {
        ReportDocument report = new OrderReport();
        ElementGroup session = new ElementGroup();
        Paragraph2 title = new Paragraph2();
        title.addElement(new ContentText("Order model"));
        session.attach(title);
        Paragraph2 body = new Paragraph2();
        body.addElement(new ContentText("Customer places Order"));
        session.attach(body);
        report.addSession(session);

        String text = firstPageText(report);
        assertTrue(text, text.contains("Order model"));
        assertTrue(text, text.contains("Customer places Order"));
    }

    /** The text of a paragraph's phrases is written, that of one marked isShowWhenEmpty="false" too. */
    @Test
    public void writesTheTextOfItsPhrases() throws Exception {
        ReportDocument report = new OrderReport();
        ElementGroup session = new ElementGroup();
        Paragraph2 body = new Paragraph2();
        Phrase2 places = new Phrase2();
        places.addElement(new ContentText("Customer places Order"));
        body.addElement(places);
        Phrase2 pays = new Phrase2();
        pays.setVisible(false);
        pays.addElement(new ContentText(" and pays"));
        body.addElement(pays);
        session.attach(body);
        report.addSession(session);

        String text = firstPageText(report);
        assertTrue(text, text.contains("Customer places Order"));
        assertTrue(text, text.contains("and pays"));
    }

    /** Renders the report to a PDF file and reads back the text of its first page. */
    private static String firstPageText(ReportDocument report) throws Exception {
        File pdf = File.createTempFile("report", ".pdf");
        pdf.deleteOnExit();
        report.createDocument();
        report.generateDocument(pdf.getPath());

        PdfReader reader = new PdfReader(pdf.getPath());
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        reader.close();
        return text;
    }
}
