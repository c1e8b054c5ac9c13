/*
 * A Runnable that loads its text into a BasePanel built with an HtmlParserCallback and
 * HtmlParserOptions. The static withText sets the text on one shared instance and returns it, so
 * each call replaces the text set by the previous caller.
 */
package docx.html;

import docx.engine.BasePanel;
import docx.engine.HtmlParserOptions;
import docx.parser.HtmlParserCallback;

public class HtmlDocumentLoader implements Runnable {
  private static HtmlDocumentLoader instance = new HtmlDocumentLoader();
  private String text;

  public static HtmlDocumentLoader withText(String s) {
    instance.text = s;
    return instance;
  }

  private BasePanel exporter =
      new BasePanel(new HtmlParserCallback(), new HtmlParserOptions());

  private HtmlDocumentLoader() {
  }

  public HtmlDocumentLoader(String v) {
    text = v;
  }

  public void run() {
    try {
      exporter.load(text);
    } catch (Exception e) {
      // run cannot declare checked exceptions, so any failure from load is rethrown wrapped in a
      // RuntimeException.
      throw new RuntimeException(e);
    }
  }

  public BasePanel getExporter() {
    return exporter;
  }
}
