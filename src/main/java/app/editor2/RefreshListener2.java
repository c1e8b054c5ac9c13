/*
 * Checklist listener that reloads the panel's checklist, and with it the checklist's visibility,
 * whenever the checklist reports a change.
 */
package app.editor2;

import app.checklist.ChecklistListener;

class RefreshListener2 implements ChecklistListener {

    final StoryDetailPanel owner;
    
    RefreshListener2(StoryDetailPanel owner) {
        this.owner = owner;
    }

    public void onChanged() {
        this.owner.updateChecklist();
    }

}
