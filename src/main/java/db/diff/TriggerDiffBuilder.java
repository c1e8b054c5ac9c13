/*
 * Reports whether a source trigger is new or changed relative to the model repository by adding
 * one DBTrigger ChangeNode to the sink. The model trigger is looked for only when schema grouping
 * is on in the ORM options. In that case the filtered DBTrigger containers under the root are
 * scanned for the one whose parent is the folder for the trigger's schema, and findTrigger
 * searches that container.
 */
package db.diff;

import java.util.Iterator;

import app.model.DBTrigger;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model13.Trigger;
import app.settings2.OptionsRegistry;
import app.ddl2.FilteredIterator;
import app.ddl2.SchemaFilter;

public class TriggerDiffBuilder extends ModelDiffer {

    public TriggerDiffBuilder(ModelRepository2 cm) {
        super(cm, "DBTriggerContainer");
    }

    public void buildTriggerChange (Trigger trig, ChangeSink sink, ModelElement3 parent) {
        ChangeNode trigChange = null;
        ModelElement3 schemaCnt = null;
        DBTrigger crntTrigger = null;
        boolean byCatalog = false;

        byCatalog = (OptionsRegistry.getInstance().getOrmOptions().isGroupBySchema());
        // When grouping is off, schemaCnt stays null and the trigger is always reported as Add.
        if (byCatalog) {
            Iterator citer = new FilteredIterator(
                getRoot().getElementsByType("DBTriggerContainer"), new SchemaFilter());
            ModelElement3 schemaFolder = findChild(parent, trig.getSchemaName());
            ModelElement3 cnt;
            while (citer.hasNext()) {
                cnt = (ModelElement3)citer.next();
                // The parent is compared by identity, and the first matching container wins.
                if (cnt.getParent() == schemaFolder) {
                    schemaCnt = cnt;
                    break;
                }
            }
        }
        if (schemaCnt != null)
            crntTrigger = findTrigger(trig, schemaCnt);

        if (crntTrigger == null) {
            trigChange = new ChangeNode(trig.getName(), "DBTrigger", ChangeAction.Add);
            sink.add(trigChange);
        } else {
            trigChange = new ChangeNode(trig.getName(), "DBTrigger", ChangeAction.Change);
            addTriggerProperties (trigChange, crntTrigger, trig);
            sink.add(trigChange);
        }
    }

    private void addTriggerProperties (ChangeNode trigChange, DBTrigger crnt, Trigger trig) {
        addDiff (trigChange, "Name", crnt.getName(), trig.getName());
        addDiff (trigChange, "Description", crnt.getDescription(), trig.getDescription());
        addDiff (trigChange, "Create Statement", crnt.getCreateStatement(), trig.getCreateStatement());
        addDiff (trigChange, "Schema", crnt.getSchemaName(), trig.getSchemaName());
    }

    /**
     * The name is compared case-insensitively and the schema exactly, with a null schema on either
     * side treated as empty. Example: model trigger TRG_A with no schema matches source trg_a with
     * schema "" but not with schema "sales".
     */
    public static DBTrigger findTrigger (Trigger trig, ModelElement3 schemaCnt) {
        Iterator iter = schemaCnt.childIterator("DBTrigger");
        DBTrigger mnt;
        String schName, crntSchName;
        if (iter != null) {
            while (iter.hasNext()) {
                mnt = (DBTrigger)iter.next();
                schName = mnt.getSchemaName();
                if (schName == null)
                    schName = "";
                crntSchName = trig.getSchemaName();
                if (crntSchName == null)
                    crntSchName = "";
                if (mnt.getName().equalsIgnoreCase(trig.getName())
                        && schName.equals(crntSchName)) {
                    return mnt;
                }
            }
        }
        return null;
    }
}
