/*
 * Writes one C# property for a RelationDef's DocElement, then, when needed, a companion ORM_
 * property and a read-only ORMID property. generate first settles the type name and access
 * modifier from the settings and the element's flags, then writes the setter and getter. The
 * setter's shape depends on whether the element is a lazy to-one with a join column: a
 * single-valued target gets code that keeps the back-reference on both objects in step, while a
 * target whose adapter supports collections gets Remove/Add calls. The local flags needORMSetter
 * and needORMGetter are raised along the way, and also by a feature flag, and decide afterwards
 * whether the ORM_ property is written. writeKeyPartAssignments, also callable on its own, adds
 * per-column key-part assignments to a setter under lock mode 1.
 */
package app.codegen.csharp;

import java.util.StringTokenizer;

import codegen.JavaGenerator;
import codegen.JavaTypeMapper;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.ddl2.TypeRules;
import orm.mapping.ColumnBuilder;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.RelationDef;
import app.model.Workspace2;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;
import v.orm.Placeholder;
import app.util.FeatureFlags;

/**
 * Property generator. Generates C# properties with their getters and setters.
 */
public class PropertyGenerator extends ChainedGenerator {
    /**
     * Holds no state; all work happens in generate with the writer taken from the placeholder.
     */
    public PropertyGenerator() {
    }

    /**
     * Generate the actual property text.
     *
     * @param options settings in effect.
     * @param item the item being generated.
     * @param adapter the adapter for the item.
     * @param placeholder the placeholder holding the writer.
     * @param extendedOptions extended settings.
     */
    @Override
    public void generate(GeneratorSettings options, Item item, OrmAdapter adapter, Placeholder placeholder,
        ExtendedOptions extendedOptions) {
        CSharpWriter model = ((ModelHolder) placeholder).model;
        RelationDef relationDef = (RelationDef) item;
        // These flags are only raised while the main property is written and are read after it
        // closes, to decide on the ORM_ companion property.
        boolean needORMGetter = false;
        boolean needORMSetter = false;

        // Figure what property we are working with
        DocElement element = relationDef.getDocElement();
        String propertyName = element.getName();
        String fieldName = adapter.formatName(propertyName);
        // The translated type gets "[]" for array elements, but a guid-format identifier is then
        // replaced by plain "Guid", even if it was an array.
        String typeName = model.getNameTranslator().formatName(element.getTypeName(), options);

        if (element.isArray()) {
            typeName += "[]";
        }

        if (element.isIdentifier() && "guid".equals(element.getFormat())) {
            typeName = "Guid";
        }

        String modifier = null;
        String comment = relationDef.getCaption();

        // Figure what modifier to use
        if (options.getCollectionModeOrDefault() != 2) {
            modifier = "public";
        } else {
            modifier = element.getAccessModifier();

            if ((modifier == null) || modifier.equals("Unspecified")) {
                modifier = "public";
            } else if (modifier.equals("package")) {
                modifier = "";
            }

            if (element.isToOne()) {
                modifier = "public";
            }
        }

        // Unless lock mode is 1, an identifier that is neither to-one nor a value type becomes
        // private, except when its parent is an inline owner or the cascade level is 2.
        if (options.getLockMode() != 1) {
            if (element.isIdentifier() && !element.isToOne() && (TypeRules.isValueType(element) == false)) {
                new JavaGenerator();

                if (!JavaGenerator.isInlineOwner(relationDef.getParent())
                    && (options.getCascadeLevel() != 2)) {
                    modifier = "private";
                }
            }
        }

        // Virtual mode overrides every earlier choice, so virtual properties are always public.
        if (options.getXmlWriter().isVirtual()) {
            modifier = "public";
        }

        String column = element.getJoinName();

        /**
         * Write the property summary
         */
        model.emitComment(comment);
        model.write(modifier, true);

        // An empty modifier (the "package" case) gets no trailing space, so the line starts
        // directly with the type.
        if (modifier.length() > 0) {
            model.writeInline(" ");
        }

        // virtual properties are declared virtual
        if (options.getXmlWriter().isVirtual()) {
            model.writeInline("virtual ");
        }

        model.writeInline(typeName);

        // Value types get "?" in nullable mode, e.g. "int" becomes "int?".
        if (options.getXmlWriter().isNullable() && model.isValueType(element)) {
            model.writeInline("?");
        }

        model.writeInline(" ");
        model.writeInline(CodeWriter.capitalize(propertyName));

        // Start property
        boolean quickWrite = options.getXmlWriter().getPropertyMode() == 0;
        model.startDefaultBlock();

        // Owned to-one relations get no setter here, only an ORM_ setter
        if (!element.isToOne() || !element.isOwned()) {
            Module2 module = null;

            if (element.getParent() instanceof Module2) {
                module = (Module2) element.getParent();
            }

            // No setter is written when the element has one join column and it equals the module's
            // group.
            boolean doneWithSetter = ((module != null) && (element.getColumnCount() == 1)
                && element.getJoinColumn(0).equals(module.getGroup()));

            if (relationDef.hasSetter() && !doneWithSetter) {
                // Generate the C# "set" declaration
                model.write("", true);

                // With XML generation on, a write-restricted element gets a private set accessor.
                if (element.isWriteRestricted() && options.isGenerateXml()) {
                    model.writeInline("private ");
                }

                model.writeInline("set");
                boolean setterQuickWrite = true;

                if (element.isToOne() && element.isLazy() && (column != null) && (column.length() > 0)) {
                    // For a single-valued target the setter runs only when the value changes: it
                    // keeps the old value in "l"+field, assigns the new one, points the new
                    // object's back-reference at this, and clears the old object's back-reference
                    // only if it still points at this.
                    if (OrmAdapter.isSingleValued(element.getTargetType())) {
                        model.startBlock(true);
                        model.write("if (this.", true);
                        model.writeInline(fieldName);
                        model.writeInline(" != value)");
                        model.startDefaultBlock();

                        String tempName = "l" + fieldName;

                        model.write(typeName, true);
                        model.writeInline(" ");
                        model.writeInline(tempName);
                        model.writeInline(" = this.");
                        model.writeInline(fieldName);
                        model.writeLineRaw(";");
                        model.write("this.", true);
                        model.writeInline(fieldName);
                        model.writeLineRaw(" = value;");

                        model.write("if (value != null)", true);
                        model.startDefaultBlock();
                        model.write(fieldName, true);
                        model.writeInline(".");
                        // The back-reference property is the join column with its prefix removed,
                        // capitalized unless it is an acronym.
                        model.writeInline(CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(options, column)));
                        model.writeLineRaw(" = this;");
                        model.endBlockOptional(false);

                        model.write("if (" + tempName + " != null && " + tempName + "." +
                            CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(options, column)) + " == " +
                            "this)", true);
                        model.startDefaultBlock();
                        model.write(tempName, true);
                        model.writeInline(".");
                        model.writeInline(CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(options, column)));
                        model.writeLineRaw(" = null;");
                        model.endBlockOptional(false);
                        model.endBlockOptional(false);
                    } else {
                        // Look up the target adapter
                        PersistenceAdapter foreignAdapter = adapter.getAdapter(relationDef.getTargetName());

                        // When the target adapter supports collections, the setter removes this
                        // from the old value's collection and adds it to the new value's; either
                        // non-single-valued branch raises needORMSetter.
                        if (foreignAdapter.isCollectionSupported()) {
                            // If we're currently assigned, remove, then Add in the new key
                            model.startBlock(true);
                            model.write("if(", true);
                            model.writeInline(fieldName);
                            model.writeInline("!= null)");
                            model.startDefaultBlock();
                            model.write(fieldName, true);
                            model.writeInline(".");
                            model.writeInline(adapter.toDefaultValue(column));
                            model.writeLineRaw(".Remove(this);");
                            model.endBlock();
                            model.write("if(value != null)", true);
                            model.startDefaultBlock();
                            model.write("value.", true);
                            model.writeInline(adapter.toDefaultValue(column));
                            model.writeLineRaw(".Add(this);");
                            model.endBlockOptional(false);
                        } else {
                            model.startBlock(quickWrite);
                            model.write("this.", quickWrite);
                            model.writeInline(fieldName);
                            model.writeInline(" = value;");

                            if (quickWrite) {
                                model.writeNewLine();
                            }

                            setterQuickWrite = quickWrite;
                        }

                        needORMSetter = true;
                    }
                } else {
                    model.startBlock(quickWrite);
                    model.write("this.", quickWrite);
                    model.writeInline(fieldName);
                    model.writeInline(" = value;");

                    if (quickWrite) {
                        model.writeNewLine();
                    }

                    setterQuickWrite = quickWrite;
                }

                // Key-part assignments go after the main assignment inside the same setter block;
                // they are written only under lock mode 1.
                writeKeyPartAssignments(item.getRegistry(), model, element.getTypeName(), fieldName, element, options);

                String setterBody = relationDef.getSetterBody();

                if (setterBody != null) {
                    // The custom body is split on CR and LF; StringTokenizer drops empty tokens,
                    // so blank lines in the body do not reach the output.
                    StringTokenizer tokenizer = new StringTokenizer(setterBody, "\r\n");

                    while (tokenizer.hasMoreTokens()) {
                        model.writeLine(tokenizer.nextToken(), true);
                    }
                }

                model.closeBlock(false, setterQuickWrite);
            }
        } else {
            needORMSetter = true;
        }

        // Generate the C# "get" declaration
        if (relationDef.hasGetter()) {
            model.write("get", true);
            model.startBlock(quickWrite);

            String getterBody = relationDef.getGetterBody();

            if (getterBody != null) {
                StringTokenizer tokenizer = new StringTokenizer(getterBody, "\r\n");

                while (tokenizer.hasMoreTokens()) {
                    model.writeLine(tokenizer.nextToken(), true);
                }
            }

            model.write("return ", quickWrite);
            model.writeInline(fieldName);
            model.writeInline(";");

            if (quickWrite) {
                model.writeNewLine();
            }

            model.closeBlock(false, quickWrite);

            // A lazy to-one with a join column and a target that is not single-valued also needs
            // an ORM_ getter, but only when a getter was written.
            if (element.isToOne() && element.isLazy() && (column != null) && (column.length() > 0) &&
                    !OrmAdapter.isSingleValued(element.getTargetType())) {
                needORMGetter = true;
            }
        }

        // Close out the property definition
        model.endBlock();

        // When the feature flag is on, every to-one element gets both ORM_ accessors, whatever was
        // decided above.
        if (FeatureFlags.isEnabled("DotNetORMPropertyAccessToOneProxy") && element.isToOne()) {
            needORMGetter = true;
            needORMSetter = true;
        }

        // If we've decided to create an ORM_ property, write it out.
        if (needORMSetter || needORMGetter) {
            // The ORM_ property is public only under lock mode 0 and max depth 0 with cascade
            // level 2, 3 or 5, or in virtual mode; otherwise it is private.
            String visibility = "private";

            if ((options.getLockMode() == 0) && (options.getMaxDepth() == 0)) {
                switch (options.getCascadeLevel()) {
                    case 2:
                    case 3:
                    case 5:
                        visibility = "public";
                        break;
                }
            }

            if (options.getXmlWriter().isVirtual()) {
                visibility = "public";
            }

            model.write(visibility, true);
            model.writeInline(" ");

            // virtual properties are declared virtual
            if (options.getXmlWriter().isVirtual()) {
                model.writeInline("virtual ");
            }

            model.writeInline(typeName);
            model.writeInline(" ");
            model.writeInline("ORM_");
            // The ORM_ name uses capitalizeIfNotAcronym, unlike the main property, which uses
            // capitalize.
            model.writeInline(CodeWriter.capitalizeIfNotAcronym(propertyName));
            model.startDefaultBlock();

            // Generate the C# "set" property
            if (needORMSetter) {
                // Both ORM_ accessors read or write the backing field directly, bypassing any
                // custom bodies and relationship bookkeeping.
                model.write("set", true);
                model.startBlock(quickWrite);
                model.write("this.", quickWrite);
                model.writeInline(fieldName);
                model.writeInline(" = value;");

                if (quickWrite) {
                    model.writeNewLine();
                }

                model.closeBlock(true, quickWrite);
            }

            // Generate the C# "get" declaration
            if (needORMGetter) {
                model.write("get", true);
                model.startBlock(quickWrite);

                model.write("return ", quickWrite);
                model.writeInline(fieldName);
                model.writeInline(";");

                if (quickWrite) {
                    model.writeNewLine();
                }

                model.closeBlock(false, quickWrite);
            }

            // Close out the property definition
            model.endBlock();
        }

        // Identifier properties also get an ORMID property
        new JavaTypeMapper();
        Module2 module = (Module2) relationDef.getParent();

        // An identifier of a module that is not an identity owner gets a public read-only ORMID
        // alias.
        if (element.isIdentifier() && !JavaTypeMapper.isIdentityOwner(module)) {
            model.write("public ", true);

            // virtual properties are declared virtual
            if (options.getXmlWriter().isVirtual()) {
                model.writeInline("virtual ");
            }

            model.writeInline(typeName);
            model.writeInline(" ORMID");
            model.startDefaultBlock();

            // Generate the C# "get" declaration
            model.write("get", true);
            model.startBlock(quickWrite);

            model.write("return ", quickWrite);
            // ORMID returns the main property, not the field, so any custom getter body also
            // applies through it.
            model.writeInline(CodeWriter.capitalize(propertyName));
            model.writeInline(";");

            if (quickWrite) {
                model.writeNewLine();
            }

            // Close out the property definition
            model.closeBlock(false, quickWrite);
            model.endBlock();
        }
    }

    /**
     * Write out any assignments to key parts necessary.
     *
     * @param registry registry used to resolve types.
     * @param model writer to write to.
     * @param typeName the name of the type we are assigning from.
     * @param fieldName the name of the field we are assigning to.
     * @param element Document element we are changing.
     * @param options settings in effect.
     */
    public static void writeKeyPartAssignments(Workspace2 registry, CSharpWriter model, String typeName,
        String fieldName, DocElement element, GeneratorSettings options) {
        // Acts only under lock mode 1 and when the element has indexes; each column gets a field
        // named <field>_<column> with backticks stripped.
        if ((options.getLockMode() == 1) && (element.getIndexCount() > 0)) {
            model.write("if (value != null)", true);
            model.startDefaultBlock();

            // The module found from the element's type name is where each key column's association
            // chain is resolved.
            Module2 module = CodeWriter.findModule(registry, typeName);

            for (int i2 = 0, columnCount = element.getColumnCount(); i2 < columnCount; ++i2) {
                String part2 = fieldName + "_" + ColumnBuilder.stripBackticks(element.getColumnName(i2));
                DocElement[] assoc = CodeWriter.findAssociationChain(registry, module, element.getColumnName(i2));
                model.write(part2, true);
                model.writeInline(" = value");

                // A non-null value is followed down its association chain, e.g. "_customer_id =
                // value.Account.Id;".
                for (int j2 = 0; j2 < assoc.length; j2++) {
                    model.writeInline(".");
                    model.writeInline(CodeWriter.capitalizeIfNotAcronym(assoc[j2].getName()));
                }

                model.writeLineRaw(";");
            }

            model.endBlockOptional(false);
            model.write("else", true);
            model.startDefaultBlock();

            String part;

            // A null value resets each key part to the default value for that column spec.
            for (int i = 0, columnCount = element.getColumnCount(); i < columnCount; ++i) {
                part = fieldName + "_" + ColumnBuilder.stripBackticks(element.getColumnName(i));
                model.write(part, true);
                model.writeInline(" = ");
                model.writeInline(CodeWriter.defaultValueFor(element.getColumnSpec(i).getValue()));
                model.writeLineRaw(";");
            }

            model.endBlockOptional(false);
        }
    }
}
