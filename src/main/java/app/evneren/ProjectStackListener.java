/*
 * Watches project events for a ReferencedElementCombo. Document changes, closes and activations
 * adjust or reset the combo's parentDirs stack and refresh its model. A linkProjectsInfo property
 * change moves a single LinkInfoChangeListener from the old relation set to the new one.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Stack;

import app.project.Project2;
import app.project.ProjectAdapter;
import app.link.RelationSet;

/**
 * プロジェクトの変更を監視し、リンク情報リスナーを管理する
 */
class ProjectStackListener extends ProjectAdapter {
    final ReferencedElementCombo owner;
    private PropertyChangeListener linkListener;

    ProjectStackListener(ReferencedElementCombo owner) {
        this.owner = owner;
    }

    public void onDocumentChanged(Project2 project) {
        // Only a null placeholder on top of the stack is replaced with the project's document
        // file; an empty stack or a non-null top is left alone.
        if (!owner.parentDirs.isEmpty() && owner.parentDirs.peek() == null) {
            owner.parentDirs.pop();
            owner.parentDirs.push(project.getDocumentFile());
        }
        owner.repaint();
    }

    public void onDocumentClose(Project2 project) {
        // Acts only once the project no longer has an open document.
        if (!project.isDocumentOpen()) {
            // In file mode the existing stack is kept; otherwise it is replaced with an empty one.
            if (!owner.fileMode) {
                owner.parentDirs = new Stack<>();
            }
            owner.refreshModel(false);
        }
    }

    public void onDocumentActivated(Project2 project) {
        if (!owner.fileMode) {
            owner.parentDirs = new Stack<>();
        }
        owner.refreshModel(false);
        // File mode is cleared only after the refresh, so it affects this activation and then
        // lapses.
        owner.fileMode = false;
    }

    @Override
    // プロジェクトのリンク情報にリスナーを付け替える。
    public void projectPropertyChanged(PropertyChangeEvent e) {
        // Created once and reused, so removing it from the old relation set removes the same
        // instance that was added earlier.
        if (this.linkListener == null) {
            this.linkListener = new LinkInfoChangeListener(this);
        }
        if ("linkProjectsInfo".equals(e.getPropertyName())) {
            Project2 project = (Project2) e.getSource();
            RelationSet oldRelations = (RelationSet) e.getOldValue();
            if (oldRelations != null) {
                oldRelations.removeListener(this.linkListener);
            }
            RelationSet newRelations = (RelationSet) e.getNewValue();
            if (newRelations != null){
                newRelations.addListener(this.linkListener);
            }
        }
    }
}
