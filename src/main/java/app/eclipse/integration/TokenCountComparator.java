package app.eclipse.integration;

import java.util.Comparator;
import java.util.StringTokenizer;

  /**
   * A comparator to compare 2 strings based on Token Count
   *
   */
  public class TokenCountComparator implements Comparator {
    /**
     * Delimiter passed to StringTokenizer below, so "a.b.c" counts
     * as 3 tokens.
     */
    private String separator = ".";

    /**
     * @param s1 first string
     * @param s2 second string
     * @return 0 (both are same), -1 (first string is less than second) , 1 (second is less than first)
     */
    public int compare(Object s1, Object s2) {
      StringTokenizer st;
      int len1 = 0, len2 = 0;

      // Calls toString on both arguments, so a null argument throws.
      st = new StringTokenizer(s1.toString(), separator);

      while (st.hasMoreTokens()) {
        len1 ++;
        st.nextToken();

      } // end while

      st = new StringTokenizer(s2.toString(), separator);

      while (st.hasMoreTokens()) {
        len2++;
        st.nextToken();

      } // end while

      // Orders strings by token count only; equal counts compare as 0 regardless of content.
      if(len1 < len2) return -1;
      else if (len1 > len2) return 1;
      else return 0;

    } // end compare()

  } // end class TokenCountComparator
