package app.highlight;

/**
 * Represents a link to enable. For convenience, if only an URL
 * is passed to the {@link #LinkSpec(String)} constructor, both the
 * URL and the text are set to that value.
 *
 */
@Deprecated
public class LinkSpec {
  /**
   * Passed to Browser.open when the text is clicked.
   */
  public final String url;
  /**
   * Searched for literally in the component text; every occurrence becomes a link.
   */
  public final String text;

  /**
   * Creates a new link specification using the given URL for both the location
   * to visit and also for the text.
   *
   * @param url The URL location to visit. The URL-equivalent text is also used
   * for the text to highlight.
   */
  public LinkSpec(String url) {
    this(url, url);
  }

  /**
   * Creates a new link specification
   * @param url The URL location to visit.
   * @param text The text within the text component to highlight.
   */
  public LinkSpec(String url, String text) {
    this.url = url;
    this.text = text;
  }
}
