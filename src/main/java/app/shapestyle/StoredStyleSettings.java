package app.shapestyle;

import app.command.CreateCommand;
import app.diagram.link2.LinkStyle;
import app.model.StyleItem;

/**
 * The settings of a style the project holds: the dialog shows its name, which must differ from the
 * other styles' names, every category may be left unused, and an applied look goes into the style.
 */
public class StoredStyleSettings extends StyleSettings {

	private final StyleItem item;

	public StoredStyleSettings(StyleItem item) {
		super(new LinkStyle(null, item));
		this.item = item;
	}

	public StyleItem getItem() {
		return item;
	}

	@Override
	public void store(LinkStyle style, boolean notify) {
		super.store(style, notify);
		if (getEdit() != null) {
			getEdit().add(new CreateCommand(item, "Edit Style", 0));
		}
		item.setName(style.getName());
		item.setStyleValues(getValues());
	}

	@Override
	public boolean isNameUnique(String name) {
		StyleItem[] styles = StyleDialogs.getStyles(item.getModelRepository());
		for (StyleItem style : styles) {
			if (style != item && name.equals(style.getName())) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean hasName() {
		return true;
	}

	@Override
	public boolean hasReset() {
		return false;
	}

	@Override
	protected boolean isOptional() {
		return true;
	}
}
