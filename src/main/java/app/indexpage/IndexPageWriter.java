/*
 * Generates the web pages for every Module2 item in a workspace, then an index.html that links to
 * each module's edit and list pages. generate runs the form, processor and list generators for
 * each module in that order and collects the modules. writeIndex builds the HTML in memory with a
 * PageWriter and writes it under the output root, at a path derived from the adapter's package
 * prefix.
 */
package app.indexpage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.Vector;

import app.codegen2.ProcessorGenerator;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.Module2;
import app.model.Workspace2;
import app.util.Logger;
import v.orm.OrmAdapter;

public class IndexPageWriter {

  public void generate(Workspace2 workspace, ExtendedOptions options, GeneratorSettings settings, OrmAdapter adapter) {
    Item[] children = workspace.getItems();
    FormPageGenerator pageGen = new FormPageGenerator();
    ListPageGenerator listGen = new ListPageGenerator();
    Vector writtenModules = new Vector();

    ProcessorGenerator procGen = new ProcessorGenerator();
    // A null item array yields no pages, and items that are not Module2 are skipped.
    if(children != null) {
      if(children != null) {
        for(int i = 0; i < children.length; i++) {
          Item item = children[i];
          if(item instanceof Module2) {
            writtenModules.add(item);
            pageGen.generate(workspace, item, options, settings, adapter);
            procGen.generate(workspace, item, options, settings, adapter);
            listGen.generate(workspace, item, options, settings, adapter);
          }
        }
      }
    }
    // No index is written when the workspace holds no modules.
    if(writtenModules.size() > 0) {
      writeIndex(adapter, settings, options, writtenModules);
    }
  }

  private void writeIndex(OrmAdapter adapter, GeneratorSettings settings, ExtendedOptions options, Vector modules) {
    String filenamePart = adapter.getRawPackagePrefix();
    StringBuffer buffer = new StringBuffer();
    if(filenamePart != null) {
      // The prefix is lowercased and its dots become directory separators, so "Com.Example" gives
      // "com/example/index.html" on Unix-like systems; a null prefix puts the file directly in the
      // output root.
      buffer.append(filenamePart.toLowerCase().replace('.', File.separatorChar));
      buffer.append(File.separatorChar);
    }
    buffer.append("index.html");
    File home = new File(options.getOutputRoot() + File.separator + buffer.toString());
    // Missing parent directories are created before the file is opened.
    if(!home.getParentFile().exists()) {
      home.getParentFile().mkdirs();
    }

    StringBuffer code = new StringBuffer();
    PageWriter writer = new PageWriter(code, 3, true, 1);
    String title = "Index";
    writer.writeGeneratedFileHeader();
    writer.writeLicenseComment();
    writer.writeLine("<html>");
    writer.writeIndentedLine("<head>", true);
    writer.writeIndentedLine("<title>", true);
    writer.writeInline(title);
    writer.writeLine("</title>");
    writer.writeLine("</head>");
    writer.writeInline("<body>", true);
    writer.writeInline("<center>", true);
    writer.writeIndentedLine("<h1>", true);
    writer.writeInline(title);
    writer.writeLine("</h1>");
    writer.writeLine("<table cellpadding=\"10\">");
    Iterator i = modules.iterator();
    while(i.hasNext()) {
      Module2 module = (Module2) i.next();
      // Each module gets one table row with links to name.jsp and nameList.jsp, relative to the
      // index location.
      writer.writeInline("<tr><td>");
      writer.writeIndentedLine("<a href=\"", true);
      writer.writeInline(module.getName() + ".jsp");
      writer.writeInline("\">");
      writer.writeInline(module.getName() + " edit page");
      writer.writeLine("</a>");
      writer.writeLine("</td><td>");
      writer.writeIndentedLine("<a href=\"", true);
      writer.writeInline(module.getName() + "List.jsp");
      writer.writeInline("\">");
      writer.writeInline(module.getName() + " list page");
      writer.writeLine("</a>");
      writer.writeLine("</td></tr>");
    }
    writer.writeLine("</table>");
    writer.writeLine("</center>");
    writer.writeLine("</body>");
    writer.writeLine("</html>");
    try {
      FileOutputStream out = new FileOutputStream(home);
      try {
        // Write failures are logged and the file is still closed, but not recorded as generated.
        out.write(code.toString().getBytes(settings.getFileEncoding()));
      }
      finally {
        out.close();
      }
      // The recorded path is relative to the output root, the same string used to build the file
      // location.
      options.recordGeneratedFile(buffer.toString());
    }
    catch(Throwable t) {
      // Any failure, including one while opening the file, is logged and not passed on to the
      // caller.
      Logger.logError(t);
    }
  }

}
