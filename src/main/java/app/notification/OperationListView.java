/*
 * Lists a notification's operations under the translated "OPERATIONS" title. Only Operation
 * elements are accepted, and each one becomes an IconItem built from its NameUtil label and the
 * icon that the shared IconProvider gives for it.
 */
package app.notification;

import app.i18n.LanguageManager;
import app.project.IconProvider;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.Operation;
import app.render.IconItem;

class OperationListView extends CompositeListPanel {
	public OperationListView(NotificationPanel notificationPanel) {
		super(notificationPanel, LanguageManager.getInstance().translate("OPERATIONS"), "Operation");
	}

	@Override
	protected IconItem createItem(ModelElement3 element) {
		String label = NameUtil.getLabel(element, false);
		return new IconItem(label, IconProvider.getInstance().getIcon(element));
	}

	@Override
	protected boolean acceptsElement(Object element) {
		return element instanceof Operation;
	}

}
