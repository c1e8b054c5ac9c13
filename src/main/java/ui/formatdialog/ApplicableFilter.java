package ui.formatdialog;

import app.shape.Shape2;
import app.util.FrameTest;

/**
 * Accepts only shapes that report isApplicable().
 */
class ApplicableFilter implements FrameTest {

	final ApplySelectionPanel owner;

	ApplicableFilter(ApplySelectionPanel owner) {
		this.owner = owner;
	}// end ctor

	//test the shape is applicable or not  
	public boolean accept(Shape2 s) {
		return s.isApplicable();
	}
}// end class
