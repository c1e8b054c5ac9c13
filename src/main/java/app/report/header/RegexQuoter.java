/*
 * Quotes a string for literal regex matching with \Q...\E, splitting the quote around any \E
 * inside it.
 */
package app.report.header;

class RegexQuoter {
  public static String quote(String s) {
    if (s.indexOf("\\E") == -1)
      return "\\Q" + s + "\\E";

    StringBuffer sb = new StringBuffer(s.length() * 2);
    sb.append("\\Q");
    int slashEIndex = 0;
    int current = 0;
    while ((slashEIndex = s.indexOf("\\E", current)) != -1) {
      sb.append(s.substring(current, slashEIndex));
      current = slashEIndex + 2;
      // Example: a\Eb becomes \Qa\E\\E\Qb\E.
      sb.append("\\E\\\\E\\Q");
    }
    sb.append(s.substring(current, s.length()));
    sb.append("\\E");
    return sb.toString();
  }
}
