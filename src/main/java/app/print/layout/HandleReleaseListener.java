package app.print.layout;

import javax.swing.JSpinner;

/**
 * Sets the spinner of a margin line that was dragged in the preview to the line's new value.
 */
class HandleReleaseListener implements MarginPreview.ChangeListener {

	final MarginPanel owner;

	HandleReleaseListener(MarginPanel owner) {
		this.owner = owner;
	}

	public void notifyReleased(int index, double value, double size) {
		// The spinners of the indexes header 0, footer 1, left 2, right 3, top 4 and bottom 5.
		JSpinner[] spinners = { owner.headerSpinner, owner.footerSpinner, owner.leftSpinner, owner.rightSpinner,
				owner.topSpinner, owner.bottomSpinner };
		if (index < 0 || index >= spinners.length) {
			return;
		}
		spinners[index].setValue(new Double(value / owner.fromDisplayUnit(1.0)));
	}
}
