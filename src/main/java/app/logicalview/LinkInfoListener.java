package app.logicalview;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.link.Relation;

/**
 * 外部リンク情報の変更を監視するリスナ。
 * linkProjectInfoRemoved でノードを更新し、
 * linkProjectInfoAdded で（ダイアログ非表示時に）ノードを更新する。
 */
class LinkInfoListener implements PropertyChangeListener {
    final ViewHolder holder;

   LinkInfoListener(ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // A removal always refreshes the node; entries are only dropped when link info has been
        // loaded, and the current link is cleared only if its name matches the removed one.
        if ("linkProjectInfoRemoved".equals(e.getPropertyName())) {
            if (holder.view.linkInfo != null) {
                Relation removed = (Relation) e.getOldValue();
                String removedName = removed.getName();
                ProjectView.removeLinkInfo(holder.view, removedName);
                if (holder.view.linkName.equals(removedName)) {
                    holder.view.clearLinkInfo();
                }
            }
            holder.view.refreshNode(holder.node);
        }
        if ("linkProjectInfoAdded".equals(e.getPropertyName())) {
            // An addition refreshes only while the info dialog exists but is hidden.
            if (holder.view.infoDialog != null && !holder.view.infoDialog.isVisible()) {
                holder.view.refreshNode(holder.node);
            }
        }
    }
}
