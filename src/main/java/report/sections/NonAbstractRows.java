package report.sections;

import pdf.export.GenerationContext;
import diagram.pdf.PropertyTable2;
import app.xml.XmlElement;

/**
 * Rejects the suppressed "abstract" row.
 */
public class NonAbstractRows extends ModelPropertiesSection
{
  // The base class handles every row except "abstract".
  @Override
  protected boolean addProperty(GenerationContext context, XmlElement el, PropertyTable2 pt)
  {
    // Every row named anything other than "abstract" is passed to the base class; the "abstract"
    // row is never added.
    if (!el.getAttributeText("name").equals("abstract"))
      return super.addProperty(context, el, pt);

    // Else skip the row and return false.
    return false;
  }
}
