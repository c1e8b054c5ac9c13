package com.vp.vpsde.nb;

import org.openide.modules.ModuleInstall;

import app.codegen.sync.ConfigSource;
import app.codegen.sync.SessionState;
import app.core.DefaultIdeController;
import app.core.IdeSession;
import app.menu3.DocumentSession;
import app.menu3.ProjectSession;
import netbeans.sync.NetBeansProject;
import v.workbench.WorkbenchStarter;

/**
 * The start of the NetBeans plug-in: the module's installer, which the IDE creates first when it
 * loads the module (OpenIDE-Module-Install of its manifest). It gives the session its IDE bridge
 * (over the plug-in's integration listener, ConfigSource), starts the project session, and hands
 * the plug-in's sync with the IDE's projects (NetBeansProject, over the session's project
 * context) to the UML side, syncing with the workbench's project. The session's document is the
 * IDE project's code model.
 */
public class VPSDENBInstall extends ModuleInstall {

    @Override
    public void restored() {
        IdeSession.getInstance().setBridge(new DefaultIdeController(new ConfigSource()));
        // the session's document is the IDE project's code model
        DocumentSession.setProvider(() -> SessionState.getInstance().getProject());
        if (ProjectSession.getInstance().ensureSessionStarted()) {
            NetBeansProject sync = new NetBeansProject();
            sync.setIdeProject(SessionState.getInstance().getProject());
            sync.setProject2(WorkbenchStarter.getHost().getProject());
            sync.prepare();
            IdeSession.getInstance().setModelSync(sync);
        }
    }
}
