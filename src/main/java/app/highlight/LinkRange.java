package app.highlight;

/**
 * A link found in a text component: the offsets of its text, from start to end, and the URL that
 * it opens.
 */
public class LinkRange {
  public final int start;
  public final int end;
  public final String url;

  public LinkRange(int start, int end, String url) {
    this.start = start;
    this.end = end;
    this.url = url;
  }
}
