/*
 * Relays each update notification to the owning composer panel, which reloads templates for its
 * stored types.
 */
package app.templates.gui;

import app.events.UpdateListener;

class ComposerRefresher implements UpdateListener {
    
    final ComposerPanel owner;
    
    ComposerRefresher(ComposerPanel owner) {
        this.owner = owner;
    }
    
    public void onUpdate() {
        owner.refresh();
    }
}
