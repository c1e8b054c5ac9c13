/*
 * Writes one C# class source file for a model module, building its path from the namespace and
 * class name and emitting the using directives, class header, ORM query and criteria methods,
 * Equals/GetHashCode and lifecycle methods according to the generator settings. Signatures of the
 * methods written here, and of methods other generators derive from child items, are gathered in
 * one list. Later, each child's MethodWriter runs only when matchesDeclaredMethod finds no entry
 * with the same signature. All text goes into one in-memory CSharpWriter buffer. It is encoded and
 * written to disk only after the closing braces are emitted, and on success the file and class are
 * registered with the ExtendedOptions.
 */
package app.codegen.csharp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.ddl2.JavaKeywordChecker;
import app.model.BasicUnit;
import app.model.ColumnOptions;
import app.model.DocElement;
import app.model.Field2;
import app.model.Index;
import app.model.Item;
import app.model.ItemContainer;
import app.model.MethodInfo;
import app.model.Module2;
import app.model.NameAlias;
import app.model.Parameter;
import app.model.TypeInfo;
import app.model.TableSpec;
import codegen.CSharpTypeMapper;
import codegen.JavaGenerator;
import codegen.LanguageTypeMapper;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.ListSource;
import v.orm.NameAndValues;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;
import typemap.TypeMapper;

/**
 * ChainedGenerator for a Module2 item; generate also hands each child item to the generators the
 * adapter returns for it, all writing into the same class body.
 */
public class ClassFileGenerator extends ChainedGenerator {
	/**
	 * Supplies the fields compared by Equals and hashed by GetHashCode, and maps key type names
	 * for the cast written in LoadByORMID.
	 */
	private LanguageTypeMapper typeMapper = new CSharpTypeMapper();
	/**
	 * Must stay in ascending order, because writeHashTerm looks type names up with
	 * Arrays.binarySearch, which gives undefined results on an unsorted array; a type found here
	 * is hashed by a plain (int) cast.
	 */
	private final String[] primitiveTypes = {"byte", "char", "double", "float", "int", "long", "short"};

	/**
	 * Prefix of the generated constant names; a condition whose source is byName becomes the
	 * constant NAMED_QUERY_BYNAME with the value "byName".
	 */
	private static final String NAMED_QUERY_KEY = "NAMED_QUERY";

	// возможность генерации нестатических методов
	protected boolean useStaticMethods = true;

	/**
	 * The item is cast to Module2 before any file is touched, so any other Item type fails at once
	 * with a ClassCastException.
	 */
	@Override
	public void generate(GeneratorSettings settings, Item item,
						 OrmAdapter adapter, Placeholder ph, ExtendedOptions extendedOptions) {
		// Signatures of every method written for this class are collected here, so that child
		// method generators with the same signature are skipped further down.
		ArrayList unDefMethods = new ArrayList();

		Module2 mod = (Module2) item;
		String className = mod.getName();
		String namespace = mod.getNamespace();

		// The relative path is built from the namespace; for namespace a.b and class C on a system
		// using '/' this yields a/b/C.cs, which is also the name registered as generated.
		StringBuffer sbFile = new StringBuffer();
		if (namespace != null) {
			sbFile.append(namespace.replace('.', File.separatorChar));
			sbFile.append(File.separatorChar);
		}
		sbFile.append(className);
		sbFile.append(".cs");

		File fs = new File(extendedOptions.getOutputPath() + File.separator + sbFile.toString());

		// Parent directories are created up front so that the FileOutputStream opened after
		// generation can create the file.
		File fd = fs.getParentFile();
		if (!fd.exists()) {
			fd.mkdirs();
		}

		StringBuffer output = new StringBuffer();
		// Everything is written into this buffer first; nothing reaches disk until the whole class
		// text, including the closing braces, is complete.
		CSharpWriter writer = new CSharpWriter(output, 2, true, 1);

		writer.writeGeneratedFileHeader();
		writer.writeLicenseComment();
		writeUsings(settings, adapter, writer, mod);

		// The namespace block opened here is closed by the second endBlockOptional after the class
		// body.
		if (namespace != null) {
			writer.write("namespace ", true);
			writer.writeInline(namespace);
			writer.startDefaultBlock();
		}

		writer.emitComment(mod.getCaption());
		writer.writeClassDescription();

		// The attribute is emitted only when the overwrite-existing setting is on, not from any
		// property of the module.
		if (settings.isOverwriteExisting())
			writer.writeLine("[Serializable]", true);
		writer.write("public ", true);
		// A module with a required child is declared abstract; writeLifecycleMethods then writes
		// its Create factory only when the module also has meta data.
		if (mod.hasRequiredChild())
			writer.writeInline("abstract ");
		writer.writeInline("class ");
		writer.writeInline(className);
		// The base type comes from the parent module when there is one, otherwise from the version
		// value if set, so at most one base type is written.
		if (mod.getParent2() != null) {
			writer.writeInline(": ");
			writer.writeInline(writer.getNameTranslator().translateType(mod.getParent2().getDisplaySummary(), settings));
		} else {
			if (mod.getVersion() != null) {
				writer.writeInline(": ");
				writer.writeInline(writer.getNameTranslator().translateType(mod.getVersion(), settings));
			}
		}
		String[] implementedInterfaces = mod.getAliasList();
		int interLen = implementedInterfaces.length;
		// C# lists the base class and interfaces after a single colon, so when a base was written
		// each interface is prefixed with a comma; otherwise the first interface opens the list.
		// With no base and interfaces IA and IB the header ends ": IA, IB".
		if (interLen > 0) {
			if (mod.getParent2() == null && mod.getVersion() == null) {
				writer.writeInline(": ");
				for (int i = 0; i < interLen; i++) {
					if (i != 0)
						writer.writeInline(", ");
					writer.writeInline(implementedInterfaces[i]);
				}
			} else {
				for (int i = 0; i < interLen; i++) {
					writer.writeInline(", ");
					writer.writeInline(implementedInterfaces[i]);
				}
			}
		}
		writer.startDefaultBlock();

		// named query constants
		writeNamedQueryConstants(mod, writer);
		// now begin actually writing the hibernate methods
		if (!(settings.getCascadeLevel() == 2
				|| settings.getCascadeLevel() == 3
				|| settings.getCascadeLevel() == 5))
			writeLoggerField(settings, writer, className);
		// The parameterless constructor is written only at max depth 0.
		if (settings.getMaxDepth() == 0)
			writeConstructor(adapter, writer, mod);

		// Query and criteria methods exist only at cascade level 1; a marked module skips the
		// query methods but still gets the criteria methods when lazy loading is on.
		if (settings.getCascadeLevel() == 1) {
			if (!mod.isMarked()) {
				unDefMethods.addAll(writeQueryMethods(settings, item, writer, mod, adapter));
			}
			// Hibernate Criteria API support
			if (settings.isUseLazy()) {
				unDefMethods.addAll(writeCriteriaMethods(mod, writer, true));
			}
		}
		// Chooses the fields for equality: the resolved fields when the module has extras,
		// otherwise the identity fields, but only for a composite key or an "assigned" id
		// generator. When nothing is chosen, neither override is written and the class keeps the
		// inherited Equals and GetHashCode.
		DocElement[] equalsColumns = null;
		if (mod.getExtras() != null) {
			equalsColumns = typeMapper.resolveFields(settings, mod);
		} else {
			DocElement[] identityFields = typeMapper.getIdentityFields((ItemContainer) mod);
			if (LanguageTypeMapper.hasCompositeKey(mod)
					|| (identityFields != null && identityFields[0].getIdGenerator().equals("assigned"))) {
				equalsColumns = identityFields;
			}
		}

		if (equalsColumns != null) {
			int length = equalsColumns.length;

			// Equals is registered with the parameter type "Object" and GetHashCode with null, the
			// form matchesDeclaredMethod treats as a method without parameters.
			unDefMethods.add(new NameAndValues("Equals", new String[]{"Object"}));
			writeEquals(writer, adapter, className, equalsColumns, length);
			unDefMethods.add(new NameAndValues("GetHashCode", null));
			writeGetHashCode(writer, adapter, equalsColumns, length);
		}

		// Lifecycle methods are skipped at cascade levels 2, 3 and 5 and for visible modules.
		if (!(settings.getCascadeLevel() == 2
				|| settings.getCascadeLevel() == 3
				|| mod.isVisible()
				|| settings.getCascadeLevel() == 5))
		{
			unDefMethods.addAll(writeLifecycleMethods(adapter, writer, mod, settings));
		}
		// Adds signatures for methods other generators produce from child items (ToString, index
		// finders), so modelled methods with the same signature are not written twice.
		addExtraMethods(settings, unDefMethods, mod, adapter);
		// Each child goes to every generator the adapter returns for it. A MethodWriter runs only
		// when no recorded signature matches, a FinderGenerator only at cascade level 1, and any
		// other generator always runs. A ListSource's items join the signature list, so they
		// affect matching for the children handled after it.
		Item[] modChild = mod.toArray();
		if (modChild != null) {
			// One ModelHolder wraps the writer so every child generator appends into this same
			// class body.
			ModelHolder placeHolder = new ModelHolder(writer);
			for (Item child : modChild) {
				ChainedGenerator[] children = adapter.getGenerators(child);
				if (children != null) {
					for (int i = 0; i < children.length; i++) {
						ChainedGenerator cg = children[i];
						if (cg != null) {
							if (cg instanceof MethodWriter) {
								if (!matchesDeclaredMethod(child, unDefMethods)) {
									cg.generate(settings, child, adapter, placeHolder, extendedOptions);
								}
							} else if (cg instanceof FinderGenerator
									&& settings.getCascadeLevel() == 1) {
								cg.generate(settings, child, adapter, placeHolder, extendedOptions);
							} else if (!(cg instanceof FinderGenerator)) {
								cg.generate(settings, child, adapter, placeHolder, extendedOptions);
								if (cg instanceof ListSource) {
									unDefMethods.addAll(((ListSource) cg).getItems());
								}
							}
						}
					}
				}
			}
		}

		// Closes the class block; the namespace block, when one was opened, is closed right after
		// it.
		writer.endBlockOptional(false);
		if (namespace != null)
			writer.endBlockOptional(false);

		try {
			FileOutputStream fos = new FileOutputStream(fs);
			// A failure while opening, encoding or writing is logged, and the file and class are
			// then not registered as generated.
			try {
				// set file contents and encoding
				fos.write(output.toString().getBytes(settings.getFileEncoding()));
			} catch (Throwable e) {
				Logger.logException(e);
				return;
			} finally {
				// The stream is closed in finally, so it is closed even when the early return runs
				// after a write failure.
				fos.close();
			}

			// Registration happens only after a successful write; the class is recorded as
			// namespace.ClassName, or as the bare class name when there is no namespace.
			extendedOptions.addGeneratedFile(sbFile.toString());
			if (namespace != null)
				extendedOptions.addGeneratedClass(new StringBuffer(namespace).append(".").append(className).toString());
			else
				extendedOptions.addGeneratedClass(className);
		} catch (Throwable e) {
			Logger.logException(e);
		}
	}

	/**
	 * True at cascade level 1, or at level 0 with key mode 1; decides whether writeUsings adds a
	 * using for the adapter's base package.
	 */
	protected boolean isLoadable(GeneratorSettings settings) {
		return settings.getCascadeLevel() == 1 ||
				(settings.getCascadeLevel() == 0 &&
						settings.getKeyMode() == 1);
	}

	/**
	 * Only cascade level 1 imports NHibernate, the same level at which generate writes the query
	 * methods that use IQuery.
	 */
	protected boolean usesNHibernate(GeneratorSettings settings) {
		return settings.getCascadeLevel() == 1;
	}

	/**
	 * Writes the usings in a fixed order: System, the adapter base package when loadable,
	 * System.Collections, NHibernate when used, then at cascade level 2 the package part of the
	 * module's full display name.
	 */
	protected void writeUsings(GeneratorSettings settings, OrmAdapter adapter,
							   CSharpWriter writer, Module2 mod) {
		String nameSpace = adapter.getBasePackage();
		writer.writeLine("using System;", true);
		if (isLoadable(settings)) {
			writer.write("using ", true);
			writer.writeInline(nameSpace);
			writer.writeLineRaw(";");
		}
		// IList, IEnumerable require it
		writer.writeLine("using System.Collections;", true);
		if (usesNHibernate(settings))
			writer.writeLine("using NHibernate;", true);

		if (settings.getCascadeLevel() != 2
				&& settings.getCascadeLevel() != 5
				&& settings.getCascadeLevel() != 3
				|| mod.getNamespace() != null) {
		}
		// At cascade level 2 the full name is cut at its last dot, so a.b.Foo gives a.b, and a
		// using is written unless that equals the module's own namespace. A name whose first dot
		// is at index 0, or that has no dot, adds nothing.
		if (settings.getCascadeLevel() == 2) {
			String displayFull = mod.getDisplayFull();
			if (displayFull.indexOf('.') > 0) {
				displayFull = displayFull.substring(0, displayFull.lastIndexOf('.'));
				if (!displayFull.equals(mod.getNamespace())) {
					writer.write("using ", true);
					writer.writeInline(displayFull);
					writer.writeLineRaw(";");
				}
			}
		}
		writer.writeNewLine();
	}

	/**
	 * Generates the load, list and iterate query methods.
	 */
	protected ArrayList writeQueryMethods(GeneratorSettings settings, Item item,
										  CSharpWriter writer, Module2 mod, OrmAdapter adapter) {
		return writeQueryMethods(settings, item, writer, mod, adapter, true);
	}

	/**
	 * Writes eight methods in overload pairs: LoadByORMID (only when key identifiers are found),
	 * ListByQuery, LoadByQuery and IterateByQuery. In each pair, the form without a session gets
	 * one from the adapter singleton and delegates to the form taking a PersistentSession. Every
	 * signature goes into the returned list, and a visible module gets an empty list and no
	 * methods.
	 */
	protected ArrayList writeQueryMethods(GeneratorSettings settings, Item item,
										  CSharpWriter writer, Module2 mod, OrmAdapter adapter, boolean addEnd) {
		if (mod.isVisible())
			return new ArrayList(0);

		ArrayList unDefMethods = new ArrayList(6);
		String cladID = mod.getDisplayFull();
		String named = mod.getName();
		String full = writer.getNameTranslator().translateType(mod.getQualifiedName(), settings);

		String name = CodeWriter.capitalize(named);
		// At cascade level 2 with a namespace, the adapter name is replaced with an orm.-prefixed
		// one built by createAdapter; every session-less overload calls Instance().GetSession() on
		// it.
		String adap = adapter.getAdapter(item.getRegistry());
		if (settings.getCascadeLevel() == 2 &&
				mod.getNamespace() != null) {
			adap = "orm." + adapter.createAdapter(item.getRegistry());
		}
		// Store ORM id parameter list and arguments strings
		StringBuffer params = new StringBuffer();
		StringBuffer args = new StringBuffer();
		ArrayList remList = new ArrayList();
		String[] strings2 = null;
		int keyMode = settings.getKeyMode();
		// errorStatement gives the catch body of the query methods: a rethrow in key mode 1,
		// "return null;" in key mode 0, and null for any other key mode.
		String respond = errorStatement(keyMode, true);
		// Build the ORM id parameter lists
		ArrayList types = collectIdentifiers(settings, mod, params, args, remList, writer, addEnd);
		DocElement[] docsList = (DocElement[]) remList.toArray(new DocElement[remList.size()]);

		// Without key identifiers no LoadByORMID overload is written, but the query overloads
		// below are written regardless.
		if (types != null && types.size() > 0) {
			strings2 = (String[]) types.toArray(new String[types.size()]);
			unDefMethods.add(new NameAndValues("Load" + name + "ByORMID", strings2));

			writer.write("public " + (useStaticMethods ? "static " : ""), true);
			writer.writeInline(full);
			writer.writeInline(" Load");
			writer.writeInline(name);
			writer.writeInline("ByORMID(" + params.toString() + ")");
			writer.startDefaultBlock();
			writer.write("PersistentSession session = ", true);
			writer.writeInline(writer.getNameTranslator().translateType(adap, settings));
			writer.writeLineRaw(".Instance().GetSession();");
			writer.write("return Load", true);
			writer.writeInline(name);
			writer.writeLineRaw("ByORMID(session," + args.toString() + ");");
			writer.endBlock();

			// The session overload is registered with PersistentSession appended after the key
			// types, so a single int key records the signature [int, PersistentSession].
			types.add("PersistentSession");
			strings2 = (String[]) types.toArray(new String[types.size()]);
			unDefMethods.add(new NameAndValues("Load" + name + "ByORMID", strings2));

			writer.write("public " + (useStaticMethods ? "static " : ""), true);
			writer.writeInline(full);
			writer.writeInline(" Load");
			writer.writeInline(name);
			writer.writeInline("ByORMID(PersistentSession session," + params.toString() + ")");
			writer.startDefaultBlock();

			// A single key is cast to its mapped type and passed straight to session.Load. A
			// composite key is copied into a new instance used as the id, so keys a and b on class
			// Order give order.A = a; order.B = b; before the Load call.
			if (docsList.length == 1) {
				writer.write("return (", true);
				writer.writeInline(full);
				writer.writeInline(") session.Load(typeof(");
				writer.writeInline(writer.getNameTranslator().translateType(cladID, settings));
				String tpn = docsList[0].getTypeName();
				writer.writeLineRaw("), (" + writer.getNameTranslator().translateType(typeMapper.mapTypeName(tpn), settings)
						+ ")" + docsList[0].getPropertyName() + ");");
			} else {
				writer.writeLine(full + " " + named.toLowerCase() + " = new "
						+ writer.getNameTranslator().translateType(cladID, settings) + "();", true);
				int length = docsList.length;
				for (int i = 0; i < length; i++) {
					writer.writeLine(named.toLowerCase() + "." + CodeWriter.capitalize(docsList[i].getPropertyName())
							+ " = " + docsList[i].getPropertyName() + ";", true);
				}
				writer.writeNewLine();
				writer.write("return (", true);
				writer.writeInline(full);
				writer.writeInline(") session.Load(typeof(");
				writer.writeInline(writer.getNameTranslator().translateType(cladID, settings));
				writer.writeLineRaw("), " + named.toLowerCase() + ");");
			}
			writer.endBlock();
		}

		unDefMethods.add(new NameAndValues("List" + mod.getName() + "ByQuery",
				new String[]{"String", "String"}));


		writer.write("public " + (useStaticMethods ? "static " : ""), true);
		writer.writeInline(full);
		writer.writeInline("[] List");
		writer.writeInline(name);
		writer.writeInline("ByQuery(string condition, string orderBy)");
		writer.startDefaultBlock();
		writer.write("PersistentSession session = ", true);
		writer.writeInline(writer.getNameTranslator().translateType(adap, settings));
		writer.writeLineRaw(".Instance().GetSession();");
		writer.write("return List", true);
		writer.writeInline(name);
		writer.writeLineRaw("ByQuery(session, condition, orderBy);");
		writer.endBlock();

		unDefMethods.add(new NameAndValues("List" + name + "ByQuery",
				new String[]{"PersistentSession", "String", "String"}));


		writer.write("public " + (useStaticMethods ? "static " : ""), true);
		writer.writeInline(full);
		writer.writeInline("[] List");
		writer.writeInline(name);
		writer.writeInline("ByQuery(PersistentSession session, string condition, string orderBy)");
		writer.startDefaultBlock();
		// The generated method builds "From <summary> as <name>" and appends " Where <condition>"
		// and " Order By <orderBy>" only for non-null arguments. With condition "x.Id > 5" and a
		// null orderBy, the text ends "as <name> Where x.Id > 5".
		writer.write("" + writer.getNameTranslator().translateType("System.Text.StringBuilder", settings)
				+ " sb = new "
				+ writer.getNameTranslator().translateType("System.Text.StringBuilder", settings)
				+ "(\"From ", true);
		writer.writeInline(mod.getDisplaySummary());
		writer.writeInline(" as ");
		writer.writeInline(named);
		writer.writeLineRaw("\");");
		writer.write("if (condition != null)", true);
		writer.startDefaultBlock();
		writer.writeLine("sb.Append(\" Where \");", true);
		writer.writeLine("sb.Append(condition);", true);
		writer.endBlockOptional(false);
		writer.write("if (orderBy != null)", true);
		writer.startDefaultBlock();
		writer.writeLine("sb.Append(\" Order By \");", true);
		writer.writeLine("sb.Append(orderBy);", true);
		writer.endBlockOptional(false);
		writer.writeLine("IQuery query = session.CreateQuery(sb.ToString());", true);
		writer.write("try", true);
		writer.startDefaultBlock();
		// query caching
		if (isCacheable(settings, mod))
			writer.writeLine("query.SetCacheable(true);", true);
		// The untyped IList result is copied into an array of the class type, so callers receive a
		// typed array rather than an IList.
		writer.writeLine("IList list = query.List();", true);
		writer.write(full, true);
		writer.writeInline("[] result = new ");
		writer.writeInline(full);
		writer.writeLineRaw("[list.Count];");
		writer.writeLine("list.CopyTo(result, 0);", true);
		writer.writeLine("return result;", true);
		writer.endBlockOptional(false);
		// The catch declares no variable only for a key mode other than 1 together with relation
		// mode 0, where neither the rethrow nor writeLogError refers to e.
		if (keyMode != 1 &&
				settings.getRelationMode() == 0) {
			writer.write("catch (Exception)", true);
		} else {
			writer.write("catch (Exception e)", true);
		}
		writer.startDefaultBlock();
		writeLogError(settings, writer, "List" + name
				+ "ByQuery(PersistentSession session, string condition, string orderBy)");
		writer.writeLine(respond, true);
		writer.endBlockOptional(false);
		writer.endBlock();

		unDefMethods.add(new NameAndValues("Load" + name + "ByQuery",
				new String[]{"String", "String"}));

		writer.write("public " + (useStaticMethods ? "static " : ""), true);
		writer.writeInline(full);
		writer.writeInline(" Load");
		writer.writeInline(name);
		writer.writeInline("ByQuery(string condition, string orderBy)");
		writer.startDefaultBlock();
		writer.write("PersistentSession session = ", true);
		writer.writeInline(writer.getNameTranslator().translateType(adap, settings));
		writer.writeLineRaw(".Instance().GetSession();");
		writer.write("return Load", true);
		writer.writeInline(name);
		writer.writeLineRaw("ByQuery(session, condition, orderBy);");
		writer.endBlock();

		unDefMethods.add(new NameAndValues("Load" + name + "ByQuery",
				new String[]{"PersistentSession", "String", "String"}));

		writer.write("public " + (useStaticMethods ? "static " : ""), true);
		writer.writeInline(full);
		writer.writeInline(" Load");
		writer.writeInline(name);
		writer
				.writeInline("ByQuery(PersistentSession session, string condition, string orderBy)");
		writer.startDefaultBlock();
		writer.write(full, true);
		writer.writeInline("[] ");
		// pluralName names the local array; the generated LoadByQuery returns its first element,
		// or null when the list is null or empty.
		String rash = CodeWriter.pluralName(named, JavaKeywordChecker.getInstance());
		writer.writeInline(rash);
		writer.writeInline(" = List");
		writer.writeInline(name);
		writer.writeLineRaw("ByQuery(session, condition, orderBy);");
		writer.write("if (", true);
		writer.writeInline(rash);
		writer.writeInline(" != null && ");
		writer.writeInline(rash);
		writer.writeLineRaw(".Length > 0)");
		writer.incrementIndent();
		writer.write("return ", true);
		writer.writeInline(rash);
		writer.writeLineRaw("[0];");
		writer.decrementIndent();
		writer.writeLine("else", true);
		writer.incrementIndent();
		writer.writeLine("return null;", true);
		writer.decrementIndent();
		writer.endBlock();

		unDefMethods.add(new NameAndValues("Iterate" + mod.getName() + "ByQuery",
				new String[]{"String", "String"}));

		// The Iterate overloads return the IEnumerable from query.Enumerable() directly instead of
		// copying results into an array.
		writer.write("public static " + writer.getNameTranslator().translateType("System.Collections.IEnumerable", settings) + " Iterate", true);
		writer.writeInline(name);
		writer.writeInline("ByQuery(string condition, string orderBy)");
		writer.startDefaultBlock();
		writer.write("PersistentSession session = ", true);
		writer.writeInline(writer.getNameTranslator().translateType(adap, settings));
		writer.writeLineRaw(".Instance().GetSession();");
		writer.write("return Iterate", true);
		writer.writeInline(name);
		writer.writeLineRaw("ByQuery(session, condition, orderBy);");
		writer.endBlock();

		unDefMethods.add(new NameAndValues("Iterate" + name + "ByQuery",
				new String[]{"PersistentSession", "String", "String"}));

		writer.write("public static " + writer.getNameTranslator().translateType("System.Collections.IEnumerable", settings) + " Iterate", true);
		writer.writeInline(name);
		writer
				.writeInline("ByQuery(PersistentSession session, string condition, string orderBy)");
		writer.startDefaultBlock();
		writer.write("" + writer.getNameTranslator().translateType("System.Text.StringBuilder", settings)
				+ " sb = new "
				+ writer.getNameTranslator().translateType("System.Text.StringBuilder", settings)
				+ "(\"From ", true);
		writer.writeInline(mod.getDisplaySummary());
		writer.writeInline(" as ");
		writer.writeInline(named);
		writer.writeLineRaw("\");");
		writer.write("if (condition != null)", true);
		writer.startDefaultBlock();
		writer.writeLine("sb.Append(\" Where \");", true);
		writer.writeLine("sb.Append(condition);", true);
		writer.endBlockOptional(false);
		writer.write("if (orderBy != null)", true);
		writer.startDefaultBlock();
		writer.writeLine("sb.Append(\" Order By \");", true);
		writer.writeLine("sb.Append(orderBy);", true);
		writer.endBlockOptional(false);
		writer.writeLine("IQuery query = session.CreateQuery(sb.ToString());", true);
		writer.write("try", true);
		writer.startDefaultBlock();
		// query caching
		if (isCacheable(settings, mod))
			writer.writeLine("query.SetCacheable(true);", true);
		writer.writeLine("return query.Enumerable();", true);
		writer.endBlockOptional(false);
		if (keyMode != 1 &&
				settings.getRelationMode() == 0) {
			writer.write("catch (Exception)", true);
		} else {
			writer.write("catch (Exception e)", true);
		}
		writer.startDefaultBlock();
		writeLogError(settings, writer, "Iterate" + name
				+ "ByQuery(PersistentSession session, string condition, string orderBy)");
		writer.writeLine(respond, true);
		writer.endBlockOptional(false);
		writer.endBlock();

		return unDefMethods;
	}

	/**
	 * Writes an Equals override that returns true for the same reference and false for another
	 * type, then compares each chosen field, returning false at the first difference. Associations
	 * are compared through the key columns of the associated type; only the first length fields
	 * are checked.
	 */
	private void writeEquals(CSharpWriter writer, OrmAdapter adapter, String className, DocElement[] identityFields,
							 int length) {
		// generate overriding equals method
		writer.write("public override bool Equals(object obj)", true);
		writer.startDefaultBlock();
		writer.writeLine("if (obj == this)", true);
		writer.incrementIndent();
		writer.writeLine("return true;", true);
		writer.decrementIndent();
		// The is-test is also false for null, so the as-cast below always yields a non-null object
		// to compare against.
		writer.writeLine("if (!(obj is " + className + "))", true);
		writer.incrementIndent();
		writer.writeLine("return false;", true);
		writer.decrementIndent();
		// The local is named by lower-casing the whole class name, so OrderLine becomes orderline.
		writer.writeLine(className + " " + className.toLowerCase() + " = obj as " + className + ";",true);
		for (int i = 0; i < length; i++) {
			String fieldName = identityFields[i].getPropertyName();
			if (identityFields[i].isAssociation()) {
				// Returns early when this side is null and the other is not. The composite
				// comparisons that follow still dereference this side's property.
				writer.writeLine("if ("+CodeWriter.capitalize(fieldName)+" == null && "+className.toLowerCase()+"."+CodeWriter.capitalize(fieldName)+" != null)", true);
				writer.incrementIndent();
				writer.writeLine("return false;", true);
				writer.decrementIndent();
				// findColumns gives the key columns of the associated type: with one column the
				// associated objects are compared by their own Equals, with several each column is
				// compared in turn.
				DocElement[] componentFields = JavaGenerator.findColumns(identityFields[i].getRegistry(),
						identityFields[i].getTypeName());
				int len = componentFields.length;
				if (len == 1) {
					String condition = CodeWriter.capitalize(fieldName) + " != null && !" + CodeWriter.capitalize(fieldName) + ".Equals(" + className.toLowerCase()
							+ "." + CodeWriter.capitalize(fieldName) + ")";
					writer.writeLine("if (" + condition + ")", true);
					writer.incrementIndent();
					writer.writeLine("return false;", true);
					writer.decrementIndent();
				} else {
					for (int j = 0; j < len; j++) {
						String objField = CodeWriter.capitalize(componentFields[j].getPropertyName());
						String condition = null;
						// The choice between Equals and != depends on the raw type of the
						// association field itself, not on the type of each column.
						if (!JavaGenerator.isPrimitive(identityFields[i].getRawType())) {
							condition = "!" + CodeWriter.capitalize(fieldName) + "." + objField + ".Equals(" + className.toLowerCase()
							+ "." + CodeWriter.capitalize(fieldName) + "." + objField + ")";
						} else {
							condition = CodeWriter.capitalize(fieldName) + "." + objField + " != " + className.toLowerCase()
									+ "." + CodeWriter.capitalize(fieldName) + "." + objField;
						}
						writer.writeLine("if (" + condition + ")", true);
						writer.incrementIndent();
						writer.writeLine("return false;", true);
						writer.decrementIndent();
					}
				}
			} else {
				String propertyName = CodeWriter.capitalize(identityFields[i].getPropertyName());
				String otherName = className.toLowerCase() + "." + CodeWriter.capitalize(identityFields[i].getPropertyName());
				// Reference types count as unequal when this value is non-null and differs, or
				// when this value is null and the other is not. Primitive, Decimal and DateTime
				// properties are C# value types, so a plain != is written for them.
				if (!JavaGenerator.isPrimitive(identityFields[i].getRawType())
						&& !identityFields[i].getTypeName().equals("Decimal")
						&& !identityFields[i].getTypeName().equals("DateTime")) {
					writer.writeLine("if ((" + propertyName + " != null && !" + propertyName + ".Equals(" + otherName
							+ ")) || (" + propertyName + " == null && " + otherName + " != null))", true);
				} else {
					writer.writeLine("if (" + propertyName + " != " + otherName + ")", true);
				}
				writer.incrementIndent();
				writer.writeLine("return false;", true);
				writer.decrementIndent();
			}
		}

		writer.writeLine("return true;", true);
		writer
				.endBlock();
	}

	/**
	 * Writes a GetHashCode that sums one term per chosen field. An association adds terms only
	 * when the associated object is non-null, through its ORMID for a single-column key or each
	 * key column otherwise. The caller passes the same fields as to writeEquals, so equal objects
	 * produce equal hashes.
	 */
	private void writeGetHashCode(CSharpWriter writer, OrmAdapter adapter,
								  DocElement[] identityFields, int length) {
		writer.write("public override int GetHashCode()", true);
		writer.startDefaultBlock();
		writer.writeLine("int hashcode = 0;", true);
		for (int i = 0; i < length; i++) {
			String fieldName = identityFields[i].getPropertyName();
			if (identityFields[i].isAssociation()) {
				// This block is opened and closed by hand around incrementIndent and
				// decrementIndent, so its braces are written as plain lines.
				writer.writeLine("if (" + CodeWriter.capitalize(fieldName) + " != null) {", true);
				writer.incrementIndent();
				DocElement[] componentFields = JavaGenerator.findColumns(identityFields[i].getRegistry(),
						identityFields[i].getTypeName());
				int len = componentFields.length;
				if (len == 1) {
					// A single-column key is read through the ORMID property of the associated
					// object, whereas multi-column keys use each column's capitalized property
					// name.
					writeHashTerm(writer, componentFields[0], CodeWriter.capitalize(fieldName) + ".", "ORMID");
				} else {
					for (int j = 0; j < len; j++) {
						DocElement docElement = componentFields[j];
						String propertyName =  CodeWriter.capitalize(docElement.getPropertyName());
						writeHashTerm(writer, docElement, CodeWriter.capitalize(fieldName) + ".", propertyName);
					}
				}
				writer.decrementIndent();
				writer.writeLine("}", true);
			} else {
				writeHashTerm(writer, identityFields[i], "", CodeWriter.capitalize(identityFields[i].getPropertyName()));
			}
		}
		writer.writeLine("return hashcode;", true);
		writer.endBlock();
	}

	/**
	 * Picks the hash expression by type name: listed primitives are cast to int, bool adds 1 or 0,
	 * Decimal and DateTime call GetHashCode directly as value types, and any other type adds 0
	 * when null. For a long Id this writes hashcode = hashcode + (int) Id; and the sum may wrap
	 * under C#'s default unchecked arithmetic.
	 */
	private void writeHashTerm(CSharpWriter writer, DocElement docElement, String container, String propertyName) {
		if (Arrays.binarySearch(primitiveTypes, docElement.getTypeName()) >= 0) {
			writer.writeLine("hashcode = hashcode + (int) " +
					container + propertyName + ";", true);
		} else if ("bool".equalsIgnoreCase(docElement.getTypeName())) {
			writer.writeLine("hashcode = hashcode + (" +
					container + propertyName + " ? 1 : 0);", true);
		} else if ("Decimal".equals(docElement.getTypeName())
				|| "DateTime".equals(docElement.getTypeName())) {
			writer.writeLine("hashcode = hashcode + " +
					container + propertyName + ".GetHashCode();", true);
		} else {
			writer.writeLine("hashcode = hashcode + (" +
					container + propertyName + " == null ? 0 : " +
					container + propertyName + ".GetHashCode());", true);
		}
	}

	/**
	 * Writes the Create factory, Save, Delete, Refresh and DeleteAndDissociate methods as the
	 * module's flags allow and returns their signatures; leaf modules get no Save or Delete but
	 * can still get Refresh.
	 */
	protected ArrayList writeLifecycleMethods(OrmAdapter adapter,
											  CSharpWriter writer, Module2 mod, GeneratorSettings settings) {
		ArrayList unDefMethods = new ArrayList(4);
		// The Create factory is written only at cascade level 1 for non-leaf modules, and for a
		// module with a required child only when it also has meta data.
		if (settings.getCascadeLevel() == 1) {
			if (!mod.hasRequiredChild() || mod.getMeta() != null) {
				if (!mod.isLeaf()) {
					unDefMethods.add(new NameAndValues("Create" + CodeWriter.capitalize(mod.getName()), null));
					writeCreateFactory(adapter, writer, mod, settings);
				}
			}
		}

		int keyMode = settings.getKeyMode();
		// Save, Delete and Refresh are written for an unmarked module without a parent, or for a
		// module whose parent is visible.
		if (((mod.getParent2() == null) && !mod.isMarked()) || (mod.getParent2() != null && mod.getParent2().isVisible())) {

			if (!mod.isLeaf()) {
				unDefMethods.add(new NameAndValues("Save", null));
				writeLifecycleMethod(settings, mod, adapter, writer, "Save", "SaveObject", keyMode);
				unDefMethods.add(new NameAndValues("Delete", null));
				writeLifecycleMethod(settings, mod, adapter, writer, "Delete", "DeleteObject", keyMode);
			}
			unDefMethods.add(new NameAndValues("Refresh", null));
			writeLifecycleMethod(settings, mod, adapter, writer, "Refresh", "GetSession().Refresh", keyMode);

		}

		// For unmarked modules two DeleteAndDissociate signatures are recorded, a parameterless
		// one ending in Delete() and one taking a session. Both are recorded even when
		// writeDissociateBody writes nothing because there is nothing to detach.
		if (!(mod.isMarked())) {
			// Generate DeleteAndDissociate methods
			unDefMethods.add(new NameAndValues("DeleteAndDissociate", null));
			writeDissociateBody(settings, adapter, mod, writer, keyMode, "", "return Delete();");
			String sessionName = writer.getNameTranslator().translateType("Orm.PersistentSession", settings);
			unDefMethods.add(new NameAndValues("DeleteAndDissociate",
					new String[]{"Orm.PersistentSession"}));
			// The body of the session overload is built as newline-separated text, and
			// writeDissociateBody writes each line at the current indent, so the tabs inside give
			// the nested lines extra indentation.
			StringBuffer method = new StringBuffer();
			method.append("try {\n");
			method.append("\tsession.Delete(this);\n");
			method.append("\treturn true;\n");
			method.append("}\n");
			method.append("catch (Exception) {\n");
			method.append("\treturn false;\n");
			method.append("}");
			writeDissociateBody(settings, adapter, mod, writer, keyMode, sessionName + " session",
					method.toString());
		}
		return unDefMethods;
	}

	/**
	 * Writes a bool method that calls actionName(this) on the adapter type's Instance() and
	 * returns true; on an exception it logs, then rethrows as PersistentException in key mode 1 or
	 * returns false otherwise. For Save the call is Instance().SaveObject(this).
	 */
	private void writeLifecycleMethod(GeneratorSettings settings, Module2 mod,
									  OrmAdapter adapter, CSharpWriter writer, String name, String actionName, int keyMode) {
		writer.write("public ", true);
		// The virtual modifier is added only when the XML writer is enabled.
		if (settings.getXmlWriter().isEnabled())
			writer.writeInline("virtual ");
		writer.writeInline("bool ");
		writer.writeInline(name);
		writer.writeInline("()");
		writer.startDefaultBlock();
		writer.write("try", true);
		writer.startDefaultBlock();
		writer
				.write(writer.getNameTranslator().translateType(adapter.getAdapter(mod.getRegistry()), settings), true);
		writer.writeInline(".Instance().");
		writer.writeInline(actionName);
		writer.writeLineRaw("(this);");
		writer.writeLine("return true;", true);
		writer.endBlockOptional(false);
		if (keyMode != 1 &&
				settings.getRelationMode() == 0) {
			writer.write("catch (Exception)", true);
		} else {
			writer.write("catch (Exception e)", true);
		}
		writer.startDefaultBlock();
		writeLogError(settings, writer, name + "()");
		if (keyMode == 1) {
			writer.writeLine("throw new PersistentException(e);", true);
		} else {
			writer.writeLine("return false;", true);
		}
		writer.endBlockOptional(false);
		writer.endBlock();
	}

	/**
	 * Opens the method and its try block but closes neither; writeDissociateBody must close the
	 * try, add the catch and close the method.
	 */
	private void writeDeleteAndDissociateHeader(CSharpWriter writer,
												String extra, GeneratorSettings settings) {
		writer.write("public ", true);
		if (settings.getXmlWriter().isEnabled())
			writer.writeInline("virtual ");
		writer.writeInline("bool DeleteAndDissociate(");
		writer.writeInline(extra);
		writer.writeInline(")");
		writer.startDefaultBlock();
		writer.write("try", true);
		writer.startDefaultBlock();
	}

	/**
	 * Writes a DeleteAndDissociate method that detaches this object from its associations before
	 * running the given body, scanning the children of the module and of all its ancestors. The
	 * header is written on the first child that needs detaching, so a module with nothing to
	 * detach gets no method, and counter records whether the header was written.
	 */
	protected void writeDissociateBody(GeneratorSettings settings, OrmAdapter adapter, Module2 mod,
									   CSharpWriter writer, int keyMode, String params, String methods) {
		// collect the children of the module and of all its parents
		List children = new ArrayList();
		Module2 scan = mod;
		while (scan != null) {
			Item[] modChildren = scan.toArray();
			if (modChildren != null) {
				for (int i = 0; i < modChildren.length; i++) {
					children.add(modChildren[i]);
				}
			}
			scan = scan.getParent2();
		}
		int counter = 0;
		Item[] modChildren = (Item[]) children
				.toArray(new Item[children.size()]);
		// docsVector holds the public DocElements; membership there is one condition for saving
		// and restoring a collection's value around the detach.
		List docsVector = new Vector(modChildren.length);
		// collect the public doc elements
		for (int i = 0; i < modChildren.length; i++) {
			if (modChildren[i] instanceof DocElement && ((DocElement)modChildren[i]).isPublic()) {
				docsVector.add(modChildren[i]);
			}
		}
		for (int i = 0; i < modChildren.length; i++) {
			if (modChildren[i] instanceof DocElement) {
				DocElement element = (DocElement) modChildren[i];
				// Only collection associations not marked inherited are detached here.
				if (element.isAssociation() && element.isCollection() &&
						!element.isInherited()) {
					if (counter == 0) {
						writeDeleteAndDissociateHeader(writer, params, settings);
					}
					// Locking mode applies at lock mode 0 and max depth 0 to public elements: the
					// value is copied to a local first and written back afterwards, to ORM_<Name>
					// for a multi-valued end.
					boolean inLockingMode = settings.getLockMode() == 0 && settings.getMaxDepth() == 0
							&& element.isAssociation() && docsVector.contains(element);

					// keep the current value in a local variable
					if (inLockingMode) {
						writer.write(element.getDeclaredType(), true);
						writer.writeInline(" ");
						writer
								.writeInline(CodeWriter.uncapitalize(element.getPropertyName()));
						writer.writeInline(" = this.");
						writer.writeInline(CodeWriter.capitalizeIfNotAcronym(element.getPropertyName()));
						writer.writeLineRaw(";");
					}
					writer.write("if(", true);
					writer.writeInline(CodeWriter.capitalize(element.getPropertyName()));
					writer.writeInline(" != null)");
					writer.startDefaultBlock();
					// A single-valued opposite end is cleared by setting the other side's role
					// property to null; a multi-valued one removes this object from the other
					// side's collection, whose role name is capitalized only at max depth 1 or 2.
					if (OrmAdapter.isSingleValued(element.getMultiplicityName())) {
						writer.write(CodeWriter.capitalize(element.getPropertyName()), true);
						writer.writeInline(".");
						writer
								.writeInline(CodeWriter.capitalize(element
										.getRoleName()));
						writer.writeLineRaw(" = null;");
						counter++;
					} else {
						writer.write(CodeWriter.capitalize(element.getPropertyName()), true);
						writer.writeInline(".");
						if (settings.getMaxDepth() == 1 || settings.getMaxDepth() == 2)
							writer.writeInline(CodeWriter.capitalize(element.getRoleName()));
						else
							writer.writeInline(element.getRoleName());
						writer.writeLineRaw(".Remove(this);");
						counter++;
					}
					writer.endBlockOptional(false);

					// restore the value saved above
					if (inLockingMode) {
						writer.write("this.", true);
						if (!OrmAdapter.isSingleValued(element.getMultiplicityName()))
							writer.writeInline("ORM_");
						writer.writeInline(CodeWriter.capitalize(element.getPropertyName()));
						writer.writeInline(" = ");
						writer.writeInline(CodeWriter.uncapitalize(element.getPropertyName()));
						writer.writeLineRaw(";");
					}
				}
			} else if (modChildren[i] instanceof TableSpec) {
				// A required, non-transient TableSpec is detached by looping over a copy of its
				// elements; for property items the copy is named lItemss and the loop variable
				// lItems. At max depth 1 or 2 the copy is made with CopyTo into an array sized by
				// Count, otherwise with ToArray().
				TableSpec spec = (TableSpec) modChildren[i];
				if (spec.isRequired() && !spec.isTransient()) {
					if (counter == 0) {
						writeDeleteAndDissociateHeader(writer, params, settings);
					}
					String elemType = writer.getNameTranslator().translateType(spec.getElementType(), settings);
					if (settings.getMaxDepth() != 1 && settings.getMaxDepth() != 2) {
						writer.write(elemType, true);
						writer.writeInline("[] ");
						writer.writeInline("l" + CodeWriter.capitalize(spec.getPropertyName()) + "s");
						writer.writeInline(" = ");
						writer.writeInline(spec.getPropertyName());
						writer.writeLineRaw(".ToArray();");
						writer.write("foreach(", true);
						writer.writeInline(elemType);
						writer.writeInline(" ");
						writer.writeInline("l" + CodeWriter.capitalize(spec.getPropertyName()));
						writer.writeInline(" in ");
						writer.writeInline("l" + CodeWriter.capitalize(spec.getPropertyName()) + "s");
						writer.writeInline(")");
						writer.startDefaultBlock();
						writer.write("l" + CodeWriter.capitalize(spec.getPropertyName()), true);
						writer.writeInline(".");
					} else {
						writer.write(elemType, true);
						writer.writeInline("[] ");
						writer.writeInline("l" + CodeWriter.capitalize(spec.getPropertyName()) + "s");
						writer.writeInline(" = new ");
						writer.writeInline(elemType);
						writer.writeInline("[");
						writer.writeInline(CodeWriter.capitalize(spec.getPropertyName()));
						writer.writeInline(".Count");
						writer.writeLineRaw("];");
						writer.write(CodeWriter.capitalize(spec.getPropertyName()), true);
						writer.writeInline(".CopyTo(");
						writer.writeInline("l" + CodeWriter.capitalize(spec.getPropertyName()) + "s");
						writer.writeLineRaw(", 0);");
						writer.write("foreach(", true);
						writer.writeInline(elemType);
						writer.writeInline(" ");
						writer.writeInline("l" + CodeWriter.capitalize(spec.getPropertyName()));
						writer.writeInline(" in ");
						writer.writeInline("l" + CodeWriter.capitalize(spec.getPropertyName()) + "s");
						writer.writeInline(")");
						writer.startDefaultBlock();
						writer.write("l" + CodeWriter.capitalize(spec.getPropertyName()), true);
						writer.writeInline(".");
					}
					// Each element drops its link to this object: a single-valued owner field is
					// set to null, otherwise this is removed from the owner collection, and either
					// branch closes the foreach block.
					if (OrmAdapter.isSingleValued(spec.getMultiplicity())) {
						writer
								.writeInline(CodeWriter.capitalize(spec.getOwnerField()));
						writer.writeLineRaw(" = null;");
						writer.endBlockOptional(false);
					} else {
						if (settings.getMaxDepth() == 1 || settings.getMaxDepth() == 2)
							writer.writeInline(CodeWriter.capitalize(spec.getOwnerField()));
						else
							writer.writeInline(spec.getOwnerField());
						writer.writeLineRaw(".Remove(this);");
						writer.endBlockOptional(false);
					}
					counter++;
				}
			}
		}

		// The given body lines run after all detaches inside the same try; the catch then logs,
		// and it rethrows in key mode 1 or returns false otherwise.
		if (counter > 0) {
			String[] strings = methods.split("\n");
			for (int i = 0; i < strings.length; i++) {
				writer.writeLine(strings[i], true);
			}
			writer.endBlockOptional(false);
			if (keyMode != 1 &&
					settings.getRelationMode() == 0) {
				writer.write("catch (Exception)", true);
			} else {
				writer.write("catch (Exception e)", true);
			}
			writer.startDefaultBlock();
			writeLogError(settings, writer, "DeleteAndDissociate()");
			if (keyMode == 1) {
				writer.writeLine("throw new PersistentException(e);", true);
			} else {
				writer.writeLine("return false;", true);
			}
			writer.endBlockOptional(false);
			writer.endBlock();
		}
	}

	/**
	 * Writes a factory returning a new instance of the display summary type, with the qualified
	 * type as return type; for module order it is named CreateOrder and is static unless
	 * useStaticMethods is off.
	 */
	protected void writeCreateFactory(OrmAdapter adapter, CSharpWriter writer, Module2 mod,
									  GeneratorSettings settings) {

		String named = mod.getName();
		String impl = writer.getNameTranslator().translateType(mod.getDisplaySummary(), settings);
		writer.write("public " + (useStaticMethods ? "static " : ""), true);
		writer.writeInline(writer.getNameTranslator().translateType(mod.getQualifiedName(), settings));
		writer.writeInline(" Create");
		writer.writeInline(CodeWriter.capitalize(named));
		writer.writeInline("()");
		writer.startDefaultBlock();
		writer.write("return new ", true);
		writer.writeInline(impl);
		writer.writeLineRaw("();");
		writer.endBlock();
	}

	/**
	 * Writes a public parameterless constructor. For each ColumnOptions child it assigns a new
	 * <Name><AdapterName>(this) to the member named by the adapter's file extension; for each
	 * Field2 child AssociationGenerator writes an initializer; other children add nothing.
	 */
	private void writeConstructor(OrmAdapter adapter, CSharpWriter writer, Module2 mod) {
		writer.write("public ", true);
		writer.writeInline(mod.getName());
		writer.writeInline("()");
		writer.startDefaultBlock();
		Item[] contents = mod.toArray();
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] instanceof ColumnOptions) {
				writer.write(adapter.getFileExtension(), true);
				writer.writeInline(" = new ");
				writer.writeInline(mod.getName() + adapter.getAdapterName());
				writer.writeLineRaw("(this);");
			} else if (contents[i] instanceof Field2) {
				// generation of initializers for association classes.
				new AssociationGenerator().writeInitializer(contents[i], adapter,
						writer);
			}
		}
		writer.endBlock();
	}

	protected ArrayList collectIdentifiers(GeneratorSettings settings, Module2 mod,
										   StringBuffer sb1, StringBuffer sb2, ArrayList docsList, CSharpWriter writer) {
		return collectIdentifiers(settings, mod, sb1, sb2, docsList, writer, true);
	}

	/**
	 * Gathers key parameters from public DocElements, leaving out those with a non-zero depth
	 * index under lock mode 1. Without translation a dotted type keeps its last segment, so
	 * a.b.Key becomes Key, while a name ending in a dot stays whole. If the module yields none,
	 * the search moves to the parent with translation on, appending to the same buffers and list.
	 */
	protected ArrayList collectIdentifiers(GeneratorSettings settings, Module2 mod,
										   StringBuffer sb1, StringBuffer sb2, ArrayList docsList, CSharpWriter writer, boolean translateType) {
		ArrayList types = new ArrayList();
		if (mod != null) {
			Iterator children = mod.iterator();
			boolean found = false;
			while (children.hasNext()) {
				Item elem = (Item) children.next();
				if (elem instanceof DocElement) {
					DocElement hqlStatement = (DocElement) elem;
					if (hqlStatement.isPublic()
							&& !(settings.getLockMode() == 1
							&& hqlStatement.getDepthIndex() > 0)) {
						found = true;
						docsList.add(hqlStatement);
						String propertyName = hqlStatement.getPropertyName();
						// Separators go only between entries, so both buffers stay comma-separated
						// without a trailing comma; since the buffers are shared with recursive
						// calls, callers pass them empty.
						if (sb1.length() > 0) {
							sb1.append(", ");
							sb2.append(", ");
						}
						String typeName = null;
						typeName = hqlStatement.getTypeName();
						if (!translateType) {
							int index = typeName.lastIndexOf('.');
							if (index != -1 && index != typeName.length() - 1)
								typeName = typeName.substring(index + 1);
						} else {
							typeName = writer.getNameTranslator().translateType(typeName, settings);
						}
						sb1.append(typeName);
						types.add(typeName);
						sb1.append(" ");
						sb1.append(propertyName);
						sb2.append(propertyName);
					}
				}
			}
			if (!found) {
				types.addAll(collectIdentifiers(settings, mod.getParent2(), sb1, sb2, docsList, writer));
			}
		}
		return types;
	}

	/**
	 * Returns the statement for generated catch blocks: key mode 1 rethrows as
	 * PersistentException, key mode 0 returns null or false depending on equalsDepth, and any
	 * other key mode yields null.
	 */
	protected String errorStatement(int keyMode, boolean equalsDepth) {
		String respond = null;
		switch (keyMode) {
			case 1:
				respond = "throw new PersistentException(e);";
				break;
			case 0:
				if (equalsDepth) {
					respond = "return null;";
				} else {
					respond = "return false;";
				}
				break;
		}
		return respond;
	}

	/**
	 * Writes LoadByCriteria, which returns the first result of ListByCriteria or null when there
	 * is none, and ListByCriteria, which delegates to the criteria object's List<Name>() method;
	 * addEnd is passed to the last endBlockOptional.
	 */
	protected ArrayList writeCriteriaMethods(Module2 mod, CSharpWriter writer, boolean addEnd) {
		if (mod.isVisible())
			return new ArrayList(0);

		ArrayList unDefMethods = new ArrayList(2);

		Module2 target = mod;
		String className = target.getName() + "Criteria";
		// keep the parameter name different from the type name
		String criteriaVar = CodeWriter.uncapitalize(target.getName()) + "Criteria";
		// uncapitalize changes only the first letter, so the two names coincide only for a name
		// already starting in lower case; for order the variable would clash with the type
		// orderCriteria and becomes lOrderCriteria.
		if (className.equals(criteriaVar))
			criteriaVar = "l" + CodeWriter.capitalize(criteriaVar);
		unDefMethods.add(new NameAndValues("Load" + CodeWriter.capitalize(target.getName()) + "ByCriteria",
				new String[]{className}));
		writer.write("public " + (useStaticMethods ? "static " : ""), true);
		writer.writeInline(target.getName());
		writer.writeInline(" Load");
		writer.writeInline(CodeWriter.capitalize(target.getName()));
		writer.writeInline("ByCriteria(");
		writer.writeInline(className);
		writer.writeInline(" " + criteriaVar);
		writer.writeInline(")");
		writer.startDefaultBlock();

		String var = CodeWriter.pluralName(target.getName(), JavaKeywordChecker
				.getInstance());
		writer.write(target.getName(), true);
		writer.writeInline("[] ");
		writer.writeInline(var);
		writer.writeInline(" = List");
		writer.writeInline(CodeWriter.capitalize(target.getName()));
		writer.writeInline("ByCriteria(");
		writer.writeInline(criteriaVar);
		writer.writeLineRaw(");");
		writer.write("if(", true);
		writer.writeInline(var);
		writer.writeInline(" == null || ");
		writer.writeInline(var);
		writer.writeInline(".Length == 0");
		writer.writeInline(")");

		writer.startDefaultBlock();
		writer.writeLine("return null;", true);
		writer.endBlockOptional(false);
		writer.write("return ", true);
		writer.writeInline(var);
		writer.writeLineRaw("[0];");
		writer.endBlock();

		unDefMethods.add(new NameAndValues("List" + CodeWriter.capitalize(target.getName()) + "ByCriteria",
				new String[]{className}));

		writer.write("public " + (useStaticMethods ? "static " : ""), true);
		writer.writeInline(target.getName());
		writer.writeInline("[] ");
		writer.writeInline("List");
		writer.writeInline(CodeWriter.capitalize(target.getName()));
		writer.writeInline("ByCriteria(");
		writer.writeInline(className);
		writer.writeInline(" " + criteriaVar);
		writer.writeInline(")");
		writer.startDefaultBlock();
		writer.write("return ", true);
		writer.writeInline(criteriaVar);
		writer.writeInline(".List");
		writer.writeInline(CodeWriter.capitalize(target.getName()));
		writer.writeLineRaw("();");
		writer.endBlockOptional(addEnd);
		return unDefMethods;
	}

	/**
	 * Records signatures for methods produced from other child items. Each BasicUnit child adds a
	 * parameterless ToString. At cascade level 1, each Index adds listBy<IndexName> with its
	 * column type names as parameter types.
	 */
	protected void addExtraMethods(GeneratorSettings settings, ArrayList extra, Module2 mod, OrmAdapter adapter) {
		Item[] items = mod.toArray();
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof BasicUnit) {
				extra.add(new NameAndValues("ToString", null));
			} else if (items[i] instanceof Index && settings.getCascadeLevel() == 1) {
				Index index = (Index) items[i];
				DocElement[] columns = index.getColumns();
				String indName = "listBy" + index.getName();
				String[] strings = new String[columns.length];
				for (int j = 0; j < columns.length; j++) {
					strings[j] = columns[j].getTypeName();
				}
				extra.add(new NameAndValues(indName, strings));
			}
		}
	}

	/**
	 * Decides whether a model method has the same signature as one already generated, so its
	 * generator can be skipped. Every entry whose name matches is checked until one has the same
	 * parameters. A null value list stands for a method with
	 * no parameters. A non-null list must match the parameters in count and in order.
	 */
	protected boolean matchesDeclaredMethod(Item child, ArrayList extra) {
		boolean result = false;
		// The child is cast to TypeInfo, so only items of that type may be passed here.
		TypeInfo method = (TypeInfo) child;
		for (Iterator methods = extra.iterator(); methods.hasNext();) {
			NameAndValues meth = (NameAndValues) methods.next();
			if (method.getName().equals(meth.getName())) {
				MethodInfo[] params = method.getParameters();
				if (meth.getValues() == null && params.length == 0) {
					result = true;
					break;
				} else if (meth.getValues() == null && params.length > 0) {
					result = false;
					continue;
				} else if (meth.getValues().length == params.length) {
					result = true;
					for (int i = 0; i < params.length; i++) {
						// Each parameter type is replaced by its primary alias when TypeMapper
						// knows one, then any non-blank suffix is appended; type T with suffix S
						// is compared as alias(T)+S against the recorded string, which must be
						// equal exactly.
						String paramName = TypeMapper.getInstance().getPrimaryAlias(
								params[i].getTypeName());
						if (paramName == null) {
							paramName = params[i].getTypeName();
						}
						if (params[i].getSuffix() != null
								&& !(params[i].getSuffix().trim().equals(""))) {
							paramName += params[i].getSuffix();
						}
						if (!(meth.getValues()[i].equals(paramName))) {
							result = false;
							break;
						}
					}
					// A full match ends the search at once; a mismatch leaves result false and
					// lets later entries with the same name be tried.
					if (result)
						break;
				} else {
					result = false;
					continue;
				}
			}
		}
		return result;
	}

	/**
	 * The logger field is written only under relation mode 3, the same mode in which writeLogError
	 * emits _logger.Error calls.
	 */
	protected static void writeLoggerField(GeneratorSettings settings,
										   CSharpWriter writer, String className) {
		if (settings.getRelationMode() == 3) {
			writer
					.write(
							"private static readonly log4net.ILog _logger = log4net.LogManager.GetLogger(typeof(",
							true);
			writer.writeInline(className);
			writer.writeLineRaw("));");
		}
	}

	/**
	 * Relation mode 1 prints the message and stack trace of e to standard error, mode 3 logs the
	 * given method signature with e through _logger, and other modes write nothing, leaving the
	 * catch to its return or throw.
	 */
	protected static void writeLogError(GeneratorSettings settings,
										CSharpWriter writer, String message) {
		if (settings.getRelationMode() == 1) {
			writer.writeLine(writer.getNameTranslator().translateType("System.Console.Error", settings) + ".WriteLine(e.Message);", true);
			writer.writeLine(writer.getNameTranslator().translateType("System.Console.Error", settings) + ".WriteLine(e.StackTrace);", true);
		} else if (settings.getRelationMode() == 3) {
			writer.write("_logger.Error(\"", true);
			writer.writeInline(message);
			writer.writeLineRaw("\", e);");
		}
	}

	// Named query constants

	private void writeNamedQueryConstants(Module2 mod, CSharpWriter writer) {
		// Emits one string constant per condition, named NAMED_QUERY_ plus the upper-cased source
		// and holding the source itself; two sources differing only in case produce the same
		// constant name.
		NameAlias[] cond = mod.getConditions();
		if (cond != null) {
			for (int i = 0, length = cond.length; i < length; i++) {
				writer.write("public static readonly String ", true);
				writer.writeInline(NAMED_QUERY_KEY);
				writer.writeInline("_");
				writer.writeInline(cond[i].getSource().toUpperCase());
				writer.writeInline(" = \"");
				writer.writeInline(cond[i].getSource());
				writer.writeLineRaw("\";");
			}
		}
	}

	/**
	 * Caching needs a non-zero timestamp mode and a non-zero module count; either being zero keeps
	 * SetCacheable out of both ListByQuery and IterateByQuery.
	 */
	protected static boolean isCacheable(GeneratorSettings settings, Module2 mod) {
		if (settings.getTimestampMode() == 0)
			return false;

		if (mod.getCount() != 0)
			return true;
		return false;
	}
}
