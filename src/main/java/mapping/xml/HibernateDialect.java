/*
 * Supplies the Java Hibernate conventions to the mapping writers. These are a DTD-based header and
 * footer, names qualified through OrmGenerator.qualifyTypeName, full type names from the element,
 * and property and column names taken unchanged.
 */
package mapping.xml;

import app.codegen.OrmGenerator;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Module2;

public class HibernateDialect implements MappingDialect
{
  public String[] getHeaderLines(boolean useAutoImport)
  {
    // Only the root tag differs: auto-import="false" is added when useAutoImport is false.
    if (useAutoImport)
    {
      return new String[]
      {
        "<!DOCTYPE hibernate-mapping PUBLIC \"-//Hibernate/Hibernate Mapping DTD 3.0//EN\" " +
        "\"http://www.hibernate.org/dtd/hibernate-mapping-3.0.dtd\">",
        "<hibernate-mapping>",
      };
    }
    
    return new String[]
    {
      "<!DOCTYPE hibernate-mapping PUBLIC \"-//Hibernate/Hibernate Mapping DTD 3.0//EN\" " +
      "\"http://www.hibernate.org/dtd/hibernate-mapping-3.0.dtd\">",
      "<hibernate-mapping auto-import=\"false\">"
    };
  }


  public String[] getFooterLines()
  {
    return new String[] {"</hibernate-mapping>"};
  }


  public String getClassName(Module2 entity, GeneratorSettings settings)
  {
    // A non-empty package is joined with a dot, so package shop and name Order qualify
    // "shop.Order".
    if (entity.getPackageName() != null && entity.getPackageName().length() > 0)
    {
      return qualifyName(entity.getPackageName() + "." + entity.getName(), settings);
    }
    return qualifyName(entity.getName(), settings);
  }


  /**
   * Prefixes the configured namespace, if any, and qualifies the result.
   */
  public String qualifyName(String typeName, GeneratorSettings settings)
  {
    String qualifiedName = typeName;
    
    // For example, a header comment of app and type Order pass "app.Order" to qualifyTypeName.
    if (settings.getHeaderComment().length() > 0)
      qualifiedName = settings.getHeaderComment() + "." + typeName;

    return OrmGenerator.qualifyTypeName(settings, qualifiedName);
  }


  public  String getTypeName(DocElement element, GeneratorSettings settings, boolean doStrip)
  {
    return element.getFullName();
  }
  
  
  public String getPropertyName(DocElement element)
  {
    return element.getName();
  }
  
  
  public String getColumnName(DocElement element)
  {
    return element.getDefaultColumn();
  }

  
  public String getStringTypeName()
  {
    return "string";
  }
  
  
  public boolean isJavaStyle()
  {
    // Reports Java style and not .NET style, the reverse of NHibernateDialect.
    return true;
  }
  
  
  public boolean isDotNetStyle()
  {
    return false;
  }


  public String formatTypeName(String typeName)
  {
    return typeName;
  }
}
