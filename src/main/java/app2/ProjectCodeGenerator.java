/*
 * Runs a fixed chain of code generators, each handed the same output directory taken from the
 * first command-line argument. Logging is switched on and the static edition fields are set before
 * any generator runs, so a generator that reads them sees these values. The generators run one
 * after another in the order written, and an IOException from any of them stops the chain.
 */
package app2;

import java.io.IOException;

import app.util.Logger;
import app.config2.ProductEdition;
import v.CategoryFactoryGenerator;
import v.PopupMenuTablesGenerator;
import v.UndoClassMapperGenerator;
import v.mrsc;
import v.mscc;
import v.mud2c;
import v.mud3c;

public class ProjectCodeGenerator {

    public static void main(String[] args) throws IOException {

        Logger.setEnabled(true);

        ProductEdition.edition = 14;
        ProductEdition.editionCode = 'u';

        // With no argument this throws ArrayIndexOutOfBoundsException before any generator has
        // run.
        String dir = args[0];
        MetaModelGenerator mmGen = new MetaModelGenerator();
        mmGen.genMetaModel(dir);

        PopupMenuTablesGenerator pptab = new PopupMenuTablesGenerator();
        pptab.genPopupMenuClassTable(dir);
        
        CategoryFactoryGenerator gen = new CategoryFactoryGenerator();
        gen.genCategories(dir);

        UndoClassMapperGenerator genUndoable = new UndoClassMapperGenerator();
        genUndoable.genUndoable(dir);
        mud2c classMapGen2 = new mud2c();
        classMapGen2.genUndoable2(dir);
        mud3c classMapGen3 = new mud3c();
        classMapGen3.genUndoable3(dir);
        mscc genCreate = new mscc();
        genCreate.genCreators(dir);
        // muic fills the older four-category UiRegistry.
        muic genUis = new muic();
        genUis.genUIComponents(dir);
        // Writes v/mui2.java under dir.
        UiComponents2Generator genUi2 = new UiComponents2Generator();
        genUi2.genUIComponents2(dir);
        mrsc genResourceClassGen = new mrsc();
        genResourceClassGen.genResources(dir);
        musc genUiSchema = new musc();
        genUiSchema.genUISchema(dir);
        AlvoTorIconMap genIconMapSchema = new AlvoTorIconMap();
        genIconMapSchema.genIcon(dir);
    }
}
