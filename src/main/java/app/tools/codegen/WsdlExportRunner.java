/*
 * Imports a WSDL file from a fixed path into a new project and runs the code generator on the
 * imported root element, with a ConsoleListener receiving its text callbacks. It then logs the
 * generated text and disposes the project. The context setters must run before importFile and
 * generate read them.
 */
package app.tools.codegen;

import java.io.File;

import v.codegen.CodeGenerator;
import v.codegen.GeneratedText;
import v.codegen.GenerationContext;
import app.importer.FileImporter;
import app.importer.ImportContext;
import app.util.Logger;
import app.model.ModelElement3;
import app.project.Project2;

public class WsdlExportRunner
{
	public static void main(String[] args)
	{
		Logger.setEnabled(true);

		Project2 proj = new Project2();

		ImportContext ctx = new ImportContext();


		ctx.setFile(new File("/home/devuser/Projects/ModelSuite/feature_branches/gen_bpel/Resource/examples/HelloWorld2/HelloWorld2.wsdl"));
		ctx.setProject(proj);

		FileImporter imp = new FileImporter();

		ModelElement3 source = imp.importFile(ctx).getRootElement();

		GenerationContext gctx = new GenerationContext();
		gctx.setSource(source);
		gctx.setUnit(proj);

		CodeGenerator gen = new CodeGenerator();

		GeneratedText res = gen.generate(gctx, new ConsoleListener());

		Logger.info("RESULT: \n" + res.getText());


		proj.dispose();
	}
}
