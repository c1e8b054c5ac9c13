/*
 * Writes a setter and a getter for one column reference into the class being generated, using the
 * writer from the GeneratorContext holder it is given. The accessor suffix comes from the column
 * name after CodeWriter.removePrefix and capitalizeIfNotAcronym, while the field that is read and
 * written keeps the raw column name.
 */
package app.codegen;

import v.orm.CodeWriter;
import v.orm.Placeholder;
import v.orm.OrmAdapter;
import app.model.Item;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ExtendedOptions;
import app.model.ColumnRef;
import v.orm.ChainedGenerator;

/**
 * Generator of the bean accessors of a column reference
 */
public class PropertyAccessorWriter extends ChainedGenerator{
	
	@Override
	public void generate(GeneratorSettings options, Item model, OrmAdapter adapter, Placeholder holder, ExtendedOptions chunk) {
		ColumnRef column = (ColumnRef)model;
		String accessorName = CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(options, column.getColumn().getColumnName()));
		
		SourceWriter java = ((GeneratorContext)holder).writer;
	
    	// For a column named "name" whose suffix comes out as "Name", with Java type String, this
    	// emits setName(String value) assigning this.name and getName() returning it.
    	java.write("public void set", true);
    	java.writeInline(accessorName);
    	
    	java.writeInline("(");
    	java.writeInline(column.getColumn().getJavaType());
    	java.writeInline(" value) ");
    	java.startDefaultBlock();
    	java.write("this.", true);
    	java.writeInline(column.getColumn().getColumnName());
    	java.writeLineRaw(" =  value;");
    	java.endBlock();

    	java.write("public ", true);
    	java.writeInline(column.getColumn().getJavaType());
    	java.writeInline(" get");
    	java.writeInline(accessorName);
    	java.writeInline("() ");
    	java.startDefaultBlock();
    	java.write("return this.", true);
    	java.writeInline(column.getColumn().getColumnName());
    	java.writeLineRaw(";");
    	java.endBlock();
    }
}
