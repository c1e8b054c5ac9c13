/*
 * Spinner number model that starts at 0.0, allows 0.0 to 9999.0, and steps by 1.0.
 */
package app.shape3;

import javax.swing.SpinnerNumberModel;

/**
 * Class RangeSpinnerModel.
 */
class RangeSpinnerModel extends SpinnerNumberModel {

	private final MarginPanel  owner;

	public RangeSpinnerModel(MarginPanel  marginPanel) {
		super(0.0d, 0.0d, 9999.0d, 1.0d);
		owner = marginPanel;
	}
} // end RangeSpinnerModel
