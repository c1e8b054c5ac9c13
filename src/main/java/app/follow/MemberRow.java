package app.follow;

import java.awt.Component;

import app.model.LineItem;

/**
 * One member's row of the estimate panel: the estimate, its remarks and days fields, and the line
 * under the row, whose position tells which row a click falls in.
 */
class MemberRow {

	final LineItem item;
	final PercentField percentField;
	final AmountField amountField;
	final Component spacer;
	final Component separator;
	/** Whether the member is still in the team; others are read-only. */
	final boolean registered;

	MemberRow(final LineItem item, final PercentField percentField, final AmountField amountField, final Component spacer,
			final boolean registered) {
		this.item = item;
		this.percentField = percentField;
		this.amountField = amountField;
		this.spacer = spacer;
		this.separator = spacer;
		this.registered = registered;
	}
}
