/*
 * Writes, for a Link2 item, a C# string constant into the writer held by the placeholder. The
 * constant's name is derived from the link name and its value is the link value.
 */
package app.codegen.csharp;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.Link2;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * Writes a property name constant.
 */
public class PropertyConstWriter extends ChainedGenerator {

  public static final String PROP_PREFIX = "PROP_";
  
  @Override
  public void generate(GeneratorSettings settings, Item item, OrmAdapter ormAdapter, Placeholder placeholder,
      ExtendedOptions extendedOptions) {

    CSharpWriter writer = ((ModelHolder) placeholder).model;
    Link2 ln = (Link2) item;
    writer.write("public const String ", true);
    writer.writeInline(toConstantName(ln.getName()));
    writer.writeInline(" = \"");
    writer.writeInline(ln.getValue());
    writer.writeLineRaw("\";");
  }
  
  public static String toConstantName(String name) {
    return (PROP_PREFIX + toSnakeCase(name)).toUpperCase();
  }
  
  /**
   * Inserts an underscore before each uppercase letter that follows a non-uppercase one; prevUC
   * starts true, so a leading capital gets none. "firstName" gives "first_Name", and runs such as
   * "URLPath" stay unbroken. toConstantName then yields "PROP_FIRST_NAME".
   */
  public static String toSnakeCase(String name) {
    StringBuffer str = new StringBuffer(name.length() + 5);    
    boolean prevUC = true;
    int len = name.length();
    for (int i = 0; i < len; ++i) {
      char c = name.charAt(i);
      if (Character.isUpperCase(c) && !prevUC) {
        str.append('_');
      }
      str.append(c);
      prevUC = Character.isUpperCase(c);
    }
    return str.toString();
  }
}
