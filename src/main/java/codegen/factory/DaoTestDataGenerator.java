/*
 * Emits the Java source of four test-data methods (create, retrieve-and-update, delete and list),
 * where each entity is reached through a DAO obtained from a DAO factory. Every write* override
 * appends statements to the given SourceWriter in sequence, and each generated method first
 * declares a local lDAOFactory through writeDaoFactoryField, which every daoAccessExpression then
 * refers to. The create, update and delete methods wrap their work in a generated transaction that
 * commits at the end of try and rolls back on any Exception. generate stores the adapter's package
 * prefix in basePackage, and getDaoClassName reads it to qualify the factory call.
 */
package codegen.factory;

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
import v.orm.Placeholder;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;

public class DaoTestDataGenerator extends SampleServletGenerator {


	public DaoTestDataGenerator(GeneratorSettings settings) {
		super(settings);
	}

	@Override
	protected void writeCreateDataMethod(GeneratorSettings s, SourceWriter w, List entities, Item l, OrmAdapter a, boolean delete) {
	w.write("public void createTestData() throws PersistentException", true);

	w.startDefaultBlock();

    // db is the adapter expression for the item's registry; both the sample-data insert and the
    // generated getSession() calls are prefixed with it.
    String db = a.getAdapter(l.getRegistry());
	writeInsertSampleData(w, db, s, a.getSettings());

    w.write("PersistentTransaction t = ", true);
    w.writeInline(db);
    w.writeLineRaw(".instance().getSession().beginTransaction();");

    w.write("try", true);
    w.startDefaultBlock();

		// The factory local must be declared before the loop, because every daoAccessExpression
		// written below refers to lDAOFactory by name.
		writeDaoFactoryField(a, w);
		for(Iterator i=entities.iterator(); i.hasNext(); ) {
			EntityInfo info = (EntityInfo)i.next();
			// Entities whose isEnabled() is true, or whose entity is visible, get no create code;
			// if every entity is skipped, the try block holds only the factory local and the
			// commit.
			if (info.isEnabled() || info.getEntity().isVisible()) continue;

			// The DAO local takes its name from the formatted name, e.g. customer gives
			// customerDAO, so two entities with the same formatted name emit the same local name.
			String daoName = info.getFormattedName() + "DAO";
			// The declared type comes from daoClassName, e.g. a.b.Customer becomes
			// a.b.dao.CustomerDAO.
			w.write(daoClassName(info), true);
			w.writeInline(" ");
			w.writeInline(daoName);
			w.writeInline(" = ");
			w.writeInline(daoAccessExpression(a, info));
			w.writeLineRaw(";");

			// The entity variable is typed with info.getNextGenerator() and filled by the DAO's
			// create method, e.g. table name order gives createOrder() through
			// CodeWriter.capitalize.
			w.write(info.getNextGenerator(), true);
			w.writeInline(" ");
			w.writeInline(info.getFormattedName());
			w.writeInline(" = ");
			w.writeInline(daoName);
			w.writeInline(".create");
			w.writeInline(CodeWriter.capitalize(info.getTableName()));
			w.writeLineRaw("();");
			w.writeLine(InitCommentBuilder.getInitializationComment(info
					.getEntity()), true);

			// When isGenerateJavadoc is set, the object is saved through its DAO; otherwise it is
			// saved directly on the registry adapter's session.
			if (s.isGenerateJavadoc()) {
				w.write(daoName, true);
				w.writeInline(".save(");
				w.writeInline(info.getFormattedName());
				w.writeLineRaw(");");
			}
			else {
				w.write(a.getAdapter(l.getRegistry()), true);
				w.writeInline(".instance().getSession().save(");
				w.writeInline(info.getFormattedName());
				w.writeLineRaw(");");
			}
		}
       // The commit is emitted as the last statement of try, after every entity's save, so the
       // generated catch can roll back all of the saves together.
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
		writeDaoFactoryField(a, w);
		for (Iterator i = entities.iterator(); i.hasNext();) {
			EntityInfo info = (EntityInfo) i.next();
			// Only visible entities are skipped here, so enabled entities are still loaded, even
			// though create and delete leave them out.
			if(info.getEntity().isVisible()) continue;

			String daoName = info.getFormattedName() + "DAO";
			w.write(daoClassName(info), true);
			w.writeInline(" ");
			w.writeInline(daoName);
			w.writeInline(" = ");
			w.writeInline(daoAccessExpression(a, info));
			w.writeLineRaw(";");
			
			w.write(info.getNextGenerator(), true);
			w.writeInline(" ");
			w.writeInline(info.getFormattedName());
			w.writeInline(" = ");
			w.writeInline(daoName);
			w.writeInline(".load");
			w.writeInline(CodeWriter.capitalize(info.getTableName()));
			w.writeInline("ByQuery(");
			// Without isGenerateJavadoc, the session expression is inserted as the first argument,
			// e.g. loadCustomerByQuery(db.instance().getSession(), null, null); otherwise only the
			// two nulls are passed.
			if (!s.isGenerateJavadoc()) { 
				w.writeInline(a.getAdapter(l.getRegistry()));
				w.writeInline(".instance().getSession(), ");
			}
			w.writeLineRaw("null, null);");

			// The save statement is emitted only for entities that are not enabled; enabled ones
			// are loaded and left unchanged.
			if (!info.isEnabled()) {
				w.writeLine("// Update the properties of the persistent object", true);
				if (s.isGenerateJavadoc()) {
					w.write(daoName, true);
					w.writeInline(".save(");
					w.writeInline(info.getFormattedName());
					w.writeLineRaw(");");
				}
				else {
					w.write(a.getAdapter(l.getRegistry()), true);
					w.writeInline(".instance().getSession().save(");
					w.writeInline(info.getFormattedName());
					w.writeLineRaw(");");
				}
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

		writeDaoFactoryField(a, w);
		for (Iterator i = entities.iterator(); i.hasNext();) {
			EntityInfo info = (EntityInfo) i.next();
			// The skip rule is the same as in create, so delete covers exactly the entities that
			// create inserted.
			if(info.isEnabled() || info.getEntity().isVisible()) continue;

			String daoName = info.getFormattedName() + "DAO";
			w.write(daoClassName(info), true);
			w.writeInline(" ");
			w.writeInline(daoName);
			w.writeInline(" = ");
			w.writeInline(daoAccessExpression(a, info));
			w.writeLineRaw(";");

			w.write(info.getNextGenerator(), true);
			w.writeInline(" ");
			w.writeInline(info.getFormattedName());
			w.writeInline(" = ");
			w.writeInline(daoName);
			w.writeInline(".load");
			w.writeInline(CodeWriter.capitalize(info.getTableName()));
			w.writeInline("ByQuery(");
			if (!s.isGenerateJavadoc()) {
				w.writeInline(a.getAdapter(l.getRegistry()));
				w.writeInline(".instance().getSession(), ");
			}
			w.writeLineRaw("null, null);");
			
			// The comment goes into the generated source, and the delete call then uses the same
			// choice between DAO and session as save does.
			w.writeLine("// Delete the persistent object", true);
			if (s.isGenerateJavadoc()) {
				w.write(daoName, true);
				w.writeInline(".delete(");
				w.writeInline(info.getFormattedName());
				w.writeLineRaw(");");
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
		// ROW_COUNT is emitted as a class constant ahead of listTestData to cap the printed rows;
		// e.g. 250 loaded rows print 100 and report 100 record(s) retrieved.
		w.writeLine("private static final int ROW_COUNT = 100;", true);

		w.writeNewLine();
		w.writeInline("public void listTestData() throws PersistentException");

		w.startDefaultBlock();
		int counter = 0;
		writeDaoFactoryField(a, w);
		for (Iterator i = entities.iterator(); i.hasNext();) {
			EntityInfo info = (EntityInfo) i.next();
			// Only visible entities are skipped, so enabled entities are listed.
			if(info.getEntity().isVisible()) continue;

			w.write("System.out.println(\"Listing ", true);
			w.writeInline(info.getTableName());
			w.writeLineRaw("...\");");

			w.write(info.getNextGenerator(), true);
			w.writeInline("[] ");
			String ejb = info.getJavaName();
			w.writeInline(ejb);
			w.writeInline(" = ");
			// The list call is made on daoAccessExpression directly, with no DAO local, and the
			// resulting array is named by info.getJavaName().
			w.writeInline(daoAccessExpression(a, info));
			w.writeInline(".list");
			w.writeInline(CodeWriter.capitalize(info.getTableName()));
			w.writeInline("ByQuery(");
			if (!s.isGenerateJavadoc()) {
				w.writeInline(a.getAdapter(l.getRegistry()));
				w.writeInline(".instance().getSession(), ");
			}
			w.writeLineRaw("null, null);");

			// The counter makes the first listed entity declare int length and later ones reassign
			// it, e.g. customers then orders give int length = Math.min(customers.length,
			// ROW_COUNT) and then length = Math.min(orders.length, ROW_COUNT); if every entity is
			// skipped, no length is declared.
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


private String basePackage = null;

		@Override
		public void generate(
				GeneratorSettings settings, 
				Item container, 
				OrmAdapter adapter, 
				Placeholder placeholder,
				ExtendedOptions options) {

		    // The prefix is stored before super.generate runs, so getDaoClassName sees this
		    // adapter's prefix from then on; before any generate call, basePackage is null and no
		    // prefix is added.
		    basePackage = adapter.getPackagePrefix();
			super.generate(settings, container, adapter, placeholder, options);

		}

	@Override
	protected String getDaoClassName(KeyInfo info) {
		// For example, basePackage com.x and key name Order give com.x.<factory
		// name>.getDAOFactory().getOrderDAO().
		StringBuffer buff = new StringBuffer();
		if(basePackage != null) {
			buff.append(basePackage).append(".");
		}
		buff.append(DaoFactoryGenerator.FACTORY_CLASS_NAME).append(".getDAOFactory().get");
		buff.append(info.getName()).append("DAO()");
		return buff.toString();
	}
	
	/**
	 * The table name is used as is, not capitalized, e.g. Customer gives
	 * lDAOFactory.getCustomerDAO(); the text is only usable in a generated method after
	 * writeDaoFactoryField has declared lDAOFactory.
	 */
	protected String daoAccessExpression(OrmAdapter a, EntityInfo info) {
		return "lDAOFactory.get" + info.getTableName() + "DAO()";
	}

	private String daoClassName(EntityInfo info) {
		String base = info.getNextGenerator();
		// A dot at index 0, or no dot at all, falls through to a plain DAO suffix, e.g. Customer
		// becomes CustomerDAO; otherwise .dao is inserted before the last segment, e.g.
		// a.b.Customer becomes a.b.dao.CustomerDAO.
		if (base.lastIndexOf('.') > 0) {
			int index = base.lastIndexOf('.');
			return base.substring(0, index) + ".dao" + base.substring(index) + "DAO";
		}
		return base + "DAO";
	}

	/**
	 * Emits one declaration of the form F lDAOFactory = F.getDAOFactory(), where F is the factory
	 * class name, prefixed by the adapter's package prefix and a dot when that prefix is not null.
	 */
	private void writeDaoFactoryField(OrmAdapter a, SourceWriter w) {
		String pkg = a.getPackagePrefix();
		String name = DaoFactoryGenerator.FACTORY_CLASS_NAME;
		if (pkg != null) {
			name = pkg + "." + name;
		}
		w.write(name, true);
		w.writeInline(" lDAOFactory = ");
		w.writeInline(name);
		w.writeLineRaw(".getDAOFactory();");
	}
}
