/*
 * Emits four static C# finder methods for an index whose parent is a Module2: ListBy<name> and
 * LoadBy<name>, each in a session-less form and a form that takes a PersistentSession. The
 * session-less forms get a session from the adapter's singleton and forward to the session form
 * with the same arguments, all inside a try/catch that logs and then returns or rethrows. The
 * session ListBy builds a query with one positional parameter per index column and copies the
 * results into a typed array. The session LoadBy calls that ListBy and returns the first element
 * or null. buildParameterList and writeArgumentList walk the columns in the same order, so
 * declared parameters and forwarded arguments line up.
 */
package app.codegen.csharp;

import app.ddl2.JavaKeywordChecker;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Index;
import app.model.Item;
import app.model.ItemContainer;
import app.model.Module2;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;

/**
 * Generate finders for an index of a class.
 */
public class FinderGenerator extends ChainedGenerator {
    /**
     * Constructor for FinderGenerator.
     */
    public FinderGenerator() {
    }

    /**
     * Generate C# finders for a given criteria.
     * 
     * @param options generator options.
     * @param item the item being generated.
     * @param adapter object model adapter.
     * @param placeholder generator placeholder.
     * @param extendedOptions extended settings.
     */
    @Override
    public void generate(GeneratorSettings options, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions extendedOptions) {
        // The casts assume the placeholder is a ModelHolder and the item is an Index; any other
        // kind fails here with a ClassCastException before anything is written.
        CSharpWriter model = ((ModelHolder) placeholder).model;
        Index index = (Index) item;
        ItemContainer container = item.getParent();

        String entityName = null;
        String entityAlias = null;
        String baseName = null;
        String adapterName = adapter.getAdapterName(item.getRegistry());

        if (container instanceof Module2) {
            Module2 table = (Module2) container;

            entityName = table.getName();
            entityAlias = entityName;
            // The display summary names the entity in the generated From clause, while the entity
            // name doubles as the query alias and as the generated return type.
            baseName = table.getDisplaySummary();

            if ((options.getCascadeLevel() == 2) && (table.getLookup() != null)) {
                adapterName = "orm." + adapter.createAdapter(item.getRegistry());
            }

            DocElement[] columns = index.getColumns();

            // Because multiRow is true, key mode 0 gives "return null;" and key mode 1 gives
            // "throw new PersistentException(e);"; the same statement ends every catch block
            // below.
            String statement = statementFor(options.getKeyMode(), true);
            String errorString = "catch (Exception)";

            // The exception variable is declared when key mode is 1, because the rethrow statement
            // refers to e; a nonzero relation mode also requests it.
            if ((options.getKeyMode() == 1) ||
                    (options.getRelationMode() != 0)) {
                errorString = "catch (Exception e)";
            }

            String name = index.getIndexName();

            /**
             * Write the finder method declaration
             */
            // listBy Methods
            model.write("public static ", true);
            model.writeInline(entityName);
            model.writeInline("[] ");
            model.writeInline("ListBy" + name);

            // The returned text, such as "(int id, string code)", is appended to the method name
            // so the logged error names the full signature.
            String writtenParams = buildParameterList(adapter, model, columns, false);

            model.startDefaultBlock();

            model.write("try", true);
            model.startDefaultBlock();

            model.write("PersistentSession session = ", true);
            model.writeInline(adapterName);
            model.writeLineRaw(".Instance().GetSession();");

            model.write("return ListBy" + name, true);
            writeArgumentList(adapter, model, columns, true);
            model.writeLineRaw(";");
            model.endBlockOptional(false);
            model.write(errorString, true);
            model.startDefaultBlock();
            ClassFileGenerator.writeLogError(options, model, "ListBy" + name + writtenParams);
            model.writeLine(statement, true);
            model.endBlockOptional(false);
            // Closes the method body; the two endBlockOptional(false) calls above close the try
            // and catch blocks.
            model.endBlock();

            model.write("public static ", true);
            model.writeInline(entityName);
            model.writeInline("[] ");
            model.writeInline("ListBy" + name);

            // This signature carries the session first, e.g. "(PersistentSession session, int id,
            // string code)", and the new writtenParams is reused for this method's log call.
            writtenParams = buildParameterList(adapter, model, columns, true);
            model.startDefaultBlock();

            model.write("try", true);
            model.startDefaultBlock();

            // For entity Order, summary Orders and columns id and code, the generated line is:
            // IQuery query = session.CreateQuery("From Orders As Order Where Order.Id = ? And
            // Order.Code = ?");
            model.write("IQuery query = session.CreateQuery(\"From ", true);
            model.writeInline(baseName);
            model.writeInline(" As ");
            model.writeInline(entityAlias);
            model.writeInline(" Where ");

            for (int i = 0, count = columns.length; i < count; i++) {
                if (i > 0) {
                    model.writeInline(" And ");
                }

                String columnType = columns[i].getTypeName();
                String operator = operatorSymbol(columnType);
                model.writeInline(entityAlias);
                model.writeInline(".");
                // Query properties use the capitalized column name, while the method parameters
                // and SetParameter arguments use the name as given.
                model.writeInline(CodeWriter.capitalize(columns[i].getName()));
                model.writeInline(" ");
                model.writeInline(operator);
                model.writeInline(" ?");
            }

            model.writeLineRaw("\");");

            // Both loops walk the columns in the same order, so parameter index i always binds to
            // the i-th "?" written above.
            for (int i = 0, count = columns.length; i < count; i++) {
                model.write("query.SetParameter(", true);
                model.writeInline(String.valueOf(i));
                model.writeInline(", ");
                model.writeInline(columns[i].getName());
                model.writeLineRaw(");");
            }

            // place Query.setCacheable(true) here when appropriate
            if (ClassFileGenerator.isCacheable(options, (Module2) container)) {
                model.writeLine("query.SetCacheable(true);", true);
            }

            // The untyped IList is copied into an array sized to list.Count, so callers get an
            // entity array even when the list is empty.
            model.writeLine("IList list = query.List();", true);
            model.write(entityName, true);
            model.writeInline("[] result = new ");
            model.writeInline(entityName);
            model.writeLineRaw("[list.Count];");
            model.writeLine("list.CopyTo(result, 0);", true);
            model.writeLine("return result;", true);
            model.endBlockOptional(false);
            model.write(errorString, true);
            model.startDefaultBlock();
            ClassFileGenerator.writeLogError(options, model, "ListBy" + name + writtenParams);
            model.writeLine(statement, true);
            model.endBlockOptional(false);
            model.endBlock();

            // LoadBy methods
            model.write("public static ", true);
            model.writeInline(entityName);
            model.writeInline(" ");
            model.writeInline("LoadBy" + name);

            // Same parameters as the first ListBy; the body only opens a session and forwards to
            // the session LoadBy written next.
            writtenParams = buildParameterList(adapter, model, columns, false);
            model.startDefaultBlock();

            model.write("try", true);
            model.startDefaultBlock();

            model.write("PersistentSession session = ", true);
            model.writeInline(adapterName);
            model.writeLineRaw(".Instance().GetSession();");

            model.write("return LoadBy" + name, true);
            writeArgumentList(adapter, model, columns, true);
            model.writeLineRaw(";");
            model.endBlockOptional(false);
            model.write(errorString, true);
            model.startDefaultBlock();
            ClassFileGenerator.writeLogError(options, model, "LoadBy" + name + writtenParams);
            model.writeLine(statement, true);
            model.endBlockOptional(false);
            model.endBlock();

            // LoadBy taking a session, returning the first listed object
            model.write("public static ", true);
            model.writeInline(entityName);
            model.writeInline(" ");
            model.writeInline("LoadBy" + name);

            // The returned signature text is not needed because this overload writes no catch
            // block and logs nothing.
            buildParameterList(adapter, model, columns, true);
            model.startDefaultBlock();

            model.write(entityName, true);
            model.writeInline("[] ");

            // The local array is named after the entity, passed through safeName with the keyword
            // checker before it becomes a variable name.
            String listName = CodeWriter.safeName(entityName, JavaKeywordChecker.getInstance());
            model.writeInline(listName);
            model.writeInline(" = ListBy" + name);

            writeArgumentList(adapter, model, columns, true);
            model.writeLineRaw(";");

            // The if and else are written without braces, using indent changes only; a null or
            // empty list makes the generated method return null.
            model.write("if (", true);
            model.writeInline(listName);
            model.writeInline(" != null && ");
            model.writeInline(listName);
            model.writeLineRaw(".Length > 0)");
            model.incrementIndent();
            model.write("return ", true);
            model.writeInline(listName);
            model.writeLineRaw("[0];");
            model.decrementIndent();

            model.writeLine("else", true);
            model.incrementIndent();
            model.writeLine("return null;", true);
            model.decrementIndent();

            model.endBlock();
        } else {
            // With any other parent nothing is emitted at all; only this error is logged.
            Logger.error("ORMQualifier's parent is not ORMClass!");
        }
    }

    /**
     * Build the parameter list for the operation.
     *
     * @param adapter object model adapter.
     * @param model writer to write out the parameter list to.
     * @param columns list of columns to generate.
     * @param includeSession true if a session should be generated.
     * @return the parameter list as written.
     */
    private String buildParameterList(OrmAdapter adapter, CSharpWriter model, DocElement[] columns, boolean includeSession) {
        // Each fragment goes both to the writer and to the buffer, so the returned string is
        // exactly the text written.
        StringBuffer paramBuff = new StringBuffer();

        model.writeInline("(");
        paramBuff.append("(");

        // The session parameter always comes before the index columns, matching writeArgumentList
        // with includeSession true.
        if (includeSession) {
            model.writeInline("PersistentSession session, ");
            paramBuff.append("PersistentSession session, ");
        }

        for (int j1 = 0; j1 < columns.length; j1++) {
            DocElement col = columns[j1];
            String columnType = col.getTypeName();

            // A separator precedes every column except the first, e.g. "int id, string code".
            if (j1 > 0) {
                model.writeInline(", ");
                paramBuff.append(", ");
            }

            model.writeInline(columnType);
            model.writeInline(" ");
            model.writeInline(col.getName());
            paramBuff.append(columnType);
            paramBuff.append(" ");
            paramBuff.append(col.getName());
        }

        model.writeInline(")");
        paramBuff.append(")");

        return paramBuff.toString();
    }

    /**
     * Generate the index argument list.
     *
     * @param adapter object model adapter.
     * @param model writer to write out the argument list to.
     * @param columns list of columns to generate.
     * @param includeSession true if a session should be included.
     */
    private void writeArgumentList(OrmAdapter adapter, CSharpWriter model, DocElement[] columns, boolean includeSession) {
        // Writes names only, no types, in the same order buildParameterList declared them.
        model.writeInline("(");

        if (includeSession) {
            model.writeInline("session, ");
        }

        for (int j1 = 0; j1 < columns.length; j1++) {
            DocElement column = columns[j1];

            if (j1 > 0) {
                model.writeInline(", ");
            }

            model.writeInline(column.getName());
        }

        model.writeInline(")");
    }

    /**
     * Determine the operation symbol that we should use to compare the two elements.
     *
     * @param columnType type to use when determing the operator.
     */
    private String operatorSymbol(String columnType) {
        // The column type is ignored; every column is compared with "=".
        return "=";
    }

    /**
     * Convenience method to handle "statementFor" messages
     * 
     * @param keyMode the key mode in effect
     * @param multiRow true if multiple rows could have been found
     */
    protected String statementFor(int keyMode, boolean multiRow) {
        // Key modes other than 0 and 1 match no case and leave the result null.
        String returnStatement = null;

        switch (keyMode) {
            case 0:
                returnStatement = (multiRow) ? "return null;" : "return false;";
                break;

            case 1:
                returnStatement = "throw new PersistentException(e);";
                break;
        }

        return returnStatement;
    }
}
