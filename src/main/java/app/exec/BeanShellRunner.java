/*
 * Runs one script in an interpreter against a JDBC connection. It first builds a class loader from
 * the class-path entries and makes it the thread's context loader. It then evaluates each import,
 * binds the connection and a println helper, and finally evaluates the script. The finally block
 * puts the previous context loader back and closes the temporary loader, so nothing loaded for one
 * run outlives it. Evaluation errors reach the caller as AttributeHandler.
 */
package app.exec;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;

import app2.script.AttributeHandler;
import app2.script.ProductActionListener3;
import app.main.SqlRunner;
import app.util.Logger;

public class BeanShellRunner
  implements SqlRunner
{
  private final Connection connection;
  private static final String BANNER_CODE = "void println(Object p) { System.out.println(p); }";
  
  public BeanShellRunner(Connection con)
  {
    this.connection = con;
  }
  
  public void execute(String[] classPath, String[] imports, String script) throws AttributeHandler
  {
    ProductActionListener3 interpreter = new ProductActionListener3();
    interpreter.setStrict(true);
    
    // Saved before any change so that the finally block can restore it; otherwise the calling
    // thread would keep pointing at a closed loader.
    ClassLoader previousLoader = Thread.currentThread().getContextClassLoader();
    URLClassLoader loader = null;
    // With a null class path no loader is created, the interpreter keeps its default loading, and
    // the finally block skips the restore.
    if (classPath != null) {
      URL[] urls = new URL[classPath.length];
      for (int i = 0; i < classPath.length; i++) {
        String libPath = classPath[i];
        File file = new File(libPath);
        
        try { urls[i] = file.toURL();
        } catch (MalformedURLException e) {
          Logger.logException(e);
        }
      }
      loader = new URLClassLoader(urls);
      interpreter.setClassLoader(loader);
      
      // Code that looks classes up through the thread's context loader also sees the given
      // libraries while the script runs.
      Thread.currentThread().setContextClassLoader(loader);
    }
    
    try {
    if (imports != null) {
      for (int i = 0; i < imports.length; i++) {
        String imp = imports[i];
        // For example the entry "java.sql.*" is evaluated as "import java.sql.*;".
        String importStr = "import " + imp + ";";
        interpreter.eval(importStr);
      }
    }
    
    // The script sees the connection under the variable name that the project settings give.
    interpreter.setVariable(ProjectSettings.getInstance().getConnectionPrefix(), this.connection);
    // Lets scripts call println(x); it writes to System.out, which JavaRunTask has redirected to
    // the result stream.
    interpreter.eval("void println(Object p) { System.out.println(p); }");
    
    interpreter.eval(script);
    } finally {
      // Restores only when this method replaced the loader itself.
      if (loader != null) {
        Thread.currentThread().setContextClassLoader(previousLoader);
        try {
          loader.close();
        } catch (IOException e) {
          Logger.logException(e);
        }
      }
    }
  }
}
