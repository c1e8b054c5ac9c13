/*
 * Icon display option whose shown state depends on the element's rotation tagged value.
 */
package app.diagram.importer;

import app.model14.Element2;
import app.diagram.DiagramElement;

public class RotatableOptionStyle extends ShowOptionStyle {

	public final int horizontalIndex;
	public final int verticalIndex;

	private Element2 e2;
	
	public RotatableOptionStyle(String id, int defalutIndex, int pHorizontalIndex, int pVerticalIndex, Element2 pE2) {
		// The superclass is given the horizontal index in its second place.
		super(id, pHorizontalIndex, defalutIndex);
		horizontalIndex = pHorizontalIndex;
		verticalIndex = pVerticalIndex;
		e2 = pE2;
	}
	
	@Override
	public void applyOption(DiagramElement de, boolean show) {
		if (show) {
			String direction = e2.getTaggedValue("rotation");
			if ("up".equals(direction) ||
				"down".equals(direction)) {
				de.setOption(optionId, verticalIndex);
			} else if ("left".equals(direction) ||
					   "right".equals(direction)) {
				de.setOption(optionId, horizontalIndex);
			}
		} else {
			de.setOption(optionId, defaultIndex);
		}
	}
}
