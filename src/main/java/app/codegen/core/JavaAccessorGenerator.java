/*
 * Writes the Java accessors for one relation through the context's SourceWriter. It first picks an
 * access modifier from the settings and the element's visibility, and may narrow it to private. It
 * then writes up to four methods in order: an optional overload that wraps its argument in the
 * return type, the setter that assigns the field, the getter, and a getORMID method that calls the
 * getter. The context must be a GeneratorContext and the item a RelationDef, or the casts fail.
 */
package app.codegen.core;

import java.util.StringTokenizer;

import app.codegen.AccessorGenerator2;
import app.codegen.GeneratorContext;
import app.codegen.OrmGenerator;
import app.codegen.SourceWriter;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.ddl2.TypeRules;
import app.mapping.annotation.AnnotationWriter;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.RelationDef;
import codegen.JavaGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * <p>Description: Java specific generator for relation accessors</p>
 */

public class JavaAccessorGenerator extends AccessorGenerator2 {
    public JavaAccessorGenerator() {
    }

    /**
     * Generate java code in the container in the specified form
     */
    @Override
	public void generate(GeneratorSettings config, Item item,
                       OrmAdapter adapter, Placeholder context,
                       ExtendedOptions options) {
        // A context that is not a GeneratorContext throws ClassCastException here.
        SourceWriter writer = ((GeneratorContext) context).getWriter();

        RelationDef relation = (RelationDef) item;
        String nameRoot = null;
        int javaTypeIndex = 0;
        int javaTypeIndexUpper = 0;

        DocElement docElement = relation.getDocElement();
        // nameRoot is the prefix-stripped property name and is used, capitalized, in the set/get
        // method names; lowerCaseName is the field name referenced inside the generated bodies.
        nameRoot = CodeWriter.removePrefix(config, docElement.getProperties());
        String lowerCaseName = adapter.formatName(docElement.getProperties());

        String declaredType = docElement.getType();
        // The qualified type is used in every signature, and arrays get "[]" appended, so a
        // qualified type Foo becomes Foo[] in the setter parameter and the getter return type.
        String returnType = OrmGenerator.qualifyTypeName(config, declaredType);
	if (docElement.isArray())
		returnType = returnType + "[]";

        String comment = relation.getComment();

        // determine the access modifier of the generated accessors
        String defaultModifier = "public";
        // The element's own visibility is honored only when collection mode is 2, the template
        // writer is unsupported, and the element is non-static or cascade level is 2; otherwise
        // "public" stands.
        if (config.getCollectionModeOrDefault() == 2 &&
            !config.getTemplateWriter().isSupported()) {
            if (!docElement.isStatic() ||
                config.getCascadeLevel() == 2) {

                defaultModifier = docElement.getVisibility();
                if (defaultModifier == null ||
                    defaultModifier.equals("Unspecified")) {
                    // A null or "Unspecified" visibility falls back to "public", "package" becomes
                    // an empty modifier (no keyword), and any other value is written verbatim.
                    defaultModifier = "public";
                }
                else {
                    if (defaultModifier.equals("package")) {
                        defaultModifier = "";
                    }
                }
            }
        }

        String modifier = defaultModifier;

        // identifier accessors become private unless the owner is a reference type
        if (docElement.isPublic() && !docElement.isStatic() &&
            !TypeRules.isSimpleType(docElement) && !config.isGenerateSerial()) {
            JavaGenerator torvavel = new JavaGenerator();
            // Narrowing applies only to public, non-static, non-simple elements when serial
            // generation is off, and only when isPojoClass rejects the relation's parent.
            if (!JavaGenerator.isPojoClass(relation.getParent())) {
                modifier = "private";
            }
        }

        // Check if it is a parent relations
        // Parent is targed class and only one column
        // has the same names as class summary
        String mappedBy = docElement.getMappedBy();

        boolean isParentRelation = false;
        Module2 parentClass = null;
        // An owner that is not a Module2 can never make this a parent relation.
        if (docElement.getOwner() instanceof Module2) {
            parentClass = (Module2) docElement.getOwner();
        }
        if (parentClass != null) {
            if (docElement.getColumnCount() == 1) {
                if (docElement.getColumn(0).equals(parentClass.getSummary())) {
                    isParentRelation = true;
                }
            }
        }

        // Setters are skipped for final elements, and for parent relations unless sort order is 1
        // with generics on, the same condition that later adds annotations to the getter.
        if (relation.hasSetter() && !docElement.isFinal() &&
            (!isParentRelation ||
             (config.getSortOrder() == 1 &&
              config.isUseGenerics()))) {
            JavaGenerator jgenerator = new JavaGenerator();

            // The extra overload takes the type returned by getDefaultValue and forwards to the
            // main setter as set<Name>(new ReturnType(value)), so ReturnType needs a constructor
            // taking that type.
            if (jgenerator.isReferenceType(returnType) &&
                config.isUseNotNull()) {

                // GENERATE SETTER WHERE THE MAPPED TYPE IS INSTANTIATED
                writer.emitComment(comment);

                // Since && binds tighter than ||, the setter is private either for a read-only
                // non-public element or for an element while XML generation is off.
                if (relation.isReadOnly() && !docElement.isPublic() ||
                    docElement.isElement() && !config.isGenerateXml()) {
                    writer.write("private ", true);
                }
                else {
                    writer.write(modifier, true);
                    // An empty modifier from "package" visibility writes no trailing space, so the
                    // line starts directly with "void".
                    if (modifier.length() > 0) {
                        writer.writeInline(" ");
                    }
                }
                writer.writeInline("void set");
                writer.writeInline(CodeWriter.capitalizeIfNotAcronym(nameRoot));
                writer.writeInline("(");

                String dumType = jgenerator.getDefaultValue(returnType);

                writer.writeInline(dumType);

                writer.writeInline(" value)");
                writer.startBlock();
                writer.writeLine("set" +
                                 CodeWriter.capitalizeIfNotAcronym(nameRoot) +
                                 "(new " + returnType + "(value));", true);

                writer.endBlock();
            }

            writer.emitComment(comment);

            if (relation.isReadOnly() && !docElement.isPublic() ||
                docElement.isElement() && !config.isGenerateXml()) {
                writer.write("private ", true);
            }
            else {
                writer.write(modifier, true);
                if (modifier.length() > 0) {
                    writer.writeInline(" ");
                }
            }
            writer.writeInline("void set");
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(nameRoot));
            writer.writeInline("(");
            writer.writeInline(returnType);
            writer.writeInline(" value)");

            writer.startBlock();
            writer.write("this.", true);
            writer.writeInline(lowerCaseName);
            writer.writeLineRaw(" = value;");

            // Key assignments are written after the field assignment and before any custom body,
            // so they see the new value.
            emitKeyAssignments(item.getRegistry(), writer, declaredType,
                                   lowerCaseName, docElement, config);

            String setterBody = relation.getSetterBody();
            if (setterBody != null) {
                // The custom body is split on CR and LF; StringTokenizer drops empty tokens, so
                // blank lines in the body are not reproduced.
                StringTokenizer stok = new StringTokenizer(setterBody, "\r\n");
                while (stok.hasMoreTokens()) {
                    writer.writeLine(stok.nextToken(), true);
                }
            }

            writer.endBlock();
        }

        if (relation.hasGetter()) {
            writer.emitComment(comment);
            if (config.getSortOrder() == 1 &&
                config.isUseGenerics()) {
                writer.writeInline(AnnotationWriter.buildAnnotations(config,
                        docElement, adapter));
            }

            // A public element always gets a public getter, even when the modifier was narrowed to
            // private above.
            if (docElement.isPublic()) {
                writer.write("public ", true);
            }
            else {

                writer.write(modifier, true);
                if (modifier.length() > 0) {
                    writer.writeInline(" ");
                }
            }
            writer.writeInline(returnType);
            writer.writeInline(" get");
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(nameRoot));
            writer.writeInline("()");

            writer.startBlock();
            String getterBody = relation.getGetterBody();
            // Custom getter lines come before the return statement so they can prepare the field.
            if (getterBody != null) {
                StringTokenizer stok = new StringTokenizer(getterBody, "\r\n");
                while (stok.hasMoreTokens()) {
                    writer.writeLine(stok.nextToken(), true);
                }
            }
            writer.write("return ", true);
            writer.writeInline(lowerCaseName);
            writer.writeLineRaw(";");
            writer.endBlock();

            // inverse association check; no code is generated for it here
            if (docElement.isStatic() && docElement.isInverse()) {
                if (mappedBy != null && mappedBy.length() > 0) {

                    boolean singleValuedType = OrmAdapter.isSingleValued(
                        docElement.getTypeName());

                }
            }
        }

        Module2 owner = (Module2) relation.getParent();
        JavaGenerator jgenerator = new JavaGenerator();
        // getORMID is written for public elements whose owner isPojoClass rejects, except
        // non-static elements authored as "foreign"; its body calls get<Name>() and returns the
        // result.
        if (relation.getDocElement().isPublic() &&
            !JavaGenerator.isPojoClass(owner) &&
            !("foreign".equals(relation.getDocElement().getAuthor()) &&
                !relation.getDocElement().isStatic())) {

            if (config.getSortOrder() == 1 &&
                config.isUseGenerics()) {
                // Transient annotations are added under the same sort-order-1-with-generics
                // condition as the getter annotations.
                writer.writeInline(AnnotationWriter.transientAnnotations);
            }

            writer.write("public ", true);
            writer.writeInline(returnType);
            writer.writeInline(" getORMID()");

            writer.startBlock();
            writer.write("return get", true);
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(nameRoot));
            writer.writeLineRaw("();");
            writer.endBlock();
        }
    }
}
