package app.notify;

import java.awt.Color;

import app.model.ListItem2;

/**
 * Formatea un item por defecto
 */
class DefaultFormatter implements ItemFormatter {

	/* (non-Javadoc)
	 * @see app.notify.ItemFormatter#getText(app.model.ListItem2)
	 */
	public String getText(ListItem2 item) {
		// The name may be null.
		return item.getName();
	}

	/* (non-Javadoc)
	 * @see app.notify.ItemFormatter#getColor(app.model.ListItem2)
	 */
	public Color getColor(ListItem2 item) {
		// Null and no tooltip mean nothing extra is shown; every item can be selected.
		return null;
	}

	/* (non-Javadoc)
	 * @see app.notify.ItemFormatter#getTooltip(app.model.ListItem2)
	 */
	public String getTooltip(ListItem2 item) {
		return null;
	}

	/* (non-Javadoc)
	 * @see app.notify.ItemFormatter#isSelectable(app.model.ListItem2)
	 */
	public boolean isSelectable(ListItem2 item) {
		return true;
	}

}
