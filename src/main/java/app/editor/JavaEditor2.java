/*
 * Sets the shared editor up for Java source: syntax settings from the java.prop resource, ".java"
 * as the extension isDirty adds to names lacking it, and "//" as the toggleComment prefix.
 */
package app.editor;

import java.util.Properties;

import app.selrinor.QueryTabs;
import app.exec.Document2;

@SuppressWarnings("nls")
public class JavaEditor2 extends SourceEditor {

	public JavaEditor2(QueryTabs host, Document2 info) {
		super(host, info);
	}

	@Override
	protected Properties getEditorProperties() {
		return loadProperties("sqleditor/java.prop");
	}

	public String getPath() {
		return ".java";
	}

	@Override
	protected String getLineCommentPrefix() {
		return "//";
	}

	@Override
	protected String getFileDescription() {
		return "Java File (*.java)";
	}

}
