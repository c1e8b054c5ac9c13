/*
 * Orders string keys by their display names, each derived from the key and the base passed to the
 * constructor.
 */
package app.editor.ui;

import java.util.Comparator;

import app.model.NameUtil;

class KeyComparator implements Comparator {

  private String base;

  public KeyComparator(String base) {
    this.base = base;
  }

  public int compareValues(String key1, String key2) {
    return NameUtil.toDisplayName(base, key1).compareTo(NameUtil.toDisplayName(base, key2));
  }

  /**
   * Both arguments must be Strings.
   */
  public int compare(Object first, Object second) {
    return this.compareValues((String)first, (String)second);
  }

}
