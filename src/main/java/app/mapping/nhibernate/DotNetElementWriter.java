/*
 * Component writer that hands each property mapping to DotNetPropertyWriter.
 */
package app.mapping.nhibernate;

import app.dbsettings.GeneratorSettings;
import mapping.xml.ComponentMapping;
import mapping.xml.HbmMappingWriter;
import mapping.xml.MappingDialect;

public class DotNetElementWriter extends ComponentMapping
{
  public DotNetElementWriter(GeneratorSettings settings, MappingDialect nameResolver, boolean strictJoins)
  {
    super(settings, nameResolver, strictJoins);
  }

  @Override
  protected HbmMappingWriter createDelegate(GeneratorSettings settings, MappingDialect nameResolver, boolean strictJoins)
  {
    // The strictJoins value is forwarded unchanged, unlike DotNetComponentWriter, which fixes it
    // to true.
    return new DotNetPropertyWriter(settings, nameResolver, strictJoins);
  }
}
