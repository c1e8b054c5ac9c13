/*
 * Reports every column, across all DBTable elements, whose type's SQL name for code 1024 is char
 * and whose length falls outside 0 to 254. Each such column gets its own level 4 error, and
 * validate returns false if any was found. Unlike the sibling checks, it neither filters by schema
 * nor stops at the first problem.
 */
package rules.database;

import java.awt.Component;
import java.util.Iterator;

import app.model.DataType2;
import app.types.DataTypes;
import app.dbsettings.GeneratorSettings;
import app.model.ClassElement;
import app.model.Column;
import app.model.ErrorMessage;
import app.project.Project2;

public class CharLengthChecker extends DbRuleCheck {

    private Column column;
    
    protected CharLengthChecker(GeneratorSettings context, Project2 context20) {
        super(context, context20);
    }

    @Override
    public void report() {
        ErrorMessage err = new ErrorMessage();
        err.setElement(this.column);
        err.setLevel(4);
        // The message reads the column's parent name, so report needs column set and its parent
        // present.
        err.setMessage(this.column.getParent().getName()
                + "." + this.column.getName() + ": " + "\"char\" only accept "
                + "1 to 254" + ".");
        app.bus.MessageBus.getInstance().post(err);
    }

    @Override
    public boolean validate(Component parent) throws Exception {
        final Iterator tables = this.context20.getModelContext().getElements(
                "DBTable");
        boolean ret = true;
        while (tables.hasNext()) {
            ClassElement table = (ClassElement) tables.next();
            Iterator it = table.childIterator("DBColumn");
            while (it.hasNext()) {
                Column col = (Column) it.next();
                // Skips columns whose type code has no registered data type, like the other
                // checks which test for it.
                DataType2 dt = DataTypes.find(col.getTypeCode());
                // Code 1024 is the same value DbCheckSelector maps to this checker.
                if (dt != null && "char".equals(dt.getSqlName(1024))) {
                    // Bounds are inclusive: lengths 0 and 254 pass, while -1 and 255 fail.
                    if ((col.getLength() < 0) || (col.getLength() > 254)) {
                        this.column = col;
                        this.report();
                        ret = false;
                    }
                }
            }
        }
        return ret;
    }

}
