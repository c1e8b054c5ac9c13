package app2;

import java.io.IOException;

import app.util.Logger;
import app.config2.ProductEdition;

public class ProjectCodeGenerator {

    public static void main(String[] args) throws IOException {

        // These global settings are set before any generator runs, so every generated file is
        // built under the same logging and edition values.
        Logger.setEnabled(true);

        // Edition 14 with code 'u' is assigned directly to static fields, so it is in effect for
        // every generator in this run.
        ProductEdition.edition = 14;
        ProductEdition.editionCode = 'u';

        // The output root must be the first argument; with none, this line throws
        // ArrayIndexOutOfBoundsException.
        String dir = args[0];
        MetaModelGenerator mmGen = new MetaModelGenerator();
        // The generators run one after another into the same directory. An IOException from any of
        // them stops the run and skips all later generators.
        mmGen.genMetaModel(dir);

        PopupMenuClassTableGenerator pptab = new PopupMenuClassTableGenerator();
        pptab.genPopupMenuClassTable(dir);
        
        CategoriesGenerator gen = new CategoriesGenerator();
        gen.genCategories(dir);

        UndoableGenerator genUndoable = new UndoableGenerator();
        genUndoable.genUndoable(dir);
        ClassMapWriter2 classMapGen2 = new ClassMapWriter2();
        classMapGen2.genUndoable2(dir);
        ClassMapWriter3 classMapGen3 = new ClassMapWriter3();
        classMapGen3.genUndoable3(dir);
        CreatorMapGenerator genCreate = new CreatorMapGenerator();
        genCreate.genCreators(dir);
        UiComponentsGenerator genUis = new UiComponentsGenerator();
        genUis.genUIComponents(dir);
        UiComponents2Generator genUi2 = new UiComponents2Generator();
        // Writes v/mui2.java under dir, unlike UiComponents2Generator.main, which always uses
        // "src".
        genUi2.genUIComponents2(dir);
        ResourceClassNamesGenerator genResourceClassGen = new ResourceClassNamesGenerator();
        genResourceClassGen.genResources(dir);
        UiSchemaGenerator genUiSchema = new UiSchemaGenerator();
        genUiSchema.genUISchema(dir);
        AlvoTorIconMap genIconMapSchema = new AlvoTorIconMap();
        genIconMapSchema.genIcon(dir);
    }
}
