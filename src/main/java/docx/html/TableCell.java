/*
 * Holds the content of one table cell and writes it as a w:tc inside a row. Content is either a
 * list of child decorators (nested Tab tables or other decorators) or a DocumentBody of paragraphs
 * built from text, links, images and markup; when children exist, the paragraphs are not written.
 * Bold, italic, underline and alignment are flags that apply to every new text run, and setting
 * one re-applies it to runs already present. The cell reaches its row's layout to decide border
 * visibility and its row's units for relationships and images.
 */
package docx.html;

import docx.writer.Relationship;
import docx.writer.RelationshipRegistry;
import app.util.Logger;
import app.xml.XmlElement;
import java.io.File;

public class TableCell extends DocxContainer {
  public static final String HEADER_STYLE = "TableHeader";
  private final TableRow row;
  /**
   * When set, the cell is shaded and its paragraphs get the header style with bold white text.
   */
  private boolean header;
  /**
   * The number of grid columns the cell covers; 0 and 1 both write no gridSpan.
   */
  private int span;
  private boolean underline;
  private boolean italic;
  private boolean bold;

  private String textAlign;

  /**
   * Created lazily by getContent or addMarkup; null means no text or markup has been added.
   */
  private DocumentBody content;

  public TableCell(TableRow row) {
    this.row = row;
  }

  /**
   * Cells are written only through writeCell, which needs the column width, so this method just
   * logs an error.
   */
  public void decorate(XmlElement xml) {
    Logger.error("Table Cell must generate by Table Row");
  }

  public void writeCell(
      XmlElement column,
      double aColWidth) {
    boolean h = header;
    double width = aColWidth;
    int span = this.span;
    // Borders are drawn only when the row's layout reports that it is visible.
    boolean bVisible = row.getLayout().isVisible();

    XmlElement elCell = column.addChild("w:tc");
    XmlElement props = elCell.addChild("w:tcPr");
    XmlElement ele = props.addChild("w:tcW");
    ele.setAttribute("w:type", "dxa");
    ele.setIntAttribute("w:w", LineBreak.toTwips(width));
    if (span > 1) {
      ele = props.addChild("w:gridSpan");
      ele.setIntAttribute("w:val", span);
    }
    XmlElement borders;
    if (bVisible) {
      borders = props.addChild("w:tcBorders");
      ele = borders.addChild("w:top");
      ele.setAttribute("w:color", "000000");
      ele.setAttribute("w:space", "0");
      ele.setAttribute("w:sz", "8");
      ele.setAttribute("w:val", "single");

      ele = borders.addChild("w:left");
      ele.setAttribute("w:color", "000000");
      ele.setAttribute("w:space", "0");
      ele.setAttribute("w:sz", "8");
      ele.setAttribute("w:val", "single");

      ele = borders.addChild("w:bottom");
      ele.setAttribute("w:color", "000000");
      ele.setAttribute("w:space", "0");
      ele.setAttribute("w:sz", "8");
      ele.setAttribute("w:val", "single");

      ele = borders.addChild("w:right");
      ele.setAttribute("w:color", "000000");
      ele.setAttribute("w:space", "0");
      ele.setAttribute("w:sz", "8");
      ele.setAttribute("w:val", "single");
    }
    // Header cells get a fill color through Shading.
    if (h) {
      new Shading("33804c").write(props);
    }

    int i;
    // When children exist, the paragraph content is ignored. Each nested Tab is written at this
    // cell's width, and other children decorate the cell directly.
    if (children != null && !children.isEmpty()) {
      int n = children.size();
      Object o;
      for (i = 0; i < n; i++) {
        o = children.get(i);
        if (o instanceof Tab) {
          Tab table = (Tab) o;
          table.writeWithWidth(elCell, aColWidth);
        } else {
          XmlDecorator d = (XmlDecorator) o;
          d.decorate(elCell);
        }
      }
      // Adds a trailing empty paragraph after the children, so a nested table is never the last
      // element in the cell.
      elCell.addChild("w:p");
    } else {
      Paragraph2 p;
      String style;

      // Called for its side effect: it makes sure content exists, so an empty cell still writes
      // one empty paragraph.
      getContent();
      int n = content.paragraphCount();
      for (i = 0; i < n; i++) {
        p = content.paragraphAt(i);
        // Header paragraphs get bold white runs and the header style; all other paragraphs get the
        // TableContent style.
        if (h) {
          style = HEADER_STYLE;
          p.addEffectsToChildren(new XmlDecorator[]{new Bold(),
              new TextColor("FFFFFF")});
        } else {
          style = "TableContent";
        }
        // applyStyle renames the paragraph's existing style object if it has one, so a rewrite
        // does not stack two names.
        p.applyStyle(style);
        p.decorate(elCell);
      }
    }
  }

  public boolean isHeader() {
    return header;
  }

  public void setHeader(boolean header) {
    this.header = header;
  }

  public void setSpan(int i) {
    span = i;
  }

  public int getSpan() {
    return span;
  }

  // re-applies the current formatting to runs already in the cell, including runs inside hyperlinks
  private void applyFormatting(
      boolean isBold,
      boolean isItalic,
      boolean isUnderline,
      boolean isAlign) {
    // Does nothing before any content exists; runs added later pick up the flags in addTextRun.
    if (content != null) {
      int i;
      int n = content.paragraphCount();
      for (i = 0; i < n; i++) {
        Paragraph2 p = content.paragraphAt(i);
        XmlDecorator[] items = p.getChildren();
        if (items != null) {
          for (XmlDecorator item : items) {
            if (item instanceof TextRun) {
              applyRunProperties((TextRun) item, p, isBold, isItalic, isUnderline, isAlign);
            } else if (item instanceof Hyperlink) {
              Hyperlink link = (Hyperlink) item;
              XmlDecorator[] linkItems = link.getChildren();
              if (linkItems != null) {
                for (XmlDecorator linkItem : linkItems) {
                  if (linkItem instanceof TextRun) {
                    applyRunProperties((TextRun) linkItem, link, isBold, isItalic, isUnderline, isAlign);
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * False is refused with a logged error and a stack dump, so formatting can only be switched on.
   */
  public void setBold(boolean b) {
    if (!b) {
      Logger.error("Word report not support set bold to false.");
      Logger.dumpStack();
      return;
    }
    bold = b;
    // Re-applies bold and, when italic is already on, italic to the runs that exist.
    applyFormatting(true, true, false, false);
  }

  public void setItalic(boolean b) {
    if (!b) {
      Logger.error("Word report not support set italic to false.");
      Logger.dumpStack();
      return;
    }
    italic = b;
    applyFormatting(false, true, false, false);
  }

  public void setUnderline(boolean b) {
    if (!b) {
      Logger.error("Word report not support set underline to false.");
      Logger.dumpStack();
      return;
    }
    underline = b;
    applyFormatting(false, false, true, false);
  }

  /**
   * Alignment can be set only once per cell; a second call logs an error and keeps the first
   * value.
   */
  public void setTextAlign(String s) {
    if (textAlign != null) {
      Logger.error("Word report not support set aTextAlign second time.");
      Logger.dumpStack();
      return;
    }
    textAlign = s;
    applyFormatting(false, false, false, true);
  }

  /**
   * Null and empty strings add nothing, while whitespace-only text is kept.
   */
  public void addText(String s) {
    if (s != null) {
      if (!"".equals(s)) {
        Paragraph2 p = getContent();
        addTextRun(s, p);
      }
    }
  }

  public Paragraph2 getParagraph() {
    return getContent();
  }

  /**
   * The first call creates the body with one empty paragraph. Later calls return its current
   * paragraph, which is where new runs go.
   */
  public Paragraph2 getContent() {
    if (content == null) {
      content = new DocumentBody();
      content.addEmptyParagraph();
    }
    return content.currentParagraph();
  }

  /**
   * Runs are marked multiline and space-preserving, and they get every formatting effect whose
   * flag is currently set.
   */
  private void addTextRun(String s, StyledContainer p) {
    TextRun run = new TextRun(s);
    run.setMultiline(true);
    run.setSpace("preserve");
    p.addChild(run);
    applyRunProperties(run, p, true, true, true, true);
  }

  /**
   * Each argument selects one effect, and each helper adds that effect only when its field is set,
   * through the container that holds the run.
   */
  private void applyRunProperties(
      TextRun run,
      StyledContainer c,
      boolean isBold,
      boolean isItalic,
      boolean isUnderline,
      boolean isAlign) {
    if (isBold) {
      applyBold(run, c);
    }
    if (isItalic) {
      applyItalic(run, c);
    }
    if (isUnderline) {
      applyUnderline(run, c);
    }
    if (isAlign) {
      applyAlign(run, c);
    }
  }

  private void applyUnderline(TextRun run, StyledContainer c) {
    if (underline) {
      c.addEffect(run, new Underline());
    }
  }

  private void applyItalic(TextRun run, StyledContainer c) {
    if (italic) {
      c.addEffect(run, new ItalicRun());
    }
  }

  private void applyBold(TextRun run, StyledContainer c) {
    if (bold) {
      c.addEffect(run, new Bold());
    }
  }

  private void applyAlign(TextRun run, StyledContainer p) {
    if (textAlign != null) {
      p.addEffect(run, new Justification(textAlign));
    }
  }

  /**
   * A null or blank URL falls back to plain text. Otherwise the run goes into a hyperlink anchored
   * at the URL, the link joins the current paragraph, and its runs are then underlined and colored
   * blue.
   */
  public void addLinkText(String s, String url) {
    if (url == null) {
      addText(s);
    } else {
      if ("".equals(url.trim())) {
        addText(s);
      } else {
        Hyperlink link = new Hyperlink();
        link.setAnchor(url);
        addTextRun(s, link);
        Paragraph2 p = getContent();
        p.addChild(link);
        link.addEffectsToChildren(new XmlDecorator[]{new Underline(),
            new TextColor("0000ff")});
      }
    }
  }

  public void addLink(String s, String aUrl, int urlType) {
    if (aUrl == null) {
      addText(s);
    } else {
      String url = aUrl;
      if ("".equals(url.trim())) {
        addText(s);
      } else {
        if (0 == urlType || 3 == urlType) {
          String x = url.toLowerCase();
          if (!x.startsWith("file:///")) {
            url = "file:///" + url;
          }
        }

        // A relationship with the same target is reused, so repeated links to one URL share one
        // id; otherwise a new external hyperlink relationship is registered.
        RelationshipRegistry rs = row.getUnits().getRelationships();
        Relationship ship = rs.findByTarget(url);
        if (ship == null) {
          String type =
              "http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink";
          ship = rs.addRelationship(type, url);
          ship.setTargetMode("External");
        }
        Hyperlink link = new Hyperlink();
        link.setRelationshipId(ship.getId());
        addTextRun(s, link);
        Paragraph2 p = getContent();
        p.addChild(link);
      }
    }
  }

  /**
   * Adds a 16 by 16 image of the file, followed by a line break, to the current paragraph; a null
   * path adds nothing.
   */
  public void addImage(String filePath) {
    if (filePath != null) {
      File file = new File(filePath);
      ImageRun im = new ImageRun(row.getUnits());
      im.setWidth(16.0);
      im.setHeight(16.0);
      im.setFile(file);
      Paragraph2 p = getContent();
      p.addChild(im);
      p.addChild(LineBreak.create());
    }
  }

  public void finish() {
  }

  /** A table nested in the cell, written at the cell's width. */
  public void setTable(Tab table) {
    addChild(table);
  }

  public void setHtml(String html) {
    addMarkup(html);
  }

  /**
   * Blank markup is ignored. Unlike getContent, this creates the body without an empty paragraph,
   * then LineBreak.addMarkup parses the markup into it.
   */
  public void addMarkup(String m) {
    if (m != null) {
      if (!"".equals(m.trim())) {
        if (content == null) {
          content = new DocumentBody();
        }
        LineBreak.addMarkup(m, row.getUnits(), content);
      }
    }
  }
}
