/*
 * Generates a JSP form page for one entity and saves it under the options' root directory.
 * generate builds the relative path and creates any missing parent directories. It then renders
 * the whole page into a StringBuffer through a PageWriter: writeFormStart emits the bean setup,
 * script functions and form opening, ListPageBody.write adds the input rows, and writeFormEnd adds
 * the hidden action field and the buttons. The buffer is written in the configured encoding and
 * the relative path is registered with the options.
 */
package app.indexpage;

import java.io.File;
import java.io.FileOutputStream;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.Module2;
import app.model.Workspace2;
import app.util.Logger;
import v.orm.OrmAdapter;

/**
 * JSP form page generator.
 * 
 */
public class FormPageGenerator {
	/**
	 * Request parameter name that carries the button command. generate sets it first because
	 * writeFormStart and writeFormEnd both read it.
	 */
	private String actionName;
	
	public FormPageGenerator() {
		super();
	}
	
	/**
	* Generate the form page for a given class.
	*/
	public void generate(Workspace2 project, Item item, 
		ExtendedOptions options, GeneratorSettings config, OrmAdapter ermgr) {

		Module2 entity = (Module2)item;
		actionName = PageWriter.actionName(entity);
		
		String className = entity.getName();

		StringBuffer path = new StringBuffer();

		// With prefix "com.Shop" and entity Order the path becomes "com/shop/Order.jsp" on a '/'
		// separator system; a null prefix puts the page directly under the root directory.
		String prefix = ermgr.getRawPackagePrefix();	
		if (prefix != null) {
			path.append(prefix.toLowerCase().replace('.', File.separatorChar));
			path.append(File.separatorChar);	
		}
		path.append(className);
		path.append(".jsp");
	
		// Create the directories.
		//
		File f = new File(options.getRootDirectory() + 
			File.separator + 
			path.toString());
			
		// The result of mkdirs is not checked, so a directory that could not be created shows up
		// as an exception when the stream is opened.
		if (!f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		}
		
		StringBuffer out = new StringBuffer();		
		PageWriter writer = new PageWriter(out, 3, true, 1);		
		//
		// Write contents.
		//
		writeFormStart(entity, writer);
		// The body writes only table rows, so it has to sit between the table opened by
		// writeFormStart and the one closed by writeFormEnd.
		ListPageBody bodyMaker = new ListPageBody(project, entity, writer);
		bodyMaker.write();
		writeFormEnd(writer, entity);
			
		try {
			FileOutputStream stream = new FileOutputStream(f);
			try {
				stream.write(out.toString().getBytes(
					config.getFileEncoding()));				
			}
			finally {
				stream.close();	
			}
			// The file is registered only after its bytes are written; any exception, including an
			// unsupported encoding, skips registration and is only logged.
			options.registerFile(path.toString());			
		}
		catch(Throwable th) {
		    Logger.logError(th);
		}
	}
	
	// Utility methods
	//
	private void writeFormStart(Module2 table, PageWriter out) {		
		out.writeGeneratedFileHeader();
		out.writeLicenseComment();		
		out.writeLineRaw("<html>");		
		// The bean is named <Name>Bean and built from <QualifiedName>Processor; setProperty with
		// property "*" copies matching request parameters into it before process() yields the
		// result shown at the page bottom.
		out.writeInline("<jsp:useBean id=\"");
		out.writeInline(table.getName() + "Bean");
		out.writeInline("\" scope=\"page\" class=\"");
		out.writeLineRaw(table.getQualifiedName() + "Processor\" />");
		out.writeInline("<jsp:setProperty name=\"");
		out.writeInline(table.getName() + "Bean");
		out.writeLineRaw("\" property=\"*\" />");
		out.writeInline("<% String result = ");
		out.writeLineRaw(table.getName() + "Bean.process(); %>");
		out.writeNewLine();
		out.writeLineRaw("<script language=\"javascript\">");
		out.writeLineRaw("<!--");
		
		// perform stores the command in the hidden field named by actionName and submits form1, so
		// Search, Insert, Update and Delete all post back to this page.
		out.writeInline("function perform(command) ");
		out.startDefaultBlock();
		out.incrementIndent();
		out.writeLine("form1." + actionName + ".value = command;", true);
		out.writeLine("form1.submit();", true);
		out.writeLine("return true;", true);
		out.endBlockOptional(false);
		out.decrementIndent();
		
		out.writeInline("function listAll() ");
		out.startDefaultBlock();
		out.incrementIndent();
		out.write("window.location.href = '", true);						
		out.writeInline(table.getName());						
		out.writeLineRaw("List.jsp';");
		out.writeLine("return true;", true);
		out.endBlockOptional(false);
	
		out.writeLineRaw("// -->");
		out.decrementIndent();
		out.writeLineRaw("</script>");
		out.writeInline("<head>");
		out.writeInline("<title>");
		out.writeInline(table.getName());
		out.writeLineRaw("</title>");
		out.writeLineRaw("</head>");
		
		out.writeLineRaw("<body>");
		out.writeInline("<h1>");
		out.writeInline(table.getName());
		out.writeLineRaw("</h1>");
		
		out.writeInline("<form method=\"POST\" name=\"form1\" action=");
		out.writeLineRaw(table.getName() + ".jsp>");
		out.incrementIndent();
        out.writeLine("<table>", true);
	}
	
	private void writeFormEnd(PageWriter out, Module2 table) {
        out.writeLine("</table>", true);
        out.writeLine("<INPUT type=\"hidden\" name=\"" 
        	+ actionName + "\" value=\"\">", true);
        out.writeLine("<hr>", true);
		out.writeLine("<INPUT type=\"button\" value=\"List All\" onclick=\"return listAll();\">", true);		
		out.writeLine("<INPUT type=\"button\" value=\"Search\" onclick=\"return perform('search');\">", true);
		// Leaf entities get only the List All, Search and Reset buttons.
		if (!table.isLeaf()) {
			out.writeLine("<INPUT type=\"button\" value=\"Insert\" onclick=\"return perform('insert');\">", true);								
			out.writeLine("<INPUT type=\"button\" value=\"Update\" onclick=\"return perform('update');\">", true);								
			out.writeLine("<INPUT type=\"button\" value=\"Delete\" onclick=\"return perform('delete');\">", true);								
		}
		out.writeLine("<INPUT type=\"reset\">", true);
		out.decrementIndent();
		out.writeLineRaw("</form>");
		
		out.writeLineRaw("<hr>");
		out.writeInline("<h3><b>Result :</b>");
		out.writeLineRaw("<%=result%></h3>");
        
		out.writeLineRaw("</body>");
		out.writeLineRaw("</html>");
	}	
}
