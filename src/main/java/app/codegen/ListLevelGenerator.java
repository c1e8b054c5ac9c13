/*
 * Writes list and load finder methods for one index of a mapped class into the source writer taken
 * from the placeholder. emitFinderDeclarations writes only the signatures, while generate writes
 * the bodies. The core listBy builds and runs a query with one positional parameter per index
 * column, and overloads forward to it with a null lock mode or a session taken from the persistent
 * manager. loadBy methods return the first row of listBy or null. buildSignature and
 * writeArguments write matching parameter and argument lists so each forwarding call lines up with
 * its target.
 */
package app.codegen;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.ddl2.HqlKeywords;
import app.ddl2.NoKeywordChecker;
import app.model.DocElement;
import app.model.Index;
import app.model.Item;
import app.model.ItemContainer;
import app.model.Module2;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;

/**
 * <P>
 * Generates List Level methods.
 */

public class ListLevelGenerator  extends ChainedGenerator {

	/**
	 * This emits the interface definitions for the finder routines.
	 */
	public void emitFinderDeclarations(GeneratorSettings settings, Item item, 
			OrmAdapter adapter, Placeholder placeholder) {

		// Declarations are written only when the item's parent is a Module2; for any other parent
		// nothing is emitted. With file mode 1 and metadata present, the fuller display name is
		// used as the return type.
		ItemContainer parent = item.getParent();
		if (parent instanceof Module2) {
			Module2 ctr = (Module2)parent;
			String modName;
			if ((settings.getFileMode()==1)
					&& (ctr.getMeta() != null) ) {
				modName = ctr.getDisplayFull();
			} else {
				modName = ctr.getName();
			}
			Index iret = (Index) item;

			String quallists = iret.getIndexName();
			String qualifier = quallists;

			DocElement[] docelements = iret.getColumns();
			int exceptionhandling = settings.getKeyMode();
			String support="";
			// Key mode 1 adds throws PersistentException and mode 3 throws the custom header type.
			// Other modes leave the clause empty, which matches the catch statements exceptionBody
			// generates.
			switch (exceptionhandling) {
			case 1:
				support=" throws PersistentException";
				break;
			case 3:
				support=" throws "+settings.getCustomHeader();
				break;
			}

			SourceWriter writer = (((GeneratorContext)placeholder).writer);

			// Session-less variants are declared only when Javadoc generation is on. The session
			// variants below are always declared, each in a with-lock-mode and a without-lock-mode
			// version.
			if (settings.isGenerateJavadoc()) {
				writer.write("public ", true);
				writer.writeInline(modName);
				writer.writeInline("[] listBy");
				writer.writeInline(quallists);
				buildSignature(adapter,writer, docelements, false, true);
				writer.writeInline(support);
				writer.writeLineRaw(";");

				writer.write("public ", true);
				writer.writeInline(modName);
				writer.writeInline("[] listBy");
				writer.writeInline(quallists);
				buildSignature(adapter,writer, docelements, false, false);
				writer.writeInline(support);
				writer.writeLineRaw(";");
			}

			writer.write("public ", true);
			writer.writeInline(modName);
			writer.writeInline("[] listBy");
			writer.writeInline(quallists);
			buildSignature(adapter,writer, docelements, true, true);
			writer.writeInline(support);
			writer.writeLineRaw(";");

			writer.write("public ", true);
			writer.writeInline(modName);
			writer.writeInline("[] listBy");
			writer.writeInline(quallists);
			buildSignature(adapter,writer, docelements, true, false);
			writer.writeInline(support);
			writer.writeLineRaw(";");

			if (settings.isGenerateJavadoc()) {
				writer.write("public ", true);
				writer.writeInline(modName);
				writer.writeInline(" loadBy");

				writer.writeInline(qualifier);
				buildSignature(adapter,writer, docelements, false, true);
				writer.writeInline(support);
				writer.writeLineRaw(";");

				writer.write("public ", true);
				writer.writeInline(modName);
				writer.writeInline(" loadBy");

				writer.writeInline(qualifier);
				buildSignature(adapter,writer, docelements, false, false);
				writer.writeInline(support);
				writer.writeLineRaw(";");
			}

			writer.write("public ", true);
			writer.writeInline(modName);
			writer.writeInline(" loadBy");

			writer.writeInline(qualifier);
			buildSignature(adapter,writer, docelements, true, true);
			writer.writeInline(support);
			writer.writeLineRaw(";");

			writer.write("public ", true);
			writer.writeInline(modName);
			writer.writeInline(" loadBy");

			writer.writeInline(qualifier);
			buildSignature(adapter,writer, docelements, true, false);
			writer.writeInline(support);
			writer.writeLineRaw(";");
		}
	}

	@Override
	public void generate(GeneratorSettings settings, Item item, 
			OrmAdapter adapter, Placeholder placeholder,
			ExtendedOptions options) {

		// Finders are static unless the cascade level is 5, in which case they become instance
		// methods.
		String cachePrefix = "static ";
		if (settings.getCascadeLevel()==5) {
			cachePrefix = "";
		}

		SourceWriter writer = (((GeneratorContext)placeholder).writer);

		Index iret = (Index) item;

		ItemContainer ctr = item.getParent();
		String managerName = adapter.getPersistentManagerName(item.getRegistry());
		String fromalias = null;
		String fromname = null;
		String modName = null;
		String fqmodName = null;
		if (ctr instanceof Module2) {
			Module2 pojoctr = (Module2)ctr;
			modName = pojoctr.getName();
			fqmodName = modName;
			if ((settings.getFileMode() == 1)
					&& (pojoctr.getMeta() != null) ) {
				fqmodName = pojoctr.getDisplayFull();
			} 
			fromalias = modName; //update below
			// A class name the HQL keyword list flags gets an underscore prefix for use as the
			// query alias, so a flagged name Foo becomes _Foo. Names equal to order or group,
			// ignoring case, are left as they are.
			if (HqlKeywords.getInstance().isHqlKeyword(fromalias)) {
				if (!fromalias.toLowerCase().equals("order") 
						&& !fromalias.toLowerCase().equals("group") ) {
					fromalias = "_"+fromalias; //escape HQL/SQL keyword
				}
			}
			fromname = pojoctr.getDisplaySummary();

		} else {
			// Without a Module2 parent there is no class to query, so generation stops after
			// logging.
			Logger.error("ORMQualifier's parent is not ORMClass!");
			return;
		}

		DocElement[] docelements = iret.getColumns();

		int exceptionhandling = settings.getKeyMode();
		// The catch statement is fixed once for every generated method; for a key mode outside 0
		// to 3 it is null.
		String catchTail = exceptionBody(exceptionhandling,
				settings.getCustomHeader());

		String support="";
		switch (exceptionhandling) {
		case 1:
			support=" throws PersistentException";
			break;
		case 3:
			support=" throws "+settings.getCustomHeader();
			break;
		}

		String quallists = iret.getIndexName();

		String sigShort = null;

		// The session-less overloads, written only with Javadoc generation, fetch a session from
		// the persistent manager and pass it to the session overload. The returned short signature
		// labels the logged exception.
		if (settings.isGenerateJavadoc()) {

			writer.write("public " + cachePrefix, true);
			writer.writeInline(fqmodName);
			writer.writeInline("[] listBy");
			writer.writeInline(quallists);
			sigShort = buildSignature(adapter, writer, docelements, false, true);
			writer.writeInline(support);
			writer.startDefaultBlock();
			writer.write("try", true);
			writer.startDefaultBlock();
			writer.write("PersistentSession session = ", true);
			writer.writeInline(managerName);
			writer.writeLineRaw(".instance().getSession();");
			writer.write("return listBy", true);
			writer.writeInline(quallists);
			writeArguments(adapter, writer, docelements, true, "lockMode");
			writer.writeLineRaw(";");
			writer.endBlockOptional(false);
			writer.write("catch (Exception e)", true);
			writer.startDefaultBlock();
			String msg = "listBy"+quallists+sigShort;
			JavaClassGenerator.generateExceptionLogging(settings, writer, msg, "e");
			writer.writeLine(catchTail, true);
			writer.endBlockOptional(false);
			writer.endBlock();

			//overloaded version of above without LockMode's;

			writer.write("public " + cachePrefix, true);
			writer.writeInline(fqmodName);
			writer.writeInline("[] listBy");
			writer.writeInline(quallists);
			buildSignature(adapter, writer, docelements, false, false);
			writer.writeInline(support);
			writer.startDefaultBlock();
			writer.write("return listBy", true); //Forward ref
			writer.writeInline(quallists);
			// The session-less overload without lock mode forwards to the session-less overload
			// with a null lock mode, not directly to the session form.
			writeArguments(adapter, writer, docelements, false, "null");
			writer.writeLineRaw(";");
			writer.endBlock();
		}


		//
		// List : Core
		//

		writer.write("public " + cachePrefix, true);
		writer.writeInline(fqmodName);
		writer.writeInline("[] listBy");
		writer.writeInline(quallists);
		sigShort = buildSignature(adapter, writer, docelements, true, true);
		writer.writeInline(support);
		writer.startDefaultBlock();
		writer.write("try", true);
		writer.startDefaultBlock();
		// The generated query has the form From Qualified As alias Where alias.a = ? And alias.b =
		// ?, with one clause per index column joined by And.
		writer.write("Query query = session.createQuery(\"From ", true);
		writer.writeInline(OrmGenerator.qualifyTypeName(settings, fromname));
		writer.writeInline(" As ");
		writer.writeInline(fromalias);
		writer.writeInline(" Where ");
		for (int ii = 0; ii < docelements.length; ii++) {
			if (ii > 0) {
				writer.writeInline(" And ");
			}
			DocElement docelement = docelements[ii];
			String type = docelement.getType();
			writer.writeInline(fromalias);
			writer.writeInline(".");
			writer.writeInline(docelement.getName());
			writer.writeInline(" ");
			writer.writeInline(operatorFor(type));
			writer.writeInline(" ?");
		}
		writer.writeLineRaw("\");");

		// Parameters are bound by position starting at 0 in column order, so they line up with the
		// ? markers written above. Primitives are boxed first.
		for (int ii = 0; ii < docelements.length; ii++) {
			DocElement docelement = docelements[ii];
			String type = docelement.getType();
			writer.write("query.setParameter(", true);
			writer.writeInline(String.valueOf(ii));
			writer.writeInline(", ");
			writer.writeInline(boxPrimitive(type, docelements[ii].getName()));
			writer.writeLineRaw(");");
		}
		if (JavaClassGenerator.isCacheEnabled(settings, (Module2)ctr)) {
			writer.writeLine("query.setCacheable(true);", true);
		}
		// The lock mode is applied to the alias only when the caller passes one; the forwarding
		// overloads pass null to skip it.
		writer.write("if (lockMode != null)", true);
		writer.startDefaultBlock();
		writer.writeLine("query.setLockMode(\""+fromalias+"\", lockMode);", true);
		writer.endBlockOptional(false);
		writer.writeLine("List list = query.list();", true);
		// The untyped list is converted to an array of the class type sized to the result, so an
		// empty result gives an empty array.
		writer.write("return (", true);
		writer.writeInline(fqmodName);
		writer.writeInline("[]) list.toArray(new ");
		writer.writeInline(fqmodName);
		writer.writeLineRaw("[list.size()]);");
		writer.endBlockOptional(false);
		writer.write("catch (Exception e)", true);
		writer.startDefaultBlock();
		String msg = "listBy"+quallists+sigShort;
		JavaClassGenerator.generateExceptionLogging(settings, writer, msg, "e");
		writer.writeLine(catchTail, true);
		writer.endBlockOptional(false);
		writer.endBlock();

		//
		// List : without lock mode
		//

		writer.write("public " + cachePrefix, true);
		writer.writeInline(fqmodName);
		writer.writeInline("[] listBy");
		writer.writeInline(quallists);
		buildSignature(adapter, writer, docelements, true, false);
		writer.writeInline(support);
		writer.startDefaultBlock();
		//invoke the long form (w LockMode support)
		writer.write("return listBy", true); //Forward ref
		writer.writeInline(quallists);
		writeArguments(adapter, writer, docelements, true, "null");
		writer.writeLineRaw(";");
		writer.endBlock();

		//
		// Load Unique
		//

		if (settings.isGenerateJavadoc()) {

			writer.write("public " + cachePrefix, true);
			writer.writeInline(fqmodName);
			writer.writeInline(" loadBy");
			writer.writeInline(quallists);
			sigShort = buildSignature(adapter, writer, docelements, false, true);
			writer.writeInline(support);
			writer.startDefaultBlock();
			writer.write("try", true);
			writer.startDefaultBlock();
			writer.write("PersistentSession session = ", true);
			writer.writeInline(managerName);
			writer.writeLineRaw(".instance().getSession();");
			writer.write("return loadBy", true);
			writer.writeInline(quallists);
			writeArguments(adapter, writer, docelements, true, "lockMode");
			writer.writeLineRaw(";");
			writer.endBlockOptional(false);
			writer.write("catch (Exception e)", true);
			writer.startDefaultBlock();
			String imsg = "loadBy"+quallists+sigShort;
			JavaClassGenerator.generateExceptionLogging(settings, writer, imsg, "e");
			writer.writeLine(catchTail, true);
			writer.endBlockOptional(false);
			writer.endBlock();

			writer.write("public " + cachePrefix, true);
			writer.writeInline(fqmodName);
			writer.writeInline(" loadBy");
			writer.writeInline(quallists);
			buildSignature(adapter, writer, docelements, false, false);
			writer.writeInline(support);
			writer.startDefaultBlock();
			//invoke the long form (w LockMode support)
			writer.write("return loadBy", true); //Forward ref
			writer.writeInline(quallists);
			writeArguments(adapter, writer, docelements, false, "null");
			writer.writeLineRaw(";");
			writer.endBlock();
		}

		//
		// Load Unique
		//

		writer.write("public " + cachePrefix, true);
		writer.writeInline(fqmodName);
		writer.writeInline(" loadBy");
		writer.writeInline(quallists);
		buildSignature(adapter, writer, docelements, true, true);
		writer.writeInline(support);
		writer.startDefaultBlock();
		// loadBy calls the session listBy and returns element 0, or null when the array is null or
		// empty. The local variable is named after the class through safeName with the keyword
		// checker, so a class name that is a keyword cannot clash.
		writer.write(fqmodName, true);
		writer.writeInline("[] ");
		String safeName = CodeWriter.safeName(modName, NoKeywordChecker.getInstance());
		writer.writeInline(safeName);
		writer.writeInline(" = listBy");
		writer.writeInline(quallists);
		writeArguments(adapter, writer, docelements, true, "lockMode");
		writer.writeLineRaw(";");
		writer.write("if (", true);
		writer.writeInline(safeName);
		writer.writeInline(" != null && ");
		writer.writeInline(safeName);
		writer.writeLineRaw(".length > 0)");
		writer.startBlock();
		writer.write("return ", true);
		writer.writeInline(safeName);
		writer.writeLineRaw("[0];");
		// startBlock and decrementIndent write these bodies without braces, so the if and the else
		// each govern a single return statement.
		writer.decrementIndent();
		writer.writeLine("else", true);
		writer.startBlock();
		writer.writeLine("return null;", true);
		writer.decrementIndent();
		writer.endBlock();
		writer.write("public " + cachePrefix, true);
		writer.writeInline(fqmodName);
		writer.writeInline(" loadBy");
		writer.writeInline(quallists);
		buildSignature(adapter, writer, docelements, true, false);
		writer.writeInline(support);
		writer.startDefaultBlock();
		//invoke the long form (w LockMode support)
		writer.write("return loadBy", true); //Forward ref
		writer.writeInline(quallists);
		writeArguments(adapter, writer, docelements, true, "null");
		writer.writeLineRaw(";");
		writer.endBlock();
	}

	/**
	 * Writes the parameter list to the writer and returns the same text. For example, columns int
	 * id and String name, with session and lock mode, give (PersistentSession session, int id,
	 * String name, LockMode lockMode).
	 */
	private String buildSignature(OrmAdapter adapter, SourceWriter writer, DocElement[] docelements, boolean emitSession,
			boolean emitLockMode) {

		StringBuffer localbuilder =  new StringBuffer();

		localbuilder.append("(");
		writer.writeInline("(");

		if (emitSession) {
			writer.writeInline("PersistentSession session, ");
			localbuilder.append("PersistentSession session, ");
		}

		for (int ii = 0; ii < docelements.length; ii++) {
			DocElement docelement = docelements[ii];
			String type = docelement.getType();
			if (ii>0) {
				writer.writeInline(", ");
				localbuilder.append(", ");
			}
			writer.writeInline(type);
			writer.writeInline(" ");
			writer.writeInline(docelement.getName());
			localbuilder.append(type);
			localbuilder.append(" ");
			localbuilder.append(docelement.getName());
		}
		if (emitLockMode) {
			writer.writeInline(", LockMode lockMode");
			localbuilder.append(", LockMode lockMode");
		}
		writer.writeInline(")");
		localbuilder.append(")");
		return localbuilder.toString();
	}

	/**
	 * Writes the call arguments in the same order as buildSignature: the optional session, then
	 * the column names, then each tail value after a comma, e.g. (session, id, name, null).
	 */
	private void writeArguments(OrmAdapter adapter,	SourceWriter writer, DocElement[] docelements, boolean emitSession, String ... tail) {

		writer.writeInline("(");

		if (emitSession) {
			writer.writeInline("session, ");
		}

		for (int ii = 0; ii < docelements.length; ii++) {
			DocElement docelement = docelements[ii];
		    if (ii>0) {
				  writer.writeInline(", ");
		    }
				writer.writeInline(docelement.getName());
		}

		for (String body: tail) {
			writer.writeInline(", ");
			writer.writeInline(body);
		}

		writer.writeInline(")");
	}

	/**
	 * Wraps the eight Java primitive types in their wrapper constructors for setParameter, so int
	 * id gives new Integer(id). Any other type, including wrapper and reference types, is passed
	 * through as the bare name.
	 */
	private String boxPrimitive(String type, String name) {

		if (type.equals("int")) {
			return "new Integer("+name+")";
		}
		if (type.equals("byte")) {
			return "new Byte("+name+")";
		}
		if (type.equals("short")) {
			return "new Short("+name+")";
		}
		if (type.equals("long")) {
			return "new Long("+name+")";
		}
		if (type.equals("float")) {
			return "new Float("+name+")";
		}
		if (type.equals("double")) {
			return "new Double("+name+")";
		}
		if (type.equals("boolean")) {
			return "new Boolean("+name+")";
		}
		if (type.equals("char")) {
			return "new Character("+name+")";
		}
		return name;
	}

	/**
	 * Every column is compared with =, whatever its type.
	 */
	private String operatorFor(String type) {
		return "=";
	}

	/**
	 * Maps key mode to the catch statement: 0 returns null, 1 throws PersistentException, 2 throws
	 * RuntimeException and 3 throws the custom type. Any other mode gives null.
	 */
	private String exceptionBody(int exceptionhandling, String custom) {
		String ncatch= null;
		switch (exceptionhandling) {
		case 0:
			ncatch="return null;";
			break;
		case 1:
			ncatch="throw new PersistentException(e);";
			break;
		case 2:
			ncatch="throw new RuntimeException(e);";
			break;
		case 3:
			ncatch="throw new "+custom+"(e);";
			break;
		}
		return ncatch;
	}
}
