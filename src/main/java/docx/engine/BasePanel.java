package docx.engine;

import docx.editor.HtmlDocument;
import docx.parser.HtmlParserCallback;
import java.io.StringReader;
import javax.swing.text.html.StyleSheet;
import javax.swing.text.html.parser.ParserDelegator;

/** Parses HTML text into an HtmlDocument, through the parser callback, with the given options. */
public class BasePanel {
  private final HtmlParserCallback callback;
  private final HtmlParserOptions options;
  private HtmlDocument document;

  public BasePanel(HtmlParserCallback callback, HtmlParserOptions options) {
    this.callback = callback;
    this.options = options;
  }

  public void load(String text) throws Exception {
    HtmlDocument doc = new HtmlDocument(new StyleSheet());
    doc.putProperty("IgnoreCharsetDirective", Boolean.valueOf(options.isIgnoreCharset()));
    callback.setTarget(doc.getReader(0));
    new ParserDelegator().parse(new StringReader(text), callback, options.isIgnoreCharset());
    callback.flush();
    document = doc;
  }

  /** The name the HTML-to-PDF converter calls the load by. */
  public void parse(String text) throws Exception {
    load(text);
  }

  /** Whether toHtml gives only what the body holds (else the whole HTML text). */
  private boolean trimmed = true;

  public void setTrimmed(boolean trimmed) {
    this.trimmed = trimmed;
  }

  public void setInput(String text) throws Exception {
    load(text);
  }

  /** The document of the last load written back as HTML. */
  public String toHtml() throws Exception {
    java.io.StringWriter out = new java.io.StringWriter();
    new javax.swing.text.html.HTMLWriter(out, document).write();
    String html = out.toString();
    if (trimmed) {
      int body = html.indexOf("<body>");
      int end = html.lastIndexOf("</body>");
      if (body >= 0 && end > body) {
        html = html.substring(body + "<body>".length(), end).trim();
      }
    }
    return html;
  }

  /** The document of the last load, or null. */
  public HtmlDocument getDocument() {
    return document;
  }
}
