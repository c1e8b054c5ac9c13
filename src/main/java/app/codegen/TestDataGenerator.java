/*
 * Supplies the four method writers of a test-data program on top of SampleServletGenerator:
 * create, retrieve-and-update, delete and list. Each walks the EntityInfo list in order and skips
 * entities whose entity reports visible. The create and delete writers also skip enabled entities,
 * while retrieve-and-update still loads them but does not save them. The three writing methods
 * wrap their statements in a PersistentTransaction begun through the class whose name the adapter
 * returns for the model's registry, committed at the end of try and rolled back in catch. The
 * isGenerateJavadoc setting selects between calls on the persistent object itself and calls
 * through that class's session.
 */
package app.codegen;

import java.util.Iterator;
import java.util.List;

import app.dbsettings.GeneratorSettings;
import app.model.Item;
import v.orm.CodeWriter;
import v.orm.InitCommentBuilder;
import v.orm.OrmAdapter;

/**
 * The Class TestDataGenerator.
 */
public class TestDataGenerator extends SampleServletGenerator {


    /**
     * Instantiates a new test data generator.
     *
     * @param settings the settings
     */
    public TestDataGenerator(GeneratorSettings settings) {
        super(settings);
    }

    @Override
    protected void writeCreateDataMethod(GeneratorSettings settings, SourceWriter writer, List infoList, Item model, OrmAdapter adapter, boolean first) {
        writer.write("public void createTestData() throws PersistentException", true);
        writer.startDefaultBlock();
        // The adapter class name is looked up once here and reused for the sample-data insert call
        // and the transaction line.
        String adapterName = adapter.getAdapter(model.getRegistry());
        writeInsertSampleData(writer, adapterName, settings, adapter.getSettings());
        writer.write("PersistentTransaction t = ", true);
        writer.writeInline(adapterName);
        writer.writeLineRaw(".instance().getSession().beginTransaction();");
        writer.write("try", true);
        writer.startDefaultBlock();
        Iterator iterator = infoList.iterator();
        while (iterator.hasNext()) {
            EntityInfo info = (EntityInfo) iterator.next();
            if (info.isEnabled() || info.getEntity().isVisible()) {
                continue;
            }
            // Each remaining entity gets a line of the form X y = X.createZ(); where X is its
            // next-generator name, y its formatted name and Z the capitalized table name, followed
            // by its initialization comment and a save.
            writer.write(info.getNextGenerator(), true);
            writer.writeInline(" ");
            writer.writeInline(info.getFormattedName());
            writer.writeInline(" = ");
            writer.writeInline(info.getNextGenerator());
            writer.writeInline(".create");
            writer.writeInline(CodeWriter.capitalize(info.getTableName()));
            writer.writeLineRaw("();");
            writer.writeLine(InitCommentBuilder.getInitializationComment(info.getEntity()), true);
            // With isGenerateJavadoc on, the generated object saves itself; otherwise the session
            // of the adapter's class saves it.
            if (settings.isGenerateJavadoc()) {
                writer.write(info.getFormattedName(), true);
                writer.writeLineRaw(".save();");
            } else {
                writer.write(adapter.getAdapter(model.getRegistry()), true);
                writer.writeInline(".instance().getSession().save(");
                writer.writeInline(info.getFormattedName());
                writer.writeLineRaw(");");
            }
        }
        // The commit is the last statement of the try block, after the statements of every entity.
        writer.writeLine("t.commit();", true);
        writer.endBlockOptional(false);
        // The generated catch takes any Exception and only rolls back, without rethrowing.
        writer.write("catch (Exception e)", true);
        writer.startDefaultBlock();
        writer.writeLine("t.rollback();", true);
        writer.endBlockOptional(false);
        writer.writeNewLine();
        writer.endBlock();
    }



    /**
     * Loads each non-visible entity with its load...ByQuery call, passing null for both query
     * arguments, then saves it again unless it is enabled. When isGenerateJavadoc is off, the
     * session is passed as the first argument.
     */
    @Override
    protected void writeRetrieveAndUpdateMethod(GeneratorSettings settings, SourceWriter writer, List infoList, Item model, OrmAdapter adapter, boolean first) {
        writer.write("public void retrieveAndUpdateTestData() throws PersistentException", true);
        writer.startDefaultBlock();
        writer.write("PersistentTransaction t = ", true);
        writer.writeInline(adapter.getAdapter(model.getRegistry()));
        writer.writeLineRaw(".instance().getSession().beginTransaction();");
        writer.write("try", true);
        writer.startDefaultBlock();
        Iterator iterator = infoList.iterator();
        while (iterator.hasNext()) {
            EntityInfo info = (EntityInfo) iterator.next();
            if (info.getEntity().isVisible()) {
                continue;
            }
            writer.write(info.getNextGenerator(), true);
            writer.writeInline(" ");
            writer.writeInline(info.getFormattedName());
            writer.writeInline(" = ");
            writer.writeInline(info.getNextGenerator());
            writer.writeInline(".load");
            writer.writeInline(CodeWriter.capitalize(info.getTableName()));
            writer.writeInline("ByQuery(");
            if (!settings.isGenerateJavadoc()) {
                writer.writeInline(adapter.getAdapter(model.getRegistry()));
                writer.writeInline(".instance().getSession(), ");
            }
            writer.writeLineRaw("null, null);");
            // Enabled entities stop here, so their load line stays in the output without a
            // matching save.
            if (info.isEnabled() || info.getEntity().isVisible()) {
                continue;
            }
            // modify
            writer.writeLine("// Update the properties of the persistent object", true);
            if (settings.isGenerateJavadoc()) {
                writer.write(info.getFormattedName(), true);
                writer.writeLineRaw(".save();");
            } else {
                writer.write(adapter.getAdapter(model.getRegistry()), true);
                writer.writeInline(".instance().getSession().save(");
                writer.writeInline(info.getFormattedName());
                writer.writeLineRaw(");");
            }
        }
        // apply modifications to database
        writer.writeLine("t.commit();", true);
        writer.endBlockOptional(false);
        writer.write("catch (Exception e)", true);
        writer.startDefaultBlock();
        writer.writeLine("t.rollback();", true);
        writer.endBlockOptional(false);
        writer.writeNewLine();
        writer.endBlock();
    }


    /**
     * The DAO class name is taken from the key's class name as is.
     */
    @Override
    protected String getDaoClassName(KeyInfo keyInfo) {
        return keyInfo.getClassName();
    }

    /**
     * Like the retrieve method, loads each entity with null query arguments and then deletes it
     * through the object or through the session according to isGenerateJavadoc; enabled and
     * visible entities are skipped entirely.
     */
    @Override
    protected void writeDeleteDataMethod(GeneratorSettings settings, SourceWriter writer, List infoList,
                                         Item model, OrmAdapter adapter, boolean first) {
        writer.write("public void deleteTestData() throws PersistentException", true);
        writer.startDefaultBlock();
        writer.write("PersistentTransaction t = ", true);
        writer.writeInline(adapter.getAdapter(model.getRegistry()));
        writer.writeLineRaw(".instance().getSession().beginTransaction();");
        writer.write("try", true);
        writer.startDefaultBlock();
        Iterator iterator = infoList.iterator();
        while (iterator.hasNext()) {
            EntityInfo info = (EntityInfo) iterator.next();
            if (info.isEnabled() || info.getEntity().isVisible()) {
                continue;
            }
            writer.write(info.getNextGenerator(), true);
            writer.writeInline(" ");
            writer.writeInline(info.getFormattedName());
            writer.writeInline(" = ");
            writer.writeInline(info.getNextGenerator());
            writer.writeInline(".load");
            writer.writeInline(CodeWriter.capitalize(info.getTableName()));
            writer.writeInline("ByQuery(");
            if (!settings.isGenerateJavadoc()) {
                writer.writeInline(adapter.getAdapter(model.getRegistry()));
                writer.writeInline(".instance().getSession(), ");
            }
            writer.writeLineRaw("null, null);");
            // delete
            if (settings.isGenerateJavadoc()) {
                writer.write(info.getFormattedName(), true);
                writer.writeLineRaw(".delete();");
            } else {
                writer.write(adapter.getAdapter(model.getRegistry()), true);
                writer.writeInline(".instance().getSession().delete(");
                writer.writeInline(info.getFormattedName());
                writer.writeLineRaw(");");
            }
        }
        writer.writeLine("t.commit();", true);
        writer.endBlockOptional(false);
        writer.write("catch (Exception e)", true);
        writer.startDefaultBlock();
        writer.writeLine("t.rollback();", true);
        writer.endBlockOptional(false);
        writer.writeNewLine();
        writer.endBlock();

    }


    @Override
    protected void writeListDataMethod(GeneratorSettings settings, SourceWriter writer, List infoList, Item model, OrmAdapter adapter, boolean first) {
        // ROW_COUNT caps how many rows each listing prints: with 250 rows found, Math.min gives
        // 100 and the loop prints the first 100.
        writer.writeLine("private static final int ROW_COUNT = 100;", true);
        writer.writeNewLine();
        writer.write("public void listTestData() throws PersistentException", true);
        writer.startDefaultBlock();
        // index counts only the entities actually written, so the first one declares int length
        // and later ones reassign it; declaring it twice in one generated method would not
        // compile.
        int index = 0;
        Iterator iterator = infoList.iterator();
        while (iterator.hasNext()) {
            EntityInfo info = (EntityInfo) iterator.next();
            if (info.getEntity().isVisible()) {
                continue;
            }
            writer.write("System.out.println(\"Listing ", true);
            writer.writeInline(info.getTableName());
            writer.writeLineRaw("...\");");
            writer.write(info.getNextGenerator(), true);
            writer.writeInline("[] ");
            // The array variable uses the entity's Java name, and the same name feeds the length
            // and print lines below.
            String name = info.getJavaName();
            writer.writeInline(name);
            writer.writeInline(" = ");
            writer.writeInline(info.getNextGenerator());
            writer.writeInline(".list");
            writer.writeInline(CodeWriter.capitalize(info.getTableName()));
            writer.writeInline("ByQuery(");
            // Without isGenerateJavadoc the session is passed first, as in the retrieve and delete
            // methods.
            if (!settings.isGenerateJavadoc()) {
                writer.writeInline(adapter.getAdapter(model.getRegistry()));
                writer.writeInline(".instance().getSession(), ");
            }
            writer.writeLineRaw("null, null);");

            if (index == 0) {
                writer.write("int length = Math.min(", true);
            } else {
                writer.write("length = Math.min(", true);
            }
            writer.writeInline(name);
            writer.writeLineRaw(".length, ROW_COUNT);");
            writer.write("for (int i = 0; i < length; i++)", true);
            writer.startDefaultBlock();
            writer.write("System.out.println(", true);
            writer.writeInline(name);
            writer.writeLineRaw("[i]);");
            writer.endBlockOptional(false);
            // The printed count is length, the capped value, not the full array size.
            writer.writeLine("System.out.println(length + \" record(s) retrieved.\");", true);
            writer.writeNewLine();
            index++;
        }
        writer.endBlock();
    }

    /** The sample programs written beside the code, in order: create schema, create data, retrieve and update, delete, drop schema, list. */
    public static final int[] operations = { 0, 1, 2, 3, 4, 5 };
}
