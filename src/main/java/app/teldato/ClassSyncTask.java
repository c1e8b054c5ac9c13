/*
 * Wraps a FileUpdateTask as a Computable, so that IdeaProjectSync.selectClasses can run it inside
 * an IntelliJ read action. The compute method runs the task and returns null.
 */
package app.teldato;

import com.intellij.openapi.util.Computable;

import app.count.FileUpdateTask;

class ClassSyncTask implements Computable {

    final FileUpdateTask classSync;
    
    final IdeaProjectSync owner;
    
    ClassSyncTask(IdeaProjectSync owner, FileUpdateTask sync) {

        this.owner = owner;
        this.classSync = sync;
    }

    public Object compute() {

        classSync.run();
        
        return null;
    }
}
