/*
 * Runs two passes over the model. First, for each schema-filtered table it records the table's
 * name and checks its columns. A primary key using the sequence generator, or a timestamp-typed
 * column with a non-blank default, stops validation with a level 4 error. A timestamp column in a
 * ClassElement whose generated mode is neither 2 nor 3 gets a level 3 warning, and the scan goes
 * on. Second, the names of DBForeignKey and DBIndex elements accepted by isVirtualAssociation are
 * looked up in the table-name map, and each hit is reported as a clash. DbCheckSelector uses this
 * checker for kind codes 8 and 2097152.
 */
package rules.database;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.model.DataType2;
import app.types.DataTypes;
import app.ddl2.FilteredIterator;
import app.ddl2.OrmUtils;
import app.ddl2.SchemaFilter;
import app.dbsettings.GeneratorSettings;
import app.model.ClassElement;
import app.model.Column;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.project.IconProvider;
import app.project.Project2;

/**
 * Check for Sequence names and Database object names clash.
 *
 */
public class NameClashChecker extends DbRuleCheck {

    public NameClashChecker(GeneratorSettings context, Project2 context20) {
        super(context, context20);
    }

    private int level;

    private ModelElement3 offender;

    private String message;
    
    @Override
    public void report() {
        ErrorMessage err = new ErrorMessage() ;

        err.setLevel(this.level);
        err.setMessage(this.message);
        err.setElement(this.offender);
        app.bus.MessageBus.getInstance().post(err);

    }
    
    public void reportClash(ModelElement3 e1, ModelElement3 e2) {
        ErrorMessage err = new ErrorMessage();

        err.setLevel(4);
        err.setMessage("The name of "
                + IconProvider.getInstance().describeType(e1.getModelType())
                + " \"" + e1.getName() + "\" is duplicated with the name of "
                + IconProvider.getInstance().describeType(e2.getModelType())
                + " \"" + e2.getName()
                + "\" and which is not allowed. You can resolve this by modify"
                + " the name on either side.");
        err.setElement(e1);
        app.bus.MessageBus.getInstance().post(err);

    }


    @Override
    public boolean validate(Component parent) throws Exception {
        Iterator it = this.context20.getModelContext().getElements(
                "DBTable");
        
        it = new FilteredIterator(it, new SchemaFilter());
        
        // Keys are exact table names; a later table with the same name replaces the earlier entry.
        Map map = new HashMap(50);
        
        if (it != null) {
            while (it.hasNext()) {
                ModelElement3 table = (ModelElement3) it.next();
                if (table != null) {
                    
                    //databse table objects names
                    map.put(table.getName(), table);
                    
                    Iterator cols = table.childIterator("DBColumn");
                    if (cols != null) {
                        while (cols.hasNext()) {
                            Column col = (Column) cols.next();
                            // This test comes before the data type lookup, so it also catches
                            // columns whose type is unregistered.
                            if ((col.isPrimaryKey()) 
                                    && ("sequence".equals(col
                                            .getIdGenerator()))) {
                                this.level = 4;
                                this.offender = col;
                                this.message = "ID Generator \"sequence\" is not supported for MS SQL server.";
                                this.report();
                                return false;
                            }                                                        
                            DataType2 dt = DataTypes.find(col.getTypeCode());
                            if (dt == null)
                                continue;
                            // Code 8 is one of the values DbCheckSelector maps to this checker.
                            final String tpn = dt.getSqlName(8);
                            // Compared ignoring case here, but the default-value rule uses an
                            // exact match, so a type name TIMESTAMP gets the warning but not the
                            // default error.
                            if (col.getParent() instanceof ClassElement 
                                    && ("timestamp".equalsIgnoreCase(tpn))) {
                                int mode = col.getGeneratedMode();
                                if ((mode != 2) && (mode != 3)) {
                                    this.level = 3;
                                    this.offender = col;
                                    this.message = "Column \""
                                            + col.getName()
                                            + "\"("
                                            + tpn
                                            + ") in table \""
                                            + table.getName()
                                            + "\" is not allow to modify due to the MSSQL behavior."
                                            + " It should be mapped as Generated=\"Always | Insert\".";
                                    // The warning does not return, so the same column still goes
                                    // through the default-value check.
                                    this.report();
                                }
                            }

                            String defaultValue = col.getDefaultValue();
                            if (defaultValue != null
                                    && !defaultValue.trim().equals("")
                                    && (tpn.equals("timestamp"))) {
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
        
        // The name checks run only if no column rule returned early, and both run even when the
        // first finds a clash.
        boolean ret = true;
        it = this.context20.getModelContext().getElements(
                "DBForeignKey");
        
        if(!this.checkNames(it, map))
            ret = false;
        
        it = this.context20.getModelContext().getElements(
                "DBIndex");
        
        if(!this.checkNames(it, map))
            ret = false;
        return ret;
    }

    /**
     * fks  all DBForeignKeys, or DBIndexes
     *
     */
    private boolean checkNames(Iterator fks, Map tbleNames){
        // A null iterator means there is nothing to check, so it passes.
        if(fks == null)
            return true;
        
        ModelElement3 clash ;
        boolean ret = true;
        
        while(fks.hasNext()){
            ModelElement3 fk = (ModelElement3) fks.next();
            if(!OrmUtils.isVirtualAssociation(fk))
                continue;
            
            // A foreign key or index named exactly like a table is a clash; every clash is
            // reported, not just the first, with the key or index as the element.
            clash = (ModelElement3) tbleNames.get(fk.getName());
            if(clash != null){
                this.reportClash(fk, clash);
                ret = false;
            }
        }
        
        return ret;
    }
}
