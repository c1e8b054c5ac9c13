/*
 * Sink for executed results; SqlExecutor reads a true from showResult as the row limit being
 * reached.
 */
package app.main;

import java.io.PrintStream;
import java.sql.ResultSet;

public interface ResultOutput {
	public boolean showResult(String sql, ResultSet result);

	public void showMessage(String title, String message);

	public PrintStream getStream(String title);

	public void open();

	public void close();
}
