/*
 * Supplies the NHibernate conventions to the mapping writers. These are a namespaced root element
 * with no DOCTYPE, type references shaped as "Namespace.Type, Assembly", .NET type names in type
 * attributes, capitalized property names and SQL column names.
 */
package mapping.xml;

import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Module2;
import v.orm.CodeWriter;
import app.types.DataTypes;

public class NHibernateDialect implements MappingDialect
{
  public  String[] getHeaderLines(boolean useAutoImport)
  {
    // The two headers differ only in the auto-import attribute.
    if (useAutoImport)
    {
      return new String[]
      {
        "<hibernate-mapping xmlns=\"urn:nhibernate-mapping-2.2\">"
      };
    }
    
    return new String[]
    {
      "<hibernate-mapping xmlns=\"urn:nhibernate-mapping-2.2\" auto-import=\"false\">"
    };
  }


  public  String[] getFooterLines()
  {
    return new String[] {"</hibernate-mapping>"};
  }


  public  String getClassName(Module2 entity, GeneratorSettings settings)
  {
    String typeName;
    // A null or empty package leaves the bare entity name to be qualified.
    if (entity.getPackageName() != null && entity.getPackageName().length() > 0)
    {
      typeName = entity.getPackageName() + "." + entity.getName();
    }
    else
    {
      typeName = entity.getName();
    }

    return qualifyName(typeName, settings);
  }


  public  String qualifyName(String typeName, GeneratorSettings settings)
  {
    // The assembly is appended before the namespace prefix. Order with assembly Store and header
    // comment Model gives "Model.Order, Store"; an empty header comment leaves "Order, Store".
    String qualifiedName = typeName + ", " + settings.getXmlWriter().getAssemblyName();
    
    if (settings.getHeaderComment().length() > 0)
      qualifiedName = settings.getHeaderComment() + "." + qualifiedName;

    return qualifiedName;
  }


  public  String getTypeName(DocElement element, GeneratorSettings settings, boolean forAttribute)
  {
    String typeName = element.getTypeName();
    
    // For attributes, System.DateTime keeps the plain type name. A source type that DataTypes.find
    // cannot resolve gets the .NET type plus the assembly, for example "Model.Money, Store". Every
    // other case keeps the plain type name.
    if (forAttribute)
    {
      // the 'type' attribute takes the .NET type followed by the assembly name
      String netType = element.getNetType();
      if (netType != null)
      {
        if (netType.equals("System.DateTime"))
          return typeName;
        else if (DataTypes.find(element.getSourceType(), null) == null)
          typeName = netType + ", " + settings.getXmlWriter().getAssemblyName();
      }
    }
    return typeName;
  }
  
  
  public String getPropertyName(DocElement element)
  {
    // Property names pass through CodeWriter.capitalize, whereas HibernateDialect returns them
    // unchanged.
    return CodeWriter.capitalize(element.getName());
  }
  
  
  public String getColumnName(DocElement element)
  {
    // Uses the SQL column name rather than the default column that HibernateDialect returns.
    return element.getSqlColumn();
  }

  
  public String getStringTypeName()
  {
    return "String";
  }

  
  public  boolean isJavaStyle()
  {
    return false;
  }


  public String formatTypeName(String typeName)
  {
    // capitalize the first character
    return CodeWriter.capitalize(typeName);
  }
  
  
  public boolean isDotNetStyle()
  {
    return true;
  }
}
