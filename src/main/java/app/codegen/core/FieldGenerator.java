/*
 * Writes one private field declaration for a TableSpec, made of its comment, its annotations, the
 * adapter-prefixed type, the field name and, for adapters that need a separate file, an
 * initializer. Type arguments come from the two hooks, which return empty strings here and which
 * GenericFieldTypes overrides with generic arguments.
 */
package app.codegen.core;

import app.mapping.annotation.AnnotationWriter;
import app.codegen.GeneratorContext;
import app.codegen.OrmGenerator;
import app.codegen.SimpleFieldTemplate;
import app.codegen.SourceWriter;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.TableSpec;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;
import v.orm.Placeholder;

/**
 * Generates the field declarations for an entity class.
 */
public class FieldGenerator extends SimpleFieldTemplate {

    /**
     * This hook supplies type arguments placed after the class name in the "new" expression. The
     * empty result keeps the instantiation raw.
     */
    protected String instantiationTypeArgs(OrmAdapter converter, TableSpec field, String type) {
        return "";
    }

    protected String declarationTypeArgs(OrmAdapter converter, TableSpec field, String type) {
        return "";
    }

    public void generate(GeneratorSettings dbSettings, Item fieldInfo, OrmAdapter converter, Placeholder caller,
                         ExtendedOptions options) {
        TableSpec field = (TableSpec) fieldInfo;
        GeneratorContext context = (GeneratorContext) caller;
        SourceWriter sw = context.getWriter();
        sw.emitComment(field.getComment());
        // Full annotations are written only when sort order is 1 and generics are off; every other
        // combination gets the base annotations.
        if (dbSettings.getSortOrder() == 1
                && !dbSettings.isUseGenerics())
            sw.writeInline(AnnotationWriter.buildAnnotations(dbSettings, field, converter));
        else
            sw.writeInline(AnnotationWriter.buildBaseAnnotations(dbSettings, field));
        sw.write("private ", true);
        PersistenceAdapter typeConverter = converter.getAdapter(field.getTypeName());
        sw.writeInline(typeConverter.applyPrefix(dbSettings, field.getTargetType()));
        sw.writeInline(declarationTypeArgs(converter, field, OrmGenerator.qualifyTypeName(dbSettings,
                field.getTargetType())));
        sw.writeInline(" ");
        sw.writeInline(field.getFieldName());
        // When the adapter requires a separate file, the field is initialized inline, giving for
        // example "private Foo items = new Foo();". The declared type uses applyPrefix while the
        // instantiated type uses stripPrefix. Otherwise the declaration simply ends with ";".
        if (typeConverter.requiresSeparateFile()) {
            sw.writeInline(" = new ");
            sw.writeInline(typeConverter.stripPrefix(dbSettings, field.getTargetType()));
            sw.writeInline(instantiationTypeArgs(converter, field, OrmGenerator.qualifyTypeName(
                    dbSettings, field.getTargetType())));
            sw.writeLineRaw("();");
        } else
            sw.writeLineRaw(";");
        sw.writeNewLine();
    }
}
