package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Test;

import app.diagram.sort.PdfReportOptions;
import app.report.util.ReportFonts;
import pdf.html.BodyElement;
import pdf.html.ImageElement;
import pdf.html.ParagraphElement;
import pdf.html.TextElement;

public class HtmlConverterTest {

    @Test
    public void keepsTheTextAfterAnImageSizedInPercent() {
        ReportFonts.getInstance(null, PdfReportOptions.create(null), true);
        BodyElement body = new HtmlConverter().convertHtml(
            "<html><body><p>before<img src=\"a.png\" height=\"50%\" width=\"20\">after</p></body></html>", new File("."));

        ParagraphElement para = (ParagraphElement) body.getChildren().get(1);
        List<?> children = para.getChildren();
        assertTrue(children.toString(), children.size() >= 3);
        assertEquals("before", ((TextElement) children.get(0)).getText());
        assertEquals(20f, ((ImageElement) children.get(1)).getWidth(), 0f);
        assertEquals("after", ((TextElement) children.get(2)).getText());
    }
}
