/*
 * Sets the shared editor up for SQL source: syntax settings from the sql.prop resource, ".sql" as
 * the extension isDirty adds, and no line comment prefix, so toggleComment does nothing.
 */
package app.editor;

import java.util.Properties;

import app.selrinor.QueryTabs;
import app.exec.Document2;

@SuppressWarnings("nls")
public class SqlEditor extends SourceEditor {

	public SqlEditor(QueryTabs host, Document2 info) {
		super(host, info);
	}

	@Override
	protected Properties getEditorProperties() {
		return loadProperties("sqleditor/sql.prop");
	}

	public String getPath() {
		return ".sql";
	}

	@Override
	protected String getLineCommentPrefix() {
		return null;
	}

	@Override
	protected String getFileDescription() {
		return "SQL File (*.sql)";
	}

}
