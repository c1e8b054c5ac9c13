package app.codegen.php;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.TableSpec;
import app.orm.NameUtils;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * Writes the field of a collection member (a TableSpec) into the PHP class that ClassFileGenerator
 * or PhpClassGenerator is writing: an "@orm has many" annotation ("composed_of" for a composition)
 * over the field declaration.
 */
public class BorderStyle extends ChainedGenerator {

  @Override
  public void generate(GeneratorSettings settings, Item item,
                       OrmAdapter adapter, Placeholder context,
                       ExtendedOptions options) {
    CodeWriter writer = ((PhpWriterContext) context).getWriter();
    TableSpec field = (TableSpec) item;

    String relationshipType = "Composited".equals(field.getKind()) ? "composed_of" : "has";
    writer.emitComment("@orm " + relationshipType + " many " + field.getTargetType());

    writer.write("private $", true);
    writer.writeInline(NameUtils.uncapitalize(field.getFieldName()));
    writer.writeLineRaw(";");
    writer.writeNewLine();
  }
}
