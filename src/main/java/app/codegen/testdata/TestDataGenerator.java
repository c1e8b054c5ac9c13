/*
 * Supplies the create, retrieve/update, delete and list method bodies of a generated test data
 * class, working from a list of EntityInfo entries. Every persistence call in the emitted code
 * goes through "<registry>.instance().getSession()", where the registry name is resolved from the
 * item's registry by the converter. The create, retrieve/update and delete methods each begin a
 * PersistentTransaction, commit it at the end of a try block and roll it back in a catch block.
 * The class header and list-by hooks emit nothing, and getDaoClassName returns null.
 */
package app.codegen.testdata;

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
 * Generates the create, retrieve/update, delete and list test data methods for the entity classes.
 */
public class TestDataGenerator extends SampleServletGenerator {

    public TestDataGenerator(GeneratorSettings dbSettings) {
        super(dbSettings);
    }

    /**
     * Left empty, so no class header is emitted by this generator.
     */
    protected void writeClassHeader(SourceWriter sw, List entityInfo, Item entry, OrmAdapter converter) {
    }

    /*
     * @see app.codegen.SampleServletGenerator#writeCreateDataMethod(app.dbsettings.GeneratorSettings, app.codegen.SourceWriter,
     * java.util.List, app.model.Item, v.orm.OrmAdapter, boolean)
     */
    protected void writeCreateDataMethod(GeneratorSettings dbSettings, SourceWriter sw, List entityInfo, Item entry,
                                         OrmAdapter converter, boolean readOnly) {
        // This registry class name prefixes every session call written below.
        String registry = converter.getClassName(entry.getRegistry());
        sw.write("public void createTestData() throws PersistentException", true);
        sw.startDefaultBlock();
        // The sample insert code is emitted before the transaction begins, so it runs outside it.
        writeInsertSampleData(sw, registry, dbSettings, converter.getSettings());
        sw.write("PersistentTransaction t = ", true);
        sw.writeInline(registry);
        sw.writeLineRaw(".instance().getSession().beginTransaction();");
        sw.write("try", true);
        sw.startDefaultBlock();
        Iterator elements = entityInfo.iterator();
        EntityInfo entity = null;
        while (elements.hasNext()) {
            entity = (EntityInfo) elements.next();
            // Entities that are enabled, or whose entity is visible, get no create code at all.
            if (entity.isEnabled() || entity.getEntity().isVisible())
                continue;
            // Each entity produces, for example, "Order order = new Order();", followed by an
            // initialization comment and a save call. getNextGenerator supplies the type name and
            // getFormattedName the variable name.
            sw.write(entity.getNextGenerator(), true);
            sw.writeInline(" ");
            sw.writeInline(entity.getFormattedName());
            sw.writeInline(" = ");
            sw.writeInline("new ");
            sw.writeInline(entity.getNextGenerator());
            sw.writeInline("();");
            sw.writeLine(InitCommentBuilder.getInitializationComment(entity.getEntity()), true);
            sw.write(registry, true);
            sw.writeLineRaw(".instance().getSession().save(" + entity.getFormattedName() + ");");
            sw.writeNewLine();
        }
        sw.writeLine("t.commit();", true);
        // This closes the try block, and the catch that follows rolls the transaction back on any
        // Exception in the generated code.
        sw.endBlockOptional(false);
        sw.write("catch (Exception e)", true);
        sw.startDefaultBlock();
        sw.writeLine("t.rollback();", true);
        sw.endBlockOptional(false);
        sw.writeNewLine();
        sw.endBlock();
    }

    /*
     * @see app.codegen.SampleServletGenerator#writeRetrieveAndUpdateMethod(app.dbsettings.GeneratorSettings,
     * app.codegen.SourceWriter, java.util.List, app.model.Item, v.orm.OrmAdapter, boolean)
     */
    protected void writeRetrieveAndUpdateMethod(GeneratorSettings dbSettings, SourceWriter sw, List entityInfo, Item entry,
                                                OrmAdapter converter, boolean readOnly) {
        String registry = converter.getClassName(entry.getRegistry());
        sw.write("public void retrieveAndUpdateTestData() throws PersistentException", true);
        sw.startDefaultBlock();
        sw.write("PersistentTransaction t = ", true);
        sw.writeInline(registry);
        sw.writeLineRaw(".instance().getSession().beginTransaction();");
        sw.write("try", true);
        sw.startDefaultBlock();
        Iterator elements = entityInfo.iterator();
        EntityInfo entity = null;
        while (elements.hasNext()) {
            entity = (EntityInfo) elements.next();
            // Only visible entities are skipped here. Enabled entities are still loaded, but the
            // continue below leaves out their update, so their generated variable is declared and
            // never used.
            if (entity.getEntity().isVisible())
                continue;
            sw.write(entity.getNextGenerator(), true);
            sw.writeInline(" " + entity.getFormattedName());
            // Each entity is loaded as the single first row of "From <Type>" with
            // setMaxResults(1).uniqueResult(). Note that the generated text has no space before
            // "=".
            sw.writeInline("= (" + entity.getNextGenerator() + ")");
            sw.writeInline(registry);
            sw.writeInline(".instance().getSession().createQuery(");
            sw.writeInline("\"From " + entity.getNextGenerator() + "\")");
            sw.writeLineRaw(".setMaxResults(1).uniqueResult();");
            if (entity.isEnabled())
                continue;
            sw.writeLine("// Update the properties of the persistent object", true);
            sw.write(registry, true);
            sw.writeLineRaw(".instance().getSession().update(" + entity.getFormattedName() + ");");
            sw.writeNewLine();
        }
        sw.writeLine("t.commit();", true);
        sw.endBlockOptional(false);
        sw.write("catch (Exception e)", true);
        sw.startDefaultBlock();
        sw.writeLine("t.rollback();", true);
        sw.endBlockOptional(false);
        sw.endBlock();
    }

    /*
     * @see app.codegen.SampleServletGenerator#writeDeleteDataMethod(app.dbsettings.GeneratorSettings, app.codegen.SourceWriter,
     * java.util.List, app.model.Item, v.orm.OrmAdapter, boolean)
     */
    protected void writeDeleteDataMethod(GeneratorSettings dbSettings, SourceWriter sw, List entityInfo, Item entry,
                                         OrmAdapter converter, boolean readOnly) {
        String registry = converter.getClassName(entry.getRegistry());
        sw.write("public void deleteTestData() throws PersistentException", true);
        sw.startDefaultBlock();
        sw.write("PersistentTransaction t = ", true);
        sw.writeInline(registry);
        sw.writeLineRaw(".instance().getSession().beginTransaction();");
        sw.write("try", true);
        sw.startDefaultBlock();
        Iterator elements = entityInfo.iterator();
        EntityInfo entity = null;
        while (elements.hasNext()) {
            entity = (EntityInfo) elements.next();
            // This uses the same filter as the create method, so an entity is deleted only if
            // create code would have saved it.
            if (entity.isEnabled() || entity.getEntity().isVisible())
                continue;
            sw.write(entity.getNextGenerator(), true);
            sw.writeInline(" " + entity.getFormattedName());
            sw.writeInline("= (" + entity.getNextGenerator() + ")");
            sw.writeInline(registry);
            sw.writeInline(".instance().getSession().createQuery(");
            sw.writeInline("\"From " + entity.getNextGenerator() + "\")");
            // Each remaining entity is loaded as its first row and then deleted inside the
            // transaction.
            sw.writeLineRaw(".setMaxResults(1).uniqueResult();");
            sw.write(registry, true);
            sw.writeLineRaw(".instance().getSession().delete(" + entity.getFormattedName() + ");");
            sw.writeNewLine();
        }
        sw.writeLine("t.commit();", true);
        sw.endBlockOptional(false);
        sw.write("catch (Exception e)", true);
        sw.startDefaultBlock();
        sw.writeLine("t.rollback();", true);
        sw.endBlockOptional(false);
        sw.endBlock();
    }

    /*
     * @see app.codegen.SampleServletGenerator#writeListDataMethod(app.dbsettings.GeneratorSettings, app.codegen.SourceWriter,
     * java.util.List, app.model.Item, v.orm.OrmAdapter, boolean)
     */
    protected void writeListDataMethod(GeneratorSettings dbSettings, SourceWriter sw, List entityInfo, Item entry,
                                       OrmAdapter converter, boolean readOnly) {
        String registry = converter.getClassName(entry.getRegistry());
        // The constant is emitted into the generated class and caps both the query size and the
        // number of printed rows.
        sw.writeLine("private static final int ROW_COUNT = 100;", true);
        sw.writeNewLine();
        sw.write("public void listTestData() throws PersistentException", true);
        sw.startDefaultBlock();
        Iterator elements = entityInfo.iterator();
        EntityInfo entity = null;
        // count grows only for entities that are not skipped, so the first visible-filtered entity
        // to reach the output declares "length" even when earlier entities were skipped.
        int count = 0;
        while (elements.hasNext()) {
            entity = (EntityInfo) elements.next();
            if (entity.getEntity().isVisible())
                continue;
            sw.write("System.out.println(\"Listing ", true);
            sw.writeInline(entity.getTableName());
            sw.writeLineRaw("...\");");
            sw.write("java.util.List ", true);
            // The list variable name is "l" plus the capitalized table name plus "List", and the
            // array name is the formatted name plus "s".
            sw.writeInline("l" + CodeWriter.capitalize(entity.getTableName()) + "List = ");
            sw.writeInline(registry);
            sw.writeInline(".instance().getSession().createQuery(");
            sw.writeInline("\"From " + entity.getNextGenerator() + "\")");
            // The query is limited to ROW_COUNT rows, and the list is then copied into a typed
            // array of the same size.
            sw.writeLineRaw(".setMaxResults(ROW_COUNT).list();");
            sw.write(entity.getNextGenerator(), true);
            sw.writeInline("[] ");
            sw.writeInline(entity.getFormattedName() + "s");
            sw.writeInline(" = (");
            sw.writeInline(entity.getNextGenerator());
            sw.writeInline("[]) ");
            sw.writeInline("l" + CodeWriter.capitalize(entity.getTableName()) + "List");
            sw.writeInline(".toArray(new ");
            sw.writeInline(entity.getNextGenerator() + "[");
            sw.writeLineRaw("l" + CodeWriter.capitalize(entity.getTableName()) + "List.size()]);");
            // Only the first listing declares the length variable
            if (count == 0)
                sw.write("int length = Math.min(", true);
            else
                sw.write("length = Math.min(", true);
            sw.writeInline(entity.getFormattedName() + "s");
            sw.writeLineRaw(".length, ROW_COUNT);");
            // The generated loop prints each element up to length, which is the smaller of the
            // array length and ROW_COUNT.
            sw.write("for (int i = 0; i < length; i++)", true);
            sw.startDefaultBlock();
            sw.write("System.out.println(", true);
            sw.writeInline(entity.getFormattedName() + "s");
            sw.writeLineRaw("[i]);");
            sw.endBlockOptional(false);
            sw.writeLine("System.out.println(length + \" record(s) retrieved.\");", true);
            sw.writeNewLine();
            count++;
        }
        sw.endBlock();
    }

    /*
     * @see app.codegen.SampleServletGenerator#writeListByMethods(app.codegen.SourceWriter, java.util.List, app.model.Item,
     * v.orm.OrmAdapter)
     */
    protected void writeListByMethods(SourceWriter sw, List entityInfo, Item entry, OrmAdapter converter) {
    }

    /*
     * @see app.codegen.SampleServletGenerator#getDaoClassName(app.codegen.KeyInfo)
     */
    protected String getDaoClassName(KeyInfo primaryKey) {
        // Returns null for every primary key.
        return null;
    }
}
