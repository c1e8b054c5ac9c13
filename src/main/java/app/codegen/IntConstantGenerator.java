/*
 * Appends one int constant declaration for a TypeReference to the writer shared through a
 * GeneratorContext, naming it with buildKeyName and using the reference's value as the
 * initializer.
 */
package app.codegen;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.TypeReference;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

public class IntConstantGenerator extends ChainedGenerator {

    @Override
    public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options) {

        CodeWriter w = ((GeneratorContext) placeholder).writer;
        TypeReference typeReference = (TypeReference) item;

        w.write("final int ", true);
        // A null class name is passed, so the reference name is the only non-null input to
        // buildKeyName.
        w.writeInline(adapter.buildKeyName(null, typeReference.getName()));
        w.writeInline(" = ");
        w.writeInline(typeReference.getValue());
        w.writeLineRaw(";");
        w.writeNewLine();
    }
}
