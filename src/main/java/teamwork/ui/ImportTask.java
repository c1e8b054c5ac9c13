/*
 * Imports a project from a connection config in the background. importProject stores the config
 * and the manager, then showTask runs runTask, which calls the manager's importProject and returns
 * its ChangeItem.
 */
package teamwork.ui;

import java.awt.Component;

import app.i18n.LanguageManager;
import app.model8.ChangeItem;
import app.model8.ConnectionConfig;
import app.sync2.TeamworkManager;

class ImportTask extends BackgroundTask {
    
    private ConnectionConfig source;
    private TeamworkManager context;

    public ChangeItem importProject(ConnectionConfig source, TeamworkManager context, Component parent) {
        this.source = source;
        this.context = context;
        
        return (ChangeItem) super.showTask(parent, true);
    }
    
    @Override
    protected void buildPane(ProgressDialog pane) {
        LanguageManager lm = LanguageManager.getInstance();
        pane.setTitle(lm.translate("Import Project"));
        pane.setMessage(lm.translate("Importing..."));
    }

    protected ChangeItem importInBackground(ProgressHandle handle) {
        // The ChangeItem returned here is what importProject hands back to its caller after the
        // cast.
        return context.importProject(source);
    }

    @Override
    protected Object runTask(ProgressHandle handle) {
        return importInBackground(handle);
    }
    
}
