/*
 * Adds string conversion methods to a generated PHP entity class, driven by the id strategy in the
 * settings. Strategy 0 writes nothing, 1 writes a __toString that prints only the identifying
 * attributes, and any other value writes a __toString that delegates to a toString($idOnly)
 * method. The item is a unit whose parent is the module being generated, and the helper methods
 * read that module's items to pick identifying attributes and summarize each attribute or table.
 * Modules with a parent2 chain to the parent class's methods rather than printing inherited fields
 * themselves.
 */
package app.codegen.php;

import v.orm.CodeWriter;
import java.util.ArrayList;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.BasicUnit;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.TableSpec;
import v.orm.ChainedGenerator;
import app.orm.NameUtils;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

public class PhpToStringGenerator extends ChainedGenerator {

  @Override
  public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder writerContext,
      ExtendedOptions attributes) {

    // Strategy 0 generates no toString methods at all
    if (settings.getIdStrategy() == 0) return;

    BasicUnit element = (BasicUnit) item;
    boolean generateAsIdOnly = settings.getIdStrategy() == 1;
    // The item's parent must be a Module2; its items drive everything written below.
    Module2 module = (Module2) element.getParent();
    CodeWriter writer = ((PhpWriterContext) writerContext).getWriter();

    // Override the default to string method
    writer.write("public function __toString()", true);
    writer.startDefaultBlock();
    writer.writeLine("$s = '';", true);

    if (generateAsIdOnly == true) {
      Module2 mod = module.getParent2();
      // In id-only mode a subclass defers entirely to the parent's __toString and adds none of its
      // own attributes.
      if (mod != null) writer.writeLine("$s = parent::__toString();", true);
      else writeIdAttributes(writer, module);
    } else writer.writeLine("$s .= $this->toString(false);", true);

    writer.writeLine("return $s;", true);
    writer.endBlock();

    if (generateAsIdOnly == false) {
      // Write the toString($idOnly) method.
      writeToStringMethod(writer, module);
    }

  }

  private void writeIdAttributes(CodeWriter writer, Module2 module) {

    // A null result, meaning no public attributes, writes no line and leaves $s empty.
    DocElement[] ids = getIdAttributes(module);

    if (ids != null) {
      writer.write("$s .= ", true);

      // For id attributes id and code this writes $s .= $this->id . ' ' . $this->code;.
      for (int i = 0; i < ids.length; i++) {
        writer.writeInline("$this->");
        String property = NameUtils.uncapitalize(ids[i].getName());
        writer.writeInline(property);

        if (i != ids.length - 1) writer.writeInline(" . ' ' . ");
      }

      writer.writeLineRaw(";");
    }
  }

  private void writeToStringMethod(CodeWriter writer, Module2 module) {

    writer.write("public function toString($idOnly)", true);
    writer.startDefaultBlock();
    writer.writeLine("$s = '';", true);

    // The $idOnly branch reuses writeIdAttributes; the summaries below call toString(true) on
    // referenced objects to reach it.
    writer.write("if($idOnly)", true);

    writer.startDefaultBlock();
    writeIdAttributes(writer, module);
    writer.endBlockOptional(false);

    writer.write("else", true);
    writer.startDefaultBlock();

    writer.writeLine("$s .= get_class($this);", true);
    writer.writeLine("$s .= '[';", true);
    Module2 mod = module.getParent2();
    if (mod != null) {
      // Parent output comes first inside the brackets, so the result reads ClassName[parent
      // fields, then own fields].
      writer.writeLine("$s .= parent::toString(false);", true);
      writer.writeLine("$s .= ' ';", true);
    }

    writeAttributeSummaries(writer, module);
    writer.writeLine("$s .= ']';", true);
    writer.endBlock();

    writer.writeLine("return $s;", true);
    writer.endBlock();

  }

  private void writeAttributeSummaries(CodeWriter writer, Module2 module) {

    Item[] items = module.toArray();
    // A null item array is treated as empty, so no summaries are written.
    int size = (items != null ? items.length : 0);

    if (size > 0) {

      for (int i = 0; i < size; i++) {

        if (items[i] instanceof DocElement) {

          DocElement attribute = (DocElement) items[i];

          // Static attributes are summarized as references: when the property is an epObject its
          // Persist_ID comes from toString(true), otherwise name=null is printed.
          if (attribute.isStatic() == true) {
            writer.write("if ($this->", true);

            String propName = NameUtils.uncapitalize(attribute.getName());
            writer.writeInline(propName);

            writer.writeInline(" instanceof epObject) ");
            writer.startDefaultBlock();

            writer.write("$s .= '", true);
            writer.writeInline(attribute.getName());
            writer.writeInline(".Persist_ID=' . ");

            writer.writeInline("$this->");
            writer.writeInline(NameUtils.uncapitalize(attribute.getName()));
            writer.writeLineRaw("->toString(true). ' ';");
            writer.endBlockOptional(false);

            writer.write("else", true);
            writer.startDefaultBlock();
            writer.write("$s .= '", true);
            writer.writeInline(attribute.getName());
            writer.writeLineRaw("=null ';");
            writer.endBlock();
          }

          else if (attribute.longTitle() == true) {

            writer.write("$s .= 'count ", true);

            writer.writeInline(attribute.getName());
            writer.writeLineRaw("' . '=' ;");

            // Check if the array exists, calculate its size
            writer.write("if($this->", true);
            String propName = NameUtils.uncapitalize(attribute.getName());
            writer.writeInline(propName);
            writer.writeInline(")");

            writer.startDefaultBlock();
            writer.write("$s .= $this->", true);
            writer.writeInline(NameUtils.uncapitalize(attribute.getName()));
            writer.writeLineRaw("->count() . ' ';");
            writer.endBlockOptional(false);

            writer.write("else", true);
            writer.startDefaultBlock();
            writer.writeLine("$s .= '0 ';", true);
            writer.endBlock();
          }

          else {

            // All other attributes print as name=value followed by a space, e.g. price=10 .
            writer.write("$s .= '", true);
            writer.writeInline(attribute.getName());
            writer.writeInline("' . '=' . $this->");

            String propName = NameUtils.uncapitalize(attribute.getName());
            writer.writeInline(propName);
            writer.writeLineRaw(". ' ';");
          }

        }

        else if (items[i] instanceof TableSpec) {

          TableSpec table = (TableSpec) items[i];

          // Tables always print as a count, using the same falsy check as longTitle attributes.
          writer.write("$s .= 'count ", true);

          writer.writeInline(table.getName());
          writer.writeLineRaw("'. '=' ;");

          // Check if the array exists, calculate its size
          writer.write("if($this->", true);
          String propName = NameUtils.uncapitalize(table.getName());
          writer.writeInline(propName);
          writer.writeInline(")");

          writer.startDefaultBlock();
          writer.write("$s .= $this->", true);
          writer.writeInline(NameUtils.uncapitalize(table.getName()));
          writer.writeLineRaw("->count() . ' ';");
          writer.endBlockOptional(false);

          writer.write("else", true);
          writer.startDefaultBlock();
          writer.writeLine("$s .= '0 ';", true);
          writer.endBlock();

        }

      }
    }
  }

  private DocElement[] getIdAttributes(Module2 module) {

    Item[] items = module.toArray();
    ArrayList list = new ArrayList();
    int size = (items != null ? items.length : 0);

    for (int i = 0; i < size; i++) {

      if (items[i] instanceof DocElement) {

        DocElement attribute = (DocElement) items[i];
        // Identifying attributes are those whose isPublic is true, kept in module order.
        if ((attribute.isPublic()) == true) list.add(attribute);
      }
    }

    DocElement[] ids = null;
    // Returns null rather than an empty array when none match, and writeIdAttributes checks for
    // that.
    if (list.size() > 0) {

      ids = new DocElement[list.size()];
      ids = (DocElement[]) list.toArray(ids);
    }

    return ids;
  }

}
