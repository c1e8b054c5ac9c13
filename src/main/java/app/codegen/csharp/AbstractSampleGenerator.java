/*
 * Generates a set of C# sample programs for the registry behind an item: one source file per entry
 * of OPERATIONS, then a SampleCenterControl file whose Main holds commented calls to each sample's
 * Main. generate first builds a ClassModel list and a MemberGroupInfo list from the registry and
 * computes allKeys once. Then, for each operation, it writes the header, an operation-specific
 * body (partly supplied by subclasses), the Main method and the file. The outputFile field is
 * shared state: writeFileHeader and generateMain set it, and writeMainMethod and writeFile read
 * it, so a header must be written before those two run. When allKeys is true, every file goes into
 * an "ormsamples" subdirectory and is wrapped in that namespace.
 */
package app.codegen.csharp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Index;
import app.model.Item;
import app.model.Module2;
import app.model.Workspace2;
import codegen.nhibernate.NHibernateDataWriter;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;

/**
 * Subclasses supply the bodies for create, retrieve-and-update, delete and list, and the type name
 * used by the generated LoadBy/ListBy calls.
 */
public abstract class AbstractSampleGenerator extends ChainedGenerator {

	private static final int CREATE_SCHEMA = 0;

	private static final int CREATE_DATA = 1;

	private static final int RETRIEVE_UPDATE = 2;

	private static final int DELETE = 3;

	private static final int DROP_SCHEMA = 4;

	private static final int LIST = 5;

	/**
	 * Generation order, shared by generate and generateMain: LIST is produced before DELETE and
	 * DROP_SCHEMA comes last, whatever the numeric codes are, so the commented calls in
	 * SampleCenterControl appear in this order too.
	 */
	private static final int[] OPERATIONS =
		new int[] {
			CREATE_SCHEMA,
			CREATE_DATA,
			RETRIEVE_UPDATE,
			LIST,
			DELETE,
			DROP_SCHEMA };

	/**
	 * File of the source currently being built; each header write replaces it, and writeMainMethod
	 * derives the generated class name from it.
	 */
	private File outputFile = null;

	/**
	 * Keeps only unmarked Module2 items that either have no required child or have non-null meta.
	 * Each kept module yields one ClassModel, and its Index children are appended to memberGroups,
	 * which acts as a second output. Modules that are filtered out contribute no member groups.
	 */
	protected List collectClassInfos(Workspace2 workspace, List memberGroups) {
		// Half the workspace size is only a starting capacity, e.g. 10 items gives room for 5; the
		// list grows if more modules qualify.
		ArrayList classes = new ArrayList(workspace.size() >> 1);
		Item[] items = workspace.toArray();
		Item item;
		for (int i = 0; i < items.length; i++) {
			item = items[i];
			if (item instanceof Module2) {
				Module2 module = (Module2) item;
				if (!module.isMarked()
					&& (!module.hasRequiredChild()
						|| module.getMeta() != null)) {
					ClassModel model = new ClassModel(module);
					collectAttributes(module, memberGroups);
					classes.add(model);
				}
			}
		}
		return classes;
	}

	/**
	 * Appends one MemberGroupInfo per Index child, in the order of module.toArray(), tagged with
	 * the module's name and qualified name; other kinds of children are ignored.
	 */
	protected void collectAttributes(Module2 module, List memberGroups) {
		Item[] children = module.toArray();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Index) {
				memberGroups.add(
					new MemberGroupInfo(
						this,
						(Index) children[i],
						module.getName(),
						module.getQualifiedName()));
			}
		}
	}

	/**
	 * Returns false as soon as any Module2 has a null lookup. A workspace with no modules, or an
	 * empty one, yields true.
	 */
	protected boolean hasAllKeys(Workspace2 workspace) {
		Item[] items = workspace.toArray();
		Item item;
		for (int i = 0; i < items.length; i++) {
			item = items[i];
			if (item instanceof Module2 && ((Module2) item).getLookup() == null)
				return false;
		}
		return true;
	}

	@Override
	public void generate(
		GeneratorSettings settings,
		Item item,
		OrmAdapter adapter,
		Placeholder placeholder,
		ExtendedOptions options) {
		// Computed once and passed down, so every generated file uses the same layout and adapter
		// naming.
		boolean allKeys = hasAllKeys(item.getRegistry());
		ArrayList memberGroups = new ArrayList();
		List classes =
			collectClassInfos(item.getRegistry(), memberGroups);
		String sanitizedName = item.getRegistry().sanitizedName();
		String opName = null;
		// Each operation gets a fresh buffer and writer. The header comes first because it sets
		// outputFile, which both writeMainMethod and writeFile need.
		for (int i = 0; i < OPERATIONS.length; i++) {
			StringBuffer buffer = new StringBuffer();
			CSharpWriter writer =
				new CSharpWriter(buffer, 2, true, 1);
			opName = null;
			switch (OPERATIONS[i]) {
				case CREATE_SCHEMA :
					opName = "Create" + sanitizedName + "DatabaseSchema";
					break;
				case CREATE_DATA :
					opName = "Create" + sanitizedName + "Data";
					break;
				case RETRIEVE_UPDATE :
					opName = "RetrieveAndUpdate" + sanitizedName + "Data";
					break;
				case DELETE :
					opName = "Delete" + sanitizedName + "Data";
					break;
				case DROP_SCHEMA :
					opName = "Drop" + sanitizedName + "DatabaseSchema";
					break;
				case LIST :
					opName = "List" + sanitizedName + "Data";
					break;
			}
			// The returned value is the path relative to the output root, e.g.
			// "ormsamples/ListShopData.cs"; writeFile records it once the write succeeds.
			String fileName =
				writeFileHeader(
					settings,
					item,
					adapter,
					placeholder,
					options,
					writer,
					opName,
					allKeys);
			// CREATE_SCHEMA and DROP_SCHEMA have no case here: their generated class holds only
			// Main, and all their work is emitted by writeMainMethod.
			switch (OPERATIONS[i]) {
				case CREATE_DATA :
					writeCreateData(writer, classes, item, adapter, allKeys);
					break;
				case RETRIEVE_UPDATE :
					writeRetrieveAndUpdateData(
						writer,
						classes,
						item,
						adapter,
						allKeys);
					writeRetrieveByMethods(
						writer,
						memberGroups,
						item,
						adapter);
					// The criteria methods are emitted under the same isUseLazy flag that
					// writeMainMethod checks before writing its commented
					// RetrieveByCriteria/ListByCriteria calls.
					if (settings.isUseLazy())
						writeRetrieveByCriteria(
							writer,
							classes,
							item,
							adapter);
					break;
				case DELETE :
					writeDeleteData(writer, classes, item, adapter, allKeys);
					break;
				case LIST :
					writeListData(writer, classes, item, adapter, allKeys);
					writeListByMethods(writer, memberGroups, item, adapter);
					if (settings.isUseLazy())
						writeListByCriteria(
							writer,
							classes,
							item,
							adapter);
					break;
			}
			writeMainMethod(
				settings,
				writer,
				memberGroups,
				item,
				adapter,
				OPERATIONS[i],
				allKeys);
			writeFile(
				settings,
				options,
				writer,
				buffer,
				fileName,
				allKeys);
		}
		// Runs after the loop and overwrites outputFile with the SampleCenterControl path.
		generateMain(
			settings,
			item,
			adapter,
			placeholder,
			options,
			allKeys);
	}

	/**
	 * The fileName parameter is used as the C# class name. For a class name "CreateShopData" with
	 * allKeys true, the file becomes outputRoot/ormsamples/CreateShopData.cs. The method opens the
	 * namespace block (only when allKeys is true) and then the class block, and writeFile closes
	 * them in reverse order.
	 */
	protected String writeFileHeader(GeneratorSettings settings,
		Item item,
		OrmAdapter adapter,
		Placeholder placeholder,
		ExtendedOptions options,
		CSharpWriter writer,
		String fileName,
		boolean allKeys) {
		String className = fileName;
		String packageName = "ormsamples";
		StringBuffer fileNameBuffer = new StringBuffer();
		if (allKeys)
			fileNameBuffer.append(packageName).append(File.separatorChar);
		fileNameBuffer.append(className).append(".cs");
		outputFile =
			new File(
				options.getOutputRoot()
					+ File.separator
					+ fileNameBuffer.toString());
		// The parent always exists as a path because a separator is inserted after the output
		// root. If mkdirs fails, the later FileOutputStream open throws, and writeFile logs the
		// error.
		if (!outputFile.getParentFile().exists())
			outputFile.getParentFile().mkdirs();
		writer.writeLine("using System;", true);
		// Add import statement for the persistent bean classes.
		writer.write("using ", true);
		writer.writeInline(adapter.getBasePackage());
		writer.writeLineRaw(";");
		writer.writeNewLine();
		if (allKeys) {
			writer.write("namespace ", true);
			writer.writeInline(packageName);
			writer.startDefaultBlock();
		}
		writer.write("public class ", true);
		writer.writeInline(className);
		writer.startDefaultBlock();
		return fileNameBuffer.toString();
	}

	protected void writeFile(GeneratorSettings settings,
		ExtendedOptions options,
		CSharpWriter writer,
		StringBuffer returnBuffer,
		String fileName,
		boolean allKeys) {
		// Closes the class block and then, only when allKeys is true, the namespace block,
		// mirroring writeFileHeader.
		writer.endBlockOptional(false);
		if (allKeys) {
			writer.endBlock();
		}
		try {
			// Write failures are logged and not rethrown. The file is recorded only if opening,
			// writing and closing the stream succeed.
			FileOutputStream out = new FileOutputStream(outputFile);
			try {
				// getBytes throws for an unknown encoding name; the inner catch logs that error
				// and returns before the file is recorded.
				out.write(
					returnBuffer.toString().getBytes(
						settings.getFileEncoding()));
			} catch (Throwable t) {
			    Logger.error(t);
			    return;
			} finally {
				out.close();
			}
			// Record the generated file.
			options.addGeneratedFile(fileName);
		} catch (Throwable t) {
		    Logger.error(t);
		}
	}

	/**
	 * Emits an STAThread Main. The schema operations call the database initiator directly. Every
	 * other operation instantiates the generated class, calls its operation method inside try, and
	 * disposes the persistent manager in finally. When the cascade level is 2 and allKeys is true,
	 * the adapter reference becomes "orm." plus the name from createAdapter.
	 */
	protected void writeMainMethod(GeneratorSettings settings,
		CSharpWriter writer,
		List memberGroups,
		Item item,
		OrmAdapter adapter,
		int operation,
		boolean allKeys) {
		String adapterName = adapter.getAdapter(item.getRegistry());
		if (settings.getCascadeLevel() == 2 && allKeys) {
			adapterName = "orm." + adapter.createAdapter(item.getRegistry());
		}
		String className = outputFile.getName();
		// Cuts the name at its first dot, e.g. "ListShopData.cs" gives "ListShopData".
		className = className.substring(0, className.indexOf('.'));
		writer.writeLine("[STAThread]", true);
		writer.write("public static void Main(string[] args)", true);
		writer.startDefaultBlock();
		if (operation == CREATE_SCHEMA) {
			writeCreateSchemaCall(writer, item, adapter, allKeys);
		} else if (operation == DROP_SCHEMA) {
			writeDropSchemaCall(writer, item, adapter, allKeys);
		} else {
			writer.write(className, true);
			writer.writeInline(" ");
			String instanceName =
				writer.safeName(className, className);
			writer.writeInline(instanceName);
			writer.writeInline(" = new ");
			writer.writeInline(className);
			writer.writeLineRaw("();");
			writer.write("try", true);
			writer.startDefaultBlock();
			switch (operation) {
				case CREATE_DATA :
					writer.write(instanceName, true);
					// Calls CreateData(), so writeCreateData must emit a method with exactly that
					// name. The same rule holds for ListData, RetrieveAndUpdateData and DeleteData
					// below.
					writer.writeLineRaw(".CreateData();");
					break;
				case LIST : {
					writer.write(instanceName, true);
					writer.writeLineRaw(".ListData();");
					// NHibernateDataWriter instances get no commented per-group calls. Otherwise
					// the names are rebuilt with the same fresh-set counter scheme, and in the
					// same memberGroups order, as writeListByMethods, so each call matches a
					// generated method. For example, three groups that all yield "ListOrderByName"
					// become ListOrderByName, ListOrderByName2 and ListOrderByName3.
					if (!(this instanceof NHibernateDataWriter)) {
						Iterator iter = memberGroups.iterator();
						MemberGroupInfo info;
						Set nameSet = new HashSet();
						String method;
						int id = 2;
						while (iter.hasNext()) {
							info = (MemberGroupInfo) iter.next();
							writer.writeInline("//");
							writer.write(instanceName, true);
							writer.writeInline(".");
							method =
								"List"
									+ info.getReturnType()
									+ "By"
									+ info.getGroupName();
							id = 2;
							// Append a counter until the method name is unique.
							while (nameSet.contains(method)) {
								method =
									"List"
										+ info.getReturnType()
										+ "By"
										+ info.getGroupName()
										+ id++;
							}
							writer.writeInline(method);
							nameSet.add(method);
							writer.writeLineRaw("();");
						}
					}
					if (settings.isUseLazy()) {
						writer.writeInline("//");
						writer.write(instanceName, true);
						writer.writeLineRaw(".ListByCriteria();");
					}
					break;
				}
				case RETRIEVE_UPDATE : {
					writer.write(instanceName, true);
					writer.writeLineRaw(".RetrieveAndUpdateData();");
					// Same naming rebuild as in the LIST case, matching the names
					// writeRetrieveByMethods produces.
					if (!(this instanceof NHibernateDataWriter)) {
						Iterator iter = memberGroups.iterator();
						MemberGroupInfo info;
						Set nameSet = new HashSet();
						String method;
						int id = 2;
						while (iter.hasNext()) {
							info = (MemberGroupInfo) iter.next();
							writer.writeInline("//");
							writer.write(instanceName, true);
							writer.writeInline(".");
							method =
								"Retrieve"
									+ info.getReturnType()
									+ "By"
									+ info.getGroupName();
							id = 2;
							// Append a counter until the method name is unique.
							while (nameSet.contains(method)) {
								method =
									"Retrieve"
										+ info.getReturnType()
										+ "By"
										+ info.getGroupName()
										+ id++;
							}
							writer.writeInline(method);
							nameSet.add(method);
							writer.writeLineRaw("();");
						}
					}
					if (settings.isUseLazy()) {
						writer.writeInline("//");
						writer.write(instanceName, true);
						writer.writeLineRaw(".RetrieveByCriteria();");
					}
					break;
				}
				case DELETE :
					writer.write(instanceName, true);
					writer.writeLineRaw(".DeleteData();");
					break;
			}
			// Closes try and opens finally, so DisposePersistentManager runs even if the sample
			// call throws.
			writer.endBlockOptional(false);
			writer.write("finally", true);
			writer.startDefaultBlock();
			writer.write(adapterName, true);
			writer.writeLineRaw(".Instance().DisposePersistentManager();");
			writer.endBlock();
		}
		// Closes Main; the class block itself is closed later by writeFile.
		writer.endBlock();
	}

	protected void writeCreateSchemaCall(CSharpWriter writer, Item item,
		OrmAdapter adapter, boolean allKeys) {
		writer.write(adapter.getDatabaseInitiatorName(), true);
		writer.writeInline(".CreateSchema(");
		writer.writeInline(adapter.getAdapter(item.getRegistry()));
		writer.writeLineRaw(".Instance());");
	}

	/**
	 * The generated program asks for confirmation, and the input is trimmed and upper-cased, so
	 * "y" or " Y " also proceeds; any other answer skips DropSchema.
	 */
	protected void writeDropSchemaCall(CSharpWriter writer, Item item,
			OrmAdapter adapter, boolean allKeys) {
		writer.writeLine("System.Console.WriteLine(\"Are you sure to drop table(s)? (Y/N)\");", true);
		writer.write("if (System.Console.ReadLine().Trim().ToUpper().Equals(\"Y\"))", true);
		writer.startDefaultBlock();
		writer.write(adapter.getDatabaseInitiatorName(), true);
		writer.writeInline(".DropSchema(");
		writer.writeInline(adapter.getAdapter(item.getRegistry()));
		writer.writeLineRaw(".Instance());");
		writer.endBlock();
	}
	
	protected abstract void writeCreateData(CSharpWriter writer,
		List classes, Item item, OrmAdapter adapter, boolean allKeys);

	protected abstract void writeRetrieveAndUpdateData(CSharpWriter writer,
		List classes, Item item, OrmAdapter adapter, boolean allKeys);

	/**
	 * Each generated method only prints what it would retrieve. The actual LoadBy call is emitted
	 * as a comment for the user to complete. Method names get a numeric suffix on collisions, so
	 * groups with the same return type and group name still compile as distinct methods.
	 */
	protected void writeRetrieveByMethods(CSharpWriter writer, List memberGroups,
		Item item, OrmAdapter adapter) {
		Iterator iterator = memberGroups.iterator();
		MemberGroupInfo info;
		Set nameSet = new HashSet();
		String method;
		int id;
		while (iterator.hasNext()) {
			info = (MemberGroupInfo) iterator.next();
			writer.write("public void ", true);
			String returnType = info.getReturnType();
			method =
				"Retrieve" + returnType + "By" + info.getGroupName();
			id = 2;
			// Append a counter until the method name is unique.
			while (nameSet.contains(method)) {
				method =
					"Retrieve"
						+ returnType
						+ "By"
						+ info.getGroupName()
						+ id++;
			}
			writer.writeInline(method);
			nameSet.add(method);
			writer.writeInline("()");
			writer.startDefaultBlock();
			writer.write("System.Console.WriteLine(\"Retrieving ", true);
			writer.writeInline(info.getReturnType());
			writer.writeInline(" by ");
			writer.writeInline(info.getParamNames());
			writer.writeLineRaw("...\");");
			writer.writeLine(
				"// Please uncomment the follow line and fill in parameter(s)",
				true);
			writer.writeInline("//");
			writer.write("System.Console.WriteLine(", true);
			writer.writeInline(getTypeName(info));
			writer.writeInline(".LoadBy");
			writer.writeInline(info.getGroupName());
			writer.writeLineRaw("());");
			writer.endBlock();
		}
	}

	/**
	 * Emits a single RetrieveByCriteria method. It covers only models whose node is not visible;
	 * visible ones are skipped. For each model it creates a criteria object, writes one commented
	 * Eq() line per field name, and prints the result of Unique<BaseName>().
	 */
	protected void writeRetrieveByCriteria(CSharpWriter writer,
		List classModels, Item item, OrmAdapter adapter
	) {
		writer.write("public void RetrieveByCriteria()", true);
		writer.startDefaultBlock();

		ClassModel model;
		for (Iterator iter = classModels.iterator(); iter.hasNext();) {
			model = (ClassModel) iter.next();
			if (model.getNode().isVisible())
				continue;
			writer.write("System.Console.WriteLine(\"Retrieving ", true);
			writer.writeInline(model.getBaseName());
			writer.writeInline(" by ");
			writer.writeInline(model.getBaseName() + "Criteria");
			writer.writeLineRaw("\");");
			writer.write(model.getClassName() + "Criteria ", true);
			String declaration = model.getDeclaration();
			writer.writeInline(declaration + "Criteria");
			writer.writeInline(" = new ");
			writer.writeInline(model.getClassName() + "Criteria ");
			writer.writeLineRaw("();");
			writer.writeLine(
				"// Please uncomment the follow line and fill in parameter(s)",
				true);
			String fieldName;
			for (Iterator nameItr = model.getFieldNames().iterator();
				nameItr.hasNext();
				) {
				fieldName = (String) nameItr.next();
				writer.write("//", true);
				writer.writeInline(declaration + "Criteria");
				writer.writeInline(".");
				writer.writeInline(fieldName);
				writer.writeLineRaw(".Eq();");
			}
			writer.write("System.Console.WriteLine( ", true);
			writer.writeInline(declaration + "Criteria");
			writer.writeInline(".Unique");
			writer.writeInline(CodeWriter.capitalize(model.getBaseName()));
			writer.writeLineRaw("());");
			writer.writeNewLine();
		}
		writer.endBlock();
		writer.writeNewLine();
	}

	protected abstract void writeDeleteData(CSharpWriter writer,
		List classes, Item item, OrmAdapter adapter, boolean allKeys);

	protected abstract void writeListData(CSharpWriter writer,
		List classes, Item item, OrmAdapter adapter, boolean allKeys);

	/**
	 * Like writeRetrieveByMethods, but the method body beyond the message is entirely commented
	 * out. The commented code uses a ROW_COUNT member of the generated class to cap the number of
	 * printed rows.
	 */
	protected void writeListByMethods(CSharpWriter writer, List memberGroups,
		Item item, OrmAdapter adapter) {
		Iterator iterator = memberGroups.iterator();
		MemberGroupInfo info;
		String returnType;
		String method;
		Set nameSet = new HashSet();
		int id;
		String paramName;
		while (iterator.hasNext()) {
			info = (MemberGroupInfo) iterator.next();
			returnType = info.getReturnType();
			paramName = info.getMemberName();
			writer.write("public void ", true);
			method =
				"List" + returnType + "By" + info.getGroupName();
			id = 2;
			// Append a counter until the method name is unique.
			while (nameSet.contains(method)) {
				method =
					"List"
						+ returnType
						+ "By"
						+ info.getGroupName()
						+ id++;
			}
			writer.writeInline(method);
			nameSet.add(method);
			writer.writeInline("()");
			writer.startDefaultBlock();
			writer.write("System.Console.WriteLine(\"Listing ", true);
			writer.writeInline(info.getReturnType());
			writer.writeInline(" by ");
			writer.writeInline(info.getParamNames());
			writer.writeLineRaw("...\");");
			writer.writeLine(
				"// Please uncomment the follow lines and fill in parameters ",
				true);
			writer.writeInline("//");
			writer.write(paramName, true);
			writer.writeInline("[] ");
			// A safe name derived from the plural return type, e.g. "Orders", is used as the
			// commented array variable name.
			String displayName =
				writer.safeName(returnType + "s", paramName);
			writer.writeInline(displayName);
			writer.writeInline(" = ");
			writer.writeInline(getTypeName(info));
			writer.writeInline(".ListBy");
			writer.writeInline(info.getGroupName());
			writer.writeLineRaw("();");
			writer.writeInline("//");
			writer.write("int length = ", true);
			writer.writeInline(displayName);
			writer.writeInline(" == null ? 0 : Math.Min(");
			writer.writeInline(displayName);
			writer.writeLineRaw(".Length, ROW_COUNT);");
			writer.writeInline("//");
			writer.write("for (int i = 0; i < length; i++)", true);
			writer.startDefaultBlock();
			writer.writeInline("//");
			writer.write("System.Console.WriteLine(", true);
			writer.writeInline(displayName);
			writer.writeLineRaw("[i]);");
			// The indent is dropped by hand and the closing brace is written with the "//" prefix,
			// so the brace matches the commented-out for loop instead of closing live code.
			writer.decrementIndent();
			writer.writeInline("//");
			writer.writeLine("}", true);
			writer.writeInline("//");
			writer.writeLine(
				"System.Console.WriteLine(length + \" record(s) retrieved.\");",
				true);
			// Closes the generated method itself.
			writer.endBlockOptional(true);
		}
	}

	protected String buildCriteriaExpression(String prefix, DocElement element,
			List classes) {
		// Starts a fresh visited set, so each top-level reference has its own cycle detection.
		return buildCriteriaExpression(prefix, element, classes, new HashSet());
	}	
	
	/**
	 * Builds newline-separated criteria lines for a reference, recursing into referenced classes.
	 * It throws when a class is reached again along the current chain of references. It returns an empty
	 * string when no ClassModel matches the referenced name.
	 */
	protected String buildCriteriaExpression(String prefix, DocElement element,
			List classes, HashSet visited) {
		String classAlias = element.getReferencedClassName();
		// visited holds only the classes on the current reference chain, because each entry is
		// removed on return. The same class reached through two separate branches is therefore
		// allowed, and only a true cycle throws. The listed class names follow HashSet iteration
		// order, not chain order.
		if (visited.contains(classAlias)) {
			StringBuffer buffer = new StringBuffer();
			for (Iterator iter = visited.iterator(); iter.hasNext();) {
				buffer.append("\n").append((String) iter.next());
			}
			throw new RuntimeException(
					"The following classes's foreign key form a loop referencing each others:" + buffer.toString());
		}
		visited.add(classAlias);
		ClassModel model = null;
		// Searches from the end, so if two models share a class name, the later one wins.
		for (int i = classes.size() - 1;i >= 0;i--) {
			ClassModel tmp = (ClassModel)classes.get(i);
			if (tmp.getClassName().equals(classAlias)) {
				model = tmp;
				break;
			}
		}
		StringBuffer buffer = new StringBuffer();
		if (model != null) {
			buffer.append(model.getClassName() + "Criteria ");
			// For example, with prefix "orderCriteria", base name "Customer" and property
			// "customer", this produces "CustomerCriteria orderCriteria_Customer =
			// orderCriteria.CreateCustomerCriteria();".
			String alias = prefix + "_" + model.getBaseName();
			buffer.append(alias).append(" = ").append(prefix)
				.append(".Create").append(CodeWriter.capitalize(element.getPropertyName()))
				.append("Criteria();");
			List nodes = model.getFieldNodes();
			DocElement node;
			// Fields are walked in reverse, one line each. A reference recurses with this alias as
			// the new prefix, so nested aliases grow like orderCriteria_Customer_Address.
			for (int i = nodes.size() - 1;i >= 0;i--) {
				buffer.append("\n");
				node = (DocElement)nodes.get(i);
				if (node.isReference()) {
					buffer.append(buildCriteriaExpression(alias, node, classes, visited));
				} else {	
					buffer.append(alias).append(".").append(node.getPropertyName()).append(".Eq();");
				}
			}
		}
		visited.remove(classAlias);
		return buffer.toString();
	}

	/**
	 * Emits a single ListByCriteria method for models whose node is not visible. The field loop
	 * advances names and nodes together but tests only the name iterator, so getFieldNames and
	 * getFieldNodes must line up one to one.
	 */
	protected void writeListByCriteria(CSharpWriter writer, List classModels,
			Item item, OrmAdapter adapter) {
		writer.write("public void ListByCriteria()", true);
		writer.startDefaultBlock();
		int id = 0;
		ClassModel model;
		for (Iterator iter = classModels.iterator(); iter.hasNext();) {
			model = (ClassModel) iter.next();
			if (model.getNode().isVisible())
				continue;
			writer.write("System.Console.WriteLine(\"Listing ", true);
			writer.writeInline(model.getBaseName());
			writer.writeLineRaw(" by Criteria...\");");
			writer.write(model.getClassName() + "Criteria ", true);
			String declaration = model.getDeclaration();
			writer.writeInline(declaration + "Criteria");
			writer.writeInline(" = new ");
			writer.writeInline(model.getClassName() + "Criteria");
			writer.writeLineRaw("();");
			writer.writeLine(
				"// Please uncomment the follow line and fill in parameter(s) ",
				true);
			Iterator nameItr = model.getFieldNames().iterator();
			List nodes = model.getFieldNodes();
			DocElement node;
			String fieldName;
			for (Iterator nodeItr = nodes.iterator(); nameItr.hasNext();) {
				node = (DocElement) nodeItr.next();
				fieldName = (String) nameItr.next();
				String alias = declaration + "Criteria";
				if (node.isReference()) {
					// A reference expands into several newline-separated lines; each one is
					// trimmed and written as its own commented line. An empty expansion, when no
					// matching model exists, writes nothing.
					String text = buildCriteriaExpression(alias, node, classModels);
					if (!text.trim().equals("")) {						
						String[] lines = text.split("\\n");
						for (int i = 0;i < lines.length;i++) {
							writer.write("//", true);
							writer.writeLineRaw(lines[i].trim());
						}
					}
				} else {	
					writer.write("//", true);
					writer.writeInline(alias);
					writer.writeInline(".");
					writer.writeInline(fieldName);
					writer.writeLineRaw(".Eq();");
				}
			}
			writer.write(declaration + "Criteria", true);
			writer.writeLineRaw(".SetMaxResults(ROW_COUNT);");
			writer.write(model.getClassName(), true);
			writer.writeInline("[] ");
			String displayName = model.getArrayName();
			writer.writeInline(displayName);
			writer.writeInline(" = ");
			writer.writeInline(declaration + "Criteria");
			writer.writeInline(".List");
			writer.writeInline(CodeWriter.capitalize(model.getBaseName()));
			writer.writeLineRaw("();");
			// The length variable is declared only for the first class.
			if (id == 0)
				writer.write("int length =", true);
			else
				writer.write("length =", true);
			writer.writeInline(displayName);
			writer.writeInline("== null ? 0 : Math.Min(");
			writer.writeInline(displayName);
			writer.writeLineRaw(".Length, ROW_COUNT); ");
			writer.write("for (int i = 0; i < length; i++)", true);
			writer.startDefaultBlock();
			writer.write(" System.Console.WriteLine(", true);
			writer.writeInline(displayName);
			writer.writeLineRaw("[i]);");
			writer.endBlockOptional(false);
			writer.write("System.Console.WriteLine(length + ", true);
			writer.writeInline("\" ");
			writer.writeInline(model.getBaseName());
			writer.writeLineRaw(" record(s) retrieved.\"); ");
			writer.writeNewLine();
			id++;
		}
		writer.endBlock();
	}

	/**
	 * Emits a catch block that calls RollBack on a variable named t, so generated code using it
	 * must declare a transaction named t in the enclosing scope.
	 */
	protected void writeCatchBlock(CSharpWriter writer, Item item,
		OrmAdapter adapter, boolean allKeys) {
		String adapterName = adapter.getAdapter(item.getRegistry());
		if (this instanceof NHibernateDataWriter && allKeys) {
			adapterName = "orm." + adapter.createAdapter(item.getRegistry());
		}
		writer.write("catch(Exception e)", true);
		writer.startDefaultBlock();
		writer.writeLine("t.RollBack();", true);
		writer.writeLine("Console.WriteLine(e);", true);
		writer.endBlock();
	}

	/**
	 * Writes SampleCenterControl.cs using the same path rules as writeFileHeader. Its Main holds
	 * one commented call to each sample's Main, in OPERATIONS order. It closes its own Main, class
	 * and optional namespace blocks, then writes and records the file, logging errors the same way
	 * as writeFile.
	 */
	public void generateMain(GeneratorSettings settings,
		Item item,
		OrmAdapter adapter,
		Placeholder placeholder,
		ExtendedOptions options,
		boolean allKeys) {
		String sanitizedName =
			item.getRegistry().sanitizedName();
		String className = "SampleCenterControl";
		String packageName = "ormsamples";
		StringBuffer returnBuffer = new StringBuffer();
		CSharpWriter writer =
			new CSharpWriter(returnBuffer, 2, true, 1);
		StringBuffer fileNameBuffer = new StringBuffer();
		if (allKeys)
			fileNameBuffer.append(packageName).append(File.separatorChar);
		fileNameBuffer.append(className).append(".cs");
		outputFile =
			new File(
				options.getOutputRoot()
					+ File.separator
					+ fileNameBuffer.toString());
		if (!outputFile.getParentFile().exists())
			outputFile.getParentFile().mkdirs();
		writer.writeLine("using System;", true);
		if (allKeys) {
			writer.write("namespace ", true);
			writer.writeInline(packageName);
			writer.startDefaultBlock();
		}
		writer.write("public class ", true);
		writer.writeInline(className);
		writer.startDefaultBlock();
		writer.writeLine("[STAThread]", true);
		writer.write("static void Main(string[] args)", true);
		writer.startDefaultBlock();
		String operationName = null;
		// When the relation mode equals 3, the generated Main first configures log4net from XML.
		if (settings.getRelationMode() == 3) {
			writer.writeLine("log4net.Config.XmlConfigurator.Configure();", true);
		}
		for (int i = 0; i < OPERATIONS.length; i++) {
			switch (OPERATIONS[i]) {
				case CREATE_SCHEMA :
					operationName = "Create" + sanitizedName + "DatabaseSchema";
					break;
				case CREATE_DATA :
					operationName = "Create" + sanitizedName + "Data";
					break;
				case RETRIEVE_UPDATE :
					operationName = "RetrieveAndUpdate" + sanitizedName + "Data";
					break;
				case DELETE :
					operationName = "Delete" + sanitizedName + "Data";
					break;
				case DROP_SCHEMA :
					operationName = "Drop" + sanitizedName + "DatabaseSchema";
					break;
				case LIST :
					operationName = "List" + sanitizedName + "Data";
					break;
			}
			writer.write("//", true);
			writer.writeInline(operationName);
			writer.writeLineRaw(".Main(args);");
		}
		writer.endBlock();
		writer.endBlock();
		if (allKeys) {
			writer.endBlock();
		}
		try {
			FileOutputStream out = new FileOutputStream(outputFile);
			try {
				out.write(
					returnBuffer.toString().getBytes(
						settings.getFileEncoding()));
			} catch (Throwable t) {
			    Logger.error(t);
			    return;
			} finally {
				out.close();
			}
			// Record the generated file.
			options.addGeneratedFile(fileNameBuffer.toString());
		} catch (Throwable t) {
		    Logger.error(t);
		}
	}

	/**
	 * The returned name is the receiver of the generated LoadBy and ListBy calls.
	 */
	protected abstract String getTypeName(MemberGroupInfo info);
	
}
