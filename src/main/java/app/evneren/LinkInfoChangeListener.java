/*
 * Refreshes the combo's model when a linked project's info is added to or removed from a relation
 * set. The combo is reached through the owning ProjectStackListener's owner; other property names
 * are ignored.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

// リンク情報変更リスナー
class LinkInfoChangeListener implements PropertyChangeListener {
    final ProjectStackListener owner;
    LinkInfoChangeListener(ProjectStackListener owner) {this.owner = owner;}
    public void propertyChange(PropertyChangeEvent e) {
        if ("linkProjectInfoAdded".equals(e.getPropertyName())) {
            owner.owner.refreshModel(true);
        } else if ("linkProjectInfoRemoved".equals(e.getPropertyName())) {
            owner.owner.refreshModel(true);
        }
    }
}
