/*
 * Wraps a ProjectUpdateTask as a Computable, so that IdeaProjectSync.syncProject can run it inside
 * an IntelliJ read action. The compute method runs the task and returns null.
 */
package app.teldato;

import com.intellij.openapi.util.Computable;

import app.count.ProjectUpdateTask;

class ProjectSyncTask implements Computable {

    final ProjectUpdateTask projectSync;

    final IdeaProjectSync owner;
    
    ProjectSyncTask(IdeaProjectSync owner, ProjectUpdateTask sync) {

        this.owner = owner;
        this.projectSync = sync;
    }

    public Object compute() {

        projectSync.run();
        
        return null;
    }
}
