/*
 * Composite-element writer whose property output comes from DotNetPropertyWriter.
 */
package app.mapping.nhibernate;

import app.dbsettings.GeneratorSettings;
import mapping.xml.CompositeElementMapping;
import mapping.xml.HbmMappingWriter;
import mapping.xml.MappingDialect;

public class DotNetComponentWriter extends CompositeElementMapping
{
  public DotNetComponentWriter(GeneratorSettings settings, MappingDialect nameResolver)
  {
    super(settings, nameResolver);
  }

  @Override
  protected HbmMappingWriter createDelegate(GeneratorSettings settings, MappingDialect nameResolver)
  {
    // strictJoins is always true for the delegate, since this writer receives no flag of its own.
    return new DotNetPropertyWriter(settings, nameResolver, true);
  }
}
