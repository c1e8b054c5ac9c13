/*
 * Subclass of ErrorMessage that adds no members of its own.
 */
package app.ast.session;

import app.model.ErrorMessage;

public class ExtendedErrorMessage extends ErrorMessage {

}
