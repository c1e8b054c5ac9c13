/*
 * Drops the row for the property named activityDiagramId from a model properties table and hands
 * every other property to the inherited handling, returning its result unchanged.
 */
package report.sections;

import diagram.pdf.PropertyTable2;
import pdf.export.GenerationContext;
import app.xml.XmlElement;

public class ActivityDiagramRowFilter extends ModelPropertiesSection {
	@Override
	protected boolean addProperty( GenerationContext context, XmlElement property, PropertyTable2 table ) {
		if ( "activityDiagramId".equals( property.getAttributeOrDefault( "name", "" ) ) )
			return false;
		if ( super.addProperty( context, property, table ) )
			return true;
		return false;
	}
}
