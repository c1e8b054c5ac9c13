/*
 * A RemoveItemAction on the given table builder whose column label is the constructor string
 * unquoted; that string must be non-null.
 */
package sql.schema;

import app.action2.RemoveItemAction;
import app.action2.TableScopedBuilder;

public class TextValue extends RemoveItemAction {
    private String text;

    public TextValue(String context, TableScopedBuilder alterTable) {
        super(alterTable);
        text = StringUnquoter.getInstance().unquote(context);
    }

    @Override
    public String getColumnLabel() {
        return text;
    }

}
