/*
 * Scans the columns of schema-filtered DBTable elements and reports the first one that breaks
 * either of two rules. One rule is a category 11 type longer than 255. The other is a non-blank
 * default on a category 12 type, or on a type whose SQL name for code 2 is text. Each violation
 * fills level, offender and message before report posts them, and validate returns false right
 * after, so at most one error is posted per run. DbCheckSelector creates this checker for kind
 * codes 2, 1048576 and 16777216.
 */
package rules.database;

import java.awt.Component;
import java.util.Iterator;

import app.model.DataType2;
import app.types.DataTypes;
import app.ddl2.FilteredIterator;
import app.ddl2.SchemaFilter;
import app.dbsettings.GeneratorSettings;
import app.model.Column;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.project.Project2;

public class BinaryLengthChecker extends DbRuleCheck {

    private int level;

    private ModelElement3 offender;

    private String message;

    public BinaryLengthChecker(GeneratorSettings context, Project2 context20) {
        super(context, context20);
    }

    @Override
    public void report() {
        ErrorMessage err = new ErrorMessage();
        err.setLevel(this.level);
        err.setMessage(this.message);
        err.setElement(this.offender);
        app.bus.MessageBus.getInstance().post(err);
    }

    @Override
    public boolean validate(Component parent) throws Exception {
    	Iterator it = this.context20.getModelContext().getElements(
        "DBTable");
    
    	// The filter wraps the raw iterator before the null test below, so that test sees the
    	// wrapper, not the model context's result.
    	it = new FilteredIterator(it, new SchemaFilter());
        if (it != null) {
            while (it.hasNext()) {
                ModelElement3 table = (ModelElement3) it.next();
                if (table != null) {
                    Iterator cols = table.childIterator("DBColumn");
                    if (cols != null) {
                        while (cols.hasNext()) {
                            Column col = (Column) cols.next();
                            // Columns whose type code has no registered data type skip both rules.
                            DataType2 dt = DataTypes.find(col.getTypeCode());
                            if (dt == null)
                                continue;
                            // Length 255 passes and 256 fails; the length rule runs first, so a
                            // long column that also has a default reports only the length error.
                            if ((dt.getCategory() == 11)
                                    && (col.getLength() > 255)) {
                                this.level = 4;
                                this.offender = col;
                                this.message = "Column \""
                                        + col.getName()
                                        + "\" in table \""
                                        + table.getName()
                                        + "\" length cannot larger than 255."
                                        + " (Max 255 for binary)";
                                this.report();
                                return false;
                            }

                            String defaultValue = col.getDefaultValue();
                            // A default made only of whitespace counts as no default.
                            if (defaultValue != null
                                    && !defaultValue.trim().equals("")) {

                                // Looked up with code 2, one of the values DbCheckSelector maps to
                                // this checker.
                                String tpn = dt
                                        .getSqlName(2);
                                boolean blobOrText = dt.getCategory() == 12
                                        || "text".equals(tpn);
                                if (blobOrText) {
                                    this.level = 4;
                                    this.offender = col;
                                    this.message = "Column \""
                                            + col.getName()
                                            + "\"("
                                            + tpn
                                            + ") in table \""
                                            + table.getName()
                                            + "\" cannot have default value.";
                                    this.report();
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
}
