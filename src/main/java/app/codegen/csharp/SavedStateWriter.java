/*
 * Adds a private _saved flag and three public methods to the class being written through the
 * ModelHolder's writer: onSave and onLoad both set the flag, and isSaved returns it. The item is
 * ignored. The only setting read is whether the project's XML writer is virtual, and if so all
 * three methods are marked virtual.
 */
package app.codegen.csharp;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/*
 * Writes the _saved flag with its onSave, onLoad and isSaved methods.
 */

public class SavedStateWriter extends ChainedGenerator {
	/**
	 * Writes the saved-state members into the writer held by the context.
	 */
	@Override
	public void generate(GeneratorSettings project, Item item,
			OrmAdapter translator, Placeholder context,
			ExtendedOptions extOpts) {

		CSharpWriter writer = ((ModelHolder)context).model;

		// The flag starts false, so isSaved reports false until onSave or onLoad is called on the
		// object.
		writer.writeLine("private bool _saved = false;", true); //$NON-NLS-1$
		writer.writeNewLine();
		writer.write("public ", true);
		if(project.getXmlWriter().isVirtual())
			writer.writeInline("virtual ");
		writer.writeInline("void onSave()"); //$NON-NLS-1$
		writer.startDefaultBlock();
		writer.writeLine("_saved=true;", true); //$NON-NLS-1$
		writer.endBlock();
		writer.writeNewLine();

		writer.write("public ", true);
		if(project.getXmlWriter().isVirtual())
			writer.writeInline("virtual ");
		writer.writeInline("void onLoad()"); //$NON-NLS-1$
		writer.startDefaultBlock();
		writer.writeLine("_saved=true;", true); //$NON-NLS-1$
		writer.endBlock();
		writer.writeNewLine();

		writer.write("public ", true);
		if(project.getXmlWriter().isVirtual())
			writer.writeInline("virtual ");
		writer.writeInline("bool isSaved()"); //$NON-NLS-1$
		writer.startDefaultBlock();
		writer.writeLine("return _saved;", true); //$NON-NLS-1$
		writer.endBlock();
		writer.writeNewLine();
	}
}
