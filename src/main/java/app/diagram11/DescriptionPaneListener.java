/*
 * Handles showDescriptionPane changes: lifts the mediator's suspension, lays out the current
 * available pane or else hides the VisibilityFlag given as the new value, then refreshes each
 * badge display if the mediator can handle it.
 */
package app.diagram11;

import app2.pane.PaneItem;
import app2.pane.PaneState;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DescriptionPaneListener implements PropertyChangeListener {

	final AbstractSelectionMediator owner;

	DescriptionPaneListener(AbstractSelectionMediator owner) {

		this.owner = owner;

	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {

		if ("showDescriptionPane".equals(event.getPropertyName())) {
			if (owner.suspended) {
				owner.suspended = false;
			}
			PaneItem pane = owner.getCurrent();
			if (pane != null && pane.isAvailable()) {
				PaneState state = owner.owner.getState();
				boolean sideVisible = owner.owner.isSideVisible();
				boolean bottomVisible = owner.owner.isBottomVisible();
				boolean expanded = pane.isExpanded();
				// With both side and bottom areas visible, the pane's expanded flag picks collapse
				// or expand and the state is applied; otherwise the state is reset.
				if (sideVisible && bottomVisible) {
					if (!expanded) {
						owner.owner.collapse();
					} else {
						owner.owner.expand(true);
					}
					state.applyTo(owner.owner);
				} else {
					state.reset();
				}
				if (expanded) {
					pane.show(state, sideVisible);
				}
			} else {
				VisibilityFlag flag = (VisibilityFlag) event.getNewValue();
				flag.setVisible(false);
			}
			if (owner.canHandle()) {
				for (BadgeDisplay item : owner.getItems()) {
					item.refresh();
				}
			}
		}

	}

}
