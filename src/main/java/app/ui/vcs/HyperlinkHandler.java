/*
 * Listens on the info pane that TeamworkPanel creates and opens the URL of an activated link with
 * FileOpener, passing the owning panel's dialog; hover enter and exit events are ignored.
 */
package app.ui.vcs;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import app.dependents.FileOpener;

class HyperlinkHandler implements HyperlinkListener {

    final TeamworkPanel owner;

    HyperlinkHandler(TeamworkPanel owner) {
        this.owner = owner;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            FileOpener.openFile(e.getURL().toString(), owner.dialog);
        }
    }

}
