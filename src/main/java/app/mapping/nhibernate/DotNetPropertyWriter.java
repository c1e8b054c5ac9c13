/*
 * Renders single NHibernate elements as strings. It produces <id> with its <generator> and
 * parameters, and <property> with column, type, size, nullability and an optional description.
 * Type names come from the naming dialect, and .NET type names decide the numeric and primitive
 * checks. Generator names outside the built-in set are qualified with the assembly name. Lines are
 * joined with settings.getLineSeparator() and nested with tab characters.
 */
package app.mapping.nhibernate;

import app.codegen.csharp.CSharpWriter;
import app.dbsettings.GeneratorSettings;
import mapping.xml.HbmMappingWriter;
import mapping.xml.MappingDialect;
import app.model.DocElement;
import app.model.Module2;
import v.orm.CodeWriter;
import org.orm.ertodb.DDLGeneratorUtil;

public class DotNetPropertyWriter extends HbmMappingWriter
{
  public DotNetPropertyWriter(
    GeneratorSettings settings, MappingDialect nameResolver, boolean strictJoins)
  {
    super(settings, nameResolver, strictJoins);
  }


  @Override
  protected String writeId(Module2 entity, DocElement element, int indent)
  {
    StringBuffer buf = new StringBuffer();
    String colName = element.getColumn(0);
    // CodeWriter.removePrefix strips the configured prefix from the property name.
    String propName = CodeWriter.removePrefix(settings, naming.getPropertyName(element));
    buf.append("<id name=\"").append(propName).append("\" ");
    buf.append("column=\"").append(colName).append("\" ");

    String typeName = naming.getTypeName(element, settings, false);
    // A "date" id type, in any case, becomes "time" when the cache mode is 1.
    if (typeName.equalsIgnoreCase("date") &&
        settings.getCacheMode() == 1)
    {
      typeName = "time";
    }

    buf.append("type=\"");
    // A guid generator always gives System.Guid. A type that isHibernateType accepts is written as
    // is, and any other type is qualified by the dialect.
    if (element.getGenerator().equals("guid"))
      buf.append( "System.Guid");
    else if (CSharpWriter.isHibernateType(typeName))
      buf.append( typeName );
    else
      buf.append(naming.qualifyName(typeName, settings));
    buf.append("\"");
    String generator = getGeneratorName(entity, element);
    // unsaved-value="0" is added for numeric id types unless values are assigned; for example,
    // generator identity with type Int32 gets it.
    if (!generator.equals("assigned") && isNumericType(typeName))
    {
      buf.append(" unsaved-value=\"0\"");
    }

    buf.append(">");
    buf.append(settings.getLineSeparator());

    buf.append("\t<generator class=\"" + generator + "\">");
    buf.append(settings.getLineSeparator());

    String sequence = resolveSequenceName(entity, element);

    // sequence and seqhilo always write the sequence parameter, computed by getIDGeneratorKey from
    // schema, root table, generator and sequence name.
    if (generator.equals("sequence") || generator.equals("seqhilo"))
    {
      buf.append("\t\t<param name=\"sequence\">");
      buf.append( DDLGeneratorUtil.getIDGeneratorKey(entity.getTitle(), getRootTableName(entity),
        generator, sequence ) );
      buf.append("</param>");
      buf.append(settings.getLineSeparator());
    }
    else if (generator.equals("native"))
    {
      String sequenceName = DDLGeneratorUtil.getIDGeneratorKey(entity.getTitle(), getRootTableName
            (entity), generator, sequence);

      // For native, the parameter is written only when the computed key is non-null and non-empty.
      if (sequenceName != null && sequenceName.length() > 0)
      {
        buf.append( "\t\t<param name=\"sequence\">");
        buf.append(sequenceName);
        buf.append("</param>");
        buf.append(settings.getLineSeparator());
      }
    }
    else if (generator.equals("hilo"))
    {
      // hilo writes the computed key as the table parameter and the default id table column as the
      // column parameter.
      buf.append("\t\t<param name=\"table\">");
      buf.append(DDLGeneratorUtil.getIDGeneratorKey(entity.getTitle(), getRootTableName(entity),
        generator, sequence));
      buf.append("</param>");
      buf.append("<param name=\"column\">");
      buf.append(DDLGeneratorUtil.getDefaultIDTableColumnName());
      buf.append("</param>");
      buf.append(settings.getLineSeparator());
    }
    else if (generator.equals("increment"))
    {
      String schema = entity.getTitle();
      if (schema != null && schema.length() > 0)
      {
        // A schema starting with a backtick loses its first and last characters, so `sales`
        // becomes sales.
        if (schema.startsWith("`")) // remove quoting
          schema = schema.substring(1, schema.length() - 1);
        
        buf.append("\t\t<param name=\"schema\">");
        buf.append(schema);
        buf.append("</param>");
        buf.append(settings.getLineSeparator());
      }
    }

    buf.append("\t</generator>");
    buf.append(settings.getLineSeparator());

    buf.append("</id>");
    return buf.toString();
  }


  @Override
  protected String writeProperty(DocElement element)
  {
    StringBuffer buf = new StringBuffer();

    String colName = element.getColumn(0);
    String propName = naming.getPropertyName(element);
    buf.append("<property name=\"").append(propName).append("\"");

    // column is omitted when it equals the property name; a property Name over column Name writes
    // only name.
    if (!colName.equals(propName))
    {
      buf.append(" column=\"").append(colName).append("\"");
    }

    if (element.getIndex(0) != null)
      buf.append(" index=\"").append(element.getIndex(0)).append("\"");

    String typeName = naming.getTypeName(element, settings, true);
    buf.append(" type=\"").append(typeName).append("\"");

    // With precision, the element's length is written as the precision next to its scale.
    // Otherwise length appears only when it is positive.
    if (element.hasPrecision())
    {
      buf.append(" precision=\"").append(element.getLength()).append("\"");
      buf.append(" scale=\"").append(element.getScale()).append("\"");
    }
    else
    {
      if (element.getLength() > 0)
      {
        buf.append( " length=\"");
        buf.append(element.getLength());
        buf.append("\"");
      }
    }

    buf.append(" not-null=\"").append(!element.isNullable()).append("\"");

    // A non-blank doc comment makes the property an open element holding an escaped
    // field-description meta; otherwise it self-closes.
    if (element.getDocComment() != null && element.getDocComment().trim().length() != 0)
    {
      buf.append(">");
      buf.append(settings.getLineSeparator());
      String docEntry = escapeXml(element.getDocComment());
      buf.append("\t<meta attribute=\"field-description\">");
      buf.append(settings.getLineSeparator());
      buf.append("\t\t").append(docEntry);
      buf.append(settings.getLineSeparator());
      buf.append("\t</meta>");
      buf.append(settings.getLineSeparator());
      buf.append("</property>");
    }
    else
      buf.append("/>");

    return buf.toString();
  }


  @Override
  protected boolean isNumericType(String typeName)
  {
    if (typeName != null)
    {
      // Exact, case-sensitive match against these six .NET type names.
      if (typeName.equals("Int16")   ||
          typeName.equals("Int32")   ||
          typeName.equals("Int64")   ||
          typeName.equals("Byte")    ||
          typeName.equals("Single")  ||
          typeName.equals("Double"))
        return true;
    }
    return false;
  }


  @Override
  protected boolean isPrimitiveType(String sysType)
  {
    if (sysType != null)
    {
      // Primitive means numeric, Boolean or Char.
      if (isNumericType(sysType))
        return true;

      if (sysType.equals("Boolean") ||
          sysType.equals("Char"))
          return true;
    }

    return false;
  }


  @Override
  protected String getGeneratorName(Module2 entity, DocElement element)
  {
    String generator = element.getGenerator();

    // Built-in names are resolved by the base writer. Any other name, for example MyGen in
    // assembly Store, becomes "MyGen, Store".
    if (generator.equals("assigned") ||
        generator.equals("guid")     ||
        generator.equals("hilo")     ||
        generator.equals("identity") ||
        generator.equals("increment")||
        generator.equals("native")   ||
        generator.equals("seqhilo")  ||
        generator.equals("sequence") ||
        generator.equals("uuid.hex") ||
        generator.equals("uuid.string")||
        generator.equals("foreign"))
    {
      return super.getGeneratorName(entity, element);
    }
    // custom generator classes are qualified with the assembly name
    return element.getGenerator() + ", " + settings.getXmlWriter().getAssemblyName();
  }


  @Override
  protected boolean useIndex()
  {
    return false;
  }

}
