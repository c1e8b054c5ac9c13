/*
 * Command whose perform does nothing, for use where a sequence action is required but no work is
 * wanted.
 */
package app.command.sequence;

import app.model4.ModelElement2;
import app.model4.ModelElementAction;

public class NoOpSequenceCommand extends ModelElementAction {

    public NoOpSequenceCommand() {

    }

    public NoOpSequenceCommand(ModelElement2 element) {

        super(element);
    }

    @Override
    public void perform() {

    }
}
