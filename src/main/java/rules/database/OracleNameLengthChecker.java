/*
 * Checks each schema-filtered table against two limits of 30 characters and reports every breach
 * at level 4 without stopping, returning false if any was found. One limit is on the table name.
 * The other is on the sequence name a table would use when it has exactly one primary key column
 * whose ID generator is sequence or native.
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
 * Check for table and sequence name lengths for oracle.
 * 
 * 
 */
public class OracleNameLengthChecker extends DbRuleCheck {

    public OracleNameLengthChecker(GeneratorSettings context,
            Project2 context20) {
        super(context, context20);
    }

    private ModelElement3 offender;
    
    private int level;

    private String message;

    @Override
    public void report() {
        ErrorMessage err = new ErrorMessage();
        err.setElement(this.offender);
        err.setLevel(this.level);
        err.setMessage(this.message);
        app.bus.MessageBus.getInstance().post(err);
    }

    @Override
    public boolean validate(Component parent) throws Exception {
        Iterator it = this.context20.getModelContext()
                .getElements("DBTable");

        it = new FilteredIterator(it, new SchemaFilter());                
        boolean ret = true;
        while (it.hasNext()) {
            ModelElement3 element = (ModelElement3) it.next();
            // A name of 31 characters fails and one of 30 passes; table names must not be null
            // here.
            if (element.getName().length() > 30) {
                this.offender = element;
                this.level = 4;
                this.message = "Table \"" + element.getName()
                        + "\" cannot more than 30 characters in oracle database.";
                this.report();
                ret = false;
            }

            Iterator cols = element.childIterator("DBColumn");
            if (cols != null) {
                int count = 0;
                String gen = null;
                String seqName = null;
                while (cols.hasNext()) {
                    Column col = (Column) cols.next();
                    if (col.isPrimaryKey()) {
                        count++;
                        gen = col.getIdGenerator();
                        seqName = col.getSequenceName();

                        // With no sequence name set, the name is built as seq_ plus the table
                        // name, so a 27-character table gives a 31-character sequence name and
                        // fails below.
                        if ((seqName == null) || (seqName.trim().length() < 1))
                            seqName = "seq_" + element.getName();
                        else {
                            // A qualified name such as owner.seq_orders is cut to seq_orders,
                            // while a dot at position 0 leaves the name as it is.
                            int iPoint = seqName.lastIndexOf('.');
                            if(iPoint > 0)
                                seqName = seqName.substring(iPoint + 1);                    
                        }
                    }
                }

                // With two or more primary key columns the sequence rule is skipped; gen and
                // seqName hold the last key column seen, and count 1 makes that the only one.
                if ((count == 1)
                        && (("sequence".equals(gen)) || ("native"
                                .equals(gen)))
                        && (seqName != null)
                        && (seqName.length() > 30)) {
                    this.offender = element;
                    this.level = 4;
                    this.message = "Table \"" + element.getName()
                            + "\" will create a sequence called " + seqName
                            + " which is more than 30 characters.";
                    this.report();
                    ret = false;
                }
            }

        }

        return ret;    
    }

}
