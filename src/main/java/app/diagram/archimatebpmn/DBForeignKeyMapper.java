/*
 * Gives its base shape mapper "DBForeignKey" as both the type and the style name.
 */
package app.diagram.archimatebpmn;

public class DBForeignKeyMapper extends BaseShapeMapper {
	
	@Override
	protected String getTypeName() {
		return "DBForeignKey";
	}
	
	@Override
	protected String getStyleName() {
		return "DBForeignKey";
	}

}
