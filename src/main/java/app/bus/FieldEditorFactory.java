/*
 * Chooses an editor for one value row: a date, empty, HTML-capable or plain text editor, or a
 * conflict editor. The choice depends on the row label, the column's revision, version and status,
 * the row's class, and whether its value parses as a date. One shared factory instance is created
 * on first use.
 */
package app.bus;

import app.sync2.ModelProvider;
import teamwork.ui.ChangeRecord;
import teamwork.ui.DisplayFlags;
import teamwork.ui.ScrollToVisibleTask;

/**
 * Instantiates editor for a single-value tree node.
 */
public class FieldEditorFactory
{
  public static final int MODE_PRIMARY = 0;
  public static final int MODE_SECONDARY = 1;
  private static FieldEditorFactory instance;


  public static FieldEditorFactory getInstance()
  {
    // The instance is created lazily without any synchronization.
    if (instance == null)
      instance = new FieldEditorFactory();
    return instance;
  }


  private FieldEditorFactory()
  {
  }


  public FieldEditor createField(DisplayFlags flags, ModelProvider context, TreeNode2 item, int mode,
                                 boolean merge, ScrollToVisibleTask host, ChangeRecord columnInfo)
  {
    // documentation and other rich-text fields use the document editor
    if (!("documentation".equals(item.getLabel()) || "htmlDocumentation".equals(item.getLabel()) ||
            "textualAnalysisDocument".equals(item.getLabel()) ||
            (columnInfo != null && "Operation".equals(columnInfo.getRevision()) &&
                    "returnTypeDocumentation_plain".equals(item.getLabel())) ||
            (columnInfo != null && "BPTextAnnotation".equals(columnInfo.getRevision()) &&
                    "text".equals(item.getLabel())) ||
            (columnInfo != null && "TextBox".equals(columnInfo.getVersion()) &&
                    "plainText".equals(item.getLabel())) ||
            ((columnInfo == null || columnInfo.getRevision() == null && columnInfo.getVersion() == null &&
                    columnInfo.getStatus() == null) &&
                    ("operationReturnTypeHTMLDocumentation".equals(item.getLabel()) || "htmlText".equals(item.getLabel())))))
    {
      String property = item.getLabel() == null ? "" : item.getLabel().toLowerCase();
      // The secondary value is preferred and the primary value is the fallback when it is null.
      // OrderRow returns a null secondary value, so its primary items are checked instead.
      Object value = item.getSecondaryChildren() == null ? item.getPrimaryChildren() : item.getSecondaryChildren();
      if (DateValueRenderer.toDate(value) != null)
      {
        // "time" is tested before "date", so a label such as "start date time" gets the full
        // date-and-time pattern. A label such as "startDate" matches neither, because containsWord
        // needs a whole word.
        if (containsWord(property, "time"))
          return new DateValueRenderer(flags, context, item, columnInfo, mode, merge, host, "yyyy-MM-dd HH:mm:ss");
        if (containsWord(property, "date"))
          return new DateValueRenderer(flags, context, item, columnInfo, mode, merge, host, "yyyy-MM-dd");
      }
      // OrderRow is checked before the HTML test, so order rows get EmptyFieldEditor even when the
      // renderer could handle their value.
      if (item instanceof OrderRow)
        return new EmptyFieldEditor(flags, context, item, columnInfo, mode, merge, host);
      else if (isHtmlField(context, item, mode, columnInfo, value))
        return new DefaultValueRow(flags, context, item, columnInfo, mode, merge, host);
      else
        return new TextValueRenderer(flags, context, item, columnInfo, mode, merge, host);
    }
    return new ConflictFieldEditor(flags, context, item, columnInfo, mode, merge, host);
  }


  public static boolean containsWord(String s, String word)
  {
    // Splits on single whitespace characters and ignores case. "Due Date" contains "date", but
    // "due-date" does not. Splitting an empty string gives one empty word, which matches only an
    // empty word.
    for (String text : s.toLowerCase().split("\\s"))
      if (text.equals(word.toLowerCase()))
        return true;
    return false;
  }


  public boolean isHtmlField(ModelProvider context, TreeNode2 item, int mode, ChangeRecord columnInfo, Object value)
  {
    // mode is accepted but not passed on; the answer comes from the value renderer alone.
    return ValueRenderer.getInstance().canHandle(context, item.getLabel(), columnInfo, value);
  }
}
