/*
 * Declares content that adds itself to an iText chapter or appends its HTML to a buffer; Section2
 * uses only such children.
 */
package app.html.table;

import com.lowagie.text.Chapter;

public interface ChapterContent{
  public void addToChapter(Chapter chapter);
  public void appendHtml(StringBuffer sb);
}
