/*
 * Walks the columns of each schema-filtered DBTable element and stops at the first primary key
 * column whose ID generator is exactly sequence. That column is posted at level 4 and validate
 * returns false. Null tables and null column iterators are skipped, and with no such column
 * validate returns true. The error's level, element and message go into fields before report,
 * which posts whatever they last held.
 */
package rules.database;

import java.awt.Component;
import java.util.Iterator;

import app.ddl2.FilteredIterator;
import app.ddl2.SchemaFilter;
import app.dbsettings.GeneratorSettings;
import app.model.Column;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * Checks that no primary key column uses the "sequence" ID generator.
 *
 */
public class SqliteSequenceChecker extends DbRuleCheck {

    /**
     * Protected, so it is built from within rules.database or by subclasses, as DbCheckSelector
     * does for kind code 262144.
     */
    protected SqliteSequenceChecker(GeneratorSettings context,
            Project2 context20) {
        super(context, context20);
    }

    private int level;

    private ModelElement3 offender;

    private String message;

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
        // The filter is applied before the null test, so that test checks the wrapper.
        it = new FilteredIterator(it, new SchemaFilter());
        if (it != null) {
            while (it.hasNext()) {
                ModelElement3 table = (ModelElement3) it.next();
                if (table != null) {
                    Iterator cols = table.childIterator("DBColumn");
                    if (cols != null) {
                        while (cols.hasNext()) {
                            Column col = (Column) cols.next();
                            // Only primary key columns are tested, and the generator must equal
                            // sequence exactly, case included.
                            if ((col.isPrimaryKey()) 
                                    && ("sequence".equals(col
                                            .getIdGenerator()))) {
                                this.level = 4;
                                this.offender = col;
                                this.message = "ID Generator \"sequence\" is not supported for SQLite.";
                                this.report();
                                return false;
                            }                                                        
                        }
                    }
                }
            }
        }        
        return true;
    }
}
