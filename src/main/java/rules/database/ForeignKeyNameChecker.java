/*
 * Detects two DBForeignKey elements with the same name, among those OrmUtils.isVirtualAssociation
 * accepts, by recording each name in a hashtable as it is seen. The second element with a repeated
 * name is reported at level 4, and validation stops there, returning false.
 */
package rules.database;

import java.awt.Component;
import java.util.Hashtable;
import java.util.Iterator;

import app.ddl2.OrmUtils;
import app.dbsettings.GeneratorSettings;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.project.Project2;

public class ForeignKeyNameChecker extends DbRuleCheck {

    private ModelElement3 foreignKey;

    private String kindName;

    protected ForeignKeyNameChecker(GeneratorSettings context,
            Project2 context20) {
        super(context, context20);
    }

    @Override
    public void report() {
        ErrorMessage err = new ErrorMessage();
        err.setLevel(4);
        err.setElement(this.foreignKey);
        err.setMessage("The name of " + this.kindName + " \""
                + this.foreignKey.getName() + "\" is duplicated.");
        app.bus.MessageBus.getInstance().post(err);
    }

    @Override
    public boolean validate(Component parent) throws Exception {
        Hashtable foreignKeys = new Hashtable();

        // Collect foreign keys.
        Iterator it = this.context20.getModelContext().getElements(
                "DBForeignKey");

        if (it != null) {
            while (it.hasNext()) {
                ModelElement3 fk = (ModelElement3) it.next();

                
                // Only elements that isVirtualAssociation accepts are collected; all others are
                // ignored by this check.
                if(!OrmUtils.isVirtualAssociation(fk))
                    continue ;
                
                String fkName = fk.getName();

                // Skip unnamed foreign keys
                if (fkName == null || "".equals(fkName))
                    continue;

                // Names match exactly, case included; the first holder of a name stays in the
                // table, and the later one becomes the reported element.
                if (foreignKeys.get(fkName) != null) {
                    this.foreignKey = fk;
                    this.kindName = "foreign key";
                    this.report();
                    return false;
                } else {
                    foreignKeys.put(fkName, fk);
                }
            }
        }

        return true;
    }

}
