package app.notify;

import app.model.ListItem2;

/**
 * Item seleccionado por el usuario almacenado como entrada en el
 * campo de auto-completado.
 */
class ItemChip extends Chip {
	final TagField owner;

	/**
	 * @param owner
	 * @param item El item seleccionado
	 */
	ItemChip(TagField owner, ListItem2 item) {
		super(item);
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see app.notify.Chip#onClose()
	 */
	@Override
	protected void onClose() {
		// Focus goes back to the input so typing can continue after a chip is closed.
		owner.removeChip(this);
		owner.textField.requestFocusInWindow();
	}

}
