package com.vp.vpsde.nb;

import org.openide.modules.ModuleInstall;

import app.codegen.sync.SyncIntegrationListener;
import app.codegen.sync.SessionState;
import app.core.DefaultIdeController;
import app.core.IdeSession;
import app.menu3.DocumentSession;
import app.menu3.FileChangeTracker;
import app.menu3.ProjectSession;
import netbeans.sync.NetBeansProject;
import v.factory.CodeModelInitializer;
import v.workbench.WorkbenchStarter;

/**
 * The start of the NetBeans plug-in: the module's installer, which the IDE creates first when it
 * loads the module (OpenIDE-Module-Install of its manifest). It gives the session its IDE bridge
 * (over the plug-in's integration listener, SyncIntegrationListener), starts the project session, and hands
 * the plug-in's sync with the IDE's projects (NetBeansProject, over the session's project
 * context) to the UML side, syncing with the workbench's project. The session's document is the
 * IDE project's code model, and the IDE's saves of the project's files are passed on to the model.
 */
public class VPSDENBInstall extends ModuleInstall {

    @Override
    public void restored() {
        IdeSession.getInstance().setBridge(new DefaultIdeController(new SyncIntegrationListener()));
        // the session's document is the IDE project's code model
        DocumentSession.setProvider(() -> SessionState.getInstance().getProject());
        if (ProjectSession.getInstance().ensureSessionStarted()) {
            NetBeansProject sync = new NetBeansProject();
            sync.setIdeProject(SessionState.getInstance().getProject());
            sync.setProject2(WorkbenchStarter.getHost().getProject());
            sync.prepare();
            IdeSession.getInstance().setModelSync(sync);
            // the IDE's files as the sync reads them, and the saves of the IDE's files that update the model
            CodeModelInitializer.initialize();
            new FileChangeTracker().start();
        }
    }
}
