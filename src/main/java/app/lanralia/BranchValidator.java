/*
 * Called by BranchDialog.confirm once a name is entered; returning false keeps the dialog open.
 */
package app.lanralia;

public interface BranchValidator
{
  boolean validate(BranchDialog dlg);
}
