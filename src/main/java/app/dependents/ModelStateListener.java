/*
 * On a model change, unhooks itself from the panel class's cached project and clears the label,
 * project and listener.
 */
package app.dependents;

import app.project.Project2;
import app.project.ProjectAdapter;

class ModelStateListener extends ProjectAdapter {
  final LayoutTreePanel owner;

  ModelStateListener(LayoutTreePanel owner) { super(); this.owner = owner; }

  @Override
  public void onModelChanged(Project2 model) {
    Selection cached = owner.getState(false);
    cached.style.removeProjectListener(this);
    cached.style = null;
    cached.label = null;
    cached.kind = null;
    // With those three fields null, the cache entry is always removed, even if a selected value
    // was saved.
    owner.clearStateIfEmpty(cached);
  }
}
