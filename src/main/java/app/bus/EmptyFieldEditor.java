/*
 * A text value editor that shows no original or primary value row: both of those fields come back
 * null, and FieldEditor.buildFieldPanel leaves out the matching label and row.
 */
package app.bus;

import java.awt.Component;

import javax.swing.JTextField;

import app.sync2.ModelProvider;
import teamwork.ui.ChangeRecord;
import teamwork.ui.DisplayFlags;
import teamwork.ui.ScrollToVisibleTask;

public class EmptyFieldEditor extends TextValueRenderer
{
  public EmptyFieldEditor(DisplayFlags flags, ModelProvider context, TreeNode2 item, ChangeRecord columnInfo, int mode,
                          boolean mergeMode, ScrollToVisibleTask host, Object... params)
  {
    super(flags, context, item, columnInfo, mode, mergeMode, host, params);
  }


  @Override
  protected JTextField createOriginalField(TreeNode2 item)
  {
    return null;
  }


  @Override
  protected Component createPrimaryField(TreeNode2 item)
  {
    // Delegates to createOriginalField, so the primary field is null here as well.
    return createOriginalField(item);
  }
}
