/*
 * Writes a private method, named by the adapter's driver name, that takes an owner object and an
 * int key and assigns the owner, cast to the matching type, to one field of the generated class.
 * Each NameSpec under the NameSpecs item adds one branch of an if / else-if chain. Each branch
 * compares the key with a constant in the adapter's constants class, named from the parent
 * Module2's name and the spec's name.
 */
package app.codegen;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.Module2;
import app.model.NameSpec;
import app.model.NameSpecs;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * The Class KeyedSetterGenerator.
 */
public class KeyedSetterGenerator extends ChainedGenerator {

    /**
     * Generate.
     * 
     * @param settings the settings
     * @param item the item
     * @param adapter the adapter
     * @param placeholder the placeholder
     * @param itemSettings the item settings
     */
    @Override
    public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder,
            ExtendedOptions itemSettings) {
        NameSpecs nameSpecs = (NameSpecs) item;
        // The parent of the NameSpecs item must be a Module2; its name is the first part of every
        // key constant name built below.
        String moduleName = ((Module2) nameSpecs.getParent()).getName();
        SourceWriter writer = ((GeneratorContext) placeholder).writer;
        writer.emitComment(nameSpecs.getCaption());
        writer.write("private void ", true);
        writer.writeInline(adapter.getDriverName());

        writer.writeInline("(Object owner, int key)");
        writer.startDefaultBlock();
        NameSpec[] nameSpec = nameSpecs.getItems();
        int itemCount = nameSpec.length;
        String fullConstantsName = adapter.getFullConstantsName();
        // With an empty spec array no branch is written, and the generated method body stays
        // empty.
        for (int k = 0; k < itemCount; k++) {
            if (k == 0) {
                writer.write("if (key == ", true);
            } else {
                writer.write("else if (key == ", true);
            }
            NameSpec spec = nameSpec[k];
            String moduleName2 = spec.getName();
            writer.writeInline(fullConstantsName);
            writer.writeInline(".");
            writer.writeInline(adapter.buildKeyName(moduleName, moduleName2));
            writer.writeInline(")");
            writer.startDefaultBlock();
            writer.write("this.", true);
            // The assigned field name is the spec name with the settings' prefix added and then
            // passed through the adapter's formatting, while the cast uses the spec's qualified
            // type.
            writer.writeInline(adapter.formatName(CodeWriter.addPrefix(settings, moduleName2)));
            writer.writeInline(" = (");
            writer.writeInline(OrmGenerator.qualifyTypeName(settings, spec.getType()));
            writer.writeLineRaw(") owner;");
            writer.endBlockOptional(k != itemCount - 1);
        }
        writer.endBlock();
    }

}
