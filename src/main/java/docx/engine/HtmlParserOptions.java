package docx.engine;

/** How BasePanel parses HTML: by default a charset named in the markup is ignored. */
public class HtmlParserOptions {
  private boolean ignoreCharset = true;

  public boolean isIgnoreCharset() {
    return ignoreCharset;
  }

  public void setIgnoreCharset(boolean ignoreCharset) {
    this.ignoreCharset = ignoreCharset;
  }
}
