/*
 * Ties a ColumnOptionBuilder to a SequenceBuilder parent without adding behaviour.
 */
package app.literal;

import app.action2.ColumnOptionBuilder;
import app.action2.SequenceBuilder;

public class WrappedNode extends ColumnOptionBuilder {
	
	public WrappedNode(SequenceBuilder parent) {
		super(parent);
	}
}
