/*
 * Writes one field of a generated C# class into the ModelHolder's writer. The declaration line
 * holds the modifiers, type, suffix, name and any initializer. If the item has a getter or setter,
 * the field name is uncapitalized and wrapped by a public property that uses the capitalized name.
 */
package app.codegen.csharp;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.ClassInfo;
import app.model.Item;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/*
 * Writes a C# field declaration and, when the field has a getter or setter,
 * a property wrapping it.
 */

public class PropertyWriter extends ChainedGenerator {

	/**
	 * Writes the field for the given item into the writer held by the context.
	 */
	@Override
	public void generate(GeneratorSettings project, Item item,
			OrmAdapter type, Placeholder context,
			ExtendedOptions options) {

		CSharpWriter writer = ((ModelHolder)context).model;
		ClassInfo temp2 = (ClassInfo)item;
		
		writer.emitComment(temp2.getCaption());
		StringBuffer sb = new StringBuffer();
		appendAccessPrefix(temp2, sb);
		sb.append(temp2.getType());
		if(temp2.getSuffix() != null && !temp2.getSuffix().trim().equals(""))
			sb.append(temp2.getSuffix());
		sb.append(" ");
		
		// For example, "Count" with a getter gives the field "count" and the property "Count".
		// Without accessors the name stays as given and no property is written.
		String localName;
		if(temp2.hasGetter() || temp2.hasSetter()) {
			localName = CSharpWriter.uncapitalize(temp2.getName());
		} else
			localName = temp2.getName();
		
		sb.append(localName); 
		// An initializer is added only when non-empty, so "0" gives "int count = 0;".
		appendInitializer(temp2,sb);
		sb.append(";");

		writer.writeLine(sb.toString(), true);
		writer.writeNewLine();
		
		if(temp2.hasGetter() || temp2.hasSetter()) {

			writer.write("public ", true);
			writer.writeInline(temp2.getType());
			if(temp2.getSuffix() != null && !temp2.getSuffix().trim().equals(""))
				writer.writeInline(temp2.getSuffix());
			writer.writeInline(" ");
			writer.writeInline(CSharpWriter.capitalize(localName));
	
			writer.startDefaultBlock();
			
			// The set accessor comes before the get accessor. Each is its own block that assigns
			// to, or returns, the backing field.
			if(temp2.hasSetter()) {
				writer.write("set", true);
				writer.startDefaultBlock();
				writer.write(localName, true);
				writer.writeLineRaw(" = value;");
				writer.endBlockOptional(false);
			}
			if(temp2.hasGetter()) {
				writer.write("get", true);
				writer.startDefaultBlock();
				writer.write("return ", true);
				writer.writeInline(localName);
				writer.writeLineRaw(";");
				writer.endBlockOptional(false);
			}
			writer.endBlock();
		}
	}

	private void appendInitializer(ClassInfo info, StringBuffer sb) {
		String initVal = info.getInitializer();

		if(initVal != null && !initVal.equals("")) {
			sb.append(" = ");
			sb.append(initVal);
		}
	}

	/**
	 * When the modifier string built from visibility and modifiers is empty, nothing is added and
	 * the line starts with the type.
	 */
	private void appendAccessPrefix(ClassInfo info, StringBuffer sb) {
		String temp = Modifiers.toModifierString(info.getVisibility(),info.getModifiers());
		if(temp != null && !temp.equals("")) {
			sb.append(temp);
			sb.append(" ");
		}
	}
}
