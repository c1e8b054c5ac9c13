/*
 * Edits one line item's amount. After each commit it recomputes the owning panel's total from all
 * of its items and updates both the total label and the stored total text.
 */
package app.follow;

import java.awt.Dimension;

import app.actions.ItemActions;
import app.model.ReferenceUtils;
import app.fields.FieldFormat;
import app.fields.ValueField;
import app.model.LineItem;

class AmountField extends ValueField {
	final EstimatePanel owner;
	final LineItem field;

	AmountField( final EstimatePanel e, final FieldFormat decimalFormat, final LineItem item ) {
		super( decimalFormat );
		this.owner = e;
		this.field = item;
	}

	@Override
	public Dimension getMinimumSize() {
		return super.getPreferredSize();
	}

	@Override
	protected boolean commitText( final String newValue ) {
		try {
			// Null or empty text counts as 0. Text that does not parse, or any failure while
			// storing or totalling, makes the commit return false.
			final float v = newValue == null || newValue.length() == 0 ? 0 : Float.parseFloat( newValue );
			ItemActions.setAmount( this.field, v, this.owner.estimate );
			float total = 0;
			for ( final LineItem m : this.owner.members )
				total += m.getAmount();
			this.owner.totalLabel.setText( ReferenceUtils.formatAmount( total, true ) );
			// Unlike the label, the stored text is left empty when the total is zero or less.
			this.owner.totalText = total > 0 ? ReferenceUtils.formatAmount( total, true ) : "";
			return true;
		} catch ( final Exception e ) {
			return false;
		}
	}

	@Override
	protected void onReset() {
	}
}
