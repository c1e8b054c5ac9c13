/*
 * Runs the script selected in the tree. execute stores the UI collaborators and, for type codes 1
 * to 3, switches the transaction isolation level. It then dispatches on the type code: SQL runs
 * synchronously here, while Java and PHP scripts go to new threads through JavaRunTask and
 * PhpRunTask. Afterwards the previous isolation level is written back. The background tasks read
 * the view field and the static monitorLock, so execute must set view before it dispatches.
 */
package app.exec;

import java.awt.Component;
import java.io.File;
import java.io.PrintStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import app.ddl2.OrmUtils;
import app.dbsettings.GeneratorSettings;
import app.pelmetor.DriverConstants;
import app.jdbc.DatabaseConnection;
import app.main.ResultOutput;
import app.main.ScriptEditor;
import app.main.ScriptTree;
import app.main.WorkspaceView;
import app.dialog.Dialogs;
import app.model.ModelElement3;
import app.util.Logger;

public class SqlExecutor
  implements DriverConstants
{
  /**
   * Static, so every SqlExecutor shares it; JavaRunTask and PhpRunTask synchronize on it so that
   * background scripts run one at a time.
   */
  static Object monitorLock = new Object();
  /**
   * Package-visible because JavaRunTask reads the connection through it.
   */
  WorkspaceView view;
  private ResultOutput output;
  private ScriptTree tree;
  private Component parent;
  private final ProjectController project;

  public SqlExecutor(ProjectController project)
  {
    this.project = project;
  }

  /**
   * It returns early, changing no connection settings, when nothing is selected or the text is
   * empty.
   */
  public void execute(Component parent, WorkspaceView view, ScriptTree tree, ResultOutput output)
  {
    this.view = view;
    this.parent = parent;
    this.tree = tree;
    this.output = output;

    ScriptEditor script = tree.getSelected();
    if (script == null)
      return;

    String text = script.getText();
    if (text.length() <= 0)
      return;

    int type = script.getType();

    String isolationStr = ProjectSettings.getInstance().getIsolationLevel();

    boolean isolationChanged = false;
    int oldIsolation = 0;
    // The isolation level is only changed for type codes 1, 2 and 3 and only when the setting is
    // not "Default".
    if ((!isolationStr.equals("Default")) && ((type == 1) || (type == 2) || (type == 3)))
    {
      try
      {
        DatabaseConnection con = view.getConnection(true);
        oldIsolation = con.getTransactionIsolation();
        if (isolationStr.equals("Read Committed"))
        {
          // The codes 2, 1, 4 and 8 equal java.sql.Connection's TRANSACTION_READ_COMMITTED,
          // TRANSACTION_READ_UNCOMMITTED, TRANSACTION_REPEATABLE_READ and
          // TRANSACTION_SERIALIZABLE.
          con.setTransactionIsolation(2);
        }
        else if (isolationStr.equals("Read Uncommitted"))
        {
          con.setTransactionIsolation(1);
        }
        else if (isolationStr.equals("Repeatable Read"))
        {
          con.setTransactionIsolation(4);
        }
        else if (isolationStr.equals("Serializable"))
        {
          con.setTransactionIsolation(8);
        }
        // This is also set when the setting matches none of the four names, so the saved level is
        // still written back.
        isolationChanged = true;
      }
      catch (Throwable ex)
      {
        // When reading or setting fails, isolationChanged stays false and no restore is attempted.
        Logger.logError("Cannot set the isolation level");
        Logger.logStackTrace(ex);
      }
    }

    if (ProjectSettings.getInstance().isAutoCommit()) {
      output.open();
    }

    // Type 1 runs SQL. Type 2 runs a Java script with java.sql.* imports and no extra class path.
    // Type 7 runs PHP, and type 3 runs a Java script against the generated classes. Any other code
    // is rejected.
    switch (type)
    {
    case 1:
      executeSql(text);
      break;
    case 2:
      runJava(null, new String[] { "java.sql.*" }, script.getDocumentName(), text);
      break;
    case 7:
      GeneratorSettings settings = this.project.exportProject();
      // PHP runs only when the generated source folder exists in the output directory.
      String path = settings.getOutputDirectory() + File.separator + settings.getCodeWriter().getSrcFolder();
      File file = new File(path);
      if (!file.exists()) {
        Dialogs.showMessageDialog(parent, "Please generate PHP source code!", "Execute DB-VA PHP", JOptionPane.ERROR_MESSAGE);
      }
      else
        runPhp(script.getDocumentName(), text, settings.getOutputDirectory());
      break;
    case 3:
      settings = this.project.exportProject();
      // Type 3 needs the compiled classes in outputDirectory/classes.
      file = new File(settings.getOutputDirectory(), "classes");
      if (!file.exists()) {
        Dialogs.showMessageDialog(parent, "Please compile Java and copy ormmapping to \"" + file.getAbsolutePath() + "\"!", "Execute DB-VA Java", JOptionPane.ERROR_MESSAGE);
      }
      else
      {
        ArrayList classPath = new ArrayList();
        // listFiles returns null when lib is missing or not a directory; then only the classes
        // folder is put on the path. Every file in lib is added, whatever its kind.
        File[] libraries = new File(settings.getOutputDirectory(), "lib").listFiles();
        if (libraries != null) {
          for (int i = 0; i < libraries.length; i++) {
            classPath.add(libraries[i].getAbsolutePath());
          }
        }
        // The classes folder comes after all the libraries in the search order.
        classPath.add(file.getAbsolutePath());

        // Imports one wildcard per model package, then org.orm.*.
        ArrayList imports = collectPackages();
        imports.add("org.orm.*");

        runJava((String[])classPath.toArray(new String[classPath.size()]), 
          (String[])imports.toArray(new String[imports.size()]), script.getDocumentName(), text);
      }
      break;
    default:
      Dialogs.showMessageDialog(parent, "Execution of this language is not supported!", "Execute DB-VA", JOptionPane.ERROR_MESSAGE);
    }

    if (isolationChanged)
    {
      try
      {
        // Passes false rather than true, unlike the calls made before running.
        DatabaseConnection con = view.getConnection(false);
        con.setTransactionIsolation(oldIsolation);
      }
      catch (Throwable ex)
      {
        Logger.logError("Cannot restore the isolation level");
        Logger.logStackTrace(ex);
      }
    }
  }

  /**
   * The text is split with String.split, so the separator is a regular expression. For example,
   * with ";" the text "a; b;" becomes ["a", " b"], because trailing empty parts are dropped. Blank
   * pieces are skipped. With a null connection nothing runs and no history is added.
   */
  private void executeSql(String text)
  {
    boolean maxReached = false;
    DatabaseConnection con = this.view.getConnection(true);
    if (con != null)
    {
      String script = "";
      String message = "";

      String separator = ProjectSettings.getInstance().getStatementSeparator();

      String[] statements = null;
      if ((separator == null) || (separator.length() <= 0))
        statements = new String[] { text };
      else {
        statements = text.split(separator);
      }

      for (int i = 0; i < statements.length; i++)
      {
        String sql = statements[i];
        if (sql.trim().length() != 0)
        {
          // Each statement gets its own runner, which is closed before the next statement starts.
          StatementRunner sqlRunner = new StatementRunner(con.getConnection());

          sqlRunner.executeSql(sql);
          String error = sqlRunner.getLastError();
          if (error != null)
          {
            // An error is shown at once for its statement, and the loop goes on with the next
            // statement.
            this.output.showMessage(sql, error);
          }
          else
          {
            if (sqlRunner.isResultSet())
            {
              ResultSet rs = sqlRunner.getResultSet();
              boolean exceeded = this.output.showResult(sql, rs);
              // One truncated result set is enough for the row-limit dialog to appear at the end.
              maxReached |= exceeded;
            }
            else
            {
              script = script + sql + "; ";
              // Update counts collect into one message shown once with the whole text as title;
              // for example, counts 3 and 0 give two lines, "3 row(s) updated!" and "0 row(s)
              // updated!".
              message = message + sqlRunner.getUpdateCount() + " row(s) updated!" + System.getProperty("line.separator");
            }
          }
          sqlRunner.close();
        }
      }
      if (message.length() > 0)
      {
        this.output.showMessage(text, message);
      }

      // The full text is recorded even when some statements failed.
      this.tree.addHistory(text);
    }

    if (maxReached)
      Dialogs.showMessage(this.parent, "There are more rows available but limited by maximum rows option, please increase the number to get more rows.");
  }

  private void runJava(String classPath[], String imports[], String title, String text)
  {
    // The stream is obtained on the calling thread before the task starts; the method returns
    // without waiting for the script.
    PrintStream output = this.output.getStream(title);
    Runnable runnable = new JavaRunTask(this, output, classPath, imports, text);
    Thread thread = new Thread(runnable);
    thread.start();
  }

  private void runPhp(String title, String text, String path)
  {
    PrintStream output = this.output.getStream(title);
    // PhpRunTask takes the script before the path, the reverse of this method's parameter order.
    Runnable runnable = new PhpRunTask(this, text, path, output);
    Thread thread = new Thread(runnable, "Execute PHP Thread");
    thread.start();
  }

  /**
   * Returns one "qualifiedName.*" entry per Package element in the model; the list stays mutable
   * so that execute can append org.orm.*.
   */
  private ArrayList collectPackages()
  {
    ArrayList imports = new ArrayList();
    Iterator iter = this.project.getProject().getModel().elementIterator("Package");
    if (iter != null) {
      while (iter.hasNext())
      {
        ModelElement3 pack = (ModelElement3)iter.next();
        String prefix = OrmUtils.getQualifiedName(pack);
        imports.add(prefix + ".*");
      }
    }
    return imports;
  }
}
