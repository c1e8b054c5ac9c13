/*
 * Adds report header and footer markup to a container, with writeHeader and writeFooter delegating
 * to addHeader and addFooter. The header is a HeaderText div holding the title, followed by a
 * full-width table with no border, padding or spacing and three single-cell rows classed
 * HeaderLine1 to HeaderLine3. The footer is a 20px spacer div, a one-row FooterLine table, and
 * then the title in a HeaderText div.
 */
package report.menu;

import app.htmlelement.Container2;
import app.htmlelement.Div;
import app.htmlelement.HtmlTable;
import app.htmlelement.RawHtml;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;

public class ReportHeaderFooter {
   public void writeHeader(Container2 body, String title) {
      addHeader(body, title);
   }

   public void writeFooter(Container2 body, String title) {
      addFooter(body, title);
   }

   public void addHeader(Container2 body, String title) {
      Div header = new Div("HeaderText");
      // The title is inserted as raw HTML and is not escaped here, so any markup characters in it
      // must already be escaped by the caller.
      header.addChild(new RawHtml(title));
      HtmlTable table = new HtmlTable();
      table.setWidth("100%");
      table.setBorder(0);
      table.setCellPadding(0);
      table.setCellSpacing(0);
      TableCell cell = new TableCell();
      cell.setCssClass("HeaderLine1");
      table.addRow((new TableRow()).addCell(cell));
      cell = new TableCell();
      cell.setCssClass("HeaderLine2");
      table.addRow((new TableRow()).addCell(cell));
      cell = new TableCell();
      cell.setCssClass("HeaderLine3");
      table.addRow((new TableRow()).addCell(cell));
      body.addChild(header);
      body.addChild(table);
   }

   public void addFooter(Container2 body, String title) {
      Div header = new Div();
      header.setStyle("height: 20px");
      HtmlTable table = new HtmlTable();
      table.setWidth("100%");
      table.setBorder(0);
      table.setCellPadding(0);
      table.setCellSpacing(0);
      TableCell cell = new TableCell();
      cell.setCssClass("FooterLine");
      table.addRow((new TableRow()).addCell(cell));
      Div footer = new Div();
      footer.setCssClass("HeaderText");
      footer.addChild(new RawHtml(title));
      // Order matters for layout: the spacer comes first, then the footer line, then the title
      // text.
      body.addChild(header);
      body.addChild(table);
      body.addChild(footer);
   }
}
