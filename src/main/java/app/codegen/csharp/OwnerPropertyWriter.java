package app.codegen.csharp;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.ColumnOptions;
import app.model.Item;
import app.model.Module2;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * Emits a private nested adapter class that wraps the owning type and forwards collection
 * accessors and the owner setter to it.
 */
public class OwnerPropertyWriter extends ChainedGenerator {

  @Override
  public void generate(GeneratorSettings settings, Item item, OrmAdapter ormAdapter, Placeholder placeholder,
      ExtendedOptions extendedOptions) {
    // Only registered for ColumnOptions items, and the placeholder must be a ModelHolder; other
    // inputs fail with ClassCastException.
    ColumnOptions ple = (ColumnOptions) item;
    CSharpWriter writer = ((ModelHolder) placeholder).model;

    /* gets the utility package. */
    String pkgPrefix = ormAdapter.getUtilPackage();

    /* gets the owner type name, the adapter class name and the field name. */
    String typeName = ((Module2) ple.getParent()).getName();
    String className = typeName + ormAdapter.getAdapterName();
    String fieldName = ormAdapter.formatName(typeName);

    /* writes the caption comment */
    writer.emitComment(ple.getCaption());

    /* writes the adapter class header */
    writer.write("private class ", true);
    writer.writeInline(className);
    writer.writeInline(" : ");
    writer.writeInline(pkgPrefix);
    writer.writeInline(".");
    writer.writeInline(ormAdapter.getAbstractAdapterName());
    writer.startDefaultBlock();

    /* writes the owner field */
    writer.write("private readonly ", true);
    writer.writeInline(typeName);
    writer.writeInline(" ");
    writer.writeInline(fieldName);
    writer.writeLineRaw(";");
    writer.writeNewLine();

    /* writes the constructor */
    writer.write("internal ", true);
    writer.writeInline(className);
    writer.writeInline("(");
    writer.writeInline(typeName);
    writer.writeInline(" value)");
    writer.startDefaultBlock();
    writer.write(fieldName, true);
    writer.writeLineRaw(" = value;");
    writer.endBlock();
    /* adds a block if the settings are set. */
    if (ple.isCascade()) {
      writeCollectionAccessor(ormAdapter, writer, fieldName, "Set", settings);
    }
    /* adds a block if the settings are set. */
    if (ple.isUnique()) {
      writeCollectionAccessor(ormAdapter, writer, fieldName, "Map", settings);
    }
    /* adds a block if the settings are set. */
    if (ple.isIndexed()) {
      writeCollectionAccessor(ormAdapter, writer, fieldName, "List", settings);
    }
    /* adds a block if the settings are set. */
    if (ple.isReadOnly()) {
      writeCollectionAccessor(ormAdapter, writer, fieldName, "Bag", settings);
    }
    /* writes the owner setter override */
    if (ple.isLazy()) {
      writer.write("public override void ", true);
      writer.writeInline(ormAdapter.getDatabaseName());
      writer.writeInline("(object owner, int key)");
      writer.startDefaultBlock();
      writer.write(fieldName, true);
      writer.writeInline(".");
      writer.writeInline(ormAdapter.getDriverName());
      writer.writeLineRaw("(owner, key);");
      writer.endBlock();
    }
    // Closes the nested adapter class before declaring the member that holds it.
    writer.endBlock();

    /* writes the adapter member */
    writer.write("internal ", true);
    writer.writeInline(pkgPrefix);
    writer.writeInline(".");
    writer.writeInline(ormAdapter.getAdapterName());
    writer.writeInline(" ");
    writer.writeInline(ormAdapter.getFileExtension());
    writer.writeLineRaw(";");

    /* writes a new line to finish the property block */
    writer.writeNewLine();
  }

  /**
   * Writes "public override <prefix> <suffix><generics>(int key)" returning the field's matching
   * accessor; Map takes two type parameters, the other kinds one.
   */
  private void writeCollectionAccessor(OrmAdapter ormAdapter, CSharpWriter writer,
      String fieldName, final String TYPE, GeneratorSettings settings) {

    writer.write("public override ", true);
    writer.writeInline(ormAdapter.getAdapter(TYPE).applyPrefix(settings, null));
    writer.writeInline(" ");
    writer.writeInline(ormAdapter.getAdapter(TYPE).getFileSuffix());

    // Any TYPE other than Set, List, Bag or Map gets no type parameters.
    if ("Set".equals(TYPE) || "List".equals(TYPE)
        || "Bag".equals(TYPE)) {
      writer.writeInline("<T>");
    } else if ("Map".equals(TYPE)) {
      writer.writeInline("<K, T>");
    }

    writer.writeInline("(int key)");
    writer.startDefaultBlock();
    writer.write("return ", true);
    writer.writeInline(fieldName);
    writer.writeInline(".");
    writer.writeInline(ormAdapter.mapAttributeName(TYPE));
    if ("Set".equals(TYPE) || "List".equals(TYPE)
        || "Bag".equals(TYPE)) {
      writer.writeInline("<T>");
    } else if ("Map".equals(TYPE)) {
      writer.writeInline("<K, T>");
    }

    writer.writeLineRaw("(key);");
    writer.endBlock();
  }

}
