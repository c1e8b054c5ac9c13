/*
 * Sets the shared editor up for VB.NET source: syntax settings from the vbnet.prop resource, ".vb"
 * as the extension isDirty adds, and a single quote as the toggleComment prefix.
 */
package app.editor;

import java.util.Properties;

import app.selrinor.QueryTabs;
import app.exec.Document2;

@SuppressWarnings("nls")
public class VbNetEditor extends SourceEditor {

	public VbNetEditor(QueryTabs host, Document2 info) {
		super(host, info);
	}

	@Override
	protected Properties getEditorProperties() {
		return loadProperties("sqleditor/vbnet.prop");
	}

	public String getPath() {
		return ".vb";
	}

	@Override
	protected String getLineCommentPrefix() {
		return "'";
	}

	@Override
	protected String getFileDescription() {
		return "VB.NET File (*.vb)";
	}

}
