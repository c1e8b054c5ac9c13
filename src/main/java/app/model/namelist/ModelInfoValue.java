package app.model.namelist;

import app.property.StringValueProperty;

class ModelInfoValue extends StringValueProperty {
	private final String key;
	final ModelInfoProperties owner;

	public ModelInfoValue(final ModelInfoProperties owner, final String key) {
		this.owner = owner;
		this.key = key;
	}

	/**
	 * Gets info's value
	 * 
	 * @return Info value
	 */
	@Override
	protected String getText() {
		// Returns null after the owner is disposed instead of touching the model.
		if ( owner.isDisposed() ) {
			return null;
		}

		return owner.getModel2().getInfo(key);
	}

	/**
	 * Sets info's value
	 * 
	 * @param version
	 *            New info value
	 */
	@Override
	protected void setText(final String version) {
		// Writes after disposal are ignored.
		if ( owner.isDisposed() ) {
			return;
		}

		owner.getModel2().setInfo(key, version);
	}
}
