/*
 * Project observer that rebuilds its owner ProjectTreeModel's root on every projectChanged call
 * and ignores repositoryChanged.
 */
package app.ui.tree;

import app.project.Project2;
import app.project.ProjectAdapter;
import app.model.ModelRepository2;

class ModelChangeListener extends ProjectAdapter {

   final ProjectTreeModel owner;

   ModelChangeListener(ProjectTreeModel owner) {
      this.owner = owner;
   }

   public void projectChanged(Project2 projet) {
      owner.rebuildRoot();
   }

   public void repositoryChanged(Project2 project,
      ModelRepository2 repository) {
   }
   
}
