package app.codegen.php;

import v.orm.CodeWriter;
import v.orm.ChainedGenerator;
import app.orm.NameUtils;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.model.Item;
import app.model.RelationDef;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;

/**
 * Generates PHP getter and setter methods for a relation.
 *
 */
public class AccessorWriter extends ChainedGenerator {

  /**
   * Generate accessor method for member variable.
   *
   * @param settings    GeneratorSettings object
   * @param item        Item object
   * @param adapter     OrmAdapter object
   * @param placeHolder Placeholder object
   * @param options     ExtendedOptions object
   */
  @Override
  public void generate(GeneratorSettings settings, Item item,
                       OrmAdapter adapter,
                       Placeholder placeHolder, ExtendedOptions options) {

    // The placeholder must be a PhpWriterContext, so this generator only works when called for a
    // class member from ClassFileGenerator.
    CodeWriter writer = ( (PhpWriterContext) placeHolder).getWriter();

    RelationDef field = (RelationDef) item;
    // Both accessor names and the property name come from the target's name. A target "Customer"
    // yields getCustomer and setCustomer over $this->customer.
    String dataType = field.getTarget().getName();
    field.getTarget();

    String accessorModifier = "public";

    // define method: get methodName();
    if (field.isReadable()) {
      writer.writeText(accessorModifier + " function ", true);
      // The leading "&" makes the PHP getter return by reference, so callers receive the stored
      // object itself.
      writer.writeInline("&get");
      writer.writeInline(NameUtils.capitalize(dataType));
      writer.writeInline("()");
      writer.startBlock();

      writer.writeText("return $this->", true);
      writer.writeInline(NameUtils.uncapitalize(dataType));
      writer.writeLine(";");

      writer.endBlock();
      writer.newLine();

    }

    // define method: set methodName();
    if (field.isWritable()) {
      writer.writeText(accessorModifier + " function ", true);
      writer.writeInline("set");
      writer.writeInline(NameUtils.capitalize(dataType));

      // The setter takes its argument by reference, matching the reference-returning getter.
      writer.writeInline("(&$");
      writer.writeInline(NameUtils.uncapitalize(dataType));
      writer.writeInline(")");

      writer.startBlock();

      writer.writeText("$this->", true);
      writer.writeInline(NameUtils.uncapitalize(dataType));
      writer.writeInline(" = $");
      writer.writeInline(NameUtils.uncapitalize(dataType));
      writer.writeLine(";");

      writer.endBlock();

      writer.newLine();

    }
  }

}
