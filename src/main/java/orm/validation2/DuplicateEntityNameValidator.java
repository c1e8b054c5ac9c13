/*
 * Finds database tables whose schema-qualified names collide, comparing "schema.name" strings
 * across every "DBTable" in the model repository. It does not look only at the selection. Two maps
 * record the first table seen for each lower-cased name and for each exact name. A later table
 * that hits either map becomes currentEntity, the earlier one becomes firstEntity, and a message
 * is published. Only exact-case collisions make validate() return false; case-only collisions
 * produce a lower-severity warning and still pass.
 */
package orm.validation2;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.ddl2.FilteredIterator;
import app.ddl2.SchemaFilter;
import validation.base.Validator;
import app.model.ClassElement;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.bus.MessageBus;

//checks duplicates in full names (with schema)
public class DuplicateEntityNameValidator extends Validator {


    /**
     * The table found to collide, which the published message is attached to.
     */
    private ModelElement3 currentEntity;
    /**
     * The table already stored under the same key, named alongside currentEntity in the message.
     */
    private ModelElement3 firstEntity;


    public DuplicateEntityNameValidator(GeneratorSettings settings) {
        super(settings);
    }

    /**
     * Publishes the case-insensitive warning. It reads currentEntity and firstEntity, so
     * validate() must set both before calling it.
     */
    @Override
    public void report() {
        ErrorMessage msg = new ErrorMessage();
        msg.setSeverity(3);
        msg.setElement(currentEntity);
        msg.setMessage("The name of entities " + currentEntity.getName() + ", " + firstEntity.getName() + " " +
            "are duplicated (case-insensitive). They may not be generated properly unless the database support this way naming.");
        MessageBus.getInstance().publish(msg);
    }

    /**
     * Same fields as report(), but for names that match exactly. It uses severity 4 where report()
     * uses 3.
     */
    public void reportCaseSensitiveDuplicate(){
        ErrorMessage msg = new ErrorMessage();
        msg.setSeverity(4);
        msg.setElement(currentEntity);
        msg.setMessage("The name of entities " + currentEntity.getName() + ", " + firstEntity.getName() + " " +
                "are duplicated (case-sensitive).");
        MessageBus.getInstance().publish(msg);
    }

    @Override
    public boolean validate(Component parent) throws Exception {
        ModelElement3[] selection = context.getSelectedElements();
        if (selection == null || selection.length < 1) return true;
        boolean result = true;
        // The first selected element only supplies the repository. Every table in that repository
        // is scanned, not just the selected ones.
        ModelRepository2 rep = selection[0].getModelRepository();
        Iterator iterator = new FilteredIterator(rep.getElementsByType("DBTable"), new SchemaFilter());
        if ( iterator == null ) return true;
        HashMap lowerCaseMap = new HashMap();
        HashMap accurateMap = new HashMap();
        while (iterator.hasNext()) {
            ClassElement table = (ClassElement) iterator.next();
            if ( table != null) {
                // A table with a null schema still gets a key, since string concatenation yields
                // "null.Name".
                String fullName = table.getSchemaName()+"."+table.getName();
                String lowerCaseName = fullName.toLowerCase();
                // An exact duplicate also matches here, so it publishes both messages. For
                // example, two tables "dbo.Users" get both warnings, while "dbo.Users" and
                // "DBO.users" get only the case-insensitive one.
                if (lowerCaseMap.containsKey(lowerCaseName)) {
                    currentEntity = table;
                    firstEntity = (ModelElement3) lowerCaseMap.get(lowerCaseName);
                    report();
                } else {
                    // Only the first table under each key is stored, so every later duplicate is
                    // reported against that first table.
                    lowerCaseMap.put(lowerCaseName, table);
                }
                if(accurateMap.containsKey(fullName)){
                    currentEntity = table;
                    firstEntity = (ModelElement3) accurateMap.get(fullName);
                    reportCaseSensitiveDuplicate();
                    // Scanning continues after a failure, so every collision in the repository is
                    // reported in one pass.
                    result = false;
                }else{
                    accurateMap.put(fullName, table);
                }
            }
        }
        return result;
    }
}
