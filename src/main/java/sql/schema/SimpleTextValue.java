/*
 * A ToggleAction named by the unquoted constructor string, which must be non-null; isCreatable
 * always returns false.
 */
package sql.schema;

import app.action2.ToggleAction;

public class SimpleTextValue extends ToggleAction {
    private String text;

    public SimpleTextValue(String name) {
        text = StringUnquoter.getInstance().unquote(name);
    }

    @Override
    protected String getName() {
        return text;
    }

    @Override
    protected boolean isCreatable() {
        return false;
    }

}
