/*
 * Listens to the project loaded in a ProjectView and keeps its linked-project tabs and its
 * selector in step. A reset drops all linked tabs and, if the project is still open, updates the
 * selector's visibility and shows the default card. An update does the same two steps without
 * dropping any tabs.
 */
package app.logicalview;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.link.RelationSet;
import app.project.Project2;
import app.project.ProjectAdapter;

class ViewHolder extends ProjectAdapter {

    private PropertyChangeListener linkListener;
    final Project2 project;
    final ProjectView owner;

    ViewHolder(ProjectView owner, Project2 project) {
        this.owner = owner;
        this.project = project;
    }

    public void projectReset(Project2 p) {
        owner.removeAllTabs();
        if(!p.isClosed()) {
            owner.updateProjectSelectorVisibility(p);
            owner.showDefaultProject();
        }
    }

    public void projectUpdated(Project2 p) {
        owner.updateProjectSelectorVisibility(p);
        owner.showDefaultProject();
    }

    @Override
    public void projectPropertyChanged(PropertyChangeEvent e) {
        // A single LinkInfoListener, created on the first property event of any name, moves from
        // the old relation set to the new one on each linkProjectsInfo change, so only the current
        // set is observed.
        if (linkListener == null) {
            linkListener = new LinkInfoListener(this);
        }
        if ("linkProjectsInfo".equals(e.getPropertyName())) {
            RelationSet oldRelations = (RelationSet)e.getOldValue();
            RelationSet newRelations = (RelationSet)e.getNewValue();
            if (oldRelations != null) {
                oldRelations.removeChangeListener(linkListener);
            }
            if (newRelations != null) {
                newRelations.addChangeListener(linkListener);
            }
        }
    }
}
