/*
 * Collection writer for NHibernate that changes only the index type of CollectionMapping.
 */
package app.mapping.nhibernate;

import app.dbsettings.GeneratorSettings;
import mapping.xml.CollectionMapping;
import mapping.xml.MappingDialect;
import app.model.TableSpec;

public class DotNetCollectionWriter extends CollectionMapping
{
  public DotNetCollectionWriter(
    GeneratorSettings settings, MappingDialect nameResolver, boolean strictJoins)
  {
    super(settings, nameResolver, strictJoins);
  }

  @Override
  protected String indexType(TableSpec table)
  {
    // The index type is the table spec's table name.
    return table.getTableName();
  }
}
