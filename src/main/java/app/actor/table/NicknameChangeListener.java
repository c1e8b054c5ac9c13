/*
 * Model listener that ignores every element event and refreshes the whole actor panel when a
 * property named "nickname" changes. Any other property name, including null, is ignored, because
 * the comparison calls equals on the literal.
 */
package app.actor.table;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

class NicknameChangeListener implements ModelListener {
  final ActorPanel panel;

  NicknameChangeListener(ActorPanel panel) {
    this.panel = panel;
  }
  
  public void elementRemoved(ModelRepository2 repository, ModelElement3 element) {
  }

  public void relationshipChanged(ModelRepository2 repository, ModelElement3 element, int relationshipType, int direction) {
  }

  public void elementRefreshed(ModelRepository2 repository, ModelElement3 element) {
  }

  public void elementAdded(ModelRepository2 repository, ModelElement3 element) {
  }

  public void elementChanged(ModelRepository2 repository, ModelElement3 element) {
  }

  public void propertyChanged(ModelRepository2 repository, String propertyName, Object oldValue, Object newValue) {
    if ("nickname".equals(propertyName)) {
      panel.refreshAll();
    }
  }
}
