/*
 * Page event that paints the report's background image on each new page. iText calls onStartPage
 * as each page begins; the image is drawn into a template the size of the printable area. Every
 * other callback is left empty.
 */
package app.html.table;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEvent;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Graphics2D;
import java.awt.Image;

class PageBackground implements PdfPageEvent {
  /**
   * Source of page size, margins and background image; its getters are read again on each page, so
   * changes take effect from the next page.
   */
  private Report report;

  public PageBackground(final Report report) {
    this.report = report;
  }

  public void onOpenDocument(final PdfWriter writer, final Document document) {}

  // Draws the background image beneath the content inside the page margins
  public void onStartPage(final PdfWriter pdfWriter, final Document document) {
    // Without settings or without a background image the page is left untouched.
    final Image image = this.report.getSettings() == null ? null : this.report.getSettings().getBackgroundImage();
    if (image != null) {
      final PdfContentByte cBelow = pdfWriter.getDirectContentUnder();
      // Printable area is the report's page size minus its margins. Example: a 595 by 842 page
      // with 36 point margins gives a 523 by 770 template.
      final float width = this.report.getPageSize().getWidth() - this.report.getSettings().getLeftMargin()
          - this.report.getSettings().getRightMargin();
      final float height = this.report.getPageSize().getHeight() - this.report.getSettings().getBottomMargin()
          - this.report.getSettings().getTopMargin();
      final PdfTemplate tpl = cBelow.createTemplate(width, height);
      final Graphics2D g2 = tpl.createGraphics(width, height);
      // The image is drawn at its own size from the template origin; nothing scales it to the
      // template.
      g2.drawImage(image, 0, 0, null);
      g2.dispose();
      // Placing the template at the left and bottom margin lines it up with the corner of the
      // content area.
      cBelow.addTemplate(tpl, this.report.getSettings().getLeftMargin(), this.report.getSettings().getBottomMargin());
    }
  }

  public void onEndPage(final PdfWriter writer, final Document document) {}

  public void onCloseDocument(final PdfWriter writer, final Document document) {}

  public void onParagraph(final PdfWriter writer, final Document document,
      final float paragraphPosition) {}

  public void onParagraphEnd(final PdfWriter writer, final Document document,
      final float paragraphPosition) {}

  public void onChapter(final PdfWriter writer, final Document document,
      final float paragraphPosition, final Paragraph paragraphTitle) {}

  public void onChapterEnd(final PdfWriter writer, final Document document,
      final float paragraphPosition) {}

  public void onSection(final PdfWriter writer, final Document document,
      final float paragraphPosition, final int depth, final Paragraph paragraphTitle) {}

  public void onSectionEnd(final PdfWriter writer, final Document document,
      final float paragraphPosition) {}

  public void onGenericTag(final PdfWriter writer, final Document document, final Rectangle rect,
      final String text) {}
}
