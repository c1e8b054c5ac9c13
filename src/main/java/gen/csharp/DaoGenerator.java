/*
 * Writes one C# DAO source file for a model node. It picks the class name, base type, namespace
 * and output path from the cascade level, then builds the whole file in memory through one
 * CSharpWriter. The writer produces the header, usings, class declaration, logger field, finder
 * methods (delegated to FinderGenerator instances), then query, create, lifecycle and optional
 * criteria methods. The buffer is then written to disk, and the file and class are registered with
 * the options. The lifecycle writers emit Save, Delete, Refresh and DeleteAndDissociate wrappers
 * around the ORM adapter. The inherited useStaticMethods flag, which generate clears at cascade
 * level 5, decides whether those wrappers are declared static.
 */
package gen.csharp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import app.codegen.csharp.ClassFileGenerator;
import app.codegen.csharp.CSharpWriter;
import app.codegen.csharp.ModelHolder;
import app.codegen.csharp.FinderGenerator;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Container3;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.TableSpec;
import app.model.Workspace2;
import codegen.JavaGenerator;
import obmeren.DaoFactoryGenerator;
import obmeren.DaoInterfaceGenerator;
import app.util.Logger;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * C# specific ClassFileGenerator implementation. Generates DAO class files that
 * handle database access for C# application objects.
 */
public class DaoGenerator extends ClassFileGenerator {
	/**
	 * Casts the node to Module2, so any other Item type fails with a ClassCastException. Visible
	 * nodes yield no file, and every failure after the buffer is built is logged rather than
	 * thrown.
	 */
	@Override
	public void generate(GeneratorSettings settings, Item node,
			OrmAdapter adapter, Placeholder cfg, ExtendedOptions options) {
		// supername stays null except at cascade level 5, so the class declaration gets a
		// base-type clause only at that level.
		String namespace, supername = null;
		final Module2 parent = (Module2) node;
		if (parent.isVisible())
			return;
		// For a node named Customer this starts as CustomerDAO.
		String classname = parent.getName() + "DAO";

		// generate DAO classnames and subclassing clauses specific to the
		// cascadeLevel setting
		switch (settings.getCascadeLevel()) {
		// Cascade level 5 splits interface and implementation: the class becomes CustomerDAOImpl
		// with instance methods, and its base type is the CustomerDAO interface, qualified by the
		// namespace that toDaoNamespace returns when it is non-null.
		case 5:
			classname += "Impl";
			// Every method writer below reads this flag when emitting "public static" versus
			// "public" declarations, so it must be set before any of them runs.
			useStaticMethods = false;
			String interfacename = DaoInterfaceGenerator
					.toDaoNamespace(parent.getNamespace());
			if (interfacename != null)
				supername = interfacename + "." + parent.getName() + "DAO";
			else
				supername = parent.getName() + "DAO";
			break;
		default:
			break;
		}

		// generate file path specific to the cascadeLevel setting
		StringBuffer path = new StringBuffer();
		namespace = parent.getNamespace();
		// The adjusted namespace drives three things: the directory, the namespace block and the
		// registered class name. For example, namespace shop.model at level 5 becomes
		// shop.model.Impl, giving shop/model/Impl/CustomerDAOImpl.cs (with the platform
		// separator). Level 2 would give orm/shop/model/CustomerDAO.cs, and any other level keeps
		// the namespace as is.
		if (namespace != null) {
			switch (settings.getCascadeLevel()) {
			case 2:
				namespace = "orm." + namespace;
				break;
			case 5:
				namespace = namespace + ".Impl";
				break;
			}
			path.append(namespace.replace('.', File.separatorChar));
			path.append(File.separatorChar);
		}
		path.append(classname);
		path.append(".cs");
		// path stays relative so it can be registered below, while csfile is absolute under the
		// configured base directory.
		File csfile = new File(options.getBaseDirectory() + File.separator
				+ path.toString());
		// If the directories cannot be created, the FileOutputStream constructor below throws and
		// the outer catch logs the error.
		if (!csfile.getParentFile().exists()) {
			csfile.getParentFile().mkdirs();
		}

		// The whole class is assembled in this buffer first, so nothing reaches disk until
		// generation has finished without throwing.
		StringBuffer buffer = new StringBuffer();
		CSharpWriter writer = new CSharpWriter(buffer, 2,
				true, 1);
		writer.writeGeneratedFileHeader();
		writer.writeLicenseComment();
		writeUsings(settings, adapter, writer, parent);
		// write namespace
		if (namespace != null) {
			writer.write("namespace ", true);
			writer.writeInline(namespace);
			// The namespace block opened here is closed by the endBlockOptional call after the
			// class block ends; the two conditions must stay identical.
			writer.startDefaultBlock();
		}
		writer.writeClassDescription();
		// declaration
		writer.write("public ", true);
		writer.writeInline("class ");
		writer.writeInline(classname);
		if (supername != null) {
			writer.writeInline(" : ");
			writer.writeInline(supername);
		}
		writer.startDefaultBlock();

		// The logger field is written before any method so the generated methods can refer to it.
		writeLoggerField(settings, writer, classname);
		// write methods
		final Item[] children = parent.toArray();
		// With no children only the class shell, plus the criteria methods when lazy mode is on,
		// is emitted.
		if (children != null) {
			// The ModelHolder wraps the same writer and is passed as the generators' Placeholder,
			// so finder output lands in this buffer in order.
			ModelHolder h = new ModelHolder(writer);
			for (int i = 0; i < children.length; i++) {
				Item itemi = children[i];
				ChainedGenerator[] gens = adapter.getGenerators(itemi);
				if (gens != null) {
					for (int k = 0; k < gens.length; k++) {
						// Of the chained generators registered for a child, only the
						// FinderGenerator ones run here; the rest are ignored by this class.
						if (gens[k] != null
								&& gens[k] instanceof FinderGenerator) {
							gens[k].generate(settings, itemi, adapter, h,
									options);
						}
					}
				}
			}
			// Unmarked nodes get the query methods; every cascade level takes the same branch.
			if (!parent.isMarked()) {
				switch (settings.getCascadeLevel()) {
				case 2:
				default:
					writeQueryMethods(settings, node, writer, parent, adapter,
							true);
					break;
				}
			}
			// A node with a required child but no meta gets no create factory, only a log entry;
			// leaf nodes get none either.
			if (parent.hasRequiredChild() && parent.getMeta() == null) {
				Logger
						.error("don't generate create");
			} else if (!parent.isLeaf()) {
				writeCreateFactory(adapter, writer, parent, settings);
			}
			writeLifecycleMethods(adapter, writer, parent, settings);
		}
		// Criteria methods depend only on the lazy setting, so they are written even when the node
		// has no children.
		if (settings.isUseLazy())
			writeCriteriaMethods(parent, writer, false);
		writer.endBlock();

		if (namespace != null)
			writer.endBlockOptional(false);

		// The content is encoded with the configured file encoding. When the write itself fails,
		// the file is removed and neither the file nor the class is registered.
		try {
			FileOutputStream file = new FileOutputStream(csfile);
			try {
				// getBytes with an unknown encoding name throws UnsupportedEncodingException,
				// which takes the delete-and-rethrow path.
				file.write(buffer.toString().getBytes(
						settings.getFileEncoding()));
			} catch (Throwable e) {
				file.close();
				csfile.delete();
				throw e;
			} finally {
				file.close();
			}
			// The registered class name uses the adjusted namespace, e.g.
			// shop.model.Impl.CustomerDAOImpl at level 5.
			options.addGeneratedFile(path.toString());
			if (namespace != null)
				options.addGeneratedClass(new StringBuffer(namespace).append(
						".").append(classname).toString());
			else
				options.addGeneratedClass(classname);
		} catch (Throwable e) {
			// Failures here, including being unable to open the file, are only logged, and
			// generate returns normally.
			Logger.error(e);
		}
	}

	/**
	 * Non-leaf nodes get Save and Delete plus two DeleteAndDissociate overloads. One overload
	 * takes just the object and delegates to Delete; the other takes a session and deletes through
	 * it. Refresh is written for every node. The return value is always null.
	 */
	@Override
	protected ArrayList writeLifecycleMethods(OrmAdapter adapter,
			CSharpWriter writer, Module2 parent, GeneratorSettings settings) {
		int keyMode = settings.getKeyMode();
		if (!parent.isLeaf()) {
			writeLifecycleMethod(settings, parent, adapter, writer, "Save",
					"SaveObject", keyMode);
			writeLifecycleMethod(settings, parent, adapter, writer, "Delete",
					"DeleteObject", keyMode);
			String argname = parent.getName();
			argname = writer.safeName(argname, parent.getQualifiedName());
			// An empty argument type makes writeDeleteAndDissociateStart emit a single-parameter
			// signature, and this block becomes the body run after dissociation.
			writeDissociation(settings, adapter, parent, writer, keyMode,
					argname, "", "", "return Delete(" + argname + ");");
			// The session overload's body is built as newline-separated text because
			// writeDissociation splits it on "\n" and writes each line separately.
			StringBuffer sourceBlock = new StringBuffer();
			sourceBlock.append("try {\n");
			sourceBlock.append("\tsession.Delete(" + argname + ");\n");
			sourceBlock.append("\treturn true;\n");
			sourceBlock.append("}\n");
			sourceBlock.append("catch (Exception) {\n");
			sourceBlock.append("\treturn false;\n");
			sourceBlock.append("}");
			// The extra parameter type is the translated Orm.PersistentSession, and the parameter
			// is named session.
			writeDissociation(settings, adapter, parent, writer, keyMode,
					argname, writer.getNameTranslator().translate(
							"Orm.PersistentSession", settings), "session",
					sourceBlock.toString());
		}
		// Refresh calls GetSession().Refresh on the adapter instance and is emitted for leaf nodes
		// too.
		writeLifecycleMethod(settings, parent, adapter, writer, "Refresh",
				"GetSession().Refresh", keyMode);
		return null;
	}

	/**
	 * Emits "public [static] bool mname(Type arg)", whose try block calls
	 * Adapter.Instance().call(arg) and returns true. For example, mname Save with call SaveObject
	 * yields a Save method calling SaveObject. The catch block either rethrows or returns false,
	 * depending on the key mode.
	 */
	private void writeLifecycleMethod(GeneratorSettings settings,
			Module2 parent, OrmAdapter adapter, CSharpWriter writer,
			String mname, String call, int keyMode) {
		// At cascade level 2 a namespaced node uses "orm." plus the created adapter name instead
		// of the registry's adapter; case 2 then falls through to the default break.
		String adaptername = adapter.getAdapter(parent.getRegistry());
		switch (settings.getCascadeLevel()) {
		case 2:
			if (parent.getNamespace() != null)
				adaptername = "orm." + adapter.createAdapter(parent.getRegistry());
		default:
			break;
		}
		writer.write("public " + (useStaticMethods ? "static " : "")
				+ "bool ", true);
		writer.writeInline(mname);
		writer.writeInline("(");
		writer.writeInline(writer.getNameTranslator().translate(parent.getQualifiedName(), settings));
		writer.writeInline(" ");
		String argname = parent.getName();
		argname = writer.safeName(argname, parent.getQualifiedName());

		writer.writeInline(argname);
		writer.writeInline(")");
		// arg is a readable signature such as Save(Customer c), built from the untranslated simple
		// name and passed to writeLogError.
		StringBuffer arg = new StringBuffer();
		arg.append(mname);
		arg.append("(");
		arg.append(parent.getName());
		arg.append(" ");
		arg.append(argname);
		arg.append(")");
		writer.startDefaultBlock();
		writer.write("try", true);
		writer.startDefaultBlock();
		writer.write(writer.getNameTranslator().translate(adaptername, settings), true);
		writer.writeInline(".Instance().");
		writer.writeInline(call);
		writer.writeInline("(");
		writer.writeInline(argname);
		writer.writeLine(");");
		writer.writeInline("return true;", true);
		writer.endBlockOptional(false);
		// The catch names its exception only when key mode 1 or a non-zero relation mode needs it;
		// otherwise it declares an unnamed catch.
		if (keyMode == 1 || settings.getRelationMode() != 0)
			writer.write("catch (Exception e)", true);
		else
			writer.write("catch (Exception)", true);
		writer.startDefaultBlock();
		writeLogError(settings, writer, arg.toString());
		// Key mode 1 wraps the failure in a PersistentException, and any other mode reports
		// failure by returning false.
		if (keyMode == 1)
			writer.writeInline("throw new PersistentException(e);", true);
		else
			writer.writeInline("return false;", true);
		writer.endBlockOptional(false);
		writer.endBlock();
	}

	/**
	 * Opens a DeleteAndDissociate method and leaves a try block open. The caller must write the
	 * try body, then close it, add the catch and close the method, as writeDissociation does. Each
	 * subclass of the node first gets a type test that hands the object to that subclass's DAO, so
	 * the most-derived DAO does the work.
	 */
	private void writeDeleteAndDissociateStart(OrmAdapter adapter,
			CSharpWriter writer, Module2 parent, String argtype,
			String argname, GeneratorSettings settings) {
		writer.write("public " + (useStaticMethods ? "static " : "")
				+ "bool DeleteAndDissociate(", true);
		writer.writeInline(writer.getNameTranslator().translate(parent.getQualifiedName(), settings));
		writer.writeInline(" ");
		String ds = parent.getName();
		ds = writer.safeName(ds, parent.getQualifiedName());

		writer.writeInline(ds);
		// A null or empty argtype gives a one-parameter overload; otherwise the extra parameter is
		// appended.
		if (argtype != null && !"".equals(argtype)) {
			writer.writeInline(", ");
			writer.writeInline(argtype);
			writer.writeInline(" ");
			writer.writeInline(argname);
		}
		writer.writeInline(")");
		writer.startDefaultBlock();

		Module2[] children = parent.getChildren();
		if (children != null && children.length > 0) {
			for (int i = 0; i < children.length; i++) {
				Module2 child = children[i];
				writer.write("if (", true);
				writer.writeInline(ds);
				writer.writeInline(" is ");
				writer.writeInline(writer.getNameTranslator().translate(child.getQualifiedName(), settings));
				writer.writeInline(")");
				writer.startDefaultBlock();
				writer.write("return ", true);
				// At level 5 the call goes through the DAO factory, as in
				// Factory.GetDAOFactory().GetChildDAO(); other levels call the static ChildDAO
				// class directly.
				if (settings.getCascadeLevel() == 5) {
					String fname = DaoFactoryGenerator.factoryName;
					if (adapter.getPackagePrefix() != null)
						fname = adapter.getPackagePrefix() + "." + fname;
					writer.writeInline(writer.getNameTranslator().translate(fname, settings));
					writer.writeInline(".GetDAOFactory().Get");
					writer.writeInline(child.getName());
					writer.writeInline("DAO()");
				} else {
					writer.writeInline(writer.getNameTranslator().translate(child.getQualifiedName(), settings));
					writer.writeInline("DAO");
				}
				writer.writeInline(".DeleteAndDissociate(");
				writer.writeInline("(");
				writer.writeInline(writer.getNameTranslator().translate(child.getQualifiedName(), settings));
				writer.writeInline(") ");
				writer.writeInline(ds);
				// The extra argument is forwarded only when a name was supplied, matching the
				// overload being written.
				if (argname != null && argname.length() != 0) {
					writer.writeInline(", ");
					writer.writeInline(argname);
				}
				writer.writeLine(");");

				writer.endBlock();
			}
		}

		writer.write("try", true);
		writer.startDefaultBlock();
	}

	/**
	 * Writes a DeleteAndDissociate method that clears every qualifying relation of the object and
	 * then runs sourceBlock inside the open try. The header is written lazily on the first
	 * qualifying relation, so a class with none gets no method at all. The catch follows the same
	 * key-mode rules as writeLifecycleMethod.
	 */
	protected void writeDissociation(GeneratorSettings settings,
			OrmAdapter adapter, Module2 parent, CSharpWriter writer,
			int keyMode, String argname, String argtype, String argname2,
			String sourceBlock) {
		// Uses the same level-2 adapter name rule as writeLifecycleMethod.
		String adaptername = adapter.getAdapter(parent.getRegistry());
		switch (settings.getCascadeLevel()) {
		case 2:
			if (parent.getNamespace() != null)
				adaptername = "orm." + adapter.createAdapter(parent.getRegistry());
		default:
			break;
		}
		// Children of the node and of all its ancestors are gathered, own members first, so
		// inherited relations are dissociated too.
		List list = new ArrayList();
		Module2 p = parent;
		while (p != null) {
			Item[] children = p.toArray();
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					list.add(children[i]);
				}
			}
			p = p.getParent2();
		}
		Item[] children = (Item[]) list.toArray(new Item[list.size()]);
		boolean somethingWritten = false;

		// Public DocElements are collected first because only those relations qualify for the
		// saved local variable below.
		List allReferences = new Vector(children.length);
		for (int i = 0; i < children.length; i++) {
			if ((children[i] instanceof DocElement)
					&& ((DocElement) children[i]).isPublic()) {
				allReferences.add(children[i]);
			}
		}

		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof DocElement) {
				DocElement arr = (DocElement) children[i];
				// A DocElement is handled only when isStatic and shortDescription are true and
				// sourceRef is false.
				if (arr.isStatic() && arr.shortDescription()
						&& !arr.sourceRef()) {
					if (!somethingWritten) {
						writeDeleteAndDissociateStart(adapter, writer, parent,
								argtype, argname2, settings);
					}

					// write property locals
					boolean createVariable = settings.getThreadingMode() == 0
							&& settings.getMaxDepth() == 0 && arr.isStatic()
							&& allReferences.contains(arr);
					if (createVariable) {
						writer.write(writer.getNameTranslator().translate(arr.getPrefix(), settings), true);
						writer.writeInline(" ");
						writer.writeInline(CodeWriter.uncapitalize(arr
								.properties()));
						writer.writeInline(" = ");
						writer.writeInline(argname);
						writer.writeInline(".");
						writer.writeInline(CodeWriter.capitalizeIfNotAcronym(arr
								.properties()));
						writer.writeLine(";");
					}

					writer.write("if (", true);
					writer.writeInline(argname);
					writer.writeInline(".");
					writer.writeInline(CodeWriter.capitalize(arr.properties()));
					writer.writeInline(" != null)");
					writer.startDefaultBlock();
					// For a single-valued opposite end, the back-reference on the related object
					// is set to null.
					if (OrmAdapter.isSingleValued(arr.endLine())) {
						writer.write(argname, true);
						writer.writeInline(".");
						writer.writeInline(CodeWriter.capitalize(arr
								.properties()));
						writer.writeInline(".");
						writer.writeInline(CodeWriter.capitalize(arr
								.getRelatedName()));
						writer.writeLine(" = null;");
						somethingWritten = true;
					} else {
						boolean array = false;
						// The opposite property is looked up on the related class. If it is a
						// TableSpec with an Array collection, the object is removed through an
						// ArrayList adapter and the property is reassigned as a typed array.
						Container3 r = findProperty(parent.getRegistry(), arr.getPrefix(), arr
								.getRelatedName());
						if (r instanceof TableSpec) {
							array = ((TableSpec) r).getCollectionType().equals(
									"Array");
						}
						if (array) {
							writer.write("ArrayList list = ArrayList.Adapter(",
									true);
							writer.writeInline(argname);
							writer.writeInline(".");
							writer.writeInline(CodeWriter.capitalize(arr
									.properties()));
							writer.writeInline(".");
							writer.writeInline(CodeWriter.capitalize(arr
									.getRelatedName()));
							writer.writeLine(");");
							writer.write("list.Remove(", true);
							writer.writeInline(argname);
							writer.writeLine(");");
							writer.write(argname, true);
							writer.writeInline(".");
							writer.writeInline(CodeWriter.capitalize(arr
									.properties()));
							writer.writeInline(".");
							writer.writeInline(CodeWriter.capitalize(arr
									.getRelatedName()));
							writer.writeInline(" = (");
							writer.writeInline(CodeWriter
									.lowerPackagePrefix(parent.getQualifiedName()));
							writer.writeInline("[]) list.ToArray(typeof(");
							writer.writeInline(CodeWriter
									.lowerPackagePrefix(parent.getQualifiedName()));
							writer.writeLine("));");
						}

						else if ("Map".equals(arr.getCollectionType())
								&& ((settings.getMaxDepth() == 1) || (settings
										.getMaxDepth() == 2))) {
							final String keytype = arr.getKeyType();
							writer
									.writeInline(
											String
													.format(
															"System.Collections.Generic.IDictionary<%s, %s> lMap = %s;",
															keytype, parent
																	.getName(),
															argname
																	+ "."
																	+ CodeWriter
																			.capitalize(arr
																					.properties())
																	+ "."
																	+ CodeWriter
																			.capitalize(arr
																					.getRelatedName())),
											true);
							writer
									.writeInline(
											String
													.format(
															"System.Collections.Generic.IEnumerator<System.Collections.Generic.KeyValuePair<%s, %s>> lEnum = lMap.GetEnumerator();",
															keytype, parent
																	.getName()),
											true);
							writer.write("while (lEnum.MoveNext())", true);
							writer.startDefaultBlock();

							final String instanceName = argname;
							writer
									.write(
											String
													.format(
															"if (lEnum.Current.Value == %s)",
															instanceName), true);
							writer.startDefaultBlock();
							writer.writeInline("lMap.Remove(lEnum.Current.Key);",
									true);
							writer.writeInline("break;", true);
							writer.endBlockOptional(false);

							writer.endBlockOptional(false);
						}

						else {
							// Other collections get a direct Remove call; the related name is
							// capitalized only at max depth 1 or 2.
							writer.write(argname, true);
							writer.writeInline(".");
							writer.writeInline(CodeWriter.capitalize(arr
									.properties()));
							writer.writeInline(".");

							switch (settings.getMaxDepth()) {
							case 1:
							case 2:
								writer.writeInline(CodeWriter.capitalize(arr
										.getRelatedName()));
								break;
							default:
								writer.writeInline(arr.getRelatedName());
								break;
							}

							writer.writeInline(".Remove(");
							writer.writeInline(argname);
							writer.writeLine(");");
						}
						somethingWritten = true;
					}
					writer.endBlockOptional(false);

					// For a multi-valued relation the restore targets the ORM_-prefixed property
					// instead of the plain one.
					if (createVariable) {
						// restore the property from the saved local
						writer.write(argname, true);
						writer.writeInline(".");
						if (!OrmAdapter.isSingleValued(arr.endLine()))
							writer.writeInline("ORM_");
						writer.writeInline(CodeWriter.capitalize(arr
								.properties()));
						writer.writeInline(" = ");
						writer.writeInline(CodeWriter.uncapitalize(arr
								.properties()));
						writer.writeLine(";");
					}
				}
			} else if (children[i] instanceof TableSpec) {
				TableSpec tbs = (TableSpec) children[i];
				// A TableSpec is handled only when columns is true and hint is false.
				if (tbs.columns() && !tbs.hint()) {
					if (!somethingWritten) {
						writeDeleteAndDissociateStart(adapter, writer, parent,
								argtype, argname2, settings);
					}
					String type = writer.getNameTranslator()
							.translate(tbs.getKeyName(), settings);
					// The items are iterated from an array named after the property. For property
					// Item that means array lItems and loop variable lItem. At max depth 1 or 2,
					// Array collections are read directly, while other collections (Map via
					// .Values) are copied in with CopyTo.
					switch (settings.getMaxDepth()) {
					case 1:
					case 2:
						if (tbs.getCollectionType().equals("Array")) {
							writer.write(type, true);
							writer.writeInline("[] ");
							writer.writeInline("l"
									+ CodeWriter.capitalize(tbs.properties())
									+ "s");
							writer.writeInline(" = ");
							writer.writeInline(argname);
							writer.writeInline(".");
							writer.writeInline(CodeWriter.capitalize(tbs
									.properties()));
							writer.writeLine(";");

							writer.write("foreach(", true);
							writer.writeInline(type);
							writer.writeInline(" ");
							writer.writeInline("l"
									+ CodeWriter.capitalize(tbs.properties()));
							writer.writeInline(" in ");
							writer.writeInline("l"
									+ CodeWriter.capitalize(tbs.properties())
									+ "s");
							writer.writeInline(")");
							writer.startDefaultBlock();
						} else {
							writer.write(type, true);
							writer.writeInline("[] ");
							writer.writeInline("l"
									+ CodeWriter.capitalize(tbs.properties())
									+ "s");
							writer.writeInline(" = new ");
							writer.writeInline(type);
							writer.writeInline("[");
							writer.writeInline(argname);
							writer.writeInline(".");
							writer.writeInline(CodeWriter.capitalize(tbs
									.properties()));
							writer.writeInline(".Count");
							writer.writeLine("];");

							writer.write(argname, true);
							writer.writeInline(".");
							writer.writeInline(CodeWriter.capitalize(tbs
									.properties()));
							if (tbs.getCollectionType().equals("Map"))
								writer.writeInline(".Values");
							writer.writeInline(".CopyTo(");
							writer.writeInline("l"
									+ CodeWriter.capitalize(tbs.properties())
									+ "s");
							writer.writeLine(", 0);");
							writer.write("foreach(", true);
							writer.writeInline(type);
							writer.writeInline(" ");
							writer.writeInline("l"
									+ CodeWriter.capitalize(tbs.properties()));
							writer.writeInline(" in ");
							writer.writeInline("l"
									+ CodeWriter.capitalize(tbs.properties())
									+ "s");
							writer.writeInline(")");
							writer.startDefaultBlock();

						}
						break;
					// At max depth 0 or any other value, the array comes from the uncapitalized
					// property's ToArray().
					case 0:
					default:
						writer.write(type, true);
						writer.writeInline("[] ");
						writer.writeInline("l"
								+ CodeWriter.capitalize(tbs.properties()) + "s");
						writer.writeInline(" = ");
						writer.writeInline(argname);
						writer.writeInline(".");
						writer.writeInline(tbs.properties());
						writer.writeLine(".ToArray();");

						writer.write("foreach(", true);
						writer.writeInline(type);
						writer.writeInline(" ");
						writer.writeInline("l"
								+ CodeWriter.capitalize(tbs.properties()));
						writer.writeInline(" in ");
						writer.writeInline("l"
								+ CodeWriter.capitalize(tbs.properties()) + "s");
						writer.writeInline(")");
						writer.startDefaultBlock();
					}
					// Inside the loop, each item's field pointing back at the object is set to
					// null when single-valued, or the object is removed from it otherwise. Both
					// branches close the foreach block.
					if (OrmAdapter.isSingleValued(tbs.getSourceName())) {
						writer.write("l"
								+ CodeWriter.capitalize(tbs.properties()), true);
						writer.writeInline(".");
						writer.writeInline(CodeWriter.capitalize(tbs
								.getFieldName()));
						writer.writeLine(" = null;");
						writer.endBlockOptional(false);
					} else {
						boolean array = false;
						Container3 r = findProperty(parent.getRegistry(), tbs.getTableName(), tbs
								.getFieldName());
						if (r instanceof TableSpec) {
							array = ((TableSpec) r).getCollectionType().equals(
									"Array");
						}
						if (array) {
							writer.write("ArrayList list = ArrayList.Adapter(",
									true);
							writer.writeInline("l"
									+ CodeWriter.capitalize(tbs.properties()));
							writer.writeInline(".");
							writer.writeInline(CodeWriter.capitalize(tbs
									.getFieldName()));
							writer.writeLine(");");
							writer.write("list.Remove(", true);
							writer.writeInline(argname);
							writer.writeLine(");");
							writer.write("l"
									+ CodeWriter.capitalize(tbs.properties()),
									true);
							writer.writeInline(".");
							writer.writeInline(CodeWriter.capitalize(tbs
									.getFieldName()));
							writer.writeInline(" = (");
							writer.writeInline(CodeWriter
									.lowerPackagePrefix(parent.getQualifiedName()));
							writer.writeInline("[]) list.ToArray(typeof(");
							writer.writeInline(CodeWriter
									.lowerPackagePrefix(parent.getQualifiedName()));
							writer.writeLine("));");
						} else {
							writer.write("l"
									+ CodeWriter.capitalize(tbs.properties()),
									true);
							writer.writeInline(".");
							switch (settings.getMaxDepth()) {
							case 1:
							case 2:
								writer.writeInline(CodeWriter.capitalize(tbs
										.getFieldName()));
								break;
							default:
								writer.writeInline(tbs.getFieldName());
								break;
							}
							writer.writeInline(".Remove(");
							writer.writeInline(argname);
							writer.writeLine(");");
						}
						writer.endBlockOptional(false);
					}
					somethingWritten = true;
				}
			}
		}
		// Runs only when a header was written. The caller's block is copied line by line into the
		// try, and the try is closed. Then come the catch, the log entry "DeleteAndDissociate()",
		// a rethrow or return false, and the closing brace of the method.
		if (somethingWritten) {
			String lines[] = sourceBlock.split("\n");
			for (int i = 0; i < lines.length; i++) {
				writer.writeInline(lines[i], true);
			}
			writer.endBlockOptional(false);
			if (keyMode == 1 || settings.getRelationMode() != 0)
				writer.write("catch (Exception e)", true);
			else
				writer.write("catch (Exception)", true);
			writer.startDefaultBlock();
			writeLogError(settings, writer, "DeleteAndDissociate()");
			if (keyMode == 1)
				writer.writeInline("throw new PersistentException(e);", true);
			else
				writer.writeInline("return false;", true);
			writer.endBlockOptional(false);
			writer.endBlock(); // method
		}
	}

	/**
	 * Returns the first Container3 child of the named entity whose property name matches, or null
	 * when the entity is not found or has no such child.
	 */
	private Container3 findProperty(Workspace2 workspace, String className,
			String propertyName) {
		final Module2 m = JavaGenerator.findEntity(workspace, className);
		if (m != null) {
			final Item[] children = m.toArray();
			for (int i = 0; i < children.length; i++) {
				if (children[i] instanceof Container3
						&& ((Container3) children[i]).getPropertyName().equals(
								propertyName)) {
					return (Container3) children[i];
				}
			}
		}
		return null;
	}

	/**
	 * Always loadable for this generator, whatever the settings.
	 */
	@Override
	protected boolean isLoadable(GeneratorSettings settings) {
		return true;
	}

	/**
	 * Always reports NHibernate use, independent of the settings.
	 */
	@Override
	protected boolean usesNHibernate(GeneratorSettings settings) {
		return true;
	}

}
