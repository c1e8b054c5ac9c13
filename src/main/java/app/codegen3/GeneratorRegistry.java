package app.codegen3;

import actionscript.ActionScriptGenerator;
import ada95.Ada95Generator;
import app.codegen.options.DelphiGenerator;
import app.cplusplus.generator.CPlusPlusGenerator;
import app.jalvano.JalvaNoGenerator;
import app.odl.OdlGenerator;
import app.perl.PerlGenerator;
import app.ruby.config.RubyGenerator;
import app.xsd.generator.XsdGenerator;
import app.zentafen.PhpGenerator;
import dotnet.vbnet.options.VBNetGenerator;
import idl.generator.IdlGenerator;
import objectivec.generator.ObjectiveCGenerator;
import objectivec2.settings.ObjectiveC2Generator;
import torvavel.ui.JavaTemplateGenerator;
import v.csharp.CSharpLanguage;

/**
 * The generators (languages) of the instant generator, which the command line looks up by their
 * description. Each generator is made once and kept.
 */
public class GeneratorRegistry {

	private static GeneratorRegistry instance;

	public static GeneratorRegistry getInstance() {
		if (instance == null) {
			instance = new GeneratorRegistry();
		}
		return instance;
	}

	private final GeneratorHost[] generators;

	protected GeneratorRegistry() {
		generators = new GeneratorHost[] { new JavaTemplateGenerator(), new CSharpLanguage(), new VBNetGenerator(),
				new CPlusPlusGenerator(), new PhpGenerator(), new JalvaNoGenerator(), new RubyGenerator(), new PerlGenerator(),
				new ActionScriptGenerator(), new DelphiGenerator(), new Ada95Generator(), new ObjectiveCGenerator(),
				new ObjectiveC2Generator(), new IdlGenerator(), new OdlGenerator(), new XsdGenerator() };
	}

	public GeneratorHost[] getGenerators() {
		return generators.clone();
	}
}
