/*
 * Writes one method or constructor declaration from a TypeInfo into the shared SourceWriter:
 * annotations, then a header assembled in a StringBuffer, then the parameter list and throws
 * clause, then either a semicolon or a body. Constructors without parameters are skipped. The
 * settings' sort order decides which annotations are used, both for the member and for each
 * parameter. The body comes from the TypeInfo's text when present; otherwise it is a stub that
 * throws UnsupportedOperationException.
 */
package app.codegen;

import java.lang.reflect.Modifier;

import app.mapping.annotation.AnnotationWriter;
import app.mapping.annotation.ComponentAnnotations;
import app.mapping.annotation.PropertyAnnotations;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.MethodInfo;
import app.model.Operation3;
import app.model.OperationList;
import app.model.Parameter2;
import app.model.TypeInfo;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import typemap.TypeMapper;
import app.types.DataTypes;

/**
 * Generates interface, abstract and final members and regular methods
 *
 */
public class MethodGenerator extends ChainedGenerator {

    @Override
    public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions itemSettings) {
        SourceWriter writer = ((GeneratorContext) placeholder).writer;
        TypeInfo type = (TypeInfo) item;
        if (type.isConstructor() && (type.getParameters() == null || type.getParameters().length == 0)) {
            return; // generated already
        }
        writer.emitComment(type.getCaption());
        // Sort order 1 uses component annotations, and with generics on, methods named get... or
        // is... also receive the transient annotations; any other sort order uses the base
        // annotations.
        if (settings.getSortOrder() == 1) {
            writer.writeInline(ComponentAnnotations.createComponentAnnotations(settings, type));
            if (settings.isUseGenerics()) {
                if (type.getName().startsWith("get") || type.getName().startsWith("is")) {
                    writer.writeInline(AnnotationWriter.transientAnnotations);
                }
            }
        } else {
            writer.writeInline(AnnotationWriter.buildBaseAnnotations(settings, type));
        }
        StringBuffer builder = new StringBuffer();
        appendModifiers(type, builder);
        appendTypeParameters(type, builder);
        // Constructors take no return type, so their header goes straight from modifiers and type
        // parameters to the name.
        if (!type.isConstructor()) {
            builder.append(OrmGenerator.qualifyTypeName(settings, type.getReturnType()));
            if (type.getArrayInfo() != null) {
                builder.append(SourceWriter.qualifiedTypeName(type.getArrayInfo()));
            }
            if (type.getSuffix() != null && !type.getSuffix().trim().equals("")) {
                builder.append(type.getSuffix());
            }
            builder.append(" ");
        }
        builder.append(type.getName());
        builder.append("(");
        // The header ends with the opening parenthesis; the parameters, the closing parenthesis
        // and the throws clause are written after it on the same line.
        writer.write(builder.toString(), true);
        writeParameters(settings, writer, type);
        writer.write(")", false);
        String[] exceptions = type.getThrows();
        if (exceptions != null && exceptions.length > 0) {
            writer.write(" throws ", false);
            // Exception names are joined with commas, so IOException and SQLException give throws
            // IOException, SQLException.
            for (int k = 0; k < exceptions.length; k++) {
                if (k != 0) {
                    writer.write(", ", false);
                }
                writer.write(exceptions[k], false);
            }
        }
        writeMethodBody(writer, type);
    }

    protected void appendTypeParameters(TypeInfo type, StringBuffer builder) {
        OperationList list = type.getTypeParameters();
        // Each type parameter is written with its bounds, the first after extends and the rest
        // after &, so T bounded by Number and Comparable gives <T extends Number & Comparable>
        // with their qualified names and a trailing space.
        if (list != null && list.size() >= 1) {
            builder.append("<");
            int typeParameters = list.size();
            for (int i = 0; i < typeParameters; i++) {
                Operation3 parameter = list.getOperation(i);
                if (i != 0) {
                    builder.append(", ");
                }
                builder.append(parameter.getName());
                Parameter2[] parameters = parameter.getParameters();
                for (int j = 0; j < parameters.length; j++) {
                    if (j == 0) {
                        builder.append(" extends ");
                    } else {
                        builder.append(" & ");
                    }
                    builder.append(SourceWriter.qualifiedTypeName(parameters[j]));
                }
            }
            builder.append("> ");
        }
    }

    private void writeMethodBody(SourceWriter writer, TypeInfo type) {
        // Abstract and native methods end with a semicolon and a blank line instead of a block.
        if (Modifier.isAbstract(type.getModifiers()) || Modifier.isNative(type.getModifiers())) {
            writer.writeLineRaw(";");
            writer.writeNewLine();
        } else {
            // write the method out
            writer.startDefaultBlock();
            if (type.getBody() != null) {
                String body = type.getBody();
                // The stored body is split on line feeds, and each line goes through the writer on
                // its own rather than being copied in one piece.
                String segments[] = body.split("\n");
                for (int i = 0; i < segments.length; i++) {
                    writer.writeLine(segments[i], true);
                }
            } else {
                writer.writeLine("//TODO: Implement Method", true);
                writer.writeLine("throw new UnsupportedOperationException();", true);
            }
            writer.endBlock();
        }
    }

    private void writeParameters(GeneratorSettings settings, SourceWriter writer, TypeInfo info) {
        MethodInfo[] methodInfos = info.getParameters();
        if (methodInfos != null && methodInfos.length > 0) {
            int seq = methodInfos.length;
            for (int i = 0; i < seq; i++) {
                if (settings.getSortOrder() == 1) {
                    writer.writeAnnotations(PropertyAnnotations.createPropertyAnnotations(settings, methodInfos[i]), false, false);
                } else {
                    writer.writeAnnotations(AnnotationWriter.buildBaseAnnotations(settings, methodInfos[i]), false, false);
                }
                StringBuffer builder = new StringBuffer();
                String modifiers = Modifier.toString(methodInfos[i].getModifiers());
                if (modifiers != null && !modifiers.equals("")) {
                    builder.append(modifiers);
                    builder.append(" ");
                }
                // A type the TypeMapper knows is written by its full Java name; otherwise the name
                // is qualified from the settings and passed through DataTypes.convertTypeName.
                String javaType = TypeMapper.getInstance().lookupJavaType(methodInfos[i].getType());
                if (javaType != null) {
                    builder.append(TypeMapper.getInstance().getFullName(javaType));
                } else {
                    String methodInfo = OrmGenerator.qualifyTypeName(settings, methodInfos[i].getType());
                    builder.append(DataTypes.convertTypeName(methodInfo));
                }
                if (methodInfos[i].getArrayInfo() != null) {
                    builder.append(SourceWriter.qualifiedTypeName(methodInfos[i].getArrayInfo()));
                }
                if (methodInfos[i].getSuffix() != null && !methodInfos[i].getSuffix().trim().equals("")) {
                    builder.append(methodInfos[i].getSuffix());
                }
                builder.append(" ");
                builder.append(methodInfos[i].getName());
                // Only the last parameter has no trailing comma, so int a and String b come out as
                // int a, String b.
                if (i < seq - 1) {
                    builder.append(", ");
                }
                writer.write(builder.toString(), false);
            }
        }
    }


    /**
     * Append modifiers.
     *
     * @param type the type
     * @param builder the builder
     */
    private void appendModifiers(TypeInfo type, StringBuffer builder) {
        // As for parameters, a zero modifier set yields an empty string and no space is appended.
        String modifiers = Modifier.toString(type.getModifiers());
        if (modifiers != null && !modifiers.equals("")) {
            builder.append(modifiers);
            builder.append(" ");
        }
    }


}
