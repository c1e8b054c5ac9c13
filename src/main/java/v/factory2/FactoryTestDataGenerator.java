/*
 * Emits the Java source of four test-data methods (create, retrieve-and-update, delete and list),
 * where each entity is reached through a static class named by appending Factory to
 * info.getNextGenerator(). The create, update and delete methods each wrap their statements in a
 * generated transaction that commits at the end of try and rolls back on any Exception; the list
 * method runs outside any transaction. When isGenerateJavadoc is set, objects persist themselves
 * through their own save() and delete(); otherwise the registry adapter's session does the work.
 */
package v.factory2;

import java.util.Iterator;
import java.util.List;

import app.codegen.EntityInfo;
import app.codegen.KeyInfo;
import app.codegen.SampleServletGenerator;
import app.codegen.SourceWriter;
import app.model.Item;
import v.orm.CodeWriter;
import v.orm.InitCommentBuilder;
import v.orm.OrmAdapter;
import app.dbsettings.GeneratorSettings;

public class FactoryTestDataGenerator extends SampleServletGenerator {

	public FactoryTestDataGenerator(GeneratorSettings settings) {
		super(settings);
	}

	@Override
	protected void writeCreateDataMethod(GeneratorSettings s, SourceWriter w, List entities, Item l, OrmAdapter a, boolean delete) {
	w.write("public void createTestData() throws PersistentException", true);

	w.startDefaultBlock();

    String db = a.getAdapter(l.getRegistry());
	// The sample-data insert is written before the transaction is begun, and it uses the same
	// adapter expression db.
	writeInsertSampleData(w, db, s, a.getSettings());

    w.write("PersistentTransaction t = ", true);
    w.writeInline(db);
    w.writeLineRaw(".instance().getSession().beginTransaction();");

    w.write("try", true);
    w.startDefaultBlock();

		for(Iterator i=entities.iterator(); i.hasNext(); ) {
			EntityInfo info = (EntityInfo)i.next();
			// Entities whose isEnabled() is true, or whose entity is visible, get no code; if all
			// are skipped, the try block holds only the commit.
			if (info.isEnabled() || info.getEntity().isVisible()) continue;

			// For the type a.b.Customer and the table name Customer, this emits a.b.Customer
			// customer = a.b.CustomerFactory.createCustomer(), assuming the formatted name is
			// customer.
			String f = info.getNextGenerator() + "Factory";
			w.write(info.getNextGenerator(), true);
			w.writeInline(" ");
			w.writeInline(info.getFormattedName());
			w.writeInline(" = ");
			w.writeInline(f);
			w.writeInline(".create");
			w.writeInline(CodeWriter.capitalize(info.getTableName()));
			w.writeLineRaw("();");
			// The initialization comment comes right after construction, before the save
			// statement.
			w.writeLine(InitCommentBuilder.getInitializationComment(info
					.getEntity()), true);

			// With isGenerateJavadoc set, the object saves itself; otherwise the session's save
			// receives it.
			if (s.isGenerateJavadoc()) {
				w.write(info.getFormattedName(), true);
				w.writeLineRaw(".save();");
			}
			else {
				w.write(a.getAdapter(l.getRegistry()), true);
				w.writeInline(".instance().getSession().save(");
				w.writeInline(info.getFormattedName());
				w.writeLineRaw(");");
			}
		}
       w.writeLine("t.commit();", true); 
    w.endBlockOptional(false); 

    w.write("catch (Exception e)", true);
    
	w.startDefaultBlock();
        w.writeLine("t.rollback();", true);
	w.endBlockOptional(false);
	w.writeNewLine();
	
	w.endBlock();

	}

	@Override
	protected void writeRetrieveAndUpdateMethod(GeneratorSettings s,
			SourceWriter w, List entities, Item l, OrmAdapter a, boolean delete) {
		w.write("public void retrieveAndUpdateTestData() throws PersistentException",
				true);

		w.startDefaultBlock();
		w.write("PersistentTransaction t = ", true);
		w.writeInline(a.getAdapter(l.getRegistry()));
		w.writeLineRaw(".instance().getSession().beginTransaction();");

		w.write("try", true);
		w.startDefaultBlock();
		for (Iterator i = entities.iterator(); i.hasNext();) {
			EntityInfo info = (EntityInfo) i.next();
			// Enabled entities are skipped here as well, and a save is emitted for every remaining
			// entity.
			if (info.isEnabled() || info.getEntity().isVisible())
				continue;

			String f = info.getNextGenerator() + "Factory";
			w.write(info.getNextGenerator(), true);
			w.writeInline(" ");
			w.writeInline(info.getFormattedName());
			w.writeInline(" = ");
			w.writeInline(f);
			w.writeInline(".load");
			w.writeInline(CodeWriter.capitalize(info.getTableName()));
			w.writeInline("ByQuery(");
			// Without isGenerateJavadoc, the session expression becomes the first argument, ahead
			// of the two nulls.
			if (!s.isGenerateJavadoc()) { 
				w.writeInline(a.getAdapter(l.getRegistry()));
				w.writeInline(".instance().getSession(), ");
			}
			w.writeLineRaw("null, null);");

			w.writeLine("// Update the properties of the persistent object", true);
			if (s.isGenerateJavadoc()) {
				w.write(info.getFormattedName(), true);
				w.writeLineRaw(".save();");
			}
			else {
				w.write(a.getAdapter(l.getRegistry()), true);
				w.writeInline(".instance().getSession().save(");
				w.writeInline(info.getFormattedName());
				w.writeLineRaw(");");
			}
		}		
		w.writeLine("t.commit();", true); 
		w.endBlockOptional(false); 

		w.write("catch (Exception e)", true);
		w.startDefaultBlock();
		w.writeLine("t.rollback();", true);
		w.endBlockOptional(false);
		w.writeNewLine();
		w.endBlock();
	}

	@Override
	protected void writeDeleteDataMethod(GeneratorSettings s,
			SourceWriter w, List entities, Item l, OrmAdapter a, boolean delete) {
		w.write("public void deleteTestData() throws PersistentException", true);

		w.startDefaultBlock();
		w.write("PersistentTransaction t = ", true);
		w.writeInline(a.getAdapter(l.getRegistry()));
		w.writeLineRaw(".instance().getSession().beginTransaction();");

		w.write("try", true);
		w.startDefaultBlock();

		for (Iterator i = entities.iterator(); i.hasNext();) {
			EntityInfo info = (EntityInfo) i.next();
			if (info.isEnabled() || info.getEntity().isVisible())
				continue;

			String f = info.getNextGenerator() + "Factory";
			w.write(info.getNextGenerator(), true);
			w.writeInline(" ");
			w.writeInline(info.getFormattedName());
			w.writeInline(" = ");
			w.writeInline(f);
			w.writeInline(".load");
			w.writeInline(CodeWriter.capitalize(info.getTableName()));
			w.writeInline("ByQuery(");
			if (!s.isGenerateJavadoc()) {
				w.writeInline(a.getAdapter(l.getRegistry()));
				w.writeInline(".instance().getSession(), ");
			}
			w.writeLineRaw("null, null);");

			// The delete call follows the same choice as save: the object's own delete() or the
			// session's delete().
			if (s.isGenerateJavadoc()) {
				w.write(info.getFormattedName(), true);
				w.writeLineRaw(".delete();");
			}
			else {
				w.write(a.getAdapter(l.getRegistry()), true);
				w.writeInline(".instance().getSession().delete(");
				w.writeInline(info.getFormattedName());
				w.writeLineRaw(");");
			}
		}
		w.writeLine("t.commit();", true);
		w.endBlockOptional(false);

		w.write("catch (Exception e)", true);

		w.startDefaultBlock();
		w.writeLine("t.rollback();", true);
		w.endBlockOptional(false);
		w.writeNewLine();

		w.endBlock();
	}

	@Override
	protected void writeListDataMethod(GeneratorSettings s, SourceWriter w,
			 List entities, Item l, OrmAdapter a, boolean delete) {
		// ROW_COUNT is emitted as a class constant ahead of listTestData, so that at most 100 rows
		// of each array are printed.
		w.writeLine("private static final int ROW_COUNT = 100;", true);

		w.writeNewLine();
		w.write("public void listTestData() throws PersistentException", true);

		w.startDefaultBlock();
		int counter = 0;
		for (Iterator i = entities.iterator(); i.hasNext();) {
			EntityInfo info = (EntityInfo) i.next();
			// Only visible entities are skipped, so enabled entities are still listed.
			if (info.getEntity().isVisible())
				continue;

			w.write("System.out.println(\"Listing ", true);
			w.writeInline(info.getTableName());
			w.writeLineRaw("...\");");

			w.write(info.getNextGenerator(), true);
			w.writeInline("[] ");
			String ejb = info.getJavaName();
			w.writeInline(ejb);
			w.writeInline(" = ");
			// The list call goes straight to the type's Factory class, and the resulting array is
			// named by info.getJavaName().
			w.writeInline(info.getNextGenerator() + "Factory");
			w.writeInline(".list");
			w.writeInline(CodeWriter.capitalize(info.getTableName()));
			w.writeInline("ByQuery(");
			if (!s.isGenerateJavadoc()) {
				w.writeInline(a.getAdapter(l.getRegistry()));
				w.writeInline(".instance().getSession(), ");
			}
			w.writeLineRaw("null, null);");

			// Only the first listed entity declares int length; later ones reassign it, which
			// avoids declaring the same local twice in the generated method.
			if (counter == 0) {
				w.write("int length = Math.min(", true);
			} else {
				w.write("length = Math.min(", true);
			}
			w.writeInline(ejb);
			w.writeLineRaw(".length, ROW_COUNT);");

			w.write("for (int i = 0; i < length; i++)", true);

			w.startDefaultBlock();
			w.write("System.out.println(", true);
			w.writeInline(ejb);
			w.writeLineRaw("[i]);");
			w.endBlockOptional(false);

			w.writeLine("System.out.println(length + \" record(s) retrieved.\");", true);

			w.writeNewLine();
			counter++;
		}

		w.endBlock();
	}

	@Override
	protected String getDaoClassName(KeyInfo info) {
		// The key's type plus Factory, with no package prefix, e.g. Order gives OrderFactory.
		return info.getType() + "Factory";
	}
}
