/*
 * Leaves out the property named abstract from model properties rows and passes every other
 * property to the inherited handling, which decides its result.
 */
package report.sections;

import diagram.pdf.PropertyTable2;
import pdf.export.GenerationContext;
import app.xml.XmlElement;

public class ConcreteOnlyRows extends ModelPropertiesSection {
	@Override
	protected boolean addProperty( GenerationContext context, XmlElement property, PropertyTable2 table ) {
		if ( ! property.getAttribute("name").equals("abstract") )
			return super.addProperty(context, property, table);
		return false;
	}
}
