/*
 * Mutable state for one row of the migration table: the remark text, whether the row may be
 * ticked, and whether it is ticked.
 */
package teamwork.ui;

class ProjectRow
{

    ProjectRow(MassMigrationPanel massmigrationpanel)
    {
        owner = massmigrationpanel;
    }

    String remark;
    boolean selectable;
    boolean selected;
    final MassMigrationPanel owner;
}
