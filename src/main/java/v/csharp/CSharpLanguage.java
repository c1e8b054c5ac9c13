/*
 * Plugs C# into the template code generator. It supplies the title, the "cs" file extension, the
 * "csharp" output name, a C# code model factory and the two option panels. getSelection and
 * getOptions both return the shared CSharpGeneratorOption instance, so values saved from the
 * panels are the ones handed to the generator.
 */
package v.csharp;

import com.vp.instantgenerator.dotnet.DotNetCodeModelFactory;
import com.vp.instantgenerator.dotnet.DotNetGeneratorOption;
import com.vp.instantgenerator.dotnet.csharp.CSharpCodeModelFactory;

import app.codegen.template.TemplateCodeGenerator;
import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;

public class CSharpLanguage extends TemplateCodeGenerator {

	public String getTitle() {
		return "C#";
	}

	public String getDescription() {
		return "C#";
	}

	public SettingsEditor getPrimaryOptions() {
		// Builds a new panel on every call; its controls are filled by loadSettings, not by the
		// constructor.
		return new CSharpOptionsPanel();
	}

	public PartialSettings getSelection() {
		return CSharpGeneratorOption.getInstance();
	}

	@Override
	public DotNetCodeModelFactory createModelFactory() {
		return new CSharpCodeModelFactory();
	}

	@Override
	public DotNetGeneratorOption getOptions() {
		return CSharpGeneratorOption.getInstance();
	}

	@Override
	public String getFileExtension() {
		return "cs";
	}

	public String getOutputName() {
		return "csharp";
	}

	public SettingsEditor getSecondaryOptions() {
		return new CSharpNamingOptionsPanel();
	}

}
