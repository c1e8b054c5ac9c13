/*
 * A BaseMapper for "DecisionNode" whose minimum size is 20 wide by 40 high.
 */
package app.diagram.archimatebpmn;

import java.awt.Dimension;

public class DecisionNodeConverter extends BaseMapper {
	@Override
	protected String getTypeName() {
		return "DecisionNode";
	}
	
	@Override
	protected Dimension getMinimumSize() {
		return new Dimension(20, 40);
	}
}
