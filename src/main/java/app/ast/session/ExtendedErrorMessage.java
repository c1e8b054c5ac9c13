package app.ast.session;

import app2.model.ErrorMessage;

public class ExtendedErrorMessage extends ErrorMessage {

}
