/*
 * On a project change, sets the repository of the diagram's selected node again; other project
 * events keep the adapter's handling.
 */
package app.actor.table;

import app.project.Project2;
import app.project.ProjectAdapter;

class RepositoryListener extends ProjectAdapter {
    
        final DeriveUseCasePanel owner;
        
    RepositoryListener(DeriveUseCasePanel owner) {
        this.owner = owner;
    }
    
    public void onProjectChanged(Project2 project) {
        owner.applyRepository();
    }
    
}
