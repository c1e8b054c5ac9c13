/*
 * Plugs VB.NET into the template code generator by supplying the VB.NET model factory and
 * formatter, the "vb" file extension, titles, and the settings. getOptions and getSelection both
 * return the VBNetOptions singleton, so generation and the editors share one settings object. Each
 * call to getPrimaryOptions or getSecondaryOptions builds a new AttributeOptionsPanel or
 * NamespaceOptionsPanel.
 */
package dotnet.vbnet.options;

import com.vp.instantgenerator.dotnet.DotNetCodeFormatter;
import com.vp.instantgenerator.dotnet.DotNetCodeModelFactory;
import com.vp.instantgenerator.dotnet.DotNetGeneratorOption;
import com.vp.instantgenerator.dotnet.vb.VBNetCodeFormatter;
import com.vp.instantgenerator.dotnet.vb.VBNetCodeModelFactory;

import app.codegen.template.TemplateCodeGenerator;
import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;

public class VBNetGenerator extends TemplateCodeGenerator {
    @Override
    public DotNetCodeModelFactory createModelFactory() {
        return new VBNetCodeModelFactory();
    }

    @Override
    public DotNetGeneratorOption getOptions() {
        return VBNetOptions.getInstance();
    }

    @Override
    public String getFileExtension() {
        return "vb";
    }

    public SettingsEditor getPrimaryOptions() {
        return new AttributeOptionsPanel();
    }

    public String getTitle() {
        return "VB.NET";
    }

    public String getDescription() {
        return "VB.NET";
    }

    public PartialSettings getSelection() {
        return VBNetOptions.getInstance();
    }

    public String getOutputName() {
        return "vbnet";
    }

    public SettingsEditor getSecondaryOptions() {
        return new NamespaceOptionsPanel();
    }

    @Override
    public DotNetCodeFormatter getFormatter() {
        return VBNetCodeFormatter.instance();
    }

}
