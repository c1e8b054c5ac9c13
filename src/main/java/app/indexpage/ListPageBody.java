/*
 * Collects the valid relation elements of an entity and its parent chain into key, plain and
 * foreign lists, then renders them as JSP markup through the shared PageWriter. write() produces
 * the form page's input rows: text inputs prefilled from the page bean, plus one input per key
 * column of each related type. writeBody() produces the list page. It emits a header row, a
 * JSP-declared escapeHtml helper, and a scriptlet that loads every record and prints one table row
 * each, with key, plain and related cells and, for non-leaf entities, an Edit link. Both entry
 * points call collectFields first.
 */
package app.indexpage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.RelationDef;
import app.model.Workspace2;
import codegen.JavaGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;

/**
 * Helper class for Java Page Generator.
 * 
 */
public class ListPageBody {
	private Module2 entity = null;
	private Workspace2 project = null;
	private PageWriter out = null;
	
	/**
	 * These lists are filled by collectFields from the entity and then each parent in turn, so own
	 * fields come before inherited ones. An element flagged isStatic lands in foreignFields and,
	 * when it is also isPublic, in keyFields too.
	 */
	private ArrayList plainFields = null;
	private ArrayList keyFields = null;
	private ArrayList foreignFields = null;
	
	/**
	 * Only writeBody sets this. writeRelatedCells reads it, and the form path through write()
	 * never reaches that method.
	 */
	private GeneratorSettings config = null;
	private String actionName;
	
	/**
	* Pass class to build body for.
	*/
	public ListPageBody(Workspace2 project, Module2 entity, PageWriter out){
		super();
		this.project = project;
		this.entity = entity;		
		// This is computed the same way as in FormPageGenerator, so the Edit links use the
		// parameter name that the entity's form page reads.
		actionName = PageWriter.actionName(this.entity);
		this.out = out;
	}
	
	public void write() {
		// The lists are rebuilt on every call, so neither entry point sees entries left by an
		// earlier call.
		collectFields();
		
		// Key rows come first, then plain fields, then one input per key column of each related
		// entity.
		writeFieldRows(keyFields);
		writeFieldRows(plainFields);
		writeRelatedRows(foreignFields);
	}
	
	/**
	* Build the body.
	*/
	public void writeBody(GeneratorSettings config, OrmAdapter erUtil){
		this.config = config;
		
		collectFields();
		
		writeHeader();
		writeListLoop(config, erUtil);
		writeFooter();
	}
	
	/**
	* Collects the columns.
	*/
	private void collectFields() {
		keyFields = new ArrayList(3);
		plainFields = new ArrayList(3);
		foreignFields = new ArrayList(3);
		
		//
		// Find parent tables columns involved in relationships.
		//
		Module2 parent = entity;
		// A do-while loop is used so the entity itself is always scanned before climbing; the loop
		// ends when getParent2 returns null.
		do {
			if (parent.size() > 0) {
				Iterator iter = parent.iterator();

				while (iter.hasNext()) {
					Item item = (Item)iter.next();
					if (item instanceof RelationDef) {
						RelationDef relation = (RelationDef)item;
						DocElement element = relation.getElement();
						// Elements of relations that fail isValid are left out of all three lists,
						// and so out of every generated row and header.
						if (relation.isValid()) {
							// isPublic is tested before the plain-field test, so a key is never
							// also a plain field. The isStatic test below is separate, so one
							// element can be both a key and foreign.
							if (element.isPublic())
								keyFields.add(keyFields.size(), element);
							else if (!element.longTitle() && !element.isStatic())
								plainFields.add(element);

							if (element.isStatic())
								foreignFields.add(element);
						}
					}
				}
			}

			//
			// Prepare to process parent entity next.
			//
			parent = parent.getParent2();
		} while (parent != null);
	}
	
	private void writeFieldRows(List fields) {
		if (fields.size() > 0) {
			Iterator iter = fields.iterator();
			while (iter.hasNext()) {
				out.incrementIndent();
				out.writeLine("<tr>", true);
				out.incrementIndent();
				out.write("<td>", true);
				DocElement element = (DocElement)iter.next();
				
				// N-side columns and many-to-many 
				// columns can not be set directly.
				//
				String name = element.properties();
				// Non-static key fields get an asterisk in front of their label.
				if (element.isPublic() && !element.isStatic()) {
					out.writeInline("*");					
				}
				// For static elements this writes only an empty cell; their inputs come from
				// writeRelatedRows instead, one per related key column.
				if (!element.isStatic()) {
					out.writeInline(CodeWriter.capitalize(name) + " : ");
					out.writeLineRaw("</td>");
					out.write("<td>", true);
					out.writeInline("<input type=text name=\"");
					out.writeInline(name + "\" value=\"");
					out.writeInline("<jsp:getProperty name=\"");
					out.writeInline(entity.getName() + "Bean");
					out.writeInline("\" property=\"");
					// If name starts with more than one upper case letter
					// don't uncapitalize it.
					if ((name.length() >= 2) 
						&& Character.isUpperCase(name.charAt(0))
						&& Character.isUpperCase(name.charAt(1))) {
						// For example, "URL" is kept as it is, while a name such as "Title" goes
						// through uncapitalize.
						out.writeInline(name);	
					} else {
						out.writeInline(CodeWriter.uncapitalize(name));
					}
			
					out.writeInline("\"/>\" />");
				}
				out.writeLineRaw("</td>");
				
				// The two decrements undo the two increments at the top of the loop, so each row
				// leaves the indentation unchanged.
				out.decrementIndent();
				out.writeLine("</tr>", true);
				out.decrementIndent();
			}
		}		
	}
		
	private void writeRelatedRows(List fields) {
		Iterator iter = fields.iterator();
		while (iter.hasNext()) {
			DocElement element = (DocElement)iter.next();
			String fullName = element.getTypeName();
			// findColumns resolves the related type's columns from the project; a null result adds
			// no rows for that element.
			DocElement[] pkeys = JavaGenerator.findColumns(project, fullName);
			
			if (pkeys != null) {
				for(int i = 0; i < pkeys.length; i++) {
					DocElement column = pkeys[i];

					String className = PageWriter.uncapitalize(
						element.getTypeName().substring(
							element.getTypeName().lastIndexOf(".") + 1,
							element.getTypeName().length()));

					// For element "owner" of type "a.b.Person" with key column "id", the name is
					// "owner_" plus the uncapitalized "Person" plus "id". It is used as the input
					// name, and in uncapitalized form as the bean property read back.
					String name = element.properties() + "_" + 
						className + column.properties();
			
					out.incrementIndent();
					out.writeLine("<tr>", true);
					out.incrementIndent();
					out.write("<td>", true);
					out.writeInline(CodeWriter.capitalize(name) + " : ");
					out.writeLineRaw("</td>");
					out.write("<td>", true);
					out.writeInline("<input type=text name=\"");
					out.writeInline(name + "\" value=\"");
					out.writeInline("<jsp:getProperty name=\"");
					out.writeInline(entity.getName() + "Bean");
					out.writeInline("\" property=\"");
					out.writeInline(CodeWriter.uncapitalize(name) + 
						"\"/>\" />");
					out.writeLineRaw("</td>");
				
					out.decrementIndent();
					out.writeLine("</tr>", true);
					out.decrementIndent();
				}				
			}			
		} 
	}
	
	/**
	 * Opens the table and its header row, and leaves the table open for the record rows that
	 * writeListLoop prints and writeFooter closes.
	 */
	private void writeHeader() {
		out.writeLineRaw("<table border=\"1\" width=\"80%\">");
		out.incrementIndent();

		//
		// Add headers.
		//
		out.writeLine("<tr>", true);
		out.incrementIndent();
	
		writeHeaderCells(keyFields);
		writeHeaderCells(plainFields);
		// The column order here (keys, plain fields, then foreign fields) must match the order in
		// which writeListLoop prints its cells.
		writeForeignHeaders();
	
		// Trailing empty header cell, above the column that writeRowLinks fills with Edit links
		// for non-leaf entities.
		out.write("<td>", true);
		out.writeLineRaw("</td>");
			
		out.decrementIndent();
		out.writeLine("</tr>", true);
		out.decrementIndent();
	}
	
	private void writeListLoop(GeneratorSettings config, OrmAdapter erUtil) {
		// escapeHtml is emitted as a JSP declaration, so it becomes a method of the page class
		// that the scriptlet's cells can call.
		writeEscapeFunction();
		// Run listQuery
		//
		out.writeLineRaw("<%");
		out.writeInline(entity.getFullName());
		out.writeInline("[] ");
		// The result array is named after the uncapitalized entity name plus "s"; every cell
		// writer below indexes it with the loop variable i.
		out.writeInline(PageWriter.uncapitalize(entity.getName()) + "s");
		out.writeInline(" = ");
		// Chooses where list<Name>ByQuery is called. With full name a.b.Order, level 0 gives
		// a.b.OrderFactory, level 3 gives a.b.OrderDAO, and level 5 goes through
		// DAOFactory.getDAOFactory().getOrderDAO(), optionally prefixed by the package prefix. Any
		// other level calls the entity class itself. Both query arguments are always null.
		switch (config.getCascadeLevel()) {
			case 0:
				out.writeInline(entity.getFullName());
				out.writeInline("Factory");
				break;
			case 3:
				out.writeInline(entity.getFullName());
				out.writeInline("DAO");
				break;
			case 5:
				String packagePrefix = erUtil.getPackagePrefix();
				
				if ((packagePrefix != null) 
					&& (packagePrefix.length() > 0)) {
					out.writeInline(packagePrefix);
					out.writeInline(".");
				}					
				out.writeInline("DAOFactory.getDAOFactory().get");
				out.writeInline(entity.getName());
				out.writeInline("DAO()");
				break;
			default :
				out.writeInline(entity.getFullName());
		}
		out.writeInline(".list");
		out.writeInline(PageWriter.capitalize(entity.getName()));
		out.writeLineRaw("ByQuery(null, null);");

		//
		// Loop through results.
		//
		out.writeInline("for(int i = 0; i < ");
		out.writeInline(PageWriter.uncapitalize(entity.getName()) + "s");
		out.writeInline(".length; i++)");
		//
		// Write loop block.
		//
		out.startDefaultBlock();
		out.incrementIndent();
		out.writeLine("out.print(\"<tr>\");", true);

		//
		// Show each column
		//
		writeRowCells();
		writeSimpleCells();
		writeRelatedCells();
		// Only non-leaf entities get the Edit link column, matching the Insert, Update and Delete
		// buttons that the form page shows only for them.
		if (!entity.isLeaf()) {
			writeRowLinks();
		} 
		out.writeLine("out.println(\"</tr>\");", true);
		out.decrementIndent();
		out.endBlock();
		out.writeLineRaw("%>");
	}
	
	/**
	 * The emitted method replaces <, >, &, double quotes and single quotes with entity references
	 * and copies every other character; String.valueOf turns a null value into the text "null".
	 */
	private void writeEscapeFunction() {
		out.writeLineRaw("<%!");
		out.writeLineRaw("private static String escapeHtml(Object value) {");
		out.writeLineRaw("\tString text = String.valueOf(value);");
		out.writeLineRaw("\tStringBuffer buf = new StringBuffer(text.length());");
		out.writeLineRaw("\tfor (int n = 0; n < text.length(); n++) {");
		out.writeLineRaw("\t\tchar c = text.charAt(n);");
		out.writeLineRaw("\t\tswitch (c) {");
		out.writeLineRaw("\t\t\tcase '<': buf.append(\"&lt;\"); break;");
		out.writeLineRaw("\t\t\tcase '>': buf.append(\"&gt;\"); break;");
		out.writeLineRaw("\t\t\tcase '&': buf.append(\"&amp;\"); break;");
		out.writeLineRaw("\t\t\tcase '\"': buf.append(\"&quot;\"); break;");
		out.writeLineRaw("\t\t\tcase '\\'': buf.append(\"&#39;\"); break;");
		out.writeLineRaw("\t\t\tdefault: buf.append(c);");
		out.writeLineRaw("\t\t}");
		out.writeLineRaw("\t}");
		out.writeLineRaw("\treturn buf.toString();");
		out.writeLineRaw("}");
		out.writeLineRaw("%>");
	}
	
	private void writeRowLinks() {
		// A single int key is read through getORMID() without escaping; any other key set builds
		// one escaped query parameter per key.
		if ((keyFields.size() == 1) && 
			((DocElement)keyFields.get(0)).getTypeName().equals("int")) {
			Iterator iterator = keyFields.iterator();
			while (iterator.hasNext()) {
				DocElement element = (DocElement)iterator.next();
				out.writeLine("out.print(\"<td>\");", true);
				out.write("out.print(\"<a href=\\\"", true);
				out.writeInline(entity.getName());
				out.writeInline(".jsp?" + actionName + "=search&");
				out.writeInline(element.properties());
				out.writeLineRaw("=\");");
				out.write("out.print(", true);
									
				out.writeInline(PageWriter.uncapitalize(entity.getName())
					+ "s");
				out.writeLineRaw("[i].getORMID());");	
				out.writeLine("out.print(\"\\\">\");", true);
				out.writeLine("out.print(\"Edit\");", true);
				out.writeLine("out.print(\"</a>\");", true);
				out.writeLine("out.print(\"</td>\");", true);
			}
		}
		else {
			Iterator iterator = keyFields.iterator();
			
			out.writeLine("out.print(\"<td>\");", true);
			out.write("out.print(\"<a href=\\\"", true);
			out.writeInline(entity.getName());    	
			out.writeInline(".jsp?" + actionName + "=search&");
			
			while (iterator.hasNext()) {
				DocElement element = (DocElement)iterator.next();

				if (!element.isStatic()) {
					out.writeInline(element.properties());
					out.writeLineRaw("=\");");
					out.write("out.print(", true);
					
					out.writeInline("escapeHtml(" 
						+ PageWriter.uncapitalize(entity.getName())
						+ "s");
					out.writeInline("[i].get");
					out.writeInline(PageWriter.capitalize(
						element.properties()));
					
					out.writeInline("()");
					out.writeLineRaw("));");
				}
				else {
					// A static key expands into one parameter per column of the related type. Each
					// parameter is named by the uncapitalized simple type name plus the column
					// name, and its value is read through the related object's getter.
					DocElement[] fk = JavaGenerator.findColumns(project,
						element.getTypeName());

					for (int i = 0; i < fk.length; i++) {
						DocElement column = fk[i];
						String className = element.getTypeName();
						className = PageWriter.uncapitalize(
							className.substring(
								className.lastIndexOf(".") + 1,
								className.length()));
								
						String name = className + fk[i].properties();
						out.writeInline(name);
						out.writeLineRaw("=\");");
						out.write("out.print(", true);
									
						out.writeInline("escapeHtml(" 
							+ PageWriter.uncapitalize(entity.getName())
							+ "s");
						out.writeInline("[i].get");
						out.writeInline(PageWriter.capitalizeIfNotAcronym(
							element.properties()));	
						out.writeInline("()");
						// We get either the ID, or the column name.
						//
						if ((fk.length == 1) 
							&& column.getTypeName().equals("int")) {
							out.writeInline(".getORMID");
						}
						else {	
							out.writeInline(".get");
							out.writeInline(
								PageWriter.capitalizeIfNotAcronym(
									column.properties()));
						}
						out.writeInline("()");
						out.writeLineRaw("));");

						// Write the & sign, if necessary.
						//	
						if (i != (fk.length - 1)) {
							// Parameters within one related key are joined by &; the separator
							// between keys is written after this loop.
							out.write("out.print(\"&", true);
						}						
					}
				}
				// Write the & sign, if necessary.
				//
				if (iterator.hasNext()) {
					out.write("out.print(\"&", true);
				}
				else {
					// The last key closes the href and prints the Edit text and the closing
					// anchor.
					out.writeLine("out.print(\"\\\">\");", true);
					out.writeInline("out.print(\"Edit\");");
					out.writeInline("out.println(\"</a>\");");
				}
			}
			out.writeLine("out.println(\"</td>\");", true);
		}
	}
	
	private void writeRowCells() {
		if ((keyFields.size() == 1) 
			&& ((DocElement)keyFields.get(0)).getTypeName().equals("int")) {
			Iterator iterator = keyFields.iterator();
			while (iterator.hasNext()) {
				DocElement element = (DocElement)iterator.next();
				if (!element.isStatic()) {
					out.writeLine("out.print(\"<td>\");", true);
					out.write("out.print(", true);
										
					out.writeInline(PageWriter.uncapitalize(
						entity.getName()) + "s");
					out.writeLineRaw("[i].getORMID());");
					out.writeLine("out.print(\"</td>\");", true);
				}
			}
		}
		else {
			// The copy keeps the collectFields order, so cells line up with the (PK) headers;
			// static keys are skipped here just as they are in the header.
			DocElement[] cols = new DocElement[keyFields.size()];
			keyFields.toArray(cols);
	
			for (int i = 0; i < cols.length; i++) {
				DocElement element = cols[i];
				if (!element.isStatic()) {
					out.writeLine("out.print(\"<td>\");", true);
					out.write("out.print(", true);
										
					out.writeInline("escapeHtml(" 
						+ PageWriter.uncapitalize(entity.getName())
						+ "s");
					out.writeInline("[i].get");
					out.writeInline(PageWriter.capitalizeIfNotAcronym(
						element.properties()));
					
					out.writeLineRaw("()));");
					out.writeLine("out.println(\"</td>\");", true);
				}
			}
		}
	}
	
	private void writeSimpleCells() {
		// plainFields holds no static elements, so every entry gets exactly one escaped cell.
		Iterator iterator = plainFields.iterator();
		while (iterator.hasNext()) {
			DocElement element = (DocElement)iterator.next();
			out.writeLine("out.print(\"<td>\");", true);
			out.write("out.print(", true);
			
			out.writeInline("escapeHtml(" 
				+ PageWriter.uncapitalize(entity.getName())
				+ "s");
			out.writeInline("[i].get");
			out.writeInline(PageWriter.capitalizeIfNotAcronym(
				element.properties()));
	
			out.writeLineRaw("()));");
			out.writeLine("out.println(\"</td>\");", true);
		}
	}
		
	private void writeRelatedCells() {			
		if (foreignFields.size() > 0) {
			Iterator iter = foreignFields.iterator();
			while (iter.hasNext()) {
				DocElement element = (DocElement)iter.next();
				String fullName = element.getTypeName();
				String className = fullName.substring(
					fullName.lastIndexOf(".") + 1, fullName.length());
					
				// The generated code keeps each related object in a local named after the
				// uncapitalized field name, so it is fetched once per row and null-checked before
				// use.
				String fieldName = PageWriter.uncapitalize(element.getFieldName());
				
				out.writeNewLine();
				out.write(fullName, true);
				out.writeInline(" ");
				out.writeInline(fieldName);
				out.writeInline(" = ");
				out.writeInline(PageWriter.uncapitalize(entity.getName())
					+ "s");
				out.writeInline("[i].get");
				out.writeInline(PageWriter.capitalizeIfNotAcronym(
					element.properties()));	
				out.writeLineRaw("();");
				out.write("if(", true);
				out.writeInline(fieldName);
				out.writeInline(" != null)");
				out.startDefaultBlock();
				DocElement[] pkeys = JavaGenerator.findColumns(project, 
					element.getTypeName());
				// A single int key links with getORMID() and shows the same id as the link text.
				if ((pkeys.length == 1) && 
					pkeys[0].getTypeName().equals("int")) {
					DocElement column = pkeys[0];
					out.writeLine("out.print(\"<td>\");", true);
					out.write("out.print(\"<a href=\\\"", true);
					out.writeInline(className);
					out.writeInline(".jsp?" + actionName + "=search&");
					out.writeInline(column.properties());
					out.writeLineRaw("=\");");
					out.write("out.print(", true);
										
					out.writeInline(fieldName);
					out.writeLineRaw(".getORMID());");
					out.writeLine("out.print(\"\\\">\");", true);
									
					out.write("out.print(", true);
										
					out.writeInline(fieldName);
					out.writeLineRaw(".getORMID());");
					out.writeLine("out.print(\"</a>\");", true);
					out.writeLine("out.println(\"</td>\");", true);	
				}
				else {
					// Other keys link to the related type's page with one escaped parameter per
					// key column, joined by &, and show the escaped related object itself as the
					// link text.
					out.writeLine("out.print(\"<td>\");", true);
					out.write("out.print(\"<a href=\\\"", true);
					out.writeInline(className);
					out.writeInline(".jsp?" + actionName + "=search&");
					for (int i = 0; i < pkeys.length; i++) {
						DocElement column = pkeys[i];
						out.writeInline(column.properties());
						out.writeLineRaw("=\");");
						out.write("out.print(", true);
										
						out.writeInline("escapeHtml(" + fieldName);
						out.writeInline(".get");
						out.writeInline(PageWriter.capitalizeIfNotAcronym(
							column.properties()));	
						out.writeInline("()");
						out.writeLineRaw("));");
						if (i != (pkeys.length - 1)) {
							out.write("out.print(\"&", true);
						}
						else {
							out.writeLine("out.print(\"\\\">\");", true);
						}
					}						
					if (config.getIdStrategy() == 0) {
						out.write("out.print(escapeHtml(", true);
						
						out.writeInline(fieldName + ")");
						out.writeLineRaw(");");															
					}	
					else {
						out.write("out.print(escapeHtml(", true);
						
						out.writeInline(fieldName + ")");
						out.writeLineRaw(");");							
					}
					out.writeLine("out.println(\"</td>\");", true);
				}		
				out.endBlock();
				// A null related object still prints an empty cell, so later columns stay under
				// their headings.
				out.writeLine("else", true);
				out.startDefaultBlock();
				out.writeLineRaw("out.println(\"<td></td>\");");
				out.endBlock();					
			}
		}			
	}
	
	// Utility functions
	//
	private void writeHeaderCells(ArrayList cols) {
		Iterator iterator = cols.iterator();
		while (iterator.hasNext()) {
			DocElement item = (DocElement)iterator.next();
			// Static items get no header here; writeForeignHeaders adds them with an (FK) suffix,
			// while keys get a (PK) suffix.
			if (!item.isStatic()) {
				out.write("<td>", true);
				out.writeInline(CodeWriter.capitalize(item.properties()));
				if (item.isPublic()) {
					out.writeInline("(PK)");
				}
				out.writeLineRaw("</td>");	
			}
		}
	}
		
	private void writeForeignHeaders() {
		Iterator iterator = foreignFields.iterator();
		while (iterator.hasNext()) {
			DocElement item = (DocElement)iterator.next();
			out.write("<td>", true);
			out.writeInline(CodeWriter.capitalize(item.properties()));
			out.writeInline("(FK)");
			out.writeLineRaw("</td>");
		}		
	}
	
	private void writeFooter() {
		out.writeLineRaw("</table><br>");
		// Links back to the index page and to the <Name>.jsp form page for adding a record.
		out.writeLine("<a href=\"index.html\">Index page</a>", true);						
		out.writeLine(" | ", true);
		out.write("<a href=\"", true);						
		out.writeInline(entity.getName());
		out.writeInline(".jsp\">Add ");
		out.writeInline(entity.getName());
		out.writeLineRaw("</a>");		
	}
}
