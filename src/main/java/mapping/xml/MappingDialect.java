package mapping.xml;

import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Module2;

/**
 * Contains some methods that may have different implementations
 * depending on whether we're generating Hibernate or NHibernate mappings.
 */
public interface MappingDialect
{
  /**
   * Returns the header of the <code>*.hbm.xml</code> file.
   */
  String[] getHeaderLines(boolean useAutoImport);

  /**
   * Returns the footer of the <code>*.hbm.xml</code> file.
   */
  String[] getFooterLines();

  /**
   * Hibernate prefixes the configured namespace and passes the result through the generator's
   * qualification, while NHibernate appends the assembly name instead.
   */
  String qualifyName(String name, GeneratorSettings settings);

  /** The mapped name of the class with the given qualified name. */
  default String getClassName(String qualifiedName, GeneratorSettings settings)
  {
    return qualifyName(qualifiedName, settings);
  }

  String getClassName(Module2 entity, GeneratorSettings settings);

  /**
   * The third flag only affects NHibernate, where it selects the assembly-qualified .NET type for
   * a type attribute.
   */
  String getTypeName(DocElement element, GeneratorSettings settings, boolean forAttribute);

  String getPropertyName(DocElement element);

  /**
   * Return the type name according to the conventions of the mapping format.
   */
  String formatTypeName (String typeName);

  /**
   * Hibernate uses the element's default column and NHibernate its SQL column, so the two dialects
   * can emit different names for the same element.
   */
  String getColumnName(DocElement element);

  String getStringTypeName();

  /**
   * Whether to generate Java-specific grammar (true for Hibernate; false for NHibernate).
   */
  boolean isJavaStyle();

  /**
   * Whether to generate .NET-specific grammar (false for Hibernate; true for NHibernate).
   */
  boolean isDotNetStyle();
}
