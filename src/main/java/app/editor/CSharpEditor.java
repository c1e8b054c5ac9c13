/*
 * Sets the shared editor up for C# source: syntax settings from the csharp.prop resource, ".cs" as
 * the extension isDirty adds to names lacking it, and "//" as the toggleComment prefix.
 */
package app.editor;

import java.util.Properties;

import app.selrinor.QueryTabs;
import app.exec.Document2;

@SuppressWarnings("nls")
public class CSharpEditor extends SourceEditor {

	public CSharpEditor(QueryTabs host, Document2 info) {
		super(host, info);
	}

	@Override
	protected Properties getEditorProperties() {
		return loadProperties("sqleditor/csharp.prop");
	}

	public String getPath() {
		return ".cs";
	}

	@Override
	protected String getLineCommentPrefix() {
		return "//";
	}

	@Override
	protected String getFileDescription() {
		return "C# File (*.cs)";
	}

}
