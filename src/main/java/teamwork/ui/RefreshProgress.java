/*
 * Background task that checks each project in the migration table in turn and decides whether its
 * row may be ticked. For each project it reports status and log text, sets the row's selectable
 * flag and remark, notifies the table about that row and advances progress by one. cancel only
 * sets a flag, which the loop reads before each project. It takes the rows from the table model
 * and the projects, archive check and session from the dialog behind it.
 */
package teamwork.ui;

import java.io.File;

class RefreshProgress extends app.task.BackgroundTask
{

    @Override
    public void cancel()
    {
        cancelled = true;
    }

    @Override
    public void execute()
    {
        prepare();
        int i = owner.owner.projects.length;
        int j = 0;
        while(j < i)
        {
            // Cancellation is seen only here, so a project already being checked finishes before
            // the loop stops.
            if(!cancelled)
            {
                String s = app.i18n.LanguageManager.getInstance().formatOne("Refreshing project {0}...", owner.owner.projects[j].getDisplayName());
                setStatus(s);
                appendLog(s + "\n");
                File file = new File(owner.owner.projects[j].getLocalPath());
                if(!file.exists())
                {
                    owner.rows[j].selectable = false;
                    owner.rows[j].remark = app.i18n.LanguageManager.getInstance().translate("Project file not found");
                } else
                if(app.archive.ProjectArchive.isZipFile(file))
                {
                    // For an archive file the content check runs first. Only if it finds nothing,
                    // and the file is the session's open project, does the session's modified
                    // state decide.
                    boolean modified = owner.owner.isLocallyModified(file);
                    if(!modified)
                    {
                        String projectPath = owner.owner.projectContext.getSession().getProjectPath();
                        if(file.getAbsolutePath().equals(projectPath))
                            modified = owner.owner.projectContext.getSession().isModified();
                    }
                    if(modified)
                    {
                        owner.rows[j].selectable = false;
                        owner.rows[j].remark = app.i18n.LanguageManager.getInstance().translate("Project is local modified - cannot migrate");
                    } else
                    {
                        owner.rows[j].selectable = true;
                        owner.rows[j].remark = "";
                    }
                } else
                {
                    boolean flag1 = false;
                    // For a project that is not an archive: if the session has the project and its
                    // computed status has flag 2, the result of openProjectFromServer decides
                    // whether the row is blocked as locally modified.
                    if(owner.owner.projectContext.getSession().hasProject(owner.owner.projects[j].getLocalPath()))
                    {
                        new ProjectStatus();
                        flag1 = ProjectStatus.hasFlag(ProjectStatus.computeStatus(owner.owner.projectContext, owner.owner.projects[j]), 2);
                    }
                    if(flag1)
                        flag1 = owner.owner.projectContext.openProjectFromServer(owner.owner.projects[j]);
                    if(flag1)
                    {
                        owner.rows[j].selectable = false;
                        owner.rows[j].remark = app.i18n.LanguageManager.getInstance().translate("Project is local modified - cannot migrate");
                    } else
                    if(!app.db.ProjectUtils2.isLegacyProject(file))
                    {
                        owner.rows[j].selectable = false;
                        app.sync2.TeamworkManager manager = owner.owner.projectContext;
                        // A file that is not legacy but whose original file still is legacy is
                        // reported as locally modified, not as already up to date.
                        if(!app.db.ProjectUtils2.isLegacyProject(app.sync2.TeamworkManager.getOriginalFile(file)))
                            owner.rows[j].remark = app.i18n.LanguageManager.getInstance().translate("Latest Version project - no need to migrate");
                        else
                            owner.rows[j].remark = app.i18n.LanguageManager.getInstance().translate("Project is local modified - cannot migrate");
                    } else
                    {
                        // Only a legacy project that passed the checks above becomes selectable,
                        // with an empty remark.
                        owner.rows[j].selectable = true;
                        owner.rows[j].remark = "";
                    }
                }
                owner.fireTableRowsUpdated(j, j);
                // Progress counts finished projects: after the third one, progress is 3 of the
                // total set in the constructor.
                setProgress(j + 1);
                j++;
                continue;
            }
            // Mark every project that was not checked yet
            for(int k = j; k < i; k++)
                owner.rows[k].remark = app.i18n.LanguageManager.getInstance().translate("Refresh project status cancelled...");

            // The rows left unchecked keep selectable false from the table model's constructor, so
            // cancelled projects cannot be ticked.
            owner.fireTableDataChanged();
            break;
        }
        finish();
    }

    private boolean cancelled = false;
    final ProjectTableModel owner;

    public RefreshProgress(ProjectTableModel projecttablemodel)
    {
        owner = projecttablemodel;
        // The total is the project count, matching one progress step per project in execute.
        setTotal(projecttablemodel.owner.projects.length);
        setProgress(0);
        setCancellable(true);
        setTitle(app.i18n.LanguageManager.getInstance().translate("Mass Project Migration"));
    }
}
