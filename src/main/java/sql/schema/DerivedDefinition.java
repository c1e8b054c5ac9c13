/*
 * Passes a SequenceBuilder to ColumnOptionBuilder and adds no behaviour of its own.
 */
package sql.schema;

import app.action2.ColumnOptionBuilder;
import app.action2.SequenceBuilder;

public class DerivedDefinition extends ColumnOptionBuilder {

    public DerivedDefinition(SequenceBuilder sequence) {
        super(sequence);
    }

}
