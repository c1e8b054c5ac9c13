/*
 * Produces the Java source of a test-data class by overriding the inherited method writers for
 * create, retrieve-and-update, delete and list, plus the DAO class naming for foreign keys. Each
 * writer walks the EntityInfo list and writes statements for each entity it keeps.
 * settings.isGenerateJavadoc() chooses whether those statements call the entity's DAO class or the
 * session obtained from the adapter class. The create, update and delete methods wrap their
 * statements in one transaction that commits at the end of try and rolls back in catch. Which
 * entities are kept depends on isEnabled and on the entity's isVisible, and the filter differs
 * between methods.
 */
package codegen.testdata;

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
 * Test Data generator class.
 */
public class TestDataGenerator extends SampleServletGenerator {

    /**
     * Constructs the generator.
     * @param settings an object holding code generation settings.
     */
    public TestDataGenerator(GeneratorSettings settings) {
        // All settings handling is left to the base class.
        super(settings);
    }

    @Override
    protected void writeCreateDataMethod(GeneratorSettings settings, SourceWriter sb, List entities, Item item, OrmAdapter adapter, boolean update) {
        sb.write("public void createTestData() throws PersistentException", true);
        sb.startDefaultBlock();
        // The name the adapter returns for the item's registry is used as the class whose
        // instance().getSession() provides the transaction and, when not writing DAO calls, the
        // save calls.
        String adapterName = adapter.getAdapter(item.getRegistry());
        // Sample-data statements are written before the transaction is opened.
        writeInsertSampleData(sb, adapterName, settings, adapter.getSettings());

        sb.write("PersistentTransaction t = ", true);
        sb.writeInline(adapterName);
        sb.writeLineRaw(".instance().getSession().beginTransaction();");
        sb.write("try", true);
        sb.startDefaultBlock();
        // Entities that are enabled or whose entity is visible are skipped. With
        // getNextGenerator() "Customer" and table name "customer", the line is "Customer
        // <formatted name> = CustomerDAO.createCustomer();".
        for (Iterator it = entities.iterator(); it.hasNext();) {
            EntityInfo currentEntity = (EntityInfo) it.next();
            if (currentEntity.isEnabled() || currentEntity.getEntity().isVisible()) {
                continue;
            }
            String daoName = currentEntity.getNextGenerator() + "DAO";
            sb.write(currentEntity.getNextGenerator(), true);
            sb.writeInline(" ");
            sb.writeInline(currentEntity.getFormattedName());
            sb.writeInline(" = ");
            sb.writeInline(daoName);
            sb.writeInline(".create");
            sb.writeInline(CodeWriter.capitalize(currentEntity.getTableName()));
            sb.writeLineRaw("();");
            sb.writeLine(InitCommentBuilder.getInitializationComment(currentEntity.getEntity()), true);

            // When true, the save goes through the DAO class; otherwise it goes through the
            // adapter's session with the same variable.
            if (settings.isGenerateJavadoc()) {
                sb.write(daoName, true);
                sb.writeInline(".save(");
                sb.writeInline(currentEntity.getFormattedName());
                sb.writeLineRaw(");");
            } else {
                sb.write(adapter.getAdapter(item.getRegistry()), true);
                sb.writeInline(".instance().getSession().save(");
                sb.writeInline(currentEntity.getFormattedName());
                sb.writeLineRaw(");");
            }
        }
        // Commit is the last statement in the try block; any Exception triggers a rollback, and
        // the generated catch does not rethrow.
        sb.writeLine("t.commit();", true);
        sb.endBlockOptional(false);
        sb.write("catch (Exception e)", true);
        sb.startDefaultBlock();
        sb.writeLine("t.rollback();", true);
        sb.endBlockOptional(false);
        sb.writeNewLine();
        sb.endBlock();
    }

    @Override
    protected void writeRetrieveAndUpdateMethod(GeneratorSettings settings, SourceWriter sb, List entities, Item item, OrmAdapter adapter, boolean update) {
        // Every entity that is not visible is loaded, including enabled ones, but only entities
        // that are not enabled get the save that follows.
        sb.write("public void retrieveAndUpdateTestData() throws PersistentException", true);
        sb.startDefaultBlock();
        sb.write("PersistentTransaction t = ", true);
        sb.writeInline(adapter.getAdapter(item.getRegistry()));
        sb.writeLineRaw(".instance().getSession().beginTransaction();");
        sb.write("try", true);
        sb.startDefaultBlock();
        for (Iterator it = entities.iterator(); it.hasNext();) {
            EntityInfo currentEntity = (EntityInfo) it.next();
            if (currentEntity.getEntity().isVisible())
                continue;
            String daoName = currentEntity.getNextGenerator() + "DAO";
            sb.write(currentEntity.getNextGenerator(), true);
            sb.writeInline(" ");
            sb.writeInline(currentEntity.getFormattedName());
            sb.writeInline(" = ");
            sb.writeInline(daoName);
            sb.writeInline(".load");
            sb.writeInline(CodeWriter.capitalize(currentEntity.getTableName()));
            sb.writeInline("ByQuery(");
            // The session argument is written only when DAO calls are off, matching the save form
            // chosen below; otherwise the call is "CustomerDAO.loadCustomerByQuery(null, null);".
            if (!settings.isGenerateJavadoc()) {
                sb.writeInline(adapter.getAdapter(item.getRegistry()));
                sb.writeInline(".instance().getSession(), ");
            }
            sb.writeLineRaw("null, null);");

            // isVisible is already false here because of the first check, so only isEnabled
            // decides whether the save is written.
            if (currentEntity.isEnabled() || currentEntity.getEntity().isVisible()) {
                continue;
            }
            sb.writeLine("// Update the properties of the persistent object", true);
            if (settings.isGenerateJavadoc()) {
                sb.write(daoName, true);
                sb.writeInline(".save(");
                sb.writeInline(currentEntity.getFormattedName());
                sb.writeLineRaw(");");
            } else {
                sb.write(adapter.getAdapter(item.getRegistry()), true);
                sb.writeInline(".instance().getSession().save(");
                sb.writeInline(currentEntity.getFormattedName());
                sb.writeLineRaw(");");
            }
        }
        sb.writeLine("t.commit();", true);
        sb.endBlockOptional(false);
        sb.write("catch (Exception e)", true);
        sb.startDefaultBlock();
        sb.writeLine("t.rollback();", true);
        sb.endBlockOptional(false);
        sb.writeNewLine();
        sb.endBlock();
    }

    @Override
    protected void writeDeleteDataMethod(GeneratorSettings settings, SourceWriter sb, List entities, Item item, OrmAdapter adapter, boolean update) {
        // Uses the same entity filter as createTestData, and then loads and deletes each entity in
        // list order; no ordering by foreign keys is applied here.
        sb.write("public void deleteTestData() throws PersistentException", true);
        sb.startDefaultBlock();
        sb.write("PersistentTransaction t = ", true);
        sb.writeInline(adapter.getAdapter(item.getRegistry()));
        sb.writeLineRaw(".instance().getSession().beginTransaction();");
        sb.write("try", true);
        sb.startDefaultBlock();
        for (Iterator it = entities.iterator(); it.hasNext();) {
            EntityInfo currentEntity = (EntityInfo) it.next();
            if (currentEntity.isEnabled() || currentEntity.getEntity().isVisible()) {
                continue;
            }
            String daoName = currentEntity.getNextGenerator() + "DAO";
            sb.write(currentEntity.getNextGenerator(), true);
            sb.writeInline(" ");
            sb.writeInline(currentEntity.getFormattedName());
            sb.writeInline(" = ");
            sb.writeInline(daoName);
            sb.writeInline(".load");
            sb.writeInline(CodeWriter.capitalize(currentEntity.getTableName()));
            sb.writeInline("ByQuery(");
            if (!settings.isGenerateJavadoc()) {
                sb.writeInline(adapter.getAdapter(item.getRegistry()));
                sb.writeInline(".instance().getSession(), ");
            }
            sb.writeLineRaw("null, null);");

            sb.writeLine("// Delete the persistent object", true);
            if (settings.isGenerateJavadoc()) {
                sb.write(daoName, true);
                sb.writeInline(".delete(");
                sb.writeInline(currentEntity.getFormattedName());
                sb.writeLineRaw(");");
            } else {
                sb.write(adapter.getAdapter(item.getRegistry()), true);
                sb.writeInline(".instance().getSession().delete(");
                sb.writeInline(currentEntity.getFormattedName());
                sb.writeLineRaw(");");
            }
        }
        sb.writeLine("t.commit();", true);
        sb.endBlockOptional(false);
        sb.write("catch (Exception e)", true);
        sb.startDefaultBlock();
        sb.writeLine("t.rollback();", true);
        sb.endBlockOptional(false);
        sb.writeNewLine();
        sb.endBlock();
    }

    // ListTestData
    @Override
    protected void writeListDataMethod(GeneratorSettings settings, SourceWriter sb, List entities, Item item, OrmAdapter adapter, boolean update) {
        // The generated ROW_COUNT field caps how many rows are printed per entity, and the listing
        // method opens no transaction.
        sb.writeLine("private static final int ROW_COUNT = 100;", true);
        sb.writeNewLine();
        sb.write("public void listTestData() throws PersistentException", true);
        sb.startDefaultBlock();
        // Counts entities that are actually listed, not list positions, so "int length" is
        // declared exactly once even when the first entities are visible and skipped.
        int i = 0;
        for (Iterator it = entities.iterator(); it.hasNext();) {
            EntityInfo currentEntity = (EntityInfo) it.next();
            if (currentEntity.getEntity().isVisible()) {
                continue;
            }
            sb.write("System.out.println(\"Listing ", true);
            sb.writeInline(currentEntity.getTableName());
            sb.writeLineRaw("...\");");
            // entity class name
            sb.write(currentEntity.getNextGenerator(), true);
            // array
            sb.writeInline("[] ");
            String entityName = currentEntity.getJavaName();
            sb.writeInline(entityName);
            sb.writeInline(" = ");
            sb.writeInline(currentEntity.getNextGenerator() + "DAO");
            sb.writeInline(".list");
            sb.writeInline(CodeWriter.capitalize(currentEntity.getTableName()));
            sb.writeInline("ByQuery(");
            if (!settings.isGenerateJavadoc()) {
                sb.writeInline(adapter.getAdapter(item.getRegistry()));
                sb.writeInline(".instance().getSession(), ");
            }
            sb.writeLineRaw("null, null);");

            // the local variable is declared only for the first listed entity
            if (i == 0) {
                // For example, with three listed entities the first writes "int length =
                // Math.min(...)" and the other two only assign length.
                sb.write("int length = Math.min(", true);
            } else {
                sb.write("length = Math.min(", true);
            }
            sb.writeInline(entityName);
            sb.writeLineRaw(".length, ROW_COUNT);");
            // The generated loop variable i lives in the output and is unrelated to the counter i
            // in this method.
            sb.write("for (int i = 0; i < length; i++)", true);
            sb.startDefaultBlock();
            sb.write("System.out.println(", true);
            sb.writeInline(entityName);
            sb.writeLineRaw("[i]);");
            sb.endBlockOptional(false);
            // Prints the capped count, so an entity with 250 rows reports "100 record(s)
            // retrieved.".
            sb.writeLine("System.out.println(length + \" record(s) retrieved.\");", true);
            sb.writeNewLine();
            i++;
        }
        sb.endBlock();
    }

    @Override
    protected String getDaoClassName(KeyInfo foreignKey) {
        // Naming comes from the key's type alone; a key of type "Customer" yields "CustomerDAO".
        return foreignKey.getType() + "DAO";
    }

}
