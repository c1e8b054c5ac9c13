/*
 * Table model for the migration dialog, with three columns: project name, remark and a Migrate
 * checkbox. rows runs parallel to the owner's filtered projects array, index for index. Rows start
 * unselectable with a pending remark until RefreshProgress fills them in. Only selectable rows can
 * be ticked by editing or by Select All, and getSelectedProjects returns the ticked projects in
 * table order.
 */
package teamwork.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

class ProjectTableModel extends AbstractTableModel
{

    public ProjectTableModel(MassMigrationPanel massmigrationpanel)
    {
        owner = massmigrationpanel;
        int i = massmigrationpanel.projects.length;
        rows = new ProjectRow[i];
        for(int j = 0; j < i; j++)
        {
            rows[j] = new ProjectRow(massmigrationpanel);
            rows[j].selectable = false;
            rows[j].remark = app.i18n.LanguageManager.getInstance().translate("Checking project status...");
        }

    }

    final void refreshStatus()
    {
        RefreshProgress refreshprogress = new RefreshProgress(this);
        // The runner's running flag is forced to true for the length of the run and restored in
        // finally, even if the run throws.
        boolean flag = app.task.TaskRunner.running;
        try
        {
            app.task.TaskRunner.running = true;
            app.task.TaskRunner.run(owner, refreshprogress);
        }
        finally
        {
            app.task.TaskRunner.running = flag;
        }
    }

    public int getColumnCount()
    {
        return 3;
    }

    @Override
    public boolean isCellEditable(int i, int j)
    {
        // Only the checkbox column is editable, and only on rows the status check marked
        // selectable.
        if(j == 2)
            return rows[i].selectable;
        else
            return false;
    }

    @Override
    public String getColumnName(int i)
    {
        switch(i)
        {
        case 0:
            return app.i18n.LanguageManager.getInstance().translate("Project Name");

        case 1:
            return app.i18n.LanguageManager.getInstance().translate("Remark");

        case 2:
            return app.i18n.LanguageManager.getInstance().translate("Migrate");

        default:
            return "";
        }
    }

    @Override
    public Class<?> getColumnClass(int i)
    {
        // Returning Boolean for column 2 makes JTable draw a checkbox there.
        if(i == 2)
            return java.lang.Boolean.class;
        else
            return java.lang.String.class;
    }

    public int getRowCount()
    {
        return owner.projects.length;
    }

    public Object getValueAt(int i, int j)
    {
        if(i < owner.projects.length)
        {
            ProjectItem projectitem = owner.projects[i];
            switch(j)
            {
            case 0:
                return projectitem.getDisplayName();

            case 1:
                return rows[i].remark;

            case 2:
                // The boolean is autoboxed to Boolean, which matches getColumnClass.
                return rows[i].selected;
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object obj, int i, int j)
    {
        if(j == 2)
            rows[i].selected = ((Boolean)obj).booleanValue();
    }

    public void selectAllEligible()
    {
        // Ticks the eligible rows, leaves rows that are already ticked as they are, then redraws
        // the whole table.
        for(int i = 0; i < rows.length; i++)
            if(rows[i].selectable)
                rows[i].selected = true;

        fireTableDataChanged();
    }

    public ProjectItem[] getSelectedProjects()
    {
        List list = new ArrayList();
        for(int i = 0; i < rows.length; i++)
            if(rows[i].selected)
                list.add(owner.projects[i]);

        return (ProjectItem[])list.toArray(new ProjectItem[list.size()]);
    }

    ProjectRow rows[];
    final MassMigrationPanel owner;

}
