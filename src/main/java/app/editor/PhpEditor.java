/*
 * Sets the shared editor up for PHP source: syntax settings from the php.prop resource, ".php" as
 * the extension isDirty adds to names lacking it, and "//" as the toggleComment prefix.
 */
package app.editor;

import java.util.Properties;

import app.selrinor.QueryTabs;
import app.exec.Document2;

@SuppressWarnings("nls")
public class PhpEditor extends SourceEditor {

	public PhpEditor(QueryTabs host, Document2 info) {
		super(host, info);
	}

	@Override
	protected Properties getEditorProperties() {
		return loadProperties("sqleditor/php.prop");
	}

	public String getPath() {
		return ".php";
	}

	@Override
	protected String getLineCommentPrefix() {
		return "//";
	}

	@Override
	protected String getFileDescription() {
		return "PHP File (*.php)";
	}

}
