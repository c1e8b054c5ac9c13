package docx.parser;

import app.util.Logger;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Passes what the HTML parser finds on to the reader that builds the document, and logs the
 * parser's errors.
 */
public class HtmlParserCallback extends HTMLEditorKit.ParserCallback {
  private HTMLEditorKit.ParserCallback target;

  public void setTarget(HTMLEditorKit.ParserCallback target) {
    this.target = target;
  }

  public void flush() throws javax.swing.text.BadLocationException {
    target.flush();
  }

  public void handleText(char[] data, int pos) {
    target.handleText(data, pos);
  }

  public void handleComment(char[] data, int pos) {
    target.handleComment(data, pos);
  }

  public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
    target.handleStartTag(t, a, pos);
  }

  public void handleEndTag(HTML.Tag t, int pos) {
    target.handleEndTag(t, pos);
  }

  public void handleSimpleTag(HTML.Tag t, MutableAttributeSet a, int pos) {
    target.handleSimpleTag(t, a, pos);
  }

  public void handleError(String errorMsg, int pos) {
    Logger.logMessage("HTML " + pos + ": " + errorMsg);
    target.handleError(errorMsg, pos);
  }

  public void handleEndOfLineString(String eol) {
    target.handleEndOfLineString(eol);
  }
}
