package app.logicalview;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.link.Relation;

/**
 * 外部リンク情報の変更を監視するリスナ。
 * linkProjectInfoRemoved でそのプロジェクトのタブを閉じ、
 * linkProjectInfoAdded で（セレクタ非表示時に）セレクタの表示を更新する。
 */
class LinkInfoListener implements PropertyChangeListener {
    final ViewHolder holder;

   LinkInfoListener(ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // A removal always rechecks the selector; the removed project's tab is dropped, and the
        // default project is shown if that tab was current.
        if ("linkProjectInfoRemoved".equals(e.getPropertyName())) {
            if (holder.owner.tabs != null) {
                Relation removed = (Relation) e.getOldValue();
                String removedKey = removed.getProjectPath();
                holder.owner.removeTabNamed(removedKey);
                if (holder.owner.currentProjectKey.equals(removedKey)) {
                    holder.owner.showDefaultProject();
                }
            }
            holder.owner.updateProjectSelectorVisibility(holder.project);
        }
        if ("linkProjectInfoAdded".equals(e.getPropertyName())) {
            // An addition refreshes only while the project selector exists but is hidden.
            if (holder.owner.projectSelector != null && !holder.owner.projectSelector.isVisible()) {
                holder.owner.updateProjectSelectorVisibility(holder.project);
            }
        }
    }
}
