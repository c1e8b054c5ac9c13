/*
 * Writes the Java accessor methods for one mapped attribute into the shared source writer taken
 * from the placeholder. generate works out the names, the resolved type and the access modifier.
 * It then emits, in order, an optional wrapper setter, the main setter, the getter, an internal
 * setORM_ setter, an internal getORM_ getter and a getORMID delegate, each guarded by its own
 * settings and model checks. Setters of bidirectional references also keep the other side of the
 * link in step. emitKeyAssignments adds the mirrored key column assignments inside the main setter
 * body.
 */
package app.codegen;

import java.util.StringTokenizer;

import app.mapping.annotation.AnnotationWriter;
import v.annotation.AnnotationSet;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.ddl2.TypeRules;
import codegen.JavaGenerator;
import orm.mapping.ColumnBuilder;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.RelationDef;
import app.model.Workspace2;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * <p>
 * Generates attribute access method(s) for the java object mapping model
 * </p>
 */
public class AccessorGenerator2 extends ChainedGenerator {

    /**
     * Emits every accessor for a single attribute. The item must be a RelationDef and the
     * placeholder a GeneratorContext, otherwise the casts below throw ClassCastException. The
     * local flags inOrm and ormGetter are set while the setter and getter are written, and
     * afterwards they decide whether the internal ORM_ methods follow.
     */
    @Override
    public void generate(GeneratorSettings settings, Item item,
                         OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options) {

        SourceWriter writer = ((GeneratorContext) placeholder).writer;

        RelationDef ormm = (RelationDef) item;

        DocElement ormelement = ormm.getElement();
        String origName = ormelement.getName();
        // The prefix-stripped name builds method names such as setX and getX. The generated bodies
        // reach the field through safeName below, which the adapter formats from the original,
        // unstripped name.
        String name = CodeWriter.removePrefix(settings, origName);
        String safeName = adapter.formatName(ormelement.getName());
        String type = ormelement.getType();

        String resolvedtype = type;
        // The qualified type is used in every signature and in the wrapper's constructor call. An
        // array element gets "[]" appended, so a qualified type T becomes T[].
        resolvedtype = OrmGenerator.qualifyTypeName(settings, resolvedtype);

        if (ormelement.isArray()) {
            resolvedtype = (resolvedtype + "[]");
        }

        String caption = ormm.getCaption();

        // Access starts as public. Only with collection mode 2, a non-reference element and the
        // template writer disabled does the element's own modifier replace it, and null or
        // "Unspecified" still keeps public.
        String defaultAccess = "public";
        if ((settings.getCollectionModeOrDefault() == 2) && !ormelement.isReference()) {
            if (!settings.getTemplateWriter().isEnabled()) {
                String value = ormelement.getAccessModifier();
                if ((value != null) && !value.equals("Unspecified")) {
                    if (value.equals("package")) {
                        // An empty modifier makes the generated method package scoped; the
                        // access.length() checks below then skip the trailing space.
                        value = ""; //lowest supported scope is package scope
                    }
                    defaultAccess = value;
                }
            }
        }

        // This later check overrides the modifier picked above. A public, non-reference,
        // non-simple element outside serial generation gets private accessors unless its parent is
        // a POJO class.
        if (ormelement.isPublic() && (!ormelement.isReference()) && (!TypeRules.isSimpleType(ormelement)) 
        	&& !settings.isGenerateSerial()) {
            new JavaGenerator();
            if (!JavaGenerator.isPojoClass(ormm.getParent())) {
                defaultAccess = "private";
            }
        }

        String access = defaultAccess;

        String invName = ormelement.getInverseName();

        // emits the internal setORM_ setter
        boolean inOrm = false;

        // emits the internal getORM_ getter
        boolean ormGetter = false;

        // A reference that holds the key gets no public setter at all, only the internal setORM_
        // setter emitted further down. Its getter is still governed by isReadable.
        if (ormelement.isReference() && ormelement.isKeyHolder()) {
            inOrm = true;
        } else {
            Module2 ormc = null;
            if (ormelement.getOwner() instanceof Module2) {
                ormc = (Module2) ormelement.getOwner();
            }
            // True only when the owner is a Module2 and the element maps exactly one column whose
            // name equals the owner's key name. An owner of any other type yields false.
            boolean modelKey = (ormc != null) ? (ormelement.getColumnCount() == 1) && ormelement.getColumn(0).equals(ormc.getKeyName()) : false;

            // A key attribute normally gets no setter, but it still gets one when sort order is 1
            // and generics are enabled.
            if (ormm.isWritable() && (!modelKey || ((settings.getSortOrder() == 1) && settings.isUseGenerics()))) {
                JavaGenerator genh = new JavaGenerator();
                boolean referenceType = genh.isReferenceType(resolvedtype);
                // For reference types with the not-null option, an extra overload is written
                // first. Its parameter type comes from getDefaultValue, and its body calls the
                // main setter with new resolvedtype(value).
                if (referenceType && settings.isUseNotNull()) {
                    writer.emitComment(caption);
                    // Restricted non-public elements, and hidden elements when XML is not
                    // generated, get private setters whatever access was computed; the same test
                    // is repeated for the main setter.
                    if ((ormm.isRestricted() && !ormelement.isPublic())
                            || (ormelement.isHidden() && !settings.isGenerateXml())) {
                        //Restricted accessors are private
                        writer.write("private ", true);
                    } else {
                        writer.write(access, true);
                        if (access.length() > 0) {
                            writer.writeInline(" ");
                        }
                    }
                    writer.writeInline("void set");
                    writer.writeInline(CodeWriter.capitalizeIfNotAcronym(name));
                    writer.writeInline("(");
                    writer.writeInline(genh.getDefaultValue(resolvedtype));
                    writer.writeInline(" value)");
                    writer.startDefaultBlock();
                    writer.writeLine("set" + CodeWriter.capitalizeIfNotAcronym(name) + "(new " + resolvedtype + "(value));", true);
                    writer.endBlock();
                }

                writer.emitComment(caption);
                if ((ormm.isRestricted() && !ormelement.isPublic())
                        || (ormelement.isHidden() && !settings.isGenerateXml())) {
                    //Restricted accessors are private
                    writer.write("private ", true);
                } else {
                    writer.write(access, true);
                    if (access.length() > 0) {
                        writer.writeInline(" ");
                    }
                }
                writer.writeInline("void set");
                writer.writeInline(CodeWriter.capitalizeIfNotAcronym(name));
                writer.writeInline("(");
                writer.writeInline(resolvedtype);
                writer.writeInline(" value)");
                writer.startDefaultBlock();
                // Bidirectional references with a non-empty inverse name get setters that also
                // update the other side of the link. Everything else gets a plain field
                // assignment.
                if (ormelement.isReference() && ormelement.isBidirectional()
                        && ((invName != null) && (invName.length() > 0))) {
                    if (OrmAdapter.isSingleValued(ormelement.getMultiplicityName())) {
                        // The generated single-valued setter does nothing when the value is
                        // unchanged. Otherwise it keeps the old reference in a local named l plus
                        // safeName, assigns the new one, points the new object's inverse at this,
                        // and clears the old object's inverse only if it still points at this. A
                        // link the old object has already moved elsewhere is therefore left alone.
                        writer.write("if (this.", true);
                        writer.writeInline(safeName);
                        writer.writeInline(" != value)");
                        writer.startDefaultBlock();

                        String lname = "l" + safeName;
                        writer.write(resolvedtype, true);
                        writer.writeInline(" ");
                        writer.writeInline(lname);
                        writer.writeInline(" = this.");
                        writer.writeInline(safeName);
                        writer.writeLineRaw(";");

                        writer.write("this.", true);
                        writer.writeInline(safeName);
                        writer.writeLineRaw(" = value;");

                        writer.write("if (value != null)", true);
                        writer.startDefaultBlock();
                        writer.write(safeName, true);
                        writer.writeInline(".set");
                        writer.writeInline(CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(settings, invName)));
                        writer.writeLineRaw("(this);");
                        writer.endBlockOptional(false);

                        writer.write("if (" + lname + " != null && " + lname + ".get" +
                                CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(settings, invName)) + "() == this)", true);
                        writer.startDefaultBlock();
                        writer.write(lname, true);
                        writer.writeInline(".set");
                        writer.writeInline(CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(settings, invName)));
                        writer.writeLineRaw("(null);");
                        writer.endBlockOptional(false);

                        writer.endBlockOptional(false);
                    } else {
                        // For the other multiplicity, when the target adapter supports
                        // collections, the generated code removes this from the old object's
                        // inverse collection and adds it to the new one's, without assigning the
                        // field here. Otherwise it assigns the field directly. Both paths set
                        // inOrm, so the internal setORM_ setter is emitted.
                        if (adapter.getAdapter(ormm.getTargetName()).isCollectionSupported()) {
                            writer.write("if (", true);
                            writer.writeInline(safeName);
                            writer.writeInline(" != null)");
                            writer.startDefaultBlock();
                            writer.write(safeName, true);
                            writer.writeInline(".");
                            writer.writeInline(adapter.toDefaultValue(invName));
                            writer.writeLineRaw(".remove(this);");
                            writer.endBlockOptional(false);

                            writer.write("if (value != null)", true);
                            writer.startDefaultBlock();
                            writer.write("value.", true);
                            writer.writeInline(adapter.toDefaultValue(invName));
                            writer.writeLineRaw(".add(this);");
                            writer.endBlockOptional(false);
                        } else {
                            writer.write("this.", true);
                            writer.writeInline(safeName);
                            writer.writeLineRaw(" = value;");
                        }
                        inOrm = true;
                    }
                } else {
                    writer.write("this.", true);
                    writer.writeInline(safeName);
                    writer.writeLineRaw(" = value;");


                }
                // Mirrored key column assignments go after the field update and before any extra
                // setter code.
                emitKeyAssignments(item.getRegistry(), writer, type, safeName, ormelement, settings);

                String code = ormm.getExtraSetterCode();
                if (code != null) {
                    // Extra code is split on CR and LF, giving one output line per piece.
                    // StringTokenizer returns no empty tokens, so blank lines in the extra code
                    // are dropped.
                    StringTokenizer strtok = new StringTokenizer(code, "\r\n");
                    while (strtok.hasMoreTokens()) {
                        writer.writeLine(strtok.nextToken(), true);
                    }
                }
                writer.endBlock();
            }
        }

        if (ormm.isReadable()) {
            writer.emitComment(caption);
            // Bidirectional references that are not single valued get a getter marked with the
            // transient annotations. The real mapping annotations go on the private getORM_ getter
            // emitted later.
            if (ormelement.isReference() && ormelement.isBidirectional()
                    && ((invName != null) && (invName.length() > 0))) {
                if (!OrmAdapter.isSingleValued(ormelement.getMultiplicityName())) {
                    ormGetter = true;
                }
            }
            // Annotations are written only when sort order is 1 and generics are enabled.
            if ((settings.getSortOrder() == 1) && settings.isUseGenerics()) {
                AnnotationSet annotations;
                if (ormGetter) {
                    annotations = AnnotationWriter.transientAnnotations;
                    writer.writeInline(annotations);
                } else {
                    annotations = AnnotationWriter.buildAnnotations(settings, ormelement, adapter);
                    writer.writeInline(annotations);
                }
            }
            // A public element always gets a public getter, whatever access was computed above.
            if (ormelement.isPublic()) {
                writer.write("public ", true);
            } else {
                writer.write(access, true);
                if (access.length() > 0) {
                    writer.writeInline(" ");
                }
            }
            writer.writeInline(resolvedtype);
            writer.writeInline(" get");
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(name));
            writer.writeInline("()");
            writer.startDefaultBlock();

            // Extra getter code, split the same way as the setter's, is placed before the return
            // statement.
            String code = ormm.getExtraGetterCode();
            if (code != null) {
                StringTokenizer strtok = new StringTokenizer(code, "\r\n");
                while (strtok.hasMoreTokens()) {
                    writer.writeLine(strtok.nextToken(), true);
                }
            }

            writer.write("return ", true);
            writer.writeInline(safeName);
            writer.writeLineRaw(";");
            writer.endBlock();
        }

        if (inOrm) {
            // The internal setter is private by default. It becomes public only when lock mode and
            // max depth are both 0 and the cascade level is 2, 3 or 5.
            String access2 = "private";
            writer.emitComment("This method is for internal use only.");

            if ((settings.getLockMode() == 0)
                    && (settings.getMaxDepth() == 0)) {
                switch (settings.getCascadeLevel()) {
                    case 2:
                    case 3:
                    case 5:
                        access2 = "public";
                        break;
                    default:
                        break;
                }
            }
            writer.write(access2, true);
            writer.writeInline(" void set");
            writer.writeInline("ORM_");
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(name));
            writer.writeInline("(");
            writer.writeInline(resolvedtype);
            writer.writeInline(" value)");
            writer.startDefaultBlock();
            writer.write("this.", true);
            writer.writeInline(safeName);
            writer.writeLineRaw(" = value;");
            writer.endBlock();
        }
        if (ormGetter) {
            // The getORM_ getter carries the element's real annotations, under the same sort-order
            // and generics condition as the main getter.
            if ((settings.getSortOrder() == 1) && settings.isUseGenerics()) {
                AnnotationSet annotations = AnnotationWriter.buildAnnotations(settings, ormelement, adapter);
                writer.writeInline(annotations);
            }
            writer.write("private ", true);
            writer.writeInline(resolvedtype);
            writer.writeInline(" get");
            writer.writeInline("ORM_");
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(name));
            writer.writeInline("()");
            writer.startDefaultBlock();
            writer.write("return ", true);
            writer.writeInline(safeName);
            writer.writeLineRaw(";");
            writer.endBlock();
        }

        //
        // Generate functional getter for support access to item's key
        //

        Module2 ormc = (Module2) ormm.getParent();
        new JavaGenerator();

        // getORMID is written for public elements of non-POJO classes, but not when the id
        // generator is "foreign" on a non-reference element. Its body just calls the getter named
        // after this attribute, and it carries the transient annotations when annotations are
        // enabled.
        if (ormm.getElement().isPublic() && (!JavaGenerator.isPojoClass(ormc))
                && (!"foreign".equals(ormm.getElement().getIdGenerator())
                || ormm.getElement().isReference())) {
            if ((settings.getSortOrder() == 1) && settings.isUseGenerics()) {
                AnnotationSet annotations = AnnotationWriter.transientAnnotations;
                writer.writeInline(annotations);
            }
            writer.write("public ", true);
            writer.writeInline(resolvedtype);
            writer.writeInline(" getORMID()");
            writer.startDefaultBlock();
            writer.write("return get", true);
            writer.writeInline(CodeWriter.capitalizeIfNotAcronym(name));
            writer.writeLineRaw("();");
            writer.endBlock();
        }
    }

    /**
     * Emits the assignments of the mirrored key columns from the given value,
     * or their default values when the value is null.
     */
    public static void emitKeyAssignments(Workspace2 xmodel,
                                          SourceWriter writer,
                                          String type, String safeName,
                                          DocElement ormelement,
                                          GeneratorSettings settings) {

        // Runs only with lock mode 1 and at least one link; otherwise the setter body gets nothing
        // from here.
        if (	(settings.getLockMode() == 1)
                && ormelement.getLinkCount() > 0
                ) {
            writer.write("if (value != null)", true);
            writer.startDefaultBlock();

            // Each mirrored field is named safeName, an underscore and the column name with
            // backticks stripped. For example, safeName owner and column `id` give owner_id.
            Module2 ccc = CodeWriter.findByName(xmodel, type);
            int totalcols = ormelement.getColumnCount();
            for (int ii = 0; ii < totalcols; ii++) {
                String rcol = ColumnBuilder.stripBackticks(ormelement.getColumnName(ii));
                String lcol = safeName + "_" + rcol;

                // The association chain becomes one chained getter call per element, each element
                // name passed through capitalizeIfNotAcronym. A chain of two elements therefore
                // yields two .get...() calls after value.
                DocElement[] mmods = CodeWriter.findAssociationChain(xmodel, ccc, ormelement.getColumnName(ii));

                writer.write(lcol, true);
                writer.writeInline(" = value");
                for (int jj = 0; jj < mmods.length; jj++) {
                    writer.writeInline(".get");
                    writer.writeInline(CodeWriter.capitalizeIfNotAcronym(mmods[jj].getName()));
                    writer.writeInline("()");
                }
                writer.writeLineRaw(";");
            }
            writer.endBlockOptional(false);
            // When the value is null, every mirrored field is reset to the default value
            // CodeWriter gives for that column's type.
            writer.write("else", true);
            writer.startDefaultBlock();
            // The count is read again for the else branch and loops over the same columns as the
            // branch above.
            totalcols = ormelement.getColumnCount();
            for (int ii = 0; ii < totalcols; ii++) {
                String rcol = ColumnBuilder.stripBackticks(ormelement.getColumnName(ii));
                String lcol = safeName + "_" + rcol;
                writer.write(lcol, true);
                writer.writeInline(" = ");
                writer.writeInline(CodeWriter.defaultValueFor(
                        ormelement.getColumnSpec(ii)
                                .getType()));
                writer.writeLineRaw(";");
            }
            writer.endBlockOptional(false);
        }
    }
}
