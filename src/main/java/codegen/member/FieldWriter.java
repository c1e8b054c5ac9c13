/*
 * Writes one private C# field for a TableSpec, preceded by its caption comment. The field type
 * comes from the PersistenceAdapter looked up by the spec's type key: a CSharpMapType yields its
 * generic dictionary interface type, while any other adapter applies its prefix to the table name.
 * When the adapter reports requiresSeparateFile, the field is initialised with new and the
 * matching concrete type; otherwise the declaration ends with a bare semicolon.
 */
package codegen.member;

import app.codegen.csharp.CSharpWriter;
import app.codegen.csharp.ModelHolder;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.TableSpec;
import codegen.collections.CSharpMapType;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import v.orm.PersistenceAdapter;

public class FieldWriter extends ChainedGenerator
{
  @Override
  public void generate(GeneratorSettings par, Item item, OrmAdapter ormAdapter, Placeholder out, ExtendedOptions options)
  {
    TableSpec spec = (TableSpec)item;
    CSharpWriter cSharpWriter = ((ModelHolder)out).model;
    // The item must be a TableSpec and out a ModelHolder, or the casts throw ClassCastException.
    cSharpWriter.emitComment(((TableSpec)item).getCaption());
    cSharpWriter.write("private ", true);
    PersistenceAdapter persistenceAdapter = ormAdapter.getAdapter(((TableSpec)item).getTypeKey());
    if ((persistenceAdapter instanceof CSharpMapType)) {
      cSharpWriter.writeInline(((CSharpMapType)persistenceAdapter).genericInterfaceDictionaryType(par, ((TableSpec)item).getRelationName(), ((TableSpec)item).getTableName()));
    }
    else {
      cSharpWriter.writeInline(persistenceAdapter.applyPrefix(par, ((TableSpec)item).getTableName()));
    }
    // typePrefix and constructorType return empty text here. A subclass can override them to
    // append a suffix, built from the translated table name, to the declared type and to the
    // constructed type respectively.
    cSharpWriter.writeInline(typePrefix(cSharpWriter.getNameTranslator().translate(spec.getTableName(), par)));
    cSharpWriter.writeInline(" ");
    cSharpWriter.writeInline(ormAdapter.toJavaType(((TableSpec)item).getName()));
    if (persistenceAdapter.requiresSeparateFile()) {
      cSharpWriter.writeInline(" = new ");
      if ((persistenceAdapter instanceof CSharpMapType)) {
        cSharpWriter.writeInline(((CSharpMapType)persistenceAdapter).genericDictionaryType(par, ((TableSpec)item).getRelationName(), ((TableSpec)item).getTableName()));
      }
      else {
        cSharpWriter.writeInline(persistenceAdapter.stripPrefix(par, ((TableSpec)item).getTableName()));
      }
      cSharpWriter.writeInline(constructorType(cSharpWriter.getNameTranslator().translate(spec.getTableName(), par)));
      cSharpWriter.writeLineRaw("();");
    }
    else {
      cSharpWriter.writeLineRaw(";");
    }
    cSharpWriter.writeNewLine();
  }
  protected String typePrefix(String typeName)
  {
    return "";
  }
  protected String constructorType(String typeName)
  {
    return "";
  }
}
