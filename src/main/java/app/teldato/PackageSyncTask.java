/*
 * Wraps a PackageUpdateTask as a Computable, so that IdeaProjectSync.syncPackages can run it
 * inside an IntelliJ read action. The compute method runs the task and returns null.
 */
package app.teldato;

import com.intellij.openapi.util.Computable;

import app.count.PackageUpdateTask;

class PackageSyncTask implements Computable {

    final PackageUpdateTask packageSync;

    final IdeaProjectSync owner;
    
    PackageSyncTask(IdeaProjectSync owner, PackageUpdateTask sync) {

        this.owner = owner;
        this.packageSync = sync;
    }

    public Object compute() {

        packageSync.run();
        
        return null;
    }
}
