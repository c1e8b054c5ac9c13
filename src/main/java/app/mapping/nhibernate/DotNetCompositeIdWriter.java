/*
 * Composite-id writer for NHibernate that adds nothing to CompositeIdMapping beyond its
 * constructor.
 */
package app.mapping.nhibernate;

import app.dbsettings.GeneratorSettings;
import mapping.xml.CompositeIdMapping;
import mapping.xml.MappingDialect;

public class DotNetCompositeIdWriter extends CompositeIdMapping
{
  public DotNetCompositeIdWriter(GeneratorSettings settings, MappingDialect nameResolver)
  {
    super(settings, nameResolver);
  }
}
