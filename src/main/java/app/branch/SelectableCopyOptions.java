package app.branch;

/**
 * The options of a branch or tag copy whose dialog also tells which kind of copy its tree has
 * selected.
 */
public interface SelectableCopyOptions extends CopyOptions
{
    /** The kind of copy selected in the dialog's tree. */
    public int getSelectedRow();
}
