/*
 * Recognises the "CodeGenerate" options block by its name attribute and reports it as handled
 * without reading any child. None of the key constants declared below is consulted by apply, and
 * the OptionsRegistry is not touched.
 */
package app.diagram.settings;

import app.options2.OptionReader;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class CodeGenerateSettings extends OptionReader
{
	public final static String  codeGenerateKey = "CodeGenerate";
	public final static String  genUnnamedAssoEndKey = "GenUnnamedAssoEnd";
	public final static String  revBeforeGenKey = "RevBeforeGen";
	public final static String  handleTypeOfElementDelFromModelKey = "HandleTypeOfElementDelFromModel";
	public final static String  useSpaceToReplaceTabKey = "UseSpaceToReplaceTab";
	public final static String  numOfSpaceForTabKey = "NumOfSpaceForTab";
	public final static String  genSourceFileInRealtimeCodeGenerationKey = "GenSourceFileInRealtimeCodeGeneration";
	public final static String  defaultBackupUpdateActionKey = "DefaultBackupUpdateAction";
	public final static String  defaultBackupMoveActionKey = "DefaultBackupMoveAction";
	public final static String  defaultBackupDeleteActionKey = "DefaultBackupDeleteAction";

	public CodeGenerateSettings()
	{
	}

	@Override
	public boolean apply(XmlElement el, OptionsRegistry optionsRegistry)
	{
		// A missing name attribute counts as a mismatch, since equals(null) is false, and yields
		// false.
		if (!codeGenerateKey.equals(el.getAttribute("name")))
		{
			return false;
		}
		return true;
	}
}
