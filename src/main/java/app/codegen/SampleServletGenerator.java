/*
 * Turns a workspace's modules and their indexes into sample console programs and an optional
 * servlet that exercise a generated ORM layer. generate collects the entity and key descriptions
 * once, then loops over the six operation codes, and for each one writes a class header, the
 * operation-specific methods, a main method and the closing brace into a buffer before saving it
 * as a file. The sourceFile field carries shared state between these steps: beginSourceFile sets
 * it, and writeMainMethod and flushSourceFile read it, so each file must begin before its main
 * method is written or it is saved. Subclasses supply the bodies for creating, updating, deleting
 * and listing data, and the DAO class name used in key lookups.
 */
package app.codegen;

import app.codegen.testdata.TestDataGenerator;
import app.deploy.InsertStatementBuilder;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Index;
import app.model.Item;
import app.model.Module2;
import app.model.Workspace2;
import ddl.model.TableList;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import org.hibernate.dialect.Dialect;
import app.util.Logger;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

public abstract class SampleServletGenerator extends ChainedGenerator {

	/**
	 * Indicates the program is to create a schema.
	 */
	public static final int CREATE_SCHEMA_OP = 0;

	/**
	 * Indicates the program is to create data.
	 */
	public static final int CREATE_DATA_OP = 1;

	/**
	 * Indicates the program is to read and update data.
	 */
	public static final int RETRIEVE_UPDATE_OP = 2;

	/**
	 * Indicates the program is to delete data.
	 */
	public static final int DELETE_DATA_OP = 3;

	/**
	 * Indicates the program is to drop the schema.
	 */
	public static final int DROP_SCHEMA_OP = 4;

	/**
	 * Indicates the program is to list data.
	 */
	public static final int LIST_DATA_OP = 5;

	/**
	 * Lists the operations that generate walks in order. generate switches on the loop index
	 * rather than the element, so each constant's value must equal its position here, for example
	 * DELETE_DATA_OP = 3 at index 3.
	 */
	public static final int[] OPERATIONS = new int[] { CREATE_SCHEMA_OP,
			CREATE_DATA_OP, RETRIEVE_UPDATE_OP, DELETE_DATA_OP,
			DROP_SCHEMA_OP, LIST_DATA_OP};

	/**
	 * Holds value of current source file.
	 */
	private File sourceFile = null;

	/**
	 * Settings captured at construction; the helper methods below take their own settings argument
	 * instead of reading this field.
	 */
	final GeneratorSettings config;

	/**
	 * Constructor.
	 * 
	 * @param config <code>GeneratorSettings</code> instance.
	 */
	public SampleServletGenerator(GeneratorSettings config) {
		this.config = config;
	}

	/**
	 * Returns list of entries.
	 * 
	 * @param source
	 *            source registry.
	 * @param allKeys
	 *            the list for collecting key information.
	 * @return List of entries
	 */
	protected List collectEntries(Workspace2 source, List allKeys) {
		// The initial capacity is half the workspace size, for example 5 for 10 items; the list
		// grows past this if more modules qualify.
		ArrayList entries = new ArrayList(source.size() >> 1);
		Item[] items = source.toArray();
		for (int i = 0; i < items.length; i++) {
			Item item = items[i];
			// Only Module2 items become entries; any other item kind in the workspace is ignored
			// here.
			if (item instanceof Module2) {
				// Entry type.
				Module2 module2 = (Module2) item;
				// Marked modules are left out of both the entry list and the key list.
				if(module2.isMarked()){
					continue;
				}
				// A module that reports a required child but has no metadata is also skipped, so
				// its indexes never reach allKeys.
				if(module2.hasRequiredChild() && module2.getMeta() == null){
					continue;
				}
				// The entry is created before its indexes are collected, and both refer to the
				// same module, so entries and allKeys stay in workspace order.
				EntityInfo entry = new EntityInfo(this, module2);
				collectColumns(module2, allKeys);
				entries.add(entry);
			}
		}

		return entries;
	}

	/**
	 * Collects key informations inside entry.
	 * 
	 * @param entry
	 *            current entry.
	 * @param allKeys
	 *            the list for collecting entry keys.
	 */
	protected void collectColumns(Module2 entry, List allKeys) {
		// Only direct Index children of the module are turned into keys; each key records the
		// owning module's short and qualified names.
		Item[] items = entry.toArray();

		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof Index) {
				KeyInfo keyInfo = new KeyInfo(this, (Index)items[i], entry.getName(), entry.getQualifiedName());
				allKeys.add(keyInfo);
			}
		}
	}

	/**
	 * Returns true if all types under entry are resolved.
	 * 
	 * @param source
	 *            the source entry to check.
	 * @return true if all types are resolved;false otherwise.
	 */
	protected boolean allLinksResolved(Workspace2 source) {
		// Returns false on the first Module2 with a null reference, and true for a workspace with
		// no modules at all. Callers use the result to decide whether generated files go into the
		// ormsamples package and subdirectory.
		Item[] items = source.toArray();
		for(int i = 0;i < items.length;i++){
			Item item = items[i];
			if(item instanceof Module2 && ((Module2)item).getReference() == null){
				return false;
			}
		}

		return true;
	}

	/**
	 * Detects HSQL by an exact match of the configured dialect class name, so a subclass or
	 * differently spelled dialect does not count.
	 */
	protected boolean isHsqlDialect(GeneratorSettings config) {
		return config.getTemplateWriter().getDialect().equals("org.hibernate.dialect.HSQLDialect");
	}

	/**
	 * Detects Derby by the connection URL prefix rather than by dialect, so both checks can be
	 * true at once; callers test HSQL first.
	 */
	protected boolean isDerbyDialect(GeneratorSettings config) {
		return config.getTemplateWriter().getConnectionUrl().startsWith("jdbc:derby:");
	}

	@Override
	public void generate(GeneratorSettings templateSet, Item element, OrmAdapter mappingSet,
			Placeholder placeholder, ExtendedOptions options) {
		// Computed once and passed to every writer so all generated files agree on whether they
		// sit in the ormsamples package.
		boolean allLinksResolved = allLinksResolved(element.getRegistry());
		Object oldKeyCount = null;
		Object nestedKeys = null;
		// The sanitized workspace name forms the middle of each generated class name, for example
		// "Shop" gives "CreateShopDatabaseSchema" and "ListShopData".
		String sourceName = element.getRegistry().sanitizedName();

		// allKeys is filled as a side effect of collectEntries and is reused, in the same order,
		// by the retrieve-by, list-by and main-method writers.
		ArrayList allKeys = new ArrayList();
		List entries = collectEntries(element.getRegistry(), allKeys);

		for (int i = 0; i < OPERATIONS.length; i++) {
			// Each operation gets a fresh buffer and writer, so nothing from one generated file
			// leaks into the next.
			StringBuffer sourceBuffer = new StringBuffer();

			SourceWriter writer = new SourceWriter(sourceBuffer, 2, true, 1);

			String methodName = null;
			switch (i) {
			case CREATE_SCHEMA_OP:
				methodName = "Create" + sourceName + "DatabaseSchema";
				break;
			case CREATE_DATA_OP:
				methodName = "Create" + sourceName + "Data";
				break;
			case RETRIEVE_UPDATE_OP:
				methodName = "RetrieveAndUpdate" + sourceName + "Data";
				break;
			case DELETE_DATA_OP:
				methodName = "Delete" + sourceName + "Data";
				break;
			case DROP_SCHEMA_OP:
				methodName = "Drop" + sourceName + "DatabaseSchema";
				break;
			case LIST_DATA_OP:
				methodName = "List" + sourceName + "Data";
				break;
			}

			// beginSourceFile opens the class block and sets sourceFile; it must run before
			// writeMainMethod, which derives the class name from that file, and before
			// flushSourceFile, which writes to it.
			String sourceFileName = beginSourceFile(templateSet, element, mappingSet,
					placeholder, options, writer, methodName, allLinksResolved, i);

			// Schema creation and dropping have no case here: their whole program is the main
			// method, whose body writeMainMethod chooses by the operation code.
			switch (i) {
			case CREATE_DATA_OP:
				writeCreateDataMethod(templateSet, writer, entries, element, mappingSet, allLinksResolved);
				break;
			case RETRIEVE_UPDATE_OP:
				writeRetrieveAndUpdateMethod(templateSet, writer, entries, element, mappingSet, allLinksResolved);
				writeRetrieveByMethods(writer, allKeys, element, mappingSet, allLinksResolved);
				// The criteria-based retrieve method is written only when lazy mode is on,
				// matching the commented retrieveByCriteria call that writeMainMethod adds under
				// the same setting.
				if(templateSet.isUseLazy()){
					writeRetrieveByCriteria(templateSet, writer, entries, element, mappingSet);
				}
				break;
			case DELETE_DATA_OP:
				writeDeleteDataMethod(templateSet, writer, entries, element, mappingSet, allLinksResolved);
				break;
			case LIST_DATA_OP:
				writeListDataMethod(templateSet, writer, entries, element, mappingSet, allLinksResolved);
				writeListByMethods(writer, allKeys, element, mappingSet);
				if(templateSet.isUseLazy())
					writeListByCriteria(templateSet, writer, entries, element, mappingSet);
				break;
			}

			// The main method is written last inside the class so that it follows the helper
			// methods it calls.
			writeMainMethod(templateSet, writer, allKeys, element, mappingSet, i, allLinksResolved);

			// Closes the class block opened by beginSourceFile and saves the buffer, registering
			// the file only if the write succeeds.
			flushSourceFile(templateSet, options, writer, sourceBuffer, sourceFileName);

		}

		// The servlet is written once per workspace, after all six sample programs, since it
		// instantiates three of them by name.
		if(templateSet.getTemplateWriter().isGenerateServlet()){
			writeServletFile(options, mappingSet, element, templateSet, allLinksResolved);
		}

	}

	protected void writeServletFile(ExtendedOptions options, OrmAdapter mappingSet,
			Item element, GeneratorSettings templateSet, boolean allLinksResolved) {
		String currentClass = "SampleServlet";
		String packageName = "ormsamples";
		String sourceName = element.getRegistry().sanitizedName();
		// The qualified template name is the persistent manager class whose instance() the
		// generated code passes to the schema and session calls.
		String managerName = mappingSet.getQualifiedTemplateName(element.getRegistry());

		StringBuffer sourceBuffer = new StringBuffer();
		// The relative path gets the package directory only when links are resolved, for example
		// "ormsamples/SampleServlet.java"; the same string is later registered as the generated
		// file name.
		if(allLinksResolved){
			sourceBuffer.append(packageName);
			sourceBuffer.append(File.separatorChar);
		}

		sourceBuffer.append(currentClass);
		sourceBuffer.append(".java");
		File f = new File(options.getOutputDirectory() + File.separator +
				sourceBuffer.toString());

		// Missing parent directories are created before writing; the boolean result of mkdirs is
		// not checked, so a failure surfaces later as a write error that is logged.
		if (!f.getParentFile().exists())
			f.getParentFile().mkdirs();

		StringBuffer orig = new StringBuffer();

		SourceWriter writer = new SourceWriter(orig, 2, true, 1);

		// Unlike the sample programs, the servlet also receives the generated-file header before
		// the license comment.
		writer.writeGeneratedFileHeader();
		writer.writeLicenseComment();

		// The package line is emitted only under the same condition that put the file in the
		// ormsamples directory, keeping the declared package and the folder in step.
		if(allLinksResolved){
			writer.writeInline("package ");
			writer.writeInline(packageName);
			writer.writeLineRaw(";");
			writer.writeNewLine();
		}

		writer.writeInline("import ");
		writer.writeInline(mappingSet.getBasePackage());
		writer.writeLineRaw(".*;");
		writer.writeLineRaw("import java.io.*;");
		writer.writeLineRaw("import javax.servlet.ServletException;");
		writer.writeLineRaw("import javax.servlet.http.*;");
		writer.writeNewLine();

		writer.write("public class ", true);
		writer.writeInline(currentClass);
		writer.writeInline(" extends HttpServlet");
		writer.startDefaultBlock();

		writer.write("public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException", true);
		writer.startDefaultBlock();
		// The generated doGet dispatches on the "action" request parameter: create and drop call
		// the schema initiator, while insert, update and delete run the matching sample program.
		writer.writeLine("String action = request.getParameter(\"action\");", true);
		writer.write("try", true);
		writer.startDefaultBlock();
		writer.write("if (action.equals(\"create\"))", true);
		writer.startDefaultBlock();
		writer.write("ORMDatabaseInitiator.createSchema(", true);
		writer.writeInline(managerName);
		writer.writeLineRaw(".instance());");
		writer.endBlockOptional(false);
		writer.write("else if (action.equals(\"drop\"))", true);
		writer.startDefaultBlock();
		writer.write("ORMDatabaseInitiator.dropSchema(", true);
		writer.writeInline(managerName);
		writer.writeLineRaw(".instance());");
		writer.endBlockOptional(false);

		writer.write("else", true);
		writer.startDefaultBlock();

		writer.write("if (action.equals(\"insert\"))", true);
		writer.startDefaultBlock();
		// The class names built here must match the names generate gives the data programs, for
		// example "CreateShopData", or the servlet would not compile against them.
		String className = "Create" + sourceName + "Data";
		writer.write(className, true);
		writer.writeInline(" ");
		// safeName turns the class name into a variable name; it is given the name qualified with
		// the ormsamples package as a second argument.
		String instanceName = writer.safeName(className, packageName + "." + className);
		writer.writeInline(instanceName);
		writer.writeInline(" = new ");
		writer.writeInline(className);
		writer.writeLineRaw("();");
		writer.write(instanceName, true);
		writer.writeInline(".");
		writer.writeLineRaw("createTestData();");
		writer.endBlockOptional(false);

		writer.write("else if (action.equals(\"update\"))", true);
		writer.startDefaultBlock();
		className = "RetrieveAndUpdate" + sourceName + "Data";
		writer.write(className, true);
		writer.writeInline(" ");
		instanceName = writer.safeName(className, packageName + "." + className);
		writer.writeInline(instanceName);
		writer.writeInline(" = new ");
		writer.writeInline(className);
		writer.writeLineRaw("();");
		writer.write(instanceName, true);
		writer.writeInline(".");
		writer.writeLineRaw("retrieveAndUpdateTestData();");
		writer.endBlockOptional(false);

		writer.write("else if (action.equals(\"delete\"))", true);
		writer.startDefaultBlock();
		className = "Delete" + sourceName + "Data";
		writer.write(className, true);
		writer.writeInline(" ");
		instanceName = writer.safeName(className, packageName + "." + className);
		writer.writeInline(instanceName);
		writer.writeInline(" = new ");
		writer.writeInline(className);
		writer.writeLineRaw("();");
		writer.write(instanceName, true);
		writer.writeInline(".");
		writer.writeLineRaw("deleteTestData();");
		writer.endBlockOptional(false);

		// The first close ends the else block around the insert, update and delete branches, and
		// the second ends the try block, so the catch that follows attaches to the try.
		writer.endBlockOptional(false); 
		writer.endBlockOptional(false); 
		writer.write("catch (Exception e)", true);
		writer.startDefaultBlock();
		writer.writeLine("e.printStackTrace();", true);
		writer.endBlockOptional(false); 
		writer.writeNewLine();
		// These lines are emitted as comments in the servlet, telling its user how to close the
		// persistent session after each request, either with a filter entry in the web descriptor
		// or with an explicit close call.
		writer.writeLine("//***** To ensure persistent session is closed after every request, either add the following lines to \"Web.xml\" (recommended):", true);
		writer.writeLine("//", true);
		writer.writeLine("//<filter>", true);
		writer.writeLine("//  <filter-name>ORMFilter</filter-name>", true);
		writer.write("//\t<filter-class>", true);
		// The filter class is named after the workspace plus "Filter", and is prefixed with the
		// package only when links are resolved.
		if(allLinksResolved){
			writer.writeInline(packageName);
			writer.writeInline(".");
		}
		writer.writeInline(element.getRegistry().sanitizedName());
		writer.writeLineRaw("Filter</filter-class>");
		writer.writeLine("//</filter>", true);
		writer.writeLine("//", true);
		writer.writeLine("//<filter-mapping>", true);
		writer.writeLine("//\t<filter-name>ORMFilter</filter-name>", true);
		writer.writeLine("//\t<url-pattern>/*</url-pattern>", true);
		writer.writeLine("//</filter-mapping>", true);
		writer.writeLine("//", true);
		writer.writeLine("//***** or add the following statement at the end of each servlet that used ORM:", true);
		writer.writeLine("//", true);
		writer.write("//", true);
		writer.writeInline(managerName);
		writer.writeLineRaw(".instance().getSession().close();");
		writer.writeNewLine();
		// After dispatching, the servlet answers with plain text and a nosniff header, echoing the
		// requested action.
		writer.writeLine("response.setContentType(\"text/plain\");", true);
		writer.writeLine("response.setHeader(\"X-Content-Type-Options\", \"nosniff\");", true);
		writer.writeLine("PrintWriter lWriter = response.getWriter();", true);
		writer.writeLine("lWriter.println(\"Sample Servlet. Action = \" + action);", true);
		writer.writeLine("lWriter.close();", true);

		// These two closes end doGet and then the class body, balancing the two blocks opened for
		// them.
		writer.endBlockOptional(false);
		writer.endBlockOptional(false); 

		try {
			FileOutputStream writer2 = new FileOutputStream(f);
			try {
				// The source is encoded with the template set's encoding; any failure, including a
				// bad encoding name, is logged and the file is not registered.
				writer2.write(orig.toString().getBytes(templateSet.getEncoding()));
			} finally {
				writer2.close();
			}
			options.addGeneratedFile(sourceBuffer.toString());
		} catch (Throwable e) {
			Logger.error(e);
		}
	}

	/**
	 * Sets the current source file and writes its package, import and class header.
	 * 
	 * @param config   <code>GeneratorSettings</code> instance.
	 * @param entry
	 *            current source entry.
	 * @param mappingSet
	 *            <code>OrmAdapter</code> instance.
	 * @param placeholder <code>Placeholder</code> instance
	 * @param opt ExtendedOptions instance
	 * @param writer SourceWriter instance
	 * @param sourceFileName source class name
	 * @param allLinksResolved whether the file is placed in the samples package
	 * @param operation the operation of the generated program
	 * @return generated file name.
	 */
	protected String beginSourceFile(GeneratorSettings config, Item entry,
			OrmAdapter mappingSet, Placeholder placeholder, ExtendedOptions opt,
			SourceWriter writer, String sourceFileName,
			boolean allLinksResolved, int operation) {
		// The method name computed by generate doubles as the class name, so each sample program
		// is a class named after its operation and workspace.
		String className = sourceFileName;
		String packageName = "ormsamples";

		StringBuffer sourceBuffer = new StringBuffer();
		if(allLinksResolved){
			sourceBuffer.append(packageName);
			sourceBuffer.append(File.separatorChar);
		}
		sourceBuffer.append(className);
		sourceBuffer.append(".java");
		// The full path is stored in the sourceFile field, while only the relative path is
		// returned for registration.
		sourceFile = new File(opt.getOutputDirectory() + File.separator
				+ sourceBuffer.toString());

		if (!sourceFile.getParentFile().exists())
			sourceFile.getParentFile().mkdirs();

		// The sample programs get a license comment but not the generated-file header that the
		// servlet receives.
		writer.writeLicenseComment();

		if(allLinksResolved){
			writer.writeInline("package ");
			writer.writeInline(packageName);
			writer.writeLineRaw(";");
			writer.writeNewLine();
		}

		writer.writeInline("import ");
		writer.writeInline(mappingSet.getBasePackage());
		writer.writeLineRaw(".*;");
		// The class block opened here is left open for the method writers and is closed by
		// flushSourceFile.
		writer.write("public class ", true);
		writer.writeInline(className);
		writer.startDefaultBlock();
		return sourceBuffer.toString();
	}

	/**
	 * Completes and writes the generated source code into a file.
	 */
	protected void flushSourceFile(GeneratorSettings config,
			ExtendedOptions opt, SourceWriter writer, StringBuffer orig,
			String fileName) {
		// This close balances the class block opened by beginSourceFile; writing the buffer before
		// it would lose the final brace.
		writer.endBlockOptional(false);
		try {
			// Writes to the file chosen by the most recent beginSourceFile call, not to anything
			// derived from fileName, which is only registered.
			FileOutputStream writer2 = new FileOutputStream(sourceFile);
			try {
				writer2.write(orig.toString().getBytes(config.getEncoding()));
			} finally {
				writer2.close();
			}
			opt.addGeneratedFile(fileName);
		} catch (Throwable e) {
			Logger.error(e);
		}
	}

	/**
	 * Writes statements for creating tables.
	 */
	protected void writeCreateSchemaCall(GeneratorSettings config, SourceWriter writer,
			Item source, OrmAdapter mappingSet, boolean allLinksResolved) {
		// The generated code creates the schema, shuts down an embedded HSQL or Derby database
		// when configured, and then disposes the persistent manager.
		String managerName = mappingSet.getQualifiedTemplateName(source
				.getRegistry());

		writer.write(mappingSet.getDatabaseInitiatorName(), true);
		writer.writeInline(".createSchema(");
		writer.writeInline(managerName);
		writer.writeLineRaw(".instance());");
		// HSQL is checked before Derby, so at most one shutdown call is emitted even if both
		// checks would match.
		if (isHsqlDialect(config)) {
			writer.write("Utility.shutdownHSQL(", true);
			writer.writeInline(managerName);
			writer.writeLineRaw(".instance());");
		}
		else if(isDerbyDialect(config)){
			writer.write("Utility.shutdownDerby(", true);
			writer.writeInline(managerName);
			writer.writeLineRaw(".instance());");
		}
		writer.write(managerName, true);
		writer.writeLineRaw(".instance().disposePersistentManager();");

	}

	/**
	 * Writes statements for dropping tables.
	 */
	protected void writeDropSchemaCall(GeneratorSettings config, SourceWriter writer,
			Item source, OrmAdapter mappingSet, boolean allLinksResolved) {
		String managerName = mappingSet.getQualifiedTemplateName(source
				.getRegistry());

		// The generated drop program asks for confirmation on standard input and drops only when
		// the trimmed, upper-cased answer equals "Y".
		writer.writeLine("System.out.println(\"Are you sure to drop table(s)? (Y/N)\");", true);
		writer.writeLine("java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(System.in));", true);
		writer.write("if (reader.readLine().trim().toUpperCase().equals(\"Y\"))", true);
		writer.startDefaultBlock();

		writer.write(mappingSet.getDatabaseInitiatorName(), true);
		writer.writeInline(".dropSchema(");
		writer.writeInline(managerName);
		writer.writeLineRaw(".instance());");
		if (isHsqlDialect(config)) {
			writer.write("Utility.shutdownHSQL(", true);
			writer.writeInline(managerName);
			writer.writeLineRaw(".instance());");
		}
		else if(isDerbyDialect(config)){
			writer
			.write("Utility.shutdownDerby(", true);
			writer.writeInline(managerName);
			writer.writeLineRaw(".instance());");
		}
		writer.write(managerName, true);
		writer.writeLineRaw(".instance().disposePersistentManager();");

		// This closes the confirmation if-block, so the shutdown and dispose calls run only when
		// the user confirmed.
		writer.endBlock();
	}

	/**
	 * Writes statements for Data Insertion into the current database.
	 */
	protected void writeInsertSampleData(SourceWriter writer, String managerName,
			GeneratorSettings config, TableList output) {
		// Returns without writing anything when the table list is null or empty, so callers need
		// not guard against that case.
		if (output.getTables() == null || output.getTables().length == 0)
			return;

		Properties p = new Properties();
		// Hibernate resolves the dialect from the "hibernate.dialect" property, so the configured
		// dialect name alone selects how the inserts are rendered.
		p.put("hibernate.dialect", config.getTemplateWriter().getDialect());
		String[] inserts = (new InsertStatementBuilder()).buildInserts(output,
				config, Dialect.getDialect(p));

		writer.writeLine("// Insert sample data", true);
		writer.write("PersistentSession session = ", true);
		writer.writeInline(managerName);
		writer.writeLineRaw(".instance().getSession();");
		writer
				.writeLine("PersistentTransaction transaction = session.beginTransaction();", true);
		writer.write("try", true);
		writer.startDefaultBlock();
		// The generated code runs the inserts through session.doWork with an anonymous Work, so
		// they execute as plain JDBC statements on the session's connection inside the
		// transaction.
		writer
				.write(
						"session.doWork(new org.hibernate.jdbc.Work()", true);
		writer.startDefaultBlock();
		writer
				.write(
						"public void execute(java.sql.Connection conn) throws java.sql.SQLException", true);
		writer.startDefaultBlock();
		writer.writeLine("java.sql.Statement statement = conn.createStatement();", true);
		for (int i = 0; i < inserts.length; i++) {
			String insert = inserts[i];
			writer.write("statement.executeUpdate(\"", true);
			// Each insert is placed verbatim between the quotes of an executeUpdate string literal
			// in the generated code.
			writer.writeInline(insert);
			writer.writeLineRaw("\");");
		}
		writer.writeLine("statement.close();", true);
		writer.endBlockOptional(false);
		// The anonymous class and the doWork call are closed by hand as "});" after lowering the
		// indent, because the standard block end would not emit the closing parenthesis.
		writer.decrementIndent();
		writer.writeLine("});", true);

		writer.writeLine("transaction.commit();", true);

		writer.endBlockOptional(false);
		writer.write("catch (Exception e)", true);
		writer.startDefaultBlock();
		// On failure the generated code tries a rollback and prints both the rollback error, if
		// any, and the original exception.
		writer.write("try", true);
		writer.startDefaultBlock();
		writer.writeLine("transaction.rollback();", true);
		writer.endBlockOptional(false);
		writer.write("catch (PersistentException e1)", true);
		writer.startDefaultBlock();
		writer.writeLine("e.printStackTrace();", true);
		writer.endBlockOptional(false);
		writer.writeLine("e.printStackTrace();", true);

		writer.endBlockOptional(true);
	}

	/**
	 * Writes statements for creating data.
	 */
	abstract protected void writeCreateDataMethod(GeneratorSettings config,
			SourceWriter writer, List entries, Item entry,
			OrmAdapter mappingSet, boolean allLinksResolved);

	abstract protected void writeRetrieveAndUpdateMethod(GeneratorSettings config,
			SourceWriter writer, List entries, Item entry,
			OrmAdapter mappingSet, boolean allLinksResolved);

	abstract protected void writeDeleteDataMethod(GeneratorSettings config,
			SourceWriter writer, List entries, Item entry,
			OrmAdapter mappingSet, boolean allLinksResolved);

	abstract protected String getDaoClassName(KeyInfo key);

	/**
	 * Emits one stub method per collected key. Names repeat when several keys share a name and
	 * owner, so a numeric suffix starting at 2 is added, for example retrieveOrderByCustomer,
	 * retrieveOrderByCustomer2, then retrieveOrderByCustomer3.
	 */
	protected void writeRetrieveByMethods(SourceWriter writer, List allKeys,
			Item entry, OrmAdapter mappingSet, boolean allLinksResolved) {
		Iterator keys = allKeys.iterator();
		Set names = new HashSet();
		while(keys.hasNext()){
			KeyInfo key = (KeyInfo)keys.next();

			writer.write("public void ", true);
			String name = key.getName();
			String methodName = "retrieve" + name + "By" + key.getOwnerName();
			int i = 2;
			// writeMainMethod repeats this naming loop over the same allKeys in the same order;
			// both must stay identical or the commented calls in main would name methods that do
			// not exist.
			while(names.contains(methodName))
				methodName = "retrieve" + name + "By" + key.getOwnerName() + i++;
			writer.writeInline(methodName);
			names.add(methodName);
			writer.writeInline("()");
			writer.startDefaultBlock();
			writer.write("System.out.println(\"Retrieving ", true);
			writer.writeInline(name);
			writer.writeInline(" by ");
			writer.writeInline(key.getColumns());
			writer.writeLineRaw("...\");");
			// The actual DAO lookup is written as a comment, because its parameters are left for
			// the user to fill in.
			writer
					.writeLine("// Please uncomment the follow line and fill in parameter(s)", true);
			writer.write("//System.out.println(", true);
			writer.writeInline(getDaoClassName(key));
			writer.writeInline(".loadBy");
			writer.writeInline(key.getOwnerName());
			writer.writeLineRaw("());");

			writer.endBlock();
		}
	}

	/**
	 * Writes one method that builds a criteria object per entity and prints its unique result,
	 * with one commented equality filter per property for the user to enable.
	 */
	protected void writeRetrieveByCriteria(GeneratorSettings config, SourceWriter writer, List entries, Item entry, OrmAdapter mappingSet) {
		writer.write("public void retrieveByCriteria() throws PersistentException", true);
		writer.startDefaultBlock();
		Iterator i = entries.iterator();
		while(i.hasNext()){
			EntityInfo eInfo = (EntityInfo)i.next();
			// Entities whose isVisible() returns true are skipped here and in writeListByCriteria.
			if (eInfo.getEntity().isVisible())
				continue;
			writer.write("System.out.println(\"Retrieving ", true);
			writer.writeInline(eInfo.getTableName());
			writer.writeInline(" by ");
			writer.writeInline(eInfo.getTableName() + "Criteria");
			writer.writeLineRaw("\");");
			String className = eInfo.getNextGenerator() + "Criteria";
			writer.write(className + " ", true);
			String varName = eInfo.getFormattedName() + "Criteria";
			writer.writeInline(varName);
			writer.writeInline(" = new ");
			writer.writeInline(eInfo.getNextGenerator() + "Criteria");
			writer.writeInline("(");
			// The session argument to the criteria constructor is passed only when javadoc
			// generation is off; otherwise the generated constructor call has no arguments.
			if (!config.isGenerateJavadoc()) {
				writer.writeInline(mappingSet.getQualifiedTemplateName(entry
						.getRegistry()));
				writer.writeInline(".instance().getSession()");
			}
			writer.writeLineRaw(");");
			writer.writeLine("// Please uncomment the follow line and fill in parameter(s)", true);
			Iterator j1 = eInfo.getPropertyNames().iterator();
			while(j1.hasNext()){
				String property = (String) j1.next();
				writer.write("//", true);
				writer.writeInline(varName);
				writer.writeInline(".");
				writer.writeInline(property);
				writer.writeLineRaw(".eq();");
			}
			writer.write("System.out.println(", true);
			writer.writeInline(varName);
			writer.writeInline(".unique");
			// The unique-result method name is "unique" plus the capitalized table name, for
			// example uniqueOrder for table "order".
			writer.writeInline(CodeWriter.capitalize(eInfo.getTableName()));
			writer.writeLineRaw("());");
			writer.writeNewLine();
		}
		writer.endBlock();
		writer.writeNewLine();
	}

	/**
	 * Writes statements for listing data.
	 */
	abstract protected void writeListDataMethod(GeneratorSettings config, SourceWriter writer,
			List entries, Item entry, OrmAdapter mappingSet, boolean allLinksResolved);

	/**
	 * Works like writeRetrieveByMethods but emits commented listing code that prints at most
	 * ROW_COUNT rows. Names are made unique with the same numeric suffix scheme, which
	 * writeMainMethod must reproduce.
	 */
	protected void writeListByMethods(SourceWriter writer, List allKeys, Item entry, OrmAdapter mappingSet) {
		Iterator keys = allKeys.iterator();
		Set names = new HashSet();
		while(keys.hasNext()){
			KeyInfo key = (KeyInfo)keys.next();
			String name = key.getName();
			String javaName = key.getType();

			writer.write("public void ", true);
			String methodName = "list" + name + "By" + key.getOwnerName();
			int i = 2;
			while(names.contains(methodName)){
				methodName = "list" + name + "By" + key.getOwnerName() + i++;
			}
			writer.writeInline(methodName);
			names.add(methodName);
			writer.writeInline("()");
			writer.startDefaultBlock();
			writer.write("System.out.println(\"Listing ", true);
			writer.writeInline(key.getName());
			writer.writeInline(" by ");
			writer.writeInline(key.getColumns());
			writer.writeLineRaw("...\");");
			writer
					.writeLine("// Please uncomment the follow lines and fill in parameters ", true);

			writer.write("//", true);
			writer.writeInline(javaName);
			writer.writeInline("[] ");
			// The array variable name is the key name plus "s", passed through safeName with the
			// key's type.
			String instanceName = writer.safeName(name + "s", javaName);
			writer.writeInline(instanceName);
			writer.writeInline(" = ");
			writer.writeInline(getDaoClassName(key));
			writer.writeInline(".listBy");
			writer.writeInline(key.getOwnerName());
			writer.writeLineRaw("();");
			writer.write("//int length = ", true);
			writer.writeInline(instanceName);
			writer.writeInline(" == null ? 0 : Math.min(");
			writer.writeInline(instanceName);
			writer.writeLineRaw(".length, ROW_COUNT);");
			writer.write("//for (int i = 0; i < length; i++)", true);
			// The opening brace lands at the end of the commented for line, so the block is closed
			// by hand with a lowered indent and a commented brace instead of endBlock, keeping
			// both braces inside comments.
			writer.startDefaultBlock();
			writer.write("//System.out.println(", true);
			writer.writeInline(instanceName);
			writer.writeLineRaw("[i]);");
			writer.decrementIndent();
			writer
					.writeLine("//}", true);
			writer.writeLine("//System.out.println(length + \" record(s) retrieved.\");", true);
			writer.endBlockOptional(true);
		}
	}

	/**
	 * Builds the commented criteria lines for one association property. It finds the last entry
	 * whose generated type matches the property's type, declares a sub-criteria variable from
	 * varName, then adds an equality filter for each of that entry's properties, recursing into
	 * further associations. For varName "orderCriteria", property "customer" and an entry
	 * "Customer" with table "customer", the first line is "CustomerCriteria orderCriteria_customer
	 * = orderCriteria.createCustomerCriteria();". Lines are separated by newlines, and the result
	 * is empty when no entry matches.
	 */
	protected String buildCriteriaChain(String varName, DocElement prop, List entries, List visitedProps){
		EntityInfo entryClause = null;
		// Entries are searched from the end, so when two entries share a generated type the later
		// one wins.
		for(int i = entries.size() -1;i >= 0;i--){
			EntityInfo eInfo = (EntityInfo)entries.get(i);
			if(eInfo.getNextGenerator().equals(prop.getTypeName())){
				entryClause = eInfo;
				break;
			}
		}
		StringBuffer retValue = new StringBuffer();
		if (entryClause != null) {
			retValue.append(entryClause.getNextGenerator() + "Criteria ");
			String varName2 = varName + "_" + entryClause.getTableName();
			retValue.append(varName2);
			retValue.append(" = ");
			retValue.append(varName);
			retValue.append(".create");
			retValue.append(CodeWriter.capitalize(prop.getPropertyName()));
			retValue.append("Criteria();");
			List propertyRefs = entryClause.getPropertyRefs();
			// Property references are walked in reverse order, and visitedProps is shared across
			// the whole recursion, so a property reached through two paths is written only once.
			for (int i = propertyRefs.size() - 1; i >= 0; i--) {
				DocElement prop2 = (DocElement) propertyRefs.get(i);
				// Visited properties are skipped so cyclic references end.
				if (!visitedProps.contains(prop2)) {
					visitedProps.add(prop2);
					retValue.append("\n");
					if (prop2.isAssociation())
						retValue.append(buildCriteriaChain(varName2,
								prop2, entries, visitedProps));
					else {
						retValue.append(varName2);
						retValue.append(".");
						retValue.append(prop2.getPropertyName());
						retValue.append(".eq();");
					}
				}
			}
		}
		return retValue.toString();
	}

	/**
	 * Writes one method that, for each entity, builds a criteria object, caps it at ROW_COUNT
	 * results, lists them and prints a count. Association properties expand into chained
	 * sub-criteria lines, all commented out for the user to enable.
	 */
	protected void writeListByCriteria(GeneratorSettings config, SourceWriter writer, List entries, Item entry, OrmAdapter mappingSet) {
		writer.write("public void listByCriteria() throws PersistentException", true);
		writer.startDefaultBlock();
		Iterator i = entries.iterator();
		// All entities share one generated method body, so only the first declares "int length";
		// later ones reassign it to avoid a duplicate declaration.
		boolean defineLength = false;
		while(i.hasNext()){
			EntityInfo eInfo = (EntityInfo)i.next();
			if (eInfo.getEntity().isVisible())
				continue;
			writer.write("System.out.println(\"Listing ", true);
			writer.writeInline(eInfo.getTableName());
			writer.writeLineRaw(" by Criteria...\");");
			String className = eInfo.getNextGenerator() + "Criteria";
			writer.write(className + " ", true);
			String varName = eInfo.getFormattedName() + "Criteria";
			writer.writeInline(varName);
			writer.writeInline(" = new ");
			writer.writeInline(eInfo.getNextGenerator() + "Criteria");
			writer.writeInline("(");
			if (!config.isGenerateJavadoc()) {
				writer.writeInline(mappingSet.getQualifiedTemplateName(entry
						.getRegistry()));
				writer.writeInline(".instance().getSession()");
			}
			writer.writeLineRaw(");");
			writer.writeLine("// Please uncomment the follow line and fill in parameter(s) ", true);
			Iterator j = eInfo.getPropertyNames().iterator();
			// The two iterators advance together and j2 is not checked for more elements, so the
			// entity must report its property names and property references in the same order and
			// with the same count.
			Iterator j2 = eInfo.getPropertyRefs().iterator();
			while(j.hasNext()){
				DocElement prop = (DocElement)j2.next();
				String property = (String) j.next();
				String varName2 = varName;
				if(prop.isAssociation()){
					// Each association starts with a fresh visited list, so properties skipped in
					// one chain can still appear in another association's chain.
					String first = buildCriteriaChain(varName2,
							prop, entries, new ArrayList());
					if(!first.trim().equals("")){
						// The chain is split back into lines so each can be written indented and
						// prefixed with a comment marker.
						String[] elements = first.split("\\n");
						for(int k = 0;k < elements.length;k++){
							writer
								.write("//", true);
							writer.writeLineRaw(elements[k].trim());
						}
					}
					continue;
				}
				writer.write("//", true);
				writer.writeInline(varName2);
				writer.writeInline(".");
				writer.writeInline(property);
				writer.writeLineRaw(".eq();");
			}
			// setMaxResults is written uncommented, so each generated query is limited to
			// ROW_COUNT rows even before the user enables any filters.
			writer.write(varName, true);
			writer.writeLineRaw(".setMaxResults(ROW_COUNT);");
			writer.write(eInfo.getNextGenerator(), true);
			writer.writeInline("[] ");
			// The result array is named from the entity's Java name, so two entities with the same
			// Java name would produce conflicting declarations in this one method.
			String instanceName = eInfo.getJavaName();
			writer.writeInline(instanceName);
			writer.writeInline(" = ");
			writer.writeInline(varName);
			writer.writeInline(".list");
			writer.writeInline(CodeWriter.capitalize(eInfo.getTableName()));
			writer.writeLineRaw("();");
			if (!defineLength)
				writer
						.write("int length =", true);
			else
				writer
						.write("length =", true);
			writer.writeInline(instanceName);
			writer.writeInline("== null ? 0 : Math.min(");
			writer.writeInline(instanceName);
			writer.writeLineRaw(".length, ROW_COUNT); ");
			writer
					.write("for (int i = 0; i < length; i++)", true);
			writer.startDefaultBlock();
			writer
					.write(" System.out.println(", true);
			writer.writeInline(instanceName);
			writer.writeLineRaw("[i]);");
			writer.endBlockOptional(false);
			writer.write("System.out.println(length + ", true);
			writer.writeInline("\" ");
			writer.writeInline(eInfo.getTableName());
			writer.writeLineRaw(" record(s) retrieved.\"); ");
			writer.writeNewLine();
			defineLength = true;
		}
		writer.endBlock();
	}

	/**
	 * Writes the main method.
	 */
	protected void writeMainMethod(GeneratorSettings config, SourceWriter writer,
			List allKeys, Item entry, OrmAdapter mappingSet, int operation, boolean allLinksResolved) {
		// Writes main for the current file. Schema operations emit only the create or drop
		// sequence, while data operations instantiate the class, call its test method in a try,
		// and shut down the database and dispose the manager in a finally. Everything is wrapped
		// in an outer try that prints any exception.
		String managerName = mappingSet.getQualifiedTemplateName(entry
				.getRegistry());

		// The class to instantiate comes from the file set by beginSourceFile, cut at the first
		// dot, for example "CreateShopData.java" gives "CreateShopData".
		String classNameSource = sourceFile.getName();
		String classNameTarget = classNameSource.substring(0, classNameSource
				.indexOf('.'));

		writer.write("public static void main(String[] args)", true);
		writer.startDefaultBlock();

		writer.write("try", true);
		writer.startDefaultBlock();

		// Schema programs need no instance, and their create or drop helpers already emit their
		// own shutdown and dispose calls, so they take none of the branch below.
		if (operation == CREATE_SCHEMA_OP)
			writeCreateSchemaCall(config, writer, entry, mappingSet,
					allLinksResolved);
		else if (operation == DROP_SCHEMA_OP)
			writeDropSchemaCall(config, writer, entry, mappingSet,
					allLinksResolved);
		else {
			// Create an instance of that class.
			writer.write(classNameTarget, true);
			writer.writeInline(" ");
			String instanceName = writer.safeName(classNameTarget,
					classNameTarget);
			writer.writeInline(instanceName);
			writer.writeInline(" = new ");
			writer.writeInline(classNameTarget);
			writer.writeLineRaw("();");

			writer.write("try", true);
			writer.startDefaultBlock();

			switch (operation) {
			case CREATE_DATA_OP:
				// Invoke createTestData() method.
				writer.write(instanceName, true);
				writer.writeLineRaw(".createTestData();");

				break;
			case RETRIEVE_UPDATE_OP:
				// Invoke retrieveAndUpdateTestData() method.
				writer.write(instanceName, true);
				writer.writeLineRaw(".retrieveAndUpdateTestData();");
				// TestDataGenerator subclasses get no commented retrieve-by calls; for others, the
				// names are rebuilt with the same suffix scheme as writeRetrieveByMethods so they
				// match the generated methods.
				if (!(this instanceof TestDataGenerator)) {
					Set names = new HashSet();
					Iterator keys = allKeys.iterator();
					while(keys.hasNext()){
						KeyInfo key = (KeyInfo)keys.next();
						writer.write("//" + instanceName, true);
						writer.writeInline(".");
						String name = "retrieve" + key.getName() + "By" +  key.getOwnerName();
						int j = 2;
						while(names.contains(name)){
							name = "retrieve" + key.getName() + "By" +  key.getOwnerName() + j++;
						}
						writer.writeInline(name);
						names.add(name);
						writer.writeLineRaw("();");
					}
				}
				// The commented criteria call appears only in lazy mode, which is also the only
				// case in which generate writes retrieveByCriteria.
				if(config.isUseLazy()){
					writer.write("//", true);
					writer.writeInline(instanceName);
					writer.writeLineRaw(".retrieveByCriteria();");
				}

				break;
			case DELETE_DATA_OP:
				// Invoke deleteTestData() method.
				writer.write(instanceName, true);
				writer.writeLineRaw(".deleteTestData();");

				break;
			case LIST_DATA_OP:
				// Invoke listTestData() method.
				writer.write(instanceName, true);
				writer.writeLineRaw(".listTestData();");
				// Same rule as for the retrieve case: the commented list-by names must match those
				// produced by writeListByMethods over the same allKeys.
				if (!(this instanceof TestDataGenerator)) {
					Set names = new HashSet();
					Iterator keys = allKeys.iterator();
					while(keys.hasNext()){
						KeyInfo key = (KeyInfo)keys.next();
						writer.write("//" + instanceName, true);
						writer.writeInline(".");
						String name = "list" + key.getName() + "By" +  key.getOwnerName();
						int j = 2;
						while(names.contains(name)){
							name = "list" + key.getName() + "By" +  key.getOwnerName() + j++;
						}
						writer.writeInline(name);
						names.add(name);
						writer.writeLineRaw("();");

				}
				}
				if(config.isUseLazy()){
					writer.write("//", true);
					writer.writeInline(instanceName);
					writer.writeLineRaw(".listByCriteria();");
				}

				break;
			}

			// Closes the inner try around the test-method call so that the finally attaches to it.
			writer.endBlockOptional(false);

			writer.write("finally", true);
			writer.startDefaultBlock();
			// The finally block emits the same HSQL-then-Derby shutdown choice as the schema
			// helpers, followed by disposal, so the database is released whether or not the test
			// method threw.
			if (isHsqlDialect(config)) {
				writer.write("Utility.shutdownHSQL(", true);
				writer.writeInline(managerName);
				writer.writeLineRaw(".instance());");
			}
			else if(isDerbyDialect(config)){
				writer
				.write("Utility.shutdownDerby(", true);
			writer.writeInline(managerName);
			writer.writeLineRaw(".instance());");
			}
			writer.write(managerName, true);
			writer.writeLineRaw(".instance().disposePersistentManager();");
			writer.endBlockOptional(false);
		}
		// Closes the outer try, opened before the operation branch, so that both the schema and
		// data paths share the catch below.
		writer.endBlockOptional(false);

		writer.write("catch (Exception e)", true);
		writer.startDefaultBlock();
		writer.writeLine("e.printStackTrace();", true);
		writer.endBlockOptional(false);

		// This close ends main itself; the class block stays open until flushSourceFile.
		writer.endBlockOptional(false);
	}

}// SampleServletGenerator
