/*
 * Builds the Java source of a DAO interface for one module, named after the module with "DAO"
 * appended, and writes it under the configured output path. generate assembles the whole text in
 * one in-memory buffer through a single SourceWriter: header, package line, imports, then the
 * interface body. The body's prototypes come from the helper methods in call order: property
 * methods, finders, create, lifecycle, and optionally criteria methods. Settings gate many
 * prototypes: isGenerateJavadoc adds the overloads without a session, isUseLazy adds the criteria
 * pair, and file mode 1 with meta present swaps return types to the module's display-full name.
 * The buffer goes to disk only at the end, and the file and class are registered with the options
 * only after that write succeeds.
 */
package codegen.factory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.TableSpec;
import app.codegen.GeneratorContext;
import app.codegen.JavaClassGenerator;
import app.codegen.ListLevelGenerator;
import app.codegen.OrmGenerator;
import app.codegen.SourceWriter;
import app.util.Logger;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.NameAndValues;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * Overrides the JavaClassGenerator hooks so they emit bodiless prototypes ending in ";" rather
 * than method bodies.
 */
public class DaoGenerator extends JavaClassGenerator {

	/**
	 * The item is cast to Module2 with no type check, so any other Item type throws
	 * ClassCastException here, before any file is created; that exception is outside the try below
	 * and reaches the caller.
	 */
	@Override
	public void generate(GeneratorSettings ds, Item item, OrmAdapter adapter, Placeholder placeholder,
			ExtendedOptions options) {
		Item obj = item;
		Module2 module = (Module2) obj;

		// A module whose isVisible() is true produces no file and no registration at all.
		if (module.isVisible()) {
			return;
		}

		// A module named Order gives OrderDAO, used both as the interface name and as the file
		// name.
		String className = module.getName() + "DAO";

		StringBuffer filePath = new StringBuffer();
		String importedPackage = module.getPackageName();

		// With a null package, the file lands directly in the output path, no package line is
		// written, and the class is registered under its simple name. Otherwise daoPackage appends
		// ".dao" to the normalized package, so "shop.model" becomes "shop/model/dao/OrderDAO.java"
		// on a '/' filesystem if normalization leaves it unchanged.
		if (importedPackage != null) {
			importedPackage = daoPackage(importedPackage, ds);
			filePath.append(importedPackage.replace('.', File.separatorChar));
			filePath.append(File.separatorChar);
		}

		filePath.append(className);
		filePath.append(".java");

		File outfile = new File(options.getOutputPath() + File.separator + filePath.toString());

		// mkdirs is needed because FileOutputStream does not create directories; if it cannot
		// create them, opening the stream below throws, and the outer catch logs it.
		if (!outfile.getParentFile().exists()) {
			outfile.getParentFile().mkdirs();
		}

		// All generated text accumulates in this buffer, so nothing touches the disk until the
		// interface is complete.
		StringBuffer output = new StringBuffer();
		SourceWriter writer = new SourceWriter(output, 2, true, 1);

		writer.writeGeneratedFileHeader();

		writer.writeLicenseComment();

		// Package decl
		if (importedPackage != null) {
			writer.write("package ", true);
			writer.writeInline(importedPackage);
			writer.write(";");
			writer.writeNewLine();
		}
		// Imports must come after the package line and before the type declaration for the output
		// to compile, so the order of these calls matters.
		generateImports(ds, adapter, writer, module);

		generateSuppressWarnings(ds, writer);

		// The generated type is an interface, which is why every helper below writes signatures
		// terminated by ";" with no bodies.
		writer.write("public interface ", true);
		writer.writeInline(className);

		// The class body
		writer.startDefaultBlock();

		// Generate property and finder methods
		if (!module.isMarked()) {
			writePropertyMethods(ds, item, writer, module, adapter);
			generateFinders(ds, item, writer, module, adapter);
		}

		// A create prototype is skipped when the module has a required child and no meta (only a
		// log line is written), and also for leaf modules.
		if (module.hasRequiredChild() && module.getMeta() == null) {
			Logger.log("don't generate create");
		} else {
			if (!module.isLeaf()) {
				generateCreateMethod(adapter, writer, module, ds);
			}
		}
		// Always called; the lifecycle method itself decides by isLeaf which prototypes appear.
		generateLifecycleMethods(adapter, writer, module, ds);

		if (ds.isUseLazy()) {
			// generate loadXXXByCriteria and listXXXByCriteria methods
			generateCriteriaMethods(module, writer, false, ds);
		}
		// Closes the interface body opened by startDefaultBlock; it must be the last write before
		// the buffer is flushed to disk.
		writer.endBlockOptional(false);

		// The finally block closes the stream whether getBytes or write throws, so the file handle
		// is released even when the content never reaches disk.
		try {
			FileOutputStream outstream = new FileOutputStream(outfile);

			try {
				// Bytes use the configured file encoding; an unknown encoding name fails here and
				// is logged by the outer catch, and the file is left empty.
				outstream.write(output.toString().getBytes(ds.getFileEncoding()));
			} finally {
				outstream.close();
			}
			// The file and class are registered only when the write above succeeded; a failure
			// to open or write the stream skips registration.
			options.addGeneratedFile(filePath.toString());
			// The registered class name uses the DAO package, e.g. "shop.model.dao.OrderDAO",
			// matching the package line written into the file.
			if (importedPackage != null) {
				options.addGeneratedClass(new StringBuffer(importedPackage).append(".").append(className).toString());
			} else {
				options.addGeneratedClass(className);
			}
		} catch (Throwable e) {
			// Every failure here, including I/O and encoding errors, is logged and swallowed, so
			// generate returns normally and the caller cannot tell that the file or registration
			// is missing.
			Logger.log(e);
		}

	}

	/**
	 * Returns null for a null package, so callers can pass the module's package straight through;
	 * otherwise returns the normalized name plus ".dao". Being static, it can be called without a
	 * generator instance.
	 */
	public static String daoPackage(String pckgname, GeneratorSettings settings) {
		if (pckgname == null) {
			return null;

		}

		return OrmGenerator.normalizeName(settings, pckgname) + ".dao";
	}

	/**
	 * Generate save(), delete(), deleteAndDissociate(), refresh() and evict() methods.
	 */
	@Override
	protected ArrayList generateLifecycleMethods(OrmAdapter adapter, SourceWriter writer, Module2 module,
			GeneratorSettings settings) {

		// Leaf modules get only refresh and evict, and those only when the javadoc flag is set.
		// Non-leaf modules always get the session form of deleteAndDissociate, while save, delete
		// and the single-argument deleteAndDissociate depend on the flag. The return value is
		// always null, unlike generateFinders, which returns its signatures.
		if (!module.isLeaf()) {
			if (settings.isGenerateJavadoc()) {
				// generate save(Object) method
				writeEntityMethod(settings, module, adapter, writer, "save", "saveObject");

				// generate delete(Object) method
				writeEntityMethod(settings, module, adapter, writer, "delete", "deleteObject");

				// generate deleteAndDissociate(Object) method
				writeDeleteAndDissociate(settings, adapter, module, writer, "");
			}

			// generate session-aware
			// deleteAndDissociate(Object,PersistentSession) method
			writeDeleteAndDissociate(settings, adapter, module, writer,
					"org.orm.PersistentSession session");
		}

		// These two apply to leaf and non-leaf modules alike, so with the flag off a leaf module
		// gets no lifecycle prototypes at all.
		if (settings.isGenerateJavadoc()) {

			// generate refresh(Object) method
			writeEntityMethod(settings, module, adapter, writer, "refresh", "getSession().refresh");

			// generate evict(Object) method
			writeEntityMethod(settings, module, adapter, writer, "evict", "getSession().evict");
		}

		return null;
	}

	/**
	 * Emits one prototype of the form "public boolean save(<qualified type> <safe name>)" followed
	 * by the throws clause and ";". The dispatchCall and adapter arguments do not appear anywhere
	 * in the emitted text.
	 */
	protected void writeEntityMethod(GeneratorSettings settings, Module2 module, OrmAdapter adapter, SourceWriter writer,
			String methodname, String dispatchCall) {
		writer.write("public boolean ", true);
		writer.writeInline(methodname);
		writer.writeInline("(");
		writer.writeInline(OrmGenerator.qualifyTypeName(settings, module.getQualifiedName()));
		writer.writeInline(" ");
		writer.writeInline(writer.safeName(module.getName(), module.getQualifiedName()));
		writer.writeInline(")");
		generateThrowsClause(settings, writer);
		writer.write(";");
	}

	protected void writeDeleteAndDissociate(GeneratorSettings settings, OrmAdapter adapter, Module2 module,
			SourceWriter writer, String extra) {
		// Walks from the module up through getParent2 until null and gathers the items of each
		// level, child first, skipping levels whose toArray is null.
		List items = new ArrayList();
		Item[] inheritedContent;
		Module2 m = module;

		// collect the items of the module and all of its parents
		for (; m != null; m = m.getParent2()) {
			inheritedContent = m.toArray();

			if (inheritedContent != null)
				for (int i = 0; i < inheritedContent.length; i++)
					items.add(inheritedContent[i]);
		}

		Item[] items2 = (Item[]) items.toArray(new Item[items.size()]);

		String varname = writer.safeName(module.getName(), module.getQualifiedName());

		// The prototype is written only when at least one collected item qualifies: a DocElement
		// that is static, has a short description and has no source ref, or a TableSpec that has
		// columns and no hint. The loop stops at the first match; if nothing qualifies, this call
		// writes nothing, whatever extra is.
		boolean needBidiFix = false;

		for (int i = 0; i < items2.length; i++) {
			if (items2[i] instanceof DocElement) {
				DocElement relation = (DocElement) items2[i];

				if (relation.isStatic() && relation.hasShortDescription() && !relation.hasSourceRef()) {
					needBidiFix = true;
					break;
				}
			} else if (items2[i] instanceof TableSpec) {
				TableSpec table = (TableSpec) items2[i];

				if (table.hasColumns() && !table.hasHint()) {
					needBidiFix = true;
					break;
				}
			}
		}

		if (needBidiFix) {
			// With extra "org.orm.PersistentSession session" this produces
			// "deleteAndDissociate(<type> <var>, org.orm.PersistentSession session)"; with an
			// empty extra, only the entity parameter is written.
			writer.write("public boolean deleteAndDissociate(", true);
			writer.writeInline(OrmGenerator.qualifyTypeName(settings, module.getQualifiedName()));
			writer.writeInline(" ");
			writer.writeInline(varname);
			// Insert extra parameter if specified.
			if (extra != null && !"".equals(extra)) {
				writer.writeInline(", ");
				writer.writeInline(extra);
			}

			writer.writeInline(")");
			generateThrowsClause(settings, writer);
			writer.write(";");
		}
	}

	/**
	 * Generate the createXXX() method.
	 */
	@Override
	protected void generateCreateMethod(OrmAdapter adapter, SourceWriter writer, Module2 module,
			GeneratorSettings settings) {

		// The return type is the module name unless file mode is 1 and meta is non-null, in which
		// case it is getDisplayFull(); the method name is always "create" plus the capitalized
		// module name, so the two can differ.
		String ctor = module.getName();
		String classname = ctor;

		if (settings.getFileMode() == 1 && module.getMeta() != null) {
			classname = module.getDisplayFull();
		}

		writer.write("public ", true);
		writer.writeInline(classname);
		writer.writeInline(" create");
		writer.writeInline(CodeWriter.capitalize(ctor));
		writer.write("();");

	}

	@Override
	protected ArrayList generateCriteriaMethods(Module2 module, SourceWriter writer, boolean factory,
			GeneratorSettings settings) {
		// Writes exactly two prototypes, load…ByCriteria returning one instance and
		// list…ByCriteria returning an array, and returns their two NameAndValues in that order.
		// For a module named Order, the parameter type is OrderCriteria whatever the file mode;
		// only the return type switches to the display-full name. The factory argument is not
		// read.
		ArrayList criteriaMethodSignatures = new ArrayList(2);

		Module2 loader = module;

		String classname = loader.getName();

		if (settings.getFileMode() == 1) {
			if (module.getMeta() != null)
				classname = module.getDisplayFull();
		}

		String criteriaClassname = loader.getName() + "Criteria";
		String pname = CodeWriter.uncapitalize(loader.getName()) + "Criteria";

		criteriaMethodSignatures.add(new NameAndValues("load" + CodeWriter.capitalize(loader.getName()) + "ByCriteria",
				new String[] { criteriaClassname }));

		writer.write("public ", true);
		writer.writeInline(classname);
		writer.writeInline(" load");
		writer.writeInline(CodeWriter.capitalize(loader.getName()));
		writer.writeInline("ByCriteria(");
		writer.writeInline(criteriaClassname);
		writer.writeInline(" " + pname);
		writer.write(");");

		criteriaMethodSignatures
				.add(new NameAndValues("list" + CodeWriter.capitalize(loader.getName()) + "ByCriteria", new String[] {criteriaClassname }));

		writer.write("public ", true);
		writer.writeInline(classname);
		writer.writeInline("[] ");
		writer.writeInline("list");
		writer.writeInline(CodeWriter.capitalize(loader.getName()));
		writer.writeInline("ByCriteria(");
		writer.writeInline(criteriaClassname);
		writer.writeInline(" " + pname);
		writer.write(");");

		return criteriaMethodSignatures;

	}

	/**
	 * Delegates property prototypes to the adapter's per-item generators, so their output lands in
	 * the interface body in item order and then in generator order within each item.
	 */
	protected void writePropertyMethods(GeneratorSettings ds, Item item, SourceWriter writer, Module2 module,
			OrmAdapter adapter) {

		ArrayList methodSignatures = new ArrayList(6);

		Item[] inheritedContent = null;
		Module2 m = module;
		// only the module's own items, not those of its parents
		inheritedContent = m.toArray();

		if (inheritedContent != null) {
			// every list-level generator registered for an item
			// writes through the shared context

			GeneratorContext context2 = new GeneratorContext(writer);

			for (Item theItem : inheritedContent) {

				// A null generator array, null entries and generators that are not
				// ListLevelGenerator are all skipped; the rest share one GeneratorContext wrapping
				// the same writer.
				ChainedGenerator[] gen = adapter.getGenerators(theItem);

				if (gen != null) {
					for (int j = 0; j < gen.length; j++) {
						ChainedGenerator clsi = gen[j];
						if (clsi != null && (clsi instanceof ListLevelGenerator)) {
							((ListLevelGenerator) clsi).generate(ds, theItem, adapter, context2, null);
						}
					}
				}
			}
		}

	}

	/**
	 * Generate the finder methods: loadXXXByORMID, getXXXByORMID, listXXXByQuery,
	 * queryXXX, iterateXXXByQuery and loadXXXByQuery.
	 */
	@Override
	protected ArrayList generateFinders(GeneratorSettings ds, Item item, SourceWriter writer, Module2 module,
			OrmAdapter adapter) {

		// Each prototype written here is paired with a NameAndValues entry holding its method name
		// and parameter types, and the returned list keeps emission order.
		ArrayList methodSignatures = new ArrayList(6);

		String classname = module.getName();

		String uclassname = CodeWriter.capitalize(classname);
		String classname2 = classname;
		if (ds.getFileMode() == 1) {
			if (module.getMeta() != null)
				classname2 = module.getDisplayFull();
		}

		// collect the key parameter types and the parameter declaration
		StringBuffer cntypeList = new StringBuffer();
		StringBuffer argNames = new StringBuffer();

		// collectKeyProperties fills cntypeList with the parameter declaration text used inside
		// the parentheses and returns the list of key types; the ORMID lookups are produced only
		// when that list is non-empty.
		ArrayList cntypeList2 = collectKeyProperties(ds, module, cntypeList, argNames, new ArrayList());

		String[] sign;

		if (cntypeList2 != null && cntypeList2.size() > 0) {
			sign = (String[]) cntypeList2.toArray(new String[cntypeList2.size()]);

			if (ds.isGenerateJavadoc()) {
				// loadXXXByORMID(id).
				methodSignatures.add(new NameAndValues("load" + uclassname + "ByORMID", sign));

				// write prototype
				writer.write("public ", true);
				writer.writeInline(classname2);
				writer.writeInline(" load");
				writer.writeInline(uclassname);
				writer.writeInline("ByORMID(" + cntypeList.toString() + ")");
				generateThrowsClause(ds, writer);
				writer.write(";");

				// getXXXByORMID(id).
				methodSignatures.add(new NameAndValues("get" + uclassname + "ByORMID", sign));

				// write prototype
				writer.write("public ", true);
				writer.writeInline(classname2);
				writer.writeInline(" get");
				writer.writeInline(uclassname);
				writer.writeInline("ByORMID(" + cntypeList.toString() + ")");
				generateThrowsClause(ds, writer);
				writer.write(";");
			}

			// loadXXXByORMID(id,lockMode).
			String[] signlock = new String[sign.length + 1];

			System.arraycopy(sign, 0, signlock, 0, sign.length);
			signlock[signlock.length - 1] = "org.hibernate.LockMode";

			if (ds.isGenerateJavadoc()) {
				methodSignatures.add(new NameAndValues("load" + uclassname + "ByORMID", signlock));

				// write prototype
				writer.write("public ", true);
				writer.writeInline(classname2);
				writer.writeInline(" load");
				writer.writeInline(uclassname);
				writer.writeInline("ByORMID(" + cntypeList.toString() + ", org.hibernate.LockMode lockMode)");
				generateThrowsClause(ds, writer);
				writer.write(";");

				// getXXXByORMID(id,lockMode).
				methodSignatures.add(new NameAndValues("get" + uclassname + "ByORMID", signlock));

				// write prototype
				writer.write("public ", true);
				writer.writeInline(classname2);
				writer.writeInline(" get");
				writer.writeInline(uclassname);
				writer.writeInline("ByORMID(" + cntypeList.toString() + ", org.hibernate.LockMode lockMode)");
				generateThrowsClause(ds, writer);
				writer.write(";");
			}

			// loadXXXByORMID(session,id).
			cntypeList2.add("PersistentSession");
			sign = (String[]) cntypeList2.toArray(new String[cntypeList2.size()]);

			methodSignatures.add(new NameAndValues("load" + uclassname + "ByORMID", sign));

			// write prototype
			writer.write("public ", true);
			writer.writeInline(classname2);
			writer.writeInline(" load");
			writer.writeInline(uclassname);
			writer.writeInline("ByORMID(PersistentSession session, " + cntypeList.toString() + ")");
			generateThrowsClause(ds, writer);
			writer.write(";");

			// getXXXByORMID(session,id).
			methodSignatures.add(new NameAndValues("get" + uclassname + "ByORMID", sign));

			// write prototype
			writer.write("public ", true);
			writer.writeInline(classname2);
			writer.writeInline(" get");
			writer.writeInline(uclassname);
			writer.writeInline("ByORMID(PersistentSession session, " + cntypeList.toString() + ")");
			generateThrowsClause(ds, writer);
			writer.write(";");

			// loadXXXByORMID(session,id,lockMode).
			signlock = new String[sign.length + 1];
			// Extends the session signature, so these two entries record the key types, then
			// PersistentSession, then LockMode.
			System.arraycopy(sign, 0, signlock, 0, sign.length);
			signlock[signlock.length - 1] = "org.hibernate.LockMode";
			methodSignatures.add(new NameAndValues("load" + uclassname + "ByORMID", signlock));

			// write prototype
			writer.write("public ", true);
			writer.writeInline(classname2);
			writer.writeInline(" load");
			writer.writeInline(uclassname);
			writer.writeInline("ByORMID(PersistentSession session, " + cntypeList.toString()
					+ ", org.hibernate.LockMode lockMode)");
			generateThrowsClause(ds, writer);
			writer.write(";");

			// getXXXByORMID(session,id,lockMode).
			methodSignatures.add(new NameAndValues("get" + uclassname + "ByORMID", signlock));

			// write prototype
			writer.write("public ", true);
			writer.writeInline(classname2);
			writer.writeInline(" get");
			writer.writeInline(uclassname);
			writer.writeInline("ByORMID(PersistentSession session, " + cntypeList.toString()
					+ ", org.hibernate.LockMode lockMode)");
			generateThrowsClause(ds, writer);
			writer.write(";");
		}

		// The overloads without a session are written only with the javadoc flag; the session
		// forms after this block are always written.
		if (ds.isGenerateJavadoc()) {
			// listXXXByQuery(condition,orderBy).
			sign = new String[] { "String", "String" };
			methodSignatures.add(new NameAndValues("list" + uclassname + "ByQuery", sign));

			// write prototype
			writer.write("public ", true);
			writer.writeInline(classname2);
			writer.writeInline("[] list");
			writer.writeInline(uclassname);
			writer.writeInline("ByQuery(String condition, String orderBy)");
			generateThrowsClause(ds, writer);
			writer.write(";");

			// listXXXByQuery(condition,orderBy,lockMode).
			sign = new String[] { "String", "String", "org.hibernate.LockMode" };
			methodSignatures.add(new NameAndValues("list" + uclassname + "ByQuery", sign));

			// write prototype
			writer.write("public ", true);
			writer.writeInline(classname2);
			writer.writeInline("[] list");
			writer.writeInline(uclassname);
			writer.writeInline("ByQuery(String condition, String orderBy, org.hibernate.LockMode lockMode)");
			generateThrowsClause(ds, writer);
			writer.write(";");

			// queryXXX(condition,orderBy).
			sign = new String[] { "String", "String" };
			methodSignatures.add(new NameAndValues("query" + uclassname, sign));

			// write prototype
			writer.write("public ", true);
			writer.writeInline("java.util.List query");
			writer.writeInline(uclassname);
			writer.writeInline("(String condition, String orderBy)");
			generateThrowsClause(ds, writer);
			writer.write(";");

			// queryXXX(condition,orderBy,lockMode).
			sign = new String[] { "String", "String", "org.hibernate.LockMode" };
			methodSignatures.add(new NameAndValues("query" + uclassname, sign));

			// write prototype
			writer.write("public ", true);
			writer.writeInline("java.util.List query");
			writer.writeInline(uclassname);
			writer.writeInline("(String condition, String orderBy, org.hibernate.LockMode lockMode)");
			generateThrowsClause(ds, writer);
			writer.write(";");

			// iterateXXXByQuery(condition,orderBy).
			sign = new String[] { "String", "String" };
			methodSignatures.add(new NameAndValues("iterate" + uclassname + "ByQuery", sign));

			// write prototype
			writer.write("public ", true);
			writer.writeInline("java.util.Iterator iterate");
			writer.writeInline(uclassname);
			writer.writeInline("ByQuery(String condition, String orderBy)");
			generateThrowsClause(ds, writer);
			writer.write(";");

			// iterateXXXByQuery(condition,orderBy,lockMode).
			sign = new String[] { "String", "String", "org.hibernate.LockMode" };
			methodSignatures.add(new NameAndValues("iterate" + uclassname + "ByQuery", sign));

			// write prototype
			writer.write("public ", true);
			writer.writeInline("java.util.Iterator iterate");
			writer.writeInline(uclassname);
			writer.writeInline("ByQuery(String condition, String orderBy, org.hibernate.LockMode lockMode)");
			generateThrowsClause(ds, writer);
			writer.write(";");
		}

		// listXXXByQuery(session,condition,orderBy).
		sign = new String[] { "PersistentSession", "String", "String" };
		methodSignatures.add(new NameAndValues("list" + uclassname + "ByQuery", sign));

		// write prototype
		writer.write("public ", true);
		writer.writeInline(classname2);
		writer.writeInline("[] list");
		writer.writeInline(uclassname);
		writer.writeInline("ByQuery(PersistentSession session, String condition, String orderBy)");
		generateThrowsClause(ds, writer);
		writer.write(";");

		// listXXXByQuery(session,condition,orderBy,lockMode).
		sign = new String[] { "PersistentSession", "String", "String", "org.hibernate.LockMode" };
		methodSignatures.add(new NameAndValues("list" + uclassname + "ByQuery", sign));

		// write prototype
		writer.write("public ", true);
		writer.writeInline(classname2);
		writer.writeInline("[] list");
		writer.writeInline(uclassname);
		writer.writeInline("ByQuery(PersistentSession session, String condition, String orderBy, "
				+ "org.hibernate.LockMode lockMode)");
		generateThrowsClause(ds, writer);
		writer.write(";");

		// queryXXX(session,condition,orderBy).
		sign = new String[] { "PersistentSession", "String", "String" };
		methodSignatures.add(new NameAndValues("query" + uclassname, sign));

		// write prototype
		writer.write("public ", true);
		writer.writeInline("java.util.List query");
		writer.writeInline(uclassname);
		writer.writeInline("(PersistentSession session, String condition, String orderBy)");
		generateThrowsClause(ds, writer);
		writer.write(";");

		// queryXXX(session,condition,orderBy,lockMode).
		sign = new String[] { "PersistentSession", "String", "String", "org.hibernate.LockMode" };
		methodSignatures.add(new NameAndValues("query" + uclassname, sign));

		// write prototype
		writer.write("public ", true);
		writer.writeInline("java.util.List query");
		writer.writeInline(uclassname);
		writer.writeInline("(PersistentSession session, String condition, String orderBy, org.hibernate.LockMode"
				+ " lockMode)");
		generateThrowsClause(ds, writer);
		writer.write(";");

		// iterateXXXByQuery(session,condition,orderBy).
		sign = new String[] { "PersistentSession", "String", "String" };
		methodSignatures.add(new NameAndValues("iterate" + uclassname + "ByQuery", sign));

		// write prototype
		writer.write("public ", true);
		writer.writeInline("java.util.Iterator iterate");
		writer.writeInline(uclassname);
		writer.writeInline("ByQuery(PersistentSession session, String condition, String orderBy)");
		generateThrowsClause(ds, writer);
		writer.write(";");

		// iterateXXXByQuery(session,condition,orderBy,lockMode).
		sign = new String[] { "PersistentSession", "String", "String", "org.hibernate.LockMode" };
		methodSignatures.add(new NameAndValues("iterate" + uclassname + "ByQuery", sign));

		// write prototype
		writer.write("public ", true);
		writer.writeInline("java.util.Iterator iterate");
		writer.writeInline(uclassname);
		writer.writeInline("ByQuery(PersistentSession session, String condition, String orderBy, "
				+ "org.hibernate.LockMode lockMode)");
		generateThrowsClause(ds, writer);
		writer.write(";");

		// Same split as above: only the session forms of loadXXXByQuery are written
		// unconditionally.
		if (ds.isGenerateJavadoc()) {
			// loadXXXByQuery(condition,orderBy).
			sign = new String[] { "String", "String" };
			methodSignatures.add(new NameAndValues("load" + uclassname + "ByQuery", sign));

			// write prototype
			writer.write("public ", true);
			writer.writeInline(classname2);
			writer.writeInline(" load");
			writer.writeInline(uclassname);
			writer.writeInline("ByQuery(String condition, String orderBy)");
			generateThrowsClause(ds, writer);
			writer.write(";");

			// loadXXXByQuery(condition,orderBy,lockMode).
			sign = new String[] { "String", "String", "org.hibernate.LockMode" };
			methodSignatures.add(new NameAndValues("load" + uclassname + "ByQuery", sign));

			// write prototype
			writer.write("public ", true);
			writer.writeInline(classname2);
			writer.writeInline(" load");
			writer.writeInline(uclassname);
			writer.writeInline("ByQuery(String condition, String orderBy, org.hibernate.LockMode lockMode)");
			generateThrowsClause(ds, writer);
			writer.write(";");
		}

		// loadXXXByQuery(session,condition,orderBy).
		sign = new String[] { "PersistentSession", "String", "String" };
		methodSignatures.add(new NameAndValues("load" + uclassname + "ByQuery", sign));

		// write prototype
		writer.write("public ", true);
		writer.writeInline(classname2);
		writer.writeInline(" load");
		writer.writeInline(uclassname);
		writer.writeInline("ByQuery(PersistentSession session, String condition, String orderBy)");
		generateThrowsClause(ds, writer);
		writer.write(";");

		// loadXXXByQuery(session,condition,orderBy,lockMode).
		sign = new String[] { "PersistentSession", "String", "String", "org.hibernate.LockMode" };
		methodSignatures.add(new NameAndValues("load" + uclassname + "ByQuery", sign));

		// write prototype
		writer.write("public ", true);
		writer.writeInline(classname2);
		writer.writeInline(" load");
		writer.writeInline(uclassname);
		writer.writeInline("ByQuery(PersistentSession session, String condition, String orderBy, "
				+ "org.hibernate.LockMode lockMode)");
		generateThrowsClause(ds, writer);
		writer.write(";");

		// With key properties, the list holds 24 entries when the javadoc flag is on (8 ORMID plus
		// 16 query) and 12 when it is off (4 plus 8); without key properties, it holds 16 and 8.
		return methodSignatures;
	}

	/**
	 * Write out the imports: the adapter's base package, org.hibernate.LockMode
	 * and the module's own package.
	 */
	@Override
	protected void generateImports(GeneratorSettings ds, OrmAdapter adapter, SourceWriter writer, Module2 module) {
		// The adapter's base package is imported with a wildcard so unqualified names such as
		// PersistentSession in the session prototypes can resolve through it.
		String pkg = adapter.getBasePackage();

		// base package
		writer.write("import ", true);
		writer.writeInline(pkg);
		writer.write(".*;");

		// org.hibernate.LockMode
		writer.writeLine("import org.hibernate.LockMode;", true);

		// Imports the module's normalized package, not its ".dao" package, so the entity types
		// named in the prototypes resolve from the DAO package; a null package writes no import.
		String pgk = module.getPackageName();
		if (pgk != null) {
			writer.write("import ", true);
			writer.writeInline(OrmGenerator.normalizeName(ds, module.getPackageName()));
			writer.write(".*;");
		}
		// The blank line separates the imports from the annotations and the interface declaration
		// that follow.
		writer.writeNewLine();
	}

}
