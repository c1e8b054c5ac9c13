/*
 * Name translator that returns names unchanged in both directions and ignores the generator
 * settings it receives.
 */
package app.indexpage;

import app.dbsettings.GeneratorSettings;
import v.orm.NameTranslator;

public class PassThroughNameFilter implements NameTranslator {

  public String formatName(String modelElementName, GeneratorSettings settings) {
    return modelElementName;
  }

  public String parseName(GeneratorSettings settings, String labelName) {
    return labelName;
  }

}
