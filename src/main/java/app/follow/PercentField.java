/*
 * A value field for one line item's percent, with its preferred width fixed at 20 scaled units.
 * Committing passes the raw text to ItemActions.setPercent without parsing it here, and always
 * reports success.
 */
package app.follow;

import java.awt.Dimension;

import app.actions.ItemActions;
import app.fields.ValueField;
import app.model.LineItem;
import app.util.UiScale;

class PercentField extends ValueField {
	final EstimatePanel	owner;
	final LineItem		field;

	PercentField( final EstimatePanel e, final int columns, final LineItem item ) {
		super( columns );
		this.owner = e;
		this.field = item;
	}

	@Override
	public Dimension getPreferredSize() {
		final Dimension p = super.getPreferredSize();
		return new Dimension( UiScale.get().scale( 20 ), p.height );
	}

	@Override
	protected boolean commitText( final String newValue ) {
		ItemActions.setPercent( this.field, newValue, this.owner.estimate );
		return true;
	}

	@Override
	protected void onReset() {
	}
}
