/*
 * Emits two static PHP finder methods into the enclosing class for an Index whose parent is a
 * Module2. listBy<name> runs a query on the epManager instance and returns the result when it is
 * truthy. loadBy<name> calls listBy<name> and returns the first element or null. writeParameters
 * supplies the same parameter list to both signatures, to the query arguments and to the inner
 * call, while operatorFor picks the comparison for each WHERE condition.
 */
package app.codegen.php;

import v.orm.CodeWriter;
import v.orm.ChainedGenerator;
import app.orm.NameUtils;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.model.DocElement;
import app.model.Index;
import app.model.Item;
import app.model.ItemContainer;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.util.Logger;

/**
 * Generates PHP finder methods for qualified indices.
 *
 */
public class QualifierWriter
    extends ChainedGenerator {

  /**
   * Generate the listBy and loadBy methods for a qualified index.
   *
   * @param settings GeneratorSettings object
   * @param item Item object
   * @param adapter OrmAdapter object
   * @param output Placeholder object
   * @param options ExtendedOptions object
   */
  @Override
  public void generate(GeneratorSettings settings, Item item,
                       OrmAdapter adapter, Placeholder output,
                       ExtendedOptions options) {
    // The placeholder must be a PhpWriterContext; ClassFileGenerator passes one while the class
    // block is open.
    CodeWriter writer = ( (PhpWriterContext) output).getWriter();
    Index index = (Index) item;
    ItemContainer itemContainer = item.getParent();
    String indexName = null;
    DocElement[] fields = null;
    String methodName = null;
    String queryMethodName = null;
    String queryMethodLoadName = null;
    if (itemContainer instanceof app.model.Module2) {
      app.model.Module2 ormClass = (app.model.Module2) itemContainer;
      String className = ormClass.getName();

      // Names derive from the class name, e.g. class Order gives the result variable $orders, the
      // reindexed array $orderValues and the query alias order.
      indexName = "$" + NameUtils.uncapitalize(className) +
          "s";
      String singleName = "$" +
          NameUtils.uncapitalize(className) +
          "Values";
      String objectTypeUnCaptial = NameUtils.uncapitalize(className);
      ormClass.getDisplaySummary();
      fields = index.getFields();
      methodName = index.getMethodName();

      // write listBy method signature
      writer.writeText("public static function listBy",
                       true);
      writer.writeInline(methodName);

      writer.writeInline("(");
      writeParameters(fields, writer);
      writer.writeInline(")");

      // write method block
      writer.startBlock();

      writer.writeLine("$m = epManager :: instance();",
                       true);
      writer.writeText(indexName, true);
      writer.writeInline(" = $m->query(");

      // begin FROM block
      writer.writeInline("\"FROM ");
      writer.writeInline(className);
      writer.writeInline(" ");
      writer.writeInline(objectTypeUnCaptial);

      // begin WHERE block
      writer.writeInline(" WHERE ");

      // One condition per index field, joined by AND, each ending in a ? marker, e.g. fields
      // customer (String) and total (int) give order.customer like ? AND order.total = ? ; an
      // empty field array leaves a bare WHERE and no arguments.
      for (int i = 0; i < fields.length; i++) {
        DocElement qualifayFiled = fields[i];

        if (i > 0) {
          writer.writeInline(" AND ");
        }

        String qualifayFiledType = qualifayFiled.getType();
        writer.writeInline(objectTypeUnCaptial);
        writer.writeInline(".");
        writer.writeInline(NameUtils.uncapitalize(
            qualifayFiled.getName()));

        writer.writeInline(" ");

        String operator = operatorFor(qualifayFiledType);
        writer.writeInline(operator);
        writer.writeInline(" ? ");

      }

      // end WHERE block
      writer.writeInline("\", ");

      // Argument values follow the query string in field order, so they match the ? markers one to
      // one.
      writeParameters(fields, writer);

      writer.writeLine(");");

      // When the query result is falsy, the generated listBy falls through without a return
      // statement.
      writer.writeText("if(", true);
      writer.writeInline(indexName);
      writer.writeInline(")");
      writer.startBlock();

      writer.writeText("return ", true);
      writer.writeInline(indexName);

      writer.writeLine(";");
      writer.endBlockOptional(false);

      // end method
      writer.endBlock();

      // create loadBy method
      writer.writeText("public static function loadBy", true);
      writer.writeInline(methodName);

      writer.writeInline("(");
      writeParameters(fields, writer);
      writer.writeInline(")");

      // write method block
      writer.startBlock();

      writer.writeText(indexName, true);
      writer.writeInline(" = ");
      writer.writeInline("self::listBy");
      writer.writeInline(methodName);
      writer.writeInline("(");
      writeParameters(fields, writer);
      writer.writeLine(");");
      // loadBy returns null for a falsy result; array_values reindexes the rest so that index 0 is
      // the first element whatever keys the query returned.
      writer.writeText("if(!", true);
      writer.writeInline(indexName);
      writer.writeLine(") return null;");
      writer.writeText(singleName, true);
      writer.writeInline(" = array_values(");
      writer.writeInline(indexName);
      writer.writeLine(");");
      writer.writeText("return ",true);
      writer.writeInline(singleName);
      writer.writeLine("[0];");

      writer.endBlock();
    }
    else {
      // For any other parent nothing is written and only this message is logged.
      Logger.logMessage("ORMQualifier's parent is not ORMClass!");
    }
  }

  /**
   * Write the parameter list to the writer of the index field.
   *
   * @param fields DocElement[]
   * @param writer CodeWriter
   */
  private void writeParameters(DocElement[] fields, CodeWriter writer) {
    // write each field of a qualified
    // index.
    for (int i = 0; i < fields.length; i++) {
      // Emits $name for each field, separated by commas with no trailing one; names keep their
      // original case here, while the WHERE clause uses the uncapitalized name.
      DocElement fdef = fields[i];
      writer.writeInline("$"+ fdef.getName());
      if (i != fields.length - 1)
        writer.writeInline(", ");
    }
  }

  /**
   * Returns the condition operator for a field type.
   *
   * @return String
   */
  private String operatorFor(String type) {
    // Only the exact type String gets like; every other type, including string in another case,
    // gets =. The type must be non-null.
    String operator = null;
    if (type.equals("String"))
      operator = "like";
    else
      operator = "=";
    return operator;
  }
}
