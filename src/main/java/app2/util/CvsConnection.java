package app2.util;

import app.util.ValueGetterBase;

/**
 * A value getter that computes one kind of value, as app.util.ValueGetterBase.
 */
public abstract class CvsConnection extends ValueGetterBase {
}
