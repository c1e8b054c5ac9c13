/*
 * Writes a public C# property for a Field2, made virtual when the XML writer's virtual flag is
 * set. Its type comes from the adapter for the field's type key: a generic dictionary interface
 * for CSharpMapType, or the prefixed label text otherwise. The wrapType hook follows the type and
 * returns empty text unless a subclass overrides it. The property body delegates to another
 * member: the getter returns, and the setter assigns, the expression that ormAdapter.toJavaType
 * builds from the field's type name.
 */
package codegen.member;

import app.codegen.csharp.CSharpWriter;
import app.codegen.csharp.ModelHolder;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Field2;
import app.model.Item;
import codegen.collections.CSharpMapType;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import v.orm.PersistenceAdapter;

public class PropertyWriter extends ChainedGenerator
{
  @Override
  public void generate(GeneratorSettings settings, Item item, OrmAdapter ormAdapter, Placeholder out, ExtendedOptions options)
  {
    Field2 field = (Field2)item;
    CSharpWriter cSharpWriter = ((ModelHolder)out).model;
    cSharpWriter.emitComment(((Field2)item).getCaption());
    cSharpWriter.write("public ", true);
    if (settings.getXmlWriter().isVirtual()) {
      cSharpWriter.writeInline("virtual ");
    }
    PersistenceAdapter persistenceAdapter = ormAdapter.getAdapter(((Field2)item).getTypeKey());
    String s = null;
    if ((persistenceAdapter instanceof CSharpMapType)) {
      s = ((CSharpMapType)persistenceAdapter).
        genericInterfaceDictionaryType(settings, ((Field2)item).getTable().getRelationName(), ((Field2)item).getLabelText());
    }
    else {
      s = persistenceAdapter.applyPrefix(settings, ((Field2)item).getLabelText());
    }
    cSharpWriter.writeInline(s);

    cSharpWriter.writeInline(wrapType(cSharpWriter.getNameTranslator().translate(((Field2)item).getLabelText(), settings)));
    cSharpWriter.writeInline(" ");
    cSharpWriter.writeInline(CodeWriter.capitalize(((Field2)item).getTypeName()));

    cSharpWriter.startDefaultBlock();
    cSharpWriter.write("get ", true);
    cSharpWriter.startDefaultBlock();
    // The same expression serves as both the return value and the assignment target, so C# only
    // accepts it if it names an assignable member.
    String str = ormAdapter.toJavaType(((
      Field2)item).getTypeName());
    cSharpWriter.write("return ", true);
    cSharpWriter.writeInline(str);
    cSharpWriter.writeLineRaw(";");
    cSharpWriter.endBlock();
    cSharpWriter.write("set", true);
    cSharpWriter.startDefaultBlock();
    cSharpWriter.write(str, true);
    cSharpWriter.writeLineRaw(" = value;");
    cSharpWriter.endBlockOptional(false);
    cSharpWriter.endBlock();
  }
  /**
   * An override can append a suffix built from the translated label text to the declared type.
   */
  protected String wrapType(String typeName)
  {
    return "";
  }
}
