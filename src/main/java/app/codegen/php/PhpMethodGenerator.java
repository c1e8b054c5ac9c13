package app.codegen.php;

import v.orm.CodeWriter;
import java.lang.reflect.Modifier;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.MethodInfo;
import app.model.TypeInfo;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

public class PhpMethodGenerator extends ChainedGenerator {

	/**
	 * Implementation of the base method for the generation of Method Information
	 */
	@Override
	public void generate(GeneratorSettings settings, Item element,
			OrmAdapter adapter, Placeholder writerContext,
			ExtendedOptions attributes) {

		CodeWriter writer = ((PhpWriterContext) writerContext).getWriter();

		TypeInfo method = (TypeInfo) element;

		writer.emitComment(method.getCaption());
		// Modifier.toString renders the signature bits as Java keywords, e.g. 0x9 (public plus
		// static) gives public static.
		writer.write(Modifier.toString(method.signature()), true);
		writer.writeInline(" ");

		writer.writeInline("function ");
		writer.writeInline(method.getMethodName());
		writer.writeInline("(");

		MethodInfo[] parameters = method.getParameters();
		// For parameters a and b this writes ($a, $b), skipping the separator after the last one.
		for (int i = 0; i < parameters.length; i++) {

			writer.writeInline("$");
			writer.writeInline(parameters[i].getName());

			if (i != (parameters.length - 1)) {
				writer.writeInline(", ");
			}
		}

		writer.writeInline(")");

		// If the method is abstract, end the declaration and skip the body
		if (Modifier.isAbstract(method.signature()) == true) {
			writer.writeLineRaw(";");

		} else {
			writer.startDefaultBlock();
			writer.writeLine("//TODO: Implement Method", true);
			writer.endBlock();
		}

		writer.writeNewLine();
	}

}
