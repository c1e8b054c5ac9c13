/*
 * Writes into a generated class a private _saved flag, onSave and onLoad methods that set it, and
 * an isSaved getter. Instances of that class can then report whether they have been stored or
 * loaded.
 */
package app.codegen;

import app.mapping.annotation.AnnotationWriter;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

public class SavedFlagGenerator extends ChainedGenerator {

    @Override
    public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter,
            Placeholder context, ExtendedOptions options) {

        SourceWriter writer = ((GeneratorContext)context).writer;
        // With sort order 1, the annotations from AnnotationWriter.transientAnnotations are
        // written directly ahead of the field declaration, so they apply to it.
        if (settings.getSortOrder() == 1) {
            writer.writeAnnotations(AnnotationWriter.transientAnnotations);
        }

        // The flag starts false in each new instance. The written methods set it to true and never
        // reset it.
        String bev = "private boolean _saved = false;";
        writer.writeLine(bev, true);
        writer.writeNewLine();

        writer.write("public void onSave()", true);
        writer.startDefaultBlock();
        writer.writeLine("_saved=true;", true);
        writer.endBlock();
        writer.writeNewLine();

        writer.write("public void onLoad()", true);
        writer.startDefaultBlock();
        writer.writeLine("_saved=true;", true);
        writer.endBlock();
        writer.writeNewLine();

        writer.write("public boolean isSaved()", true);
        writer.startDefaultBlock();
        writer.writeLine("return _saved;", true);
        writer.endBlock();
        writer.writeNewLine();
    }
}
