/*
 * Callbacks that a ShareSession uses: the prompt text, extra layout added after its buttons, and
 * confirmSend, whose true result closes the form.
 */
package diagram.share;

import app.layout.ConstraintBuilder;
import app.teamwork3.InvalidSessionException;

public interface ShareHandler {

    boolean confirmSend( ShareSession session );

    void layoutForm( ShareSession session, ConstraintBuilder builder ) throws InvalidSessionException;

    String getLabelText();

}
