package codegen;

import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Item;
import app.model.ItemContainer;
import app.model.Module2;
import app.model.Workspace2;
import v.orm.CodeWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Maps model type names to Java type names and back, and builds Java expressions from an entity's
 * identity fields.
 */
public class JavaGenerator extends LanguageTypeMapper
{

    /**
     * Must stay in ascending order, because isPrimitive looks names up with Arrays.binarySearch.
     */
    private static final String[] PRIMITIVE_NAMES = { "boolean", "byte", "char", "double", "float", "int", "long",
            "short" };

    public JavaGenerator()
    {
        super();
    }

    /**
     * Turns a primitive or lowercase "string" name into its Java reference type name, so "int"
     * becomes "Integer"; any other name passes through unchanged.
     */
    @Override
    public String mapTypeName(String dataType)
    {
        if ("int".equals(dataType)) {
            return "Integer";
        }
        else if ("long".equals(dataType)) {
            return "Long";
        }
        else if ("short".equals(dataType)) {
            return "Short";
        }
        else if ("float".equals(dataType)) {
            return "Float";
        }
        else if ("double".equals(dataType)) {
            return "Double";
        }
        else if ("char".equals(dataType)) {
            return "Character";
        }
        else if ("boolean".equals(dataType)) {
            return "Boolean";
        }
        else if ("byte".equals(dataType)) {
            return "Byte";
        }
        else if ("string".equals(dataType)) {
            return "String";
        }
        else {
            return dataType;
        }
    }

    /**
     * Builds a Java expression that joins the values of the identity fields with spaces.
     */
    public String buildIdExpression(GeneratorSettings settings, Module2 ent)
    {
        // The cast means ent must also implement ItemContainer, or a ClassCastException is thrown.
        DocElement[] idCols = this.getIdentityFields((ItemContainer) ent);
        StringBuffer buf = new StringBuffer();
        if (idCols != null && idCols.length > 0) {
            boolean first = true;
            for (int i = 0, isz = idCols.length; i < isz; i++) {
                // A reference field contributes only at depth index zero or below; deeper
                // references are skipped without output.
                if (idCols[i].isReference()) {
                    if (idCols[i].getDepthIndex() <= 0) {
                        DocElement[] refCols = findColumns(idCols[i].getOwnerWorkspace(), idCols[i].getOwnerRole());
                        // A reference whose target has no key columns is skipped, so it adds
                        // neither a value nor a separator.
                        if (refCols == null || refCols.length == 0) {
                            continue;
                        }
                        else if (first == false) {
                            buf.append(" + \" \" + ");
                        }
                        // first is cleared only after something is written, so separators never
                        // lead the expression.
                        first = false;
                        String colName = CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(settings, idCols[i].getColumnName()) );
                        String getName = "get" + colName + "()";
                        // A null reference renders as an empty string instead of throwing in the
                        // generated code.
                        buf.append("((" + getName + " == null) ? \"\" : ");
                        // A single-key target is read through getORMID(); with more keys each key
                        // getter is joined with spaces, e.g. "String.valueOf(getOwner().getA()) +
                        // \" \" + String.valueOf(getOwner().getB())".
                        if (refCols.length == 1) {
                            buf.append("String.valueOf(" + getName + ".getORMID())");
                        }
                        else {
                            for (int j = 0; j < refCols.length; j++) {
                                colName = "get" + (CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(settings, refCols[j].getColumnName())))
                                        + "()";
                                buf.append("String.valueOf(" + getName + "." + colName + ")");
                                if (j < refCols.length - 1) {
                                    buf.append(" + \" \" + ");
                                }
                            }
                        }
                        buf.append(")");
                    }
                    continue;
                }
                // A plain field is appended as a bare getter call, e.g. two fields give "getA() +
                // \" \" + getB()".
                if (first == false) {
                    buf.append(" + \" \" + ");
                }
                first = false;
                String colName = CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(settings, idCols[i].getColumnName()) );
                buf.append("get" + colName + "()");
            }
            return buf.toString();
        }
        else {
            // An entity with no identity fields yields an empty expression.
            return "";
        }
    }

    /**
     * Locates the Table object in the schema by name.
     *
     * @param schema
     *            The schema from which to get the table.
     * @param roleRef
     *            The name of the table.
     * @return The table, or null if not found.
     */
    public static Module2 findEntity(Workspace2 schema, String roleRef)
    {
        Iterator it = schema.iterator();
        while (it.hasNext()) {
            Item item = (Item) it.next();
            if (item instanceof Module2) {
                Module2 ent = (Module2) item;
                String name = ent.getQualifiedName();
                if (name.equals(roleRef)) {
                    return ent;
                }
            }
        }

        return null;
    }

    /**
     * Finds the key columns of the named entity and of its parents.
     *
     * @param owner
     *            The workspace.
     * @param label
     *            The qualified name of the entity.
     * @return The key columns found.
     */
    public static DocElement[] findColumns(Workspace2 owner, String label)
    {
        return collectColumns(owner, label, true);
    }

    /**
     * Collects key columns from every Module2 with that qualified name, then from each of its
     * parents in turn, nearest parent first; the result is empty, never null, when nothing
     * matches.
     */
    public static DocElement[] collectColumns(Workspace2 owner, String refName, boolean recursive)
    {
        ArrayList arr = new ArrayList(2);
        String tbName;
        Iterator it = owner.iterator();
        while (it.hasNext()) {
            Item item = (Item) it.next();
            if (item instanceof Module2) {
                Module2 ent = (Module2) item;
                tbName = ent.getQualifiedName();
                if (tbName.equals(refName)) {
                    Iterator cols = ent.iterator();
                    while (cols.hasNext()) {
                        item = (Item) cols.next();
                        if (item instanceof DocElement) {
                            DocElement col = (DocElement) item;
                            if (col.isKeyColumn()) {
                                arr.add(col);
                            }
                        }
                    }
                    // Parent entities are always searched; the flag is not consulted.
                    ent = ent.getParent2();
                    while (ent != null) {
                        cols = ent.iterator();
                        while (cols.hasNext()) {
                            item = (Item) cols.next();
                            if (item instanceof DocElement) {
                                DocElement col = (DocElement) item;
                                if (col.isKeyColumn()) {
                                    arr.add(col);
                                }
                            }
                        }
                        ent = ent.getParent2();
                    }
                }
            }
        }

        // Passing a presized array lets toArray fill it and return it with the runtime type
        // DocElement[].
        return (DocElement[]) arr.toArray(new DocElement[arr.size()]);
    }

    /**
     * True only for the eight boxed wrapper names; "String" and all other names give false.
     */
    @Override
    public boolean isReferenceType(String dataType)
    {
        if ("Integer".equals(dataType)) {
            return true;
        }
        if ("Long".equals(dataType)) {
            return true;
        }
        if ("Short".equals(dataType)) {
            return true;
        }
        if ("Double".equals(dataType)) {
            return true;
        }
        if ("Float".equals(dataType)) {
            return true;
        }
        if ("Character".equals(dataType)) {
            return true;
        }
        if ("Boolean".equals(dataType)) {
            return true;
        }
        if ("Byte".equals(dataType)) {
            return true;
        }
        return false;
    }

    /**
     * Maps a wrapper name back to its primitive name, e.g. "Integer" to "int"; any other name is
     * returned unchanged.
     */
    @Override
    public String getDefaultValue(String dataType)
    {
        if ("Integer".equals(dataType)) {
            return "int";
        }
        else if ("Long".equals(dataType)) {
            return "long";
        }
        else if ("Short".equals(dataType)) {
            return "short";
        }
        else if ("Float".equals(dataType)) {
            return "float";
        }
        else if ("Double".equals(dataType)) {
            return "double";
        }
        else if ("Character".equals(dataType)) {
            return "char";
        }
        else if ("Boolean".equals(dataType)) {
            return "boolean";
        }
        else if ("Byte".equals(dataType)) {
            return "byte";
        }
        else {
            return dataType;
        }
    }

    /**
     * Returns true if the type represents a primitive Java type.
     * @param dataType The type name.
     * @return True if a primitive type.
     */
    public static boolean isPrimitive(String dataType)
    {
        return Arrays.binarySearch(PRIMITIVE_NAMES, dataType) >= 0;
    }

    /**
     * Returns true for a plain class of the code model: one that holds no identifier attribute, so
     * that no persistent object of it is loaded or saved.
     * @param container The class (a Module2) or any other container.
     * @return True if the container is not a persistent class.
     */
    public static boolean isPojoClass(ItemContainer container)
    {
        if (!(container instanceof Module2)) {
            return true;
        }
        return ((Module2) container).getKeyColumn() == null;
    }

    /**
     * Returns true for a component class, whose properties are written inline in the classes
     * that hold it.
     * @param container The class that holds a property.
     * @return True if the container is a component class.
     */
    public static boolean isInlineOwner(ItemContainer container)
    {
        return container instanceof app.model.Group;
    }
}
