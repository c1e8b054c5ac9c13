/*
 * Supplies the Java bodies of four generated test methods over the key list of EntityInfo entries:
 * createTestData, retrieveAndUpdateTestData, deleteTestData and listTestData. Create,
 * retrieve/update and delete each open one transaction from the adapter class's session. They emit
 * per-entity statements inside a try block, commit at its end, and roll back in a catch block. The
 * list method uses no transaction. It declares a ROW_COUNT constant just before itself and prints
 * up to that many rows per entity. Each list element must be an EntityInfo, or the casts throw.
 */
package app.codegen.core;

import java.util.Iterator;
import java.util.List;

import app.codegen.EntityInfo;
import app.codegen.KeyInfo;
import app.codegen.SampleServletGenerator;
import app.codegen.SourceWriter;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import v.orm.CodeWriter;
import v.orm.InitCommentBuilder;
import v.orm.OrmAdapter;

/**
 * <p>Description: JavaTestDataGenerator generates the Java test data code.</p>
 */
public class JavaTestDataGenerator
    extends SampleServletGenerator {

    public JavaTestDataGenerator(GeneratorSettings config) {
        // The settings go to the superclass, which drives these write hooks.
        super(config);
    }

    @Override
    protected void writeCreateDataMethod(GeneratorSettings config,
                                         SourceWriter writer,
                                         List keyList,
                                         Item item,
                                         OrmAdapter adapter,
                                         boolean jdbcType) {

        // CREATE MAIN SAMPLE METHOD FOR STORING DATA.
        writer.write("public void createTestData() throws PersistentException",
                     true);
        writer.startBlock();
        // The adapter class name is looked up once here and reused for the sample data, the
        // transaction and every save call.
        String adapterName = adapter.getAdapter(item.getRegistry());
        // Sample data insertion is written at the top of the method body, before the transaction
        // is opened.
        writeInsertSampleData(writer, adapterName, config, adapter.getSettings());
        writer.write("PersistentTransaction t = ", true);
        writer.writeInline(adapterName);
        writer.writeRaw(".instance().getSession().beginTransaction();");
        writer.write("try", true);
        writer.startBlock();
        EntityInfo entityInfo;
        // Every entity goes into the one generated transaction, so a failure on any save rolls
        // back all of them.
        for (Iterator i = keyList.iterator(); i.hasNext(); ) {
            entityInfo = (EntityInfo) i.next();

            // skip flagged entries
            if (entityInfo.isEnabled()) {
                continue;
            }

            // For type Customer with formatted name customer this writes "Customer customer = new
            // Customer();", then an initialization comment line, then
            // "<adapter>.instance().getSession().save(customer);".
            writer.write(entityInfo.getNextGenerator(), true);
            writer.writeInline(" ");
            writer.writeInline(entityInfo.getFormattedName());
            writer.writeInline(" = ");
            writer.writeRaw("new " + entityInfo.getNextGenerator() + "();");
            writer.writeLine(InitCommentBuilder.getInitializationComment(entityInfo.getEntity()),
                             true);

            writer.write(adapterName, true);
            writer.writeRaw(".instance().getSession().save(" +
                         entityInfo.getFormattedName() + ");");
            writer.writeNewLine();
        }

        writer.writeLine("t.commit();", true);
        // The try block is closed before "catch" is written so the catch follows its closing
        // brace.
        writer.endBlockOptional(false);
        writer.write("catch (Exception e)", true);
        writer.startBlock();
        writer.writeLine("t.rollback();", true);
        writer.endBlockOptional(false);
        // A blank line separates the catch block from the method's closing brace.
        writer.writeNewLine();
        writer.endBlock();
    }

    /**
     * Writes the retrieve and update method.
     *
     * @param config GeneratorSettings
     * @param writer SourceWriter
     * @param keyList List
     * @param item Item
     * @param adapter OrmAdapter
     * @param jdbcType boolean
     */
    @Override
    protected void writeRetrieveAndUpdateMethod(GeneratorSettings config,
                                                SourceWriter writer,
                                                List keyList, Item item,
                                                OrmAdapter adapter,
                                                boolean jdbcType) {
        // CREATE RETRIEVE/UPDATE METHOD TO TEST THE GENERATED CODE FOR RETRIEVING/UPDATING DATA.
        writer.write("public void retrieveAndUpdateTestData() throws PersistentException",
                     true);
        writer.startBlock();
        writer.write("PersistentTransaction t = ", true);
        writer.writeInline(adapter.getAdapter(item.getRegistry()));
        writer.writeRaw(".instance().getSession().beginTransaction();");
        writer.write("try", true);
        writer.startBlock();
        EntityInfo entityInfo;
        for (Iterator i = keyList.iterator(); i.hasNext(); ) {
            entityInfo = (EntityInfo) i.next();

            // For type Customer this writes "Customer customer=
            // (Customer)<adapter>.instance().getSession().createQuery(\"From
            // Customer\").setMaxResults(1).uniqueResult();", fetching at most one row.
            writer.write(entityInfo.getNextGenerator(), true);
            writer.writeInline(" " + entityInfo.getFormattedName());
            writer.writeInline("= (" + entityInfo.getNextGenerator() + ")");
            writer.writeInline(adapter.getAdapter(item.getRegistry()));
            writer.writeInline(
                ".instance().getSession().createQuery(");
            writer.writeInline(
                "\"From " + entityInfo.getNextGenerator() + "\")");
            writer.writeRaw(".setMaxResults(1).uniqueResult();");

            // skip flagged entries
            if (entityInfo.isEnabled()) {
                continue;
            }

            // Only a placeholder comment is emitted for the property changes; the update call that
            // follows passes the fetched object back to the session.
            writer.writeLine("// Update the properties of the persistent object",
                             true);
            writer.write(adapter.getAdapter(item.getRegistry()), true);
            writer.writeRaw(".instance().getSession().update(" + entityInfo.getFormattedName() + ");");
            writer.writeNewLine();
        }

        writer.writeLine("t.commit();", true);
        writer.endBlockOptional(false);
        writer.write("catch (Exception e)", true);
        writer.startBlock();
        writer.writeLine("t.rollback();", true);
        writer.endBlockOptional(false);
        writer.endBlock();
    }

    /**
     * Writes the delete data method.
     *
     * @param config GeneratorSettings
     * @param writer SourceWriter
     * @param keyList List
     * @param item Item
     * @param adapter OrmAdapter
     * @param jdbcType boolean
     */
    @Override
    protected void writeDeleteDataMethod(GeneratorSettings config,
                                         SourceWriter writer, List keyList,
                                         Item item, OrmAdapter adapter,
                                         boolean jdbcType) {
        // CREATE DELETE METHOD.
        writer.write("public void deleteTestData() throws PersistentException",
                     true);
        writer.startBlock();
        writer.write("PersistentTransaction t = ", true);
        writer.writeInline(adapter.getAdapter(item.getRegistry()));
        writer.writeRaw(".instance().getSession().beginTransaction();");
        writer.write("try", true);
        writer.startBlock();
        EntityInfo entityInfo;
        for (Iterator i = keyList.iterator(); i.hasNext(); ) {
            entityInfo = (EntityInfo) i.next();

            // skip flagged entries
            if (entityInfo.isEnabled()) {
                continue;
            }

            // Each entity is fetched with the same single-row query as in the update method and
            // then passed to the session's delete.
            writer.write(entityInfo.getNextGenerator(), true);
            writer.writeInline(" " + entityInfo.getFormattedName());
            writer.writeInline("= (" + entityInfo.getNextGenerator() + ")");
            writer.writeInline(adapter.getAdapter(item.getRegistry()));
            writer.writeInline(
                ".instance().getSession().createQuery(");
            writer.writeInline(
                "\"From " + entityInfo.getNextGenerator() + "\")");
            writer.writeRaw(".setMaxResults(1).uniqueResult();");

            writer.write(adapter.getAdapter(item.getRegistry()), true);
            writer.writeRaw(".instance().getSession().delete(" + entityInfo.getFormattedName() +
                         ");");
            writer.writeNewLine();
        }

        writer.writeLine("t.commit();", true);
        writer.endBlockOptional(false);
        writer.write("catch (Exception e)", true);
        writer.startBlock();
        writer.writeLine("t.rollback();", true);
        writer.endBlockOptional(false);
        writer.endBlock();
    }

    /**
     * Writes the list data method.
     *
     * @param config GeneratorSettings
     * @param writer SourceWriter
     * @param keyList List
     * @param item Item
     * @param adapter OrmAdapter
     * @param jdbcType boolean
     */
    @Override
    protected void writeListDataMethod(GeneratorSettings config,
                                       SourceWriter writer, List keyList,
                                       Item item, OrmAdapter adapter,
                                       boolean jdbcType) {
        // CREATE LIST TEST DATA METHOD.
        writer.writeLine(
            "private static final int ROW_COUNT = 100;", true);
        writer.writeNewLine();
        writer.write("public void listTestData() throws PersistentException",
                     true);
        writer.startBlock();
        EntityInfo entityInfo;
        // index marks the first entity, so "int length" is declared once and later entities
        // reassign it, which avoids a duplicate declaration in one generated method.
        int index = 0;
        for (Iterator i = keyList.iterator(); i.hasNext(); ) {
            entityInfo = (EntityInfo) i.next();

            writer.write("System.out.println(\"Listing ", true);
            writer.writeInline(entityInfo.getTableName());
            writer.writeRaw("...\");");

            writer.write("java.util.List ", true);
            // The list variable is "l" + capitalized table name + "List"; if capitalize turns
            // order into Order, this is lOrderList.
            writer.writeInline("l" +
                               CodeWriter.capitalize(
                                   entityInfo.getTableName())
                               + "List = ");
            writer.writeInline(adapter.getAdapter(item.getRegistry()));
            writer.writeInline(
                ".instance().getSession().createQuery(");
            writer.writeInline(
                "\"From " + entityInfo.getNextGenerator()+ "\")");
            writer.writeRaw(".setMaxResults(ROW_COUNT).list();");

            // The list is copied into an array named formatted name + "s", sized from the list,
            // e.g. "Order[] orders = (Order[]) lOrderList.toArray(new Order[lOrderList.size()]);".
            writer.write(entityInfo.getNextGenerator(), true);
            writer.writeInline("[] ");
            writer.writeInline(entityInfo.getFormattedName() + "s");
            writer.writeInline(" = (");
            writer.writeInline(entityInfo.getNextGenerator());
                               writer.writeInline("[]) ");
            writer.writeInline("l" +
                               CodeWriter.capitalize(
                                   entityInfo.getTableName())
                               + "List");
            writer.writeInline(".toArray(new ");
            writer.writeInline(entityInfo.getNextGenerator() + "[");
            writer.writeRaw(
                "l" + CodeWriter.capitalize(entityInfo.getTableName()) +
                "List.size()]);");

            if (index == 0) {
                // Math.min bounds the print loop by both the array length and ROW_COUNT.
                writer.write("int length = Math.min(", true);
            }
            else {
                writer.write("length = Math.min(", true);
            }
            writer.writeInline(entityInfo.getFormattedName() + "s");
            writer.writeRaw(".length, ROW_COUNT);");

            writer.write("for (int i = 0; i < length; i++)", true);
            writer.startBlock();
            writer.write("System.out.println(", true);
            writer.writeInline(entityInfo.getFormattedName() + "s");
            writer.writeRaw("[i]);");
            writer.endBlockOptional(false);

            writer.writeLine(
                "System.out.println(length + \" record(s) retrieved.\");", true);
            writer.writeNewLine();
            // Advancing index after the first entity switches later entities to the reassignment
            // form.
            index++;
        }

        writer.endBlock();
    }

    @Override
    protected String getDaoClassName(KeyInfo i) {
        return i.getType();
    }
}
