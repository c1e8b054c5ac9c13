/*
 * Generates the <Name>List.jsp page that lists every record of an entity, with the same path,
 * directory and file-writing steps as the form generator. writeHtmlHead writes the centered HTML
 * head, ListPageBody.writeBody writes the table and record loop, and writeHtmlFoot closes the
 * center, body and html elements that the head opened.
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
 * JSP list page generator.
 * 
 */
public class ListPageGenerator {
	public ListPageGenerator() {
		super();
	}
	
	/**
	* Generate the list page for a given class.
	*/
	public void generate(Workspace2 project, Item item, 
		ExtendedOptions options, GeneratorSettings config, OrmAdapter ermgr) {

		Module2 entity = (Module2)item;
		
		String className = entity.getName();

		StringBuffer path = new StringBuffer();

		String prefix = ermgr.getRawPackagePrefix();	
		if (prefix != null) {
			path.append(prefix.toLowerCase().replace('.', File.separatorChar));
			path.append(File.separatorChar);	
		}
		// For entity Order and prefix "com.Shop" this gives "com/shop/OrderList.jsp", the page
		// that the form page's List All button opens.
		path.append(className + "List");
		path.append(".jsp");
	
		// Create the directories.
		//
		File f = new File(options.getRootDirectory() + 
			File.separator + 
			path.toString());
			
		if (!f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		}
		
		StringBuffer out = new StringBuffer();		
		PageWriter writer = new PageWriter(out, 3, true, 1);		
		ListPageBody bodyMaker = new ListPageBody(project, entity, writer);
		//
		// Write contents.
		//
		writeHtmlHead(entity, writer);
		// writeBody stores config here, and its related-object cells read it.
		bodyMaker.writeBody(config, ermgr);
		writeHtmlFoot(writer);

		try {
			FileOutputStream stream = new FileOutputStream(f);
			try {
				stream.write(out.toString().getBytes(
					config.getFileEncoding()));				
			}
			finally {
				stream.close();	
			}
			options.registerFile(path.toString());			
		}
		catch(Throwable th) {
			// Errors are logged rather than thrown, so a failed page stays unregistered while
			// generate still returns normally.
			Logger.logError(th);
		}
	}
	
	// Utility methods
	//
	private void writeHtmlHead(Module2 table, PageWriter out) {		
		String actualName = table.getName() + " List";

		out.writeGeneratedFileHeader();
		out.writeLicenseComment();		
		out.writeLineRaw("<html>");		
		out.writeInline("<head>");
		out.writeInline("<title>");
		out.writeInline(actualName);
		out.writeLineRaw("</title>");
		out.writeLineRaw("</head>");
		
		out.writeLineRaw("<body>");
		out.writeLineRaw("<center>");
		out.writeInline("<h1>");
		out.writeInline(actualName);
		out.writeLineRaw("</h1>");
	}
	
	private void writeHtmlFoot(PageWriter out) {
		out.writeLineRaw("</center>");
		out.writeLineRaw("</body>");
		out.writeLineRaw("</html>");
	}	
}
