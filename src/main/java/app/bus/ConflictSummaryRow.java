/*
 * Builds a two-sided text summary of a property conflict, with an optional formatted result value.
 * The constructor pairs the left and right value arrays by index and keeps only the pairs that
 * differ. Numeric values can be swapped for coded display text when the record carries a version.
 * The summaries and result are computed once, and the getters return them unchanged. Refresh and
 * close go to a handler made from the conflict, and close applies it to the context's result
 * model.
 */
package app.bus;

import app.sync2.ModelProvider;
import app.model.ModelProperty;
import app.codes.CodedValues;
import app.diff.ChangeState;
import teamwork.ui.ActionHandler;
import teamwork.ui.ChangeRecord;
import teamwork.ui.DiffNodeFactory;
import teamwork.ui.PropertyNames;

public class ConflictSummaryRow implements TreeNode2
{
  private final ModelProvider context;
  private final ActionHandler editor;
  private String leftSummary;
  private String rightSummary;
  private String resultText;
  private final ChangeState conflict;


  public ConflictSummaryRow(ModelProvider context, ChangeRecord record, ChangeState conflict)
  {
    this.context = context;
    this.conflict = conflict;
    editor = DiffNodeFactory.getInstance().createNode(conflict);
    Object[] leftValues = (Object[])conflict.getLeftValues();
    Object[] rightValues = (Object[])conflict.getRightValues();
    // Pairing stops at the shorter array, so extra entries on the longer side never show. For
    // example, left values of length 3 and right values of length 2 compare only indexes 0 and 1.
    int min = Math.min(leftValues.length, rightValues.length);
    StringBuffer leftBuilder = new StringBuffer();
    StringBuffer rightBuilder = new StringBuffer();

    for (int index = 0; index < min; index++)
    {
      ModelProperty left = null;
      ModelProperty right = null;
      if (leftValues.length > index && leftValues[index] instanceof ModelProperty)
        left = (ModelProperty)leftValues[index];
      if (rightValues.length > index && rightValues[index] instanceof ModelProperty)
        right = (ModelProperty)rightValues[index];
      boolean isDifferent;
      // An entry that is not a ModelProperty counts as absent. Two absent sides count as equal;
      // one absent side always counts as a difference.
      if (left == null)
        isDifferent = right != null;
      else if (right == null)
        isDifferent = true;
      else
        isDifferent = !left.getValue().equals(right.getValue());
      if (isDifferent)
      {
        // A separator goes on both builders together, so the nth part of the left summary lines up
        // with the nth part of the right one.
        if (leftBuilder.length() > 0)
        {
          leftBuilder.append(", ");
          rightBuilder.append(", ");
        }

        String leftText = left == null ? "" : String.valueOf(left.getValue());
        String rightText = right == null ? "" : String.valueOf(right.getValue());
        if (record != null && record.getVersion() != null)
        {
          if (left != null && left.getValue() instanceof Number)
          {
            // The lookup key is the conflict key, a dot and the property name, combined with the
            // property's int value. For key "Class" and property "visibility" with value 2, the
            // key is "Class.visibility" looked up with 2. A null result keeps the plain value
            // text.
            String localized = CodedValues.lookup(record.getVersion(), conflict.getKey() + "." + left.getName(), left.getIntValue());
            if (localized != null)
              leftText = localized;
          }
          if (right != null && right.getValue() instanceof Number)
          {
            String localized = CodedValues.lookup(record.getVersion(), conflict.getKey() + "." + right.getName(), right.getIntValue());
            if (localized != null)
              rightText = localized;
          }
        }

        // A missing side shows the other side's name with an empty value.
        leftBuilder.append(PropertyNames.toDisplayName((left != null ? left : right).getName()) + ": " + leftText);
        rightBuilder.append(PropertyNames.toDisplayName((right != null ? right : left).getName()) + ": " + rightText);
      }
    }
    leftSummary = leftBuilder.toString();
    rightSummary = rightBuilder.toString();
    if (this.conflict.getDetail() != null)
    {
      // With no detail, resultText stays null, and getPayload returns null.
      resultText = ValueRenderer.getInstance().formatValue(context, this.conflict.getKey(), record, this.conflict.getDetail());
    }
  }


  public Object getSecondaryChildren()
  {
    return leftSummary;
  }


  public Object getPrimaryChildren()
  {
    return rightSummary;
  }


  public boolean isExpandable()
  {
    return conflict.isResolved();
  }


  public Object getPayload()
  {
    return resultText;
  }


  public void refresh()
  {
    editor.reset();
  }


  public void close()
  {
    editor.apply(context.getResultModel());
  }


  public String getLabel()
  {
    return conflict.getKey();
  }


  public int getKind()
  {
    return conflict.getKind();
  }
}
