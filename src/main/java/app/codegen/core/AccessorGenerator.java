/*
 * Writes a setter and a getter for one Field2 into the SourceWriter held by the GeneratorContext
 * passed in as caller. Both methods share one modifier, one capitalized property name and one type
 * text. The type text is the adapter's prefixed label text followed by whatever accessorTypeArgs
 * returns, so subclasses can add type arguments without touching the layout. The modifier is
 * "public" unless collection mode 2, a non-default template writer and cascade level 2 all hold,
 * in which case the field spec's accessor visibility decides it.
 */
package app.codegen.core;

import app.mapping.annotation.AnnotationWriter;
import app.codegen.GeneratorContext;
import app.codegen.OrmGenerator;
import app.codegen.RelationFieldTemplate;
import app.codegen.SourceWriter;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Field2;
import app.model.Item;
import app.model.Module2;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;
import v.orm.Placeholder;

public class AccessorGenerator extends RelationFieldTemplate {

    public void generate(GeneratorSettings dbSettings, Item forItem, OrmAdapter converter,
                         Placeholder caller, ExtendedOptions options) {
        Field2 field = (Field2) forItem;
        String elementName = ((Module2)field.getParent()).getName();
        GeneratorContext context = (GeneratorContext) caller;
        SourceWriter sw = context.getWriter();
        sw.emitComment(field.getComment());
        // The prefix configured in the settings is removed first, and the result is then
        // capitalized unless it is an acronym, so the "set" and "get" names below both use this
        // one string.
        String property = CodeWriter.removePrefix(dbSettings, field.getFieldName());
        property = CodeWriter.capitalizeIfNotAcronym(property);
        String modifier = "public";
        // Visibility override: null or "Unspecified" keeps "public", "package" gives an empty
        // modifier, and any other value is copied as is. For example, "protected" yields
        // "protected void setX(...)".
        if (dbSettings.getCollectionModeOrDefault() == 2
                && !dbSettings.getTemplateWriter().isDefaultWriter())
            if (dbSettings.getCascadeLevel() == 2) {
                String accessLevel = field.getSpec().getAccessorVisibility();
                if (accessLevel != null && !accessLevel.equals("Unspecified"))
                    if (accessLevel.equals("package"))
                        modifier = "";
                    else // public, private, protected
                        modifier = accessLevel;
            }
        sw.write(modifier, true);
        // With an empty (package) modifier no space is written, so the declaration starts directly
        // with "void".
        if (modifier.length() > 0)
            sw.writeInline(" ");
        sw.writeInline("void set");
        sw.writeInline(property);
        sw.writeInline("(");
        // The adapter is looked up by the field's type name, and the same adapter and label text
        // are used again for the getter's return type.
        PersistenceAdapter typeConverter = converter.getAdapter(field.getTypeName());
        sw.writeInline(typeConverter.applyPrefix(dbSettings, field.getLabelText()));
        sw.writeInline(accessorTypeArgs(converter, field,
                OrmGenerator.qualifyTypeName(dbSettings, field.getLabelText())));
        sw.writeInline(" value)");
        sw.startDefaultBlock();
        sw.write("this.", true);
        sw.writeInline(field.getFieldName());
        sw.writeLineRaw(" = value;");
        sw.endBlock();
        sw.emitComment(field.getComment());
        // The getter gets full annotations only when sort order is 1 and generics are on;
        // otherwise nothing is written before it.
        if (dbSettings.getSortOrder() == 1
                && dbSettings.isUseGenerics())
            sw.writeInline(AnnotationWriter.buildAnnotations(dbSettings, field.getSpec(), converter));
        sw.write(modifier, true);
        if (modifier.length() > 0)
            sw.writeInline(" ");
        sw.writeInline(typeConverter.applyPrefix(dbSettings, field.getLabelText()));
        sw.writeInline(accessorTypeArgs(converter, field, OrmGenerator.qualifyTypeName(dbSettings, field.getLabelText())));
        sw.writeInline(" get");
        sw.writeInline(property);
        sw.writeInline("()");
        sw.startDefaultBlock();
        sw.write("return ", true);
        sw.writeInline(field.getFieldName());
        sw.writeLineRaw(";");
        sw.endBlock();
        sw.writeNewLine();
    }

    /**
     * The base hook returns an empty string, so accessor types have no type arguments.
     * GenericAccessorTypes overrides it to return "<T>", or "<K, T>" for map adapters.
     */
    protected String accessorTypeArgs(OrmAdapter converter, Field2 field, String type) {
        return "";
    }

}
