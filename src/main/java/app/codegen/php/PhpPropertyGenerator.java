/*
 * Writes one PHP property declaration per ClassInfo element into the writer from a
 * PhpWriterContext, preceded by a comment taken from its caption.
 */
package app.codegen.php;

import v.orm.CodeWriter;
import java.lang.reflect.Modifier;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.ClassInfo;
import app.model.Item;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

public class PhpPropertyGenerator extends ChainedGenerator {

  /**
   * Implementation of the base method for the generation of Property Information
   */
  @Override
  public void generate(GeneratorSettings settings, Item element, OrmAdapter adapter, Placeholder writerContext, ExtendedOptions attributes) {

    CodeWriter writer = ((PhpWriterContext) writerContext).getWriter();

    ClassInfo property = (ClassInfo) element;

    writer.emitComment(property.getCaption());
    // Modifiers render as Java keywords, e.g. 0x2 gives private, followed by the $-prefixed name.
    writer.write(Modifier.toString(property.getModifiers()), true);

    writer.writeInline(" $");
    writer.writeInline(property.getName());

    String initializer = property.getInitializer();
    // Null and empty initializers both leave the property without a default, giving private
    // $count; rather than private $count = 0;.
    if (initializer != null && initializer.equals("") == false) {
      writer.writeInline(" = ");
      writer.writeInline(initializer);
    }

    writer.writeLineRaw(";");
    writer.writeNewLine();
  }

}
