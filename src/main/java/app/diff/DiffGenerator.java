package app.diff;

import java.util.HashMap;

import app.dbsettings.GeneratorSettings;
import app.model.ClassElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model13.Database2;
import app.model13.NamePair;
import app.model13.Procedure;
import app.model13.Schema;
import app.model13.Synonym;
import app.model13.Table2;
import app.model13.TaggedValueSpec;
import app.model13.Trigger;
import app.schema.Column;
import app.schema.Index;
import app.schema.Table;
import app.schema.View;
import db.diff.ChangeNode;
import db.diff.ChangeSink;
import db.diff.ProcedureDiffer;
import db.diff.TableDiffBuilder;
import db.diff.TriggerDiffBuilder;
import db.diff.ViewDiffBuilder;

/**
 * Compares a reversed database with the model of the sink's repository: each table, view,
 * trigger and procedure of the reverse run goes through its differ, which hands its change to
 * the sink. The reverse run keeps a table's name in its schema name and its schema in its
 * catalog (model13), which the differs read as app.schema's name and schema.
 */
public class DiffGenerator {

    private final ChangeSink sink;

    public DiffGenerator(ChangeSink sink) {
        this.sink = sink;
    }

    /** The changes between the database and the model, one a table, view, trigger or procedure, in order. */
    public ChangeNode[] compare(GeneratorSettings settings, Database2 database, ModelElement3 model) {
        ModelRepository2 repository = sink.getRepository();
        TableDiffBuilder tables = new TableDiffBuilder(repository);
        ViewDiffBuilder views = new ViewDiffBuilder(repository);
        HashMap<ChangeNode, ClassElement> matched = new HashMap<ChangeNode, ClassElement>();
        for (Object object : database.getObjects()) {
            if (object instanceof Synonym) {
                views.buildViewChange(toView((Synonym) object), sink, model);
            } else if (object instanceof Schema) {
                tables.buildTableChange(toTable((Schema) object), matched, sink, model);
            }
        }
        TriggerDiffBuilder triggers = new TriggerDiffBuilder(repository);
        for (Object trigger : database.getTriggers()) {
            triggers.buildTriggerChange((Trigger) trigger, sink, model);
        }
        ProcedureDiffer procedures = new ProcedureDiffer(repository);
        for (Object procedure : database.getProcedures()) {
            procedures.diffProcedure((Procedure) procedure, sink, model);
        }
        return sink.getChanges();
    }

    private static Table toTable(Schema source) {
        Table table = new Table(source.getDatabase(), source.getCatalog(), source.getSchemaName());
        table.setDescription(source.getRemarks());
        table.setStereotypes(source.getOptions());
        table.setPkConstraintName(source.getCollation());
        for (Object column : source.getColumns()) {
            table.addColumn(new Column((app.model13.Column) column));
        }
        for (Object key : source.getTables()) {
            Table2 sourceIndex = (Table2) key;
            Index index = new Index(sourceIndex.getName());
            index.setUnique(sourceIndex.isUnique());
            index.setClustered(sourceIndex.isClustered());
            for (Object column : sourceIndex.getColumns()) {
                index.addColumn(new Column((app.model13.Column) column));
            }
            table.addIndex(index);
        }
        for (Object pair : source.getPairs()) {
            table.getPairs().add((NamePair) pair);
        }
        for (Object tag : source.getAnnotations()) {
            table.getTaggedValues().add((TaggedValueSpec) tag);
        }
        return table;
    }

    private static View toView(Synonym source) {
        View view = new View(source.getDatabase(), source.getSchema(), source.getViewName());
        view.setDescription(source.getDocumentation());
        view.setStereotypes(source.getStereotypes());
        // a view's name (as a SchemaObject) holds its defining statement
        view.setCreateStatement(source.getName());
        for (Object column : source.getColumns()) {
            view.addColumn(new Column((app.model13.Column) column));
        }
        return view;
    }
}
