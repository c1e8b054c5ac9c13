package app.codegen.php;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Field2;
import app.model.Item;
import app.orm.NameUtils;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * Writes the getter and setter of a collection member (a Field2) into the PHP class being
 * written: a field "items" gives getItems() and setItems($items) over $this->items.
 */
public class PhpCollectionAccessorGenerator extends ChainedGenerator {

  @Override
  public void generate(GeneratorSettings settings, Item item,
                       OrmAdapter adapter, Placeholder context,
                       ExtendedOptions options) {
    CodeWriter writer = ((PhpWriterContext) context).getWriter();
    Field2 field = (Field2) item;
    String property = NameUtils.uncapitalize(field.getFieldName());

    writer.writeText("public function get", true);
    writer.writeInline(NameUtils.capitalize(property));
    writer.writeInline("()");
    writer.startBlock();
    writer.writeText("return $this->", true);
    writer.writeInline(property);
    writer.writeLine(";");
    writer.endBlock();
    writer.newLine();

    writer.writeText("public function set", true);
    writer.writeInline(NameUtils.capitalize(property));
    writer.writeInline("($" + property + ")");
    writer.startBlock();
    writer.writeText("$this->", true);
    writer.writeInline(property);
    writer.writeInline(" = $" + property);
    writer.writeLine(";");
    writer.endBlock();
    writer.newLine();
  }
}
