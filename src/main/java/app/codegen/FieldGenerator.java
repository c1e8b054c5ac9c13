/*
 * Writes one enum constant or one field, with an optional getter and setter, for a ClassInfo
 * member into the shared SourceWriter held by the GeneratorContext. A kind of 1 selects the
 * enum-constant form, whose terminator depends on the last flag that SourceFileWriter sets on the
 * final constant. Any other kind becomes a field declaration assembled in a StringBuffer, preceded
 * by annotations chosen from the settings and followed by accessors when the member asks for them.
 * Two private helpers append the modifiers and the initializer, and both skip empty values.
 */
package app.codegen;

import java.lang.reflect.Modifier;

import app.mapping.annotation.AnnotationMapper;
import app.mapping.annotation.AnnotationWriter;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.ClassInfo;
import app.model.Item;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * Generates class or enum fields
 *
 */
public class FieldGenerator extends ChainedGenerator {

    @Override
    public void generate(GeneratorSettings settings, Item model, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions itemSettings) {
        // The placeholder must be the GeneratorContext built by SourceFileWriter and the model a
        // ClassInfo; anything else fails the casts.
        SourceWriter writer = ((GeneratorContext) placeholder).writer;
        ClassInfo classInfo = (ClassInfo) model;
        writer.emitComment(classInfo.getCaption());
        if (classInfo.getKind() == 1) {
            // is-enum
            writer.write(classInfo.getName(), true);
            // A non-empty initializer becomes the constant's argument list, so an initializer 1,
            // "x" yields the constant name followed by (1, "x").
            if (classInfo.getInitializer() != null && classInfo.getInitializer().length() > 0) {
                writer.writeInline("(");
                writer.writeInline(classInfo.getInitializer());
                writer.writeInline(")");
            }
            // Only the constant marked last is closed with a semicolon, which Java needs before
            // any further enum members; every other constant gets a comma.
            if (classInfo.isLast()) {
                writer.writeLineRaw(";");
            } else {
                writer.writeLineRaw(",");
            }
        } else {
            // is-field
            StringBuffer builder = new StringBuffer();
            appendModifiers(classInfo, builder);
            String fieldType = OrmGenerator.qualifyTypeName(settings, classInfo.getTypeName());
            builder.append(fieldType);
            if (classInfo.getArrayInfo() != null) {
                builder.append(SourceWriter.qualifiedTypeName(classInfo.getArrayInfo()));
            }
            // Blank or whitespace-only suffixes are ignored, and the same test guards the getter
            // and setter, so all three declarations carry the same suffix.
            if (classInfo.getSuffix() != null && !classInfo.getSuffix().trim().equals("")) {
                builder.append(classInfo.getSuffix());
            }
            builder.append(" ");
            builder.append(classInfo.getName());
            appendInitializer(classInfo, builder);
            builder.append(";");
            // With sort order 1 and a property without generics, the field itself carries the
            // transient and component annotations. When generics are on, the field gets the base
            // annotations, and the transient annotations go on the getter if one is written.
            if (settings.getSortOrder() == 1 && classInfo.isProperty() && !settings.isUseGenerics()) {
                writer.writeInline(AnnotationWriter.transientAnnotations);
                writer.writeInline(AnnotationMapper.buildComponentAnnotations(settings, classInfo));
            } else {
                writer.writeInline(AnnotationWriter.buildBaseAnnotations(settings, classInfo));
            }
            // write the field declaration
            writer.writeLine(builder.toString(), true);
            writer.writeNewLine();
            // if applicable write the auto-generated get and set methods
            if (classInfo.hasGetter()) {
                if (settings.getSortOrder() == 1 && classInfo.isProperty() && settings.isUseGenerics()) {
                    writer.writeInline(AnnotationWriter.transientAnnotations);
                }
                writer.write("public ", true);
                writer.writeInline(fieldType);
                if (classInfo.getSuffix() != null && !classInfo.getSuffix().trim().equals("")) {
                    writer.writeInline(classInfo.getSuffix());
                }
                writer.writeInline(" get");
                writer.writeInline(SourceWriter.capitalize(classInfo.getName()));
                writer.writeInline("()");
                writer.startDefaultBlock();
                writer.write("return ", true);
                writer.writeInline(classInfo.getName());
                writer.writeLineRaw(";");
                writer.endBlock();
            }
            if (classInfo.hasSetter()) {
                // The setter's parameter is named a followed by the capitalized field name, which
                // keeps it distinct from the field it assigns in the body.
                writer.write("public void set", true);
                writer.writeInline(SourceWriter.capitalize(classInfo.getName()));
                writer.writeInline("(");
                writer.writeInline(fieldType);
                if (classInfo.getSuffix() != null && !classInfo.getSuffix().trim().equals("")) {
                    writer.writeInline(classInfo.getSuffix());
                }
                writer.writeInline(" a");
                writer.writeInline(SourceWriter.capitalize(classInfo.getName()));
                writer.writeInline(")");
                writer.startDefaultBlock();
                writer.write(classInfo.getName(), true);
                writer.writeInline(" = a");
                writer.writeInline(SourceWriter.capitalize(classInfo.getName()));
                writer.writeLineRaw(";");
                writer.endBlock();
            }
        }
    }

    /**
     * Append initializer.
     *
     * @param classInfo the classInfo
     * @param builder the builder
     */
    private void appendInitializer(ClassInfo classInfo, StringBuffer builder) {
        String initial = classInfo.getInitializer();
        // A null or empty initializer leaves the declaration as a bare name; otherwise an
        // initializer 0 makes the field end with = 0 before the semicolon.
        if (initial != null && !initial.equals("")) {
            builder.append(" = ");
            builder.append(initial);
        }
    }

    /**
     * Append modifiers.
     *
     * @param classInfo the classInfo
     * @param builder the builder
     */
    private void appendModifiers(ClassInfo classInfo, StringBuffer builder) {
        // Modifier.toString renders the flag bits in canonical order, for example PRIVATE | STATIC
        // gives private static, and gives an empty string for 0, in which case no trailing space
        // is added.
        String modifiers = Modifier.toString(classInfo.getModifiers());
        if (modifiers != null && !modifiers.equals("")) {
            builder.append(modifiers);
            builder.append(" ");
        }
    }


}
