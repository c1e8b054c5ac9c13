/*
 * Writes toString methods into the generated class according to the settings' id strategy.
 * Strategy 0 writes nothing. Strategy 1 writes a toString that returns the id expression or falls
 * back to super.toString. Strategies 2 and 3 write a toString that calls toString(false), plus a
 * toString(boolean idOnly) that returns the id when asked and otherwise lists the fields. Strategy
 * 2 takes the fields from the unit itself and strategy 3 resolves them through a JavaGenerator.
 */
package app.codegen;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import codegen.JavaGenerator;
import app.model.BasicUnit;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.TableSpec;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * The Class ToStringGenerator.
 */
public class ToStringGenerator extends ChainedGenerator {

    /**
     * Generate.
     * 
     * @param settings the settings
     * @param item the item
     * @param adapter the adapter
     * @param placeholder the placeholder
     * @param itemSettings the item settings
     */
    @Override
    public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder,
            ExtendedOptions itemSettings) {

        if (settings.getIdStrategy() == 0) {
            return;
        }
        // The cast fails for items that are not BasicUnit or whose parent is not a Module2.
        Module2 unit = (Module2) ((BasicUnit) item).getParent();
        SourceWriter writer = ((GeneratorContext) placeholder).writer;
        writer.write("public String toString()", true);
        writer.startDefaultBlock();

        switch (settings.getIdStrategy()) {
        case 1:
            writeSimpleToString(writer, unit, settings);
            break;
        case 2:
        case 3:
            writer.writeLine("return toString(false);", true);
            break;
        // Any strategy value other than 1, 2 or 3 leaves the toString block with no statement.
        default:
            break;
        }
        writer.endBlock();

        // also write the toString(boolean) variant
        if (settings.getIdStrategy() == 2
                || settings.getIdStrategy() == 3) {
            writeToStringWithIdOption(adapter, writer, unit, settings);
        }

    }

    private void writeToStringWithIdOption(OrmAdapter adapter, SourceWriter writer, Module2 unit, GeneratorSettings settings) {
        writer.write("public String toString(boolean idOnly)", true);
        writer.startDefaultBlock();

        Item items[];
        if (settings.getIdStrategy() == 2) {
            items = unit.toArray();
        } else {
            JavaGenerator generator = new JavaGenerator();
            items = generator.resolveFields(settings, unit);
        }
        // flag stays true when there are no fields to list; the method then holds only the id
        // return, without the if (idOnly) / else split.
        boolean flag = true;
        if (items != null && items.length != 0) {
            flag = false;
        }
        if (!flag) {
            writer.write("if (idOnly)", true);
            writer.startDefaultBlock();
        }
        // When getParent2 is non-null the id comes from super.toString(true). Otherwise the
        // JavaGenerator's id expression is returned through String.valueOf, or super.toString when
        // that expression is null or empty.
        if (unit.getParent2() != null) {
            writer.writeLine("return super.toString(true);", true);
        } else {
            JavaGenerator gen = new JavaGenerator();
            String idExpression = gen.buildIdExpression(settings, unit);
            if (idExpression == null || "".equals(idExpression)) {
                writer.writeLine("return super.toString();", true);
            } else {
                writer.writeLine("return String.valueOf(" + idExpression + ");", true);
            }
        }
        if (!flag) {
            writer.endBlockOptional(false);
            writer.write("else", true);
            writer.startDefaultBlock();
            writer.writeLine("StringBuffer sb = new StringBuffer();", true);
            writer.write("sb.append(\"", true);
            writer.writeInline(unit.getName());
            writer.writeLineRaw("[ \");");
            // With getParent2 non-null, the field listing begins with the output of
            // super.toString(false).
            if (unit.getParent2() != null) {
                writer.writeLine("sb.append(super.toString(false)).append(\" \");", true);
            }
            writeFieldStrings(unit, items, adapter, writer, settings);
            writer.writeLine("sb.append(\"]\");", true);
            writer.writeLine("return sb.toString();", true);
            writer.endBlockOptional(false);
        }
        writer.endBlock();
    }

    private void writeSimpleToString(SourceWriter writer, Module2 unit, GeneratorSettings settings) {
        // flag marks the fallback. It is set when getParent2 is non-null or the id expression is
        // null or empty, and the method then returns super.toString().
        boolean flag = unit.getParent2() != null;
        if (!flag) {
            JavaGenerator generator = new JavaGenerator();
            String simpIdExpr = generator.buildIdExpression(settings, unit);
            if (simpIdExpr == null || "".equals(simpIdExpr)) {
                flag = true;
            } else {
                writer.writeLine("return String.valueOf(" + simpIdExpr + ");", true);
            }
        }
        if (flag) {
            writer.writeLine("return super.toString();", true);
        }
    }

    private void writeFieldStrings(Module2 unit, Item items[],
            OrmAdapter adapter, SourceWriter writer, GeneratorSettings settings) {
        // Items that are neither DocElement nor TableSpec produce no output.
        for (int i = 0; i < items.length; i++) {
            Item item = items[i];
            if (item instanceof DocElement) {
                DocElement element = (DocElement) item;
                String fieldName =
                    CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(settings, element.getFieldName()));
                // Reference fields are null-checked in the generated code. A set reference appends
                // Name.Persist_ID= with the referenced object's toString(true); a null one appends
                // Name=null.
                if (element.isReference()) {
                    writer.write("if (get", true);
                    writer.writeInline(fieldName);
                    writer.writeLineRaw("() != null)");
                    writer.incrementIndent();
                    writer.write("sb.append(\"", true);
                    writer.writeInline(fieldName);
                    writer.writeInline(".Persist_ID=\").append(get");
                    writer.writeInline(fieldName);
                    writer.writeLineRaw("().toString(true)).append(\" \");");
                    writer.decrementIndent();
                    writer.writeLine("else", true);
                    writer.incrementIndent();
                    writer.write("sb.append(\"", true);
                    writer.writeInline(fieldName);
                    writer.writeLineRaw("=null \");");
                    writer.decrementIndent();
                } else {
                    // Plain fields append name=value and a space, so for a resulting field name
                    // Price the line is sb.append("Price=").append(getPrice()).append(" ");
                    writer.write("sb.append(\"", true);
                    writer.writeInline(fieldName);
                    writer.writeInline("=\").append(get");
                    writer.writeInline(fieldName);
                    writer.writeLineRaw("()).append(\" \");");
                }
            } else if (item instanceof TableSpec) {
                TableSpec element = (TableSpec) item;
                String fieldName = CodeWriter.capitalize(CodeWriter.removePrefix(settings, element.getFieldName()));
                writer.write("sb.append(\"", true);
                writer.writeInline(fieldName);
                writer.writeInline(".size=\").append(");
                // Collection-valued TableSpec entries print only their size. Max depth 1 or 2
                // reads the collection through the getter; any other depth uses the adapter's
                // default-value expression for the field.
                if ((settings.getMaxDepth() == 1 || settings.getMaxDepth() == 2)) {
                    writer.writeInline("get");
                    writer.writeInline(fieldName);
                    writer.writeInline("()");
                } else {
                    writer.writeInline(adapter.toDefaultValue(element.getFieldName()));
                }
                writer.writeLineRaw(".size()).append(\" \");");
            }
        }
    }


}
