/*
 * Writes private int-keyed dispatch methods for one KeyColumns item whose parent is a Module2,
 * into the class body held by a GeneratorContext. It writes a getter for each non-empty column
 * group and a setter that stores a count. The caller must pass a GeneratorContext as the
 * placeholder so that every method lands in the same writer. Groups are emitted in a fixed order:
 * Bag, List, Map, Set, then the count setter. A null or empty array skips its method.
 */
package app.codegen;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.KeyColumns;
import app.model.Module2;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * This generator writes accessor methods for all collection types defined.
 */
public class CollectionAccessorGenerator extends ChainedGenerator {

    @Override
    public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options) {

        KeyColumns keyColumns = (KeyColumns) item;
        // The parent module's name is passed to buildKeyName, so the key constants tested in the
        // generated code are scoped to that class.
        String mappingName = ((Module2) keyColumns.getParent()).getName();

        if (keyColumns.getUniqueColumns() != null && keyColumns.getUniqueColumns().length > 0) {
            writeCollectionGetter(adapter, placeholder, keyColumns, mappingName, "Bag", keyColumns.getUniqueColumns(), settings);
        }

        if (keyColumns.getIndexColumns() != null && keyColumns.getIndexColumns().length > 0) {
            writeCollectionGetter(adapter, placeholder, keyColumns, mappingName, "List", keyColumns.getIndexColumns(), settings);
        }

        if (keyColumns.getMapColumns() != null && keyColumns.getMapColumns().length > 0) {
            writeCollectionGetter(adapter, placeholder, keyColumns, mappingName, "Map", keyColumns.getMapColumns(), settings);
        }

        if (keyColumns.getForeignColumns() != null && keyColumns.getForeignColumns().length > 0) {
            writeCollectionGetter(adapter, placeholder, keyColumns, mappingName, "Set", keyColumns.getForeignColumns(), settings);
        }

        if (keyColumns.getReferencedColumns() != null && keyColumns.getReferencedColumns().length > 0) {
            // Field names come from the referenced columns and key names come from the sort names,
            // paired by position.
            writeSetCollectionCount(adapter, placeholder, keyColumns, mappingName, keyColumns.getReferencedColumns(), keyColumns.getSortNames());
        }
    }


    /**
     * Unlike the getters, the generated setter has no fallback branch, so a key that matches no
     * constant leaves every field unchanged. columnNames must be at least as long as fieldNames,
     * or the lookup by index throws ArrayIndexOutOfBoundsException.
     */
    private void writeSetCollectionCount(OrmAdapter adapter, Placeholder placeholder, KeyColumns keyColumns, String className, String[] fieldNames, String[] columnNames) {

        CodeWriter w = ((GeneratorContext) placeholder).writer;

        w.emitComment(keyColumns.getCaption());

        w.write("private void this_setCollectionCount(int key, int count)", true);
        w.startDefaultBlock();

        String constantsName = adapter.getFullConstantsName();

        int i = 0;
        for (String fieldName : fieldNames) {
            if (i == 0) {
                w.write("if (key == ", true);
            } else {
                w.write("else if (key == ", true);
            }
            w.writeInline(constantsName);
            w.writeInline(".");
            w.writeInline(adapter.buildKeyName(className, columnNames[i]));
            w.writeInline(")");
            w.startDefaultBlock();

            w.write(fieldName, true);
            w.writeLineRaw(" = count;");

            w.endBlockOptional(false);
            i++;
        }

        w.endBlock();
    }

    /**
     * Each field yields one branch. For fields {a, b} the output is if (key == C.K(a)) { return
     * T(a); } else if (key == C.K(b)) { return T(b); }, followed by return null, where C is the
     * full constants name, K is buildKeyName and T is toJavaType. The return type is the
     * collection type's adapter name with the settings prefix applied.
     */
    private void writeCollectionGetter(OrmAdapter adapter, Placeholder placeholder, KeyColumns keyColumns, String className, String collectionType, String[] fieldNames, GeneratorSettings settings) {

        CodeWriter w = ((GeneratorContext) placeholder).writer;

        w.emitComment(keyColumns.getCaption());

        w.write("private ", true);
        w.writeInline(adapter.getAdapter(collectionType).applyPrefix(settings, null));

        w.writeInline(" ");
        w.writeInline(adapter.mapAttributeName(collectionType));

        w.writeInline(" (int key)");
        w.startDefaultBlock();

        String constantsName = adapter.getFullConstantsName();

        int i = 0;
        for (String fieldName : fieldNames) {
            // The first field opens the chain with if and every later field continues it with else
            // if, so at most one branch runs.
            if (i == 0) {
                w.write("if (key == ", true);
            } else {
                w.write("else if (key == ", true);
            }
            w.writeInline(constantsName);
            w.writeInline(".");
            w.writeInline(adapter.buildKeyName(className, fieldName));
            w.writeInline(")");
            w.startDefaultBlock();

            w.write("return ", true);
            w.writeInline(adapter.toJavaType(fieldName));

            w.writeLineRaw(";");

            w.endBlockOptional(i == fieldNames.length - 1);

            i++;
        }

        // Reached when no constant matched the key.
        w.writeLine("return null;", true);

        w.endBlock();
    }
}
