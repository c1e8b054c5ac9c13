package app.codegen.csharp;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.Module2;
import app.model.NameSpec;
import app.model.NameSpecs;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * Creates a key handler method. Called from the field and relation code when
 *  special mapping handling is required.
 */
public class ForeignKeyHandlerGenerator extends ChainedGenerator {
    /**
     * Construct a default key handler generator.
     */
    public ForeignKeyHandlerGenerator() {
    }

    /**
     * Write the actual body of the key handler. This acts essentially as a method to
     *  populate a relationship at a later date.
     *
     * @param options settings in effect.
     * @param item item being processed.
     * @param adapter object model adapter.
     * @param placeholder placeholder holding the writer to generate into.
     * @param extendedOptions extended settings.
     */
    @Override
    public void generate(GeneratorSettings options, Item item, OrmAdapter adapter, Placeholder placeholder,
        ExtendedOptions extendedOptions) {
        Module2 module = (Module2) ((NameSpecs) item).getParent();
        String baseClassName = module.getName();

        NameSpec[] specs = ((NameSpecs) item).getSpecs();
        NameSpecs nameSpecs = (NameSpecs) item;
        String caption = nameSpecs.getCaption();
        CSharpWriter model = ((ModelHolder) placeholder).model;

        /**
         * Write out the method.
         */
        model.emitComment(caption);
        model.write("private void ", true);
        model.writeInline(adapter.getDriverName());
        // The generated method dispatches on key and casts owner to the field type of the matching
        // spec.
        model.writeInline("(object owner, int key)");
        model.startDefaultBlock();

        int count = specs.length;
        String className = adapter.getFullConstantsName();

        for (int i = 0; i < count; ++i) {
            // The first spec opens the if and later ones chain else if, so at most one branch
            // runs; no specs give an empty body.
            if (i == 0) {
                model.write("if (key == ", true);
            } else {
                model.write("else if (key == ", true);
            }

            NameSpec spec = specs[i];
            String methodName = spec.getName();

            model.writeInline(className);
            model.writeInline(".");
            model.writeInline(adapter.buildKeyName(baseClassName, methodName));
            model.writeInline(")");

            model.startDefaultBlock();

            model.write("this.", true);
            model.writeInline(adapter.formatName(methodName));
            model.writeInline(" = (");
            model.writeInline(spec.getTypeName());
            model.writeLineRaw(") owner;");
            // Every branch except the last is closed optionally so the next else if can follow it
            // directly.
            model.endBlockOptional(i != (count - 1));
        }

        model.endBlock();
    }
}
