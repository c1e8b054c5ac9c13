package app.notify;

import com.vp.selritia.model.TWKAuthorLookup;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.ui.ItemConverter;

/**
 * Adapter for converting TWKAuthorLookup to icon/label pairs.
 */
class LookupItemAdapter implements ItemConverter<TWKAuthorLookup> {
	/**
	 * Set once by the constructor; icon lookups read the owner's icon map on each call.
	 */
	final AssigneeSelectorField owner;

	LookupItemAdapter(AssigneeSelectorField owner) {
		this.owner = owner;
	}

	/**
	 * Looks up the owner's icon by the item's id; an id with no entry in the map is passed to
	 * ImageIcon as null.
	 */
	public Icon getIcon(TWKAuthorLookup t) {
		return new ImageIcon(owner.images.get(t.getId()));
	}

	public String getLabel(TWKAuthorLookup t) {
		return t.getName();
	}
}
