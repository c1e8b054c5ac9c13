package app.metamodel;

import app.model.ModelElement3;

/**
 * A timer event: it fires after a duration ("for") or at a deadline ("until"), each an expression.
 */
public interface AlarmTrigger extends ModelElement3 {

    String getFor();

    String getUntil();
}
