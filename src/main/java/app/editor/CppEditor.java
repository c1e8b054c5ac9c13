/*
 * Sets the shared editor up for C++ source: syntax settings from the cpp.prop resource, ".cpp" as
 * the extension isDirty adds to names lacking it, and "//" as the toggleComment prefix.
 */
package app.editor;

import java.util.Properties;

import app.selrinor.QueryTabs;
import app.exec.Document2;

@SuppressWarnings("nls")
public class CppEditor extends SourceEditor {

	public CppEditor(QueryTabs host, Document2 info) {
		super(host, info);
	}

	@Override
	protected Properties getEditorProperties() {
		return loadProperties("sqleditor/cpp.prop");
	}

	public String getPath() {
		return ".cpp";
	}

	@Override
	protected String getLineCommentPrefix() {
		return "//";
	}

	@Override
	protected String getFileDescription() {
		return "C++ File (*.cpp)";
	}

}
