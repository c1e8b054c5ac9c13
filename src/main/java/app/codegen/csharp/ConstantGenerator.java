/*
 * Writes one "public const int" declaration into the enclosing class writer, named through
 * buildKeyName with no class name, followed by a blank line.
 */
package app.codegen.csharp;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.TypeReference;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * Writes a public integer constant.
 */
public class ConstantGenerator extends ChainedGenerator
{
    @Override
    public void generate(GeneratorSettings settings, Item element, OrmAdapter config, Placeholder output, ExtendedOptions optionInfo)
    {
        CSharpWriter writer = ((ModelHolder)output).model;
        
        TypeReference item = (TypeReference) element;
        
        writer.write("public const int ",true);
        writer.write(config.buildKeyName(null, item.getName()));
        writer.write(" = ");
        // The value text is copied as given; nothing here checks that it is an integer.
        writer.write(item.getValue());
        writer.writeln(";");
        writer.writeln();
    }

 
}
