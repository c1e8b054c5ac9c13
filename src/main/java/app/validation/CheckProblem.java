package app.validation;

import app.model.ErrorMessage;

/**
 * Message describing an error or warning in a UML element.
 */
public class CheckProblem extends ErrorMessage {
}
