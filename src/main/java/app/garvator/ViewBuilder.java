/*
 * Turns a model view element into an ERView inside the given ERModel. For a DBView, it writes the
 * view and its owner into the shared GarvaTorContext, and ViewSqlGenerator then builds the SELECT
 * text from that context. The schema, the trimmed name, the materialized flag from the stereotype
 * property and the column names are then copied onto the ERView. Other elements get a named view
 * with no SQL, no schema and no columns.
 */
package app.garvator;

import java.util.ArrayList;

import org.orm.ermodel.ERColumn;
import org.orm.ermodel.ERModel;
import org.orm.ermodel.ERView;

import v.byu.GarvaTorContext;
import app2.sql.ViewSqlGenerator;
import app.model.DBView;
import app.model.ModelElement3;
import app.model.StereotypeProperty;

public class ViewBuilder {

	ColumnConverter helper = null;
	private final GarvaTorContext context;
	
	public ViewBuilder(GarvaTorContext context) {
		helper = new ColumnConverter();
		this.context = context;
	}
	
	public ERView buildView(ERModel garvaTor, ModelElement3 mView) {
		ERView erView = null;
		ERColumn erCol = null;
		String selectStatement = null;
		String schemaName = null;
		if (mView instanceof DBView) {
			// The context must hold the view and owner before generateSql runs, and the values
			// stay in the context after this call.
			context.view = (DBView) mView;
			context.owner = ((DBView) mView).getOwner();
			ViewSqlGenerator visitor = new ViewSqlGenerator();
			selectStatement = visitor.generateSql(context);
			schemaName = ((DBView) mView).getSchemaName();
		}
		erView = new ERView(garvaTor);
		erView.setSchema( schemaName );
		erView.setName( mView.getName().trim() );
		StereotypeProperty sp3 = (StereotypeProperty) mView.getModelPropertyByName( "stereotypes" );
		if (null != sp3) {
			// The view is marked materialized only when the stereotypes property exists and
			// contains "Materialized View".
			erView.setMaterialized( sp3.hasStereotype( "Materialized View" ) );
		}
		// A null or empty SELECT text leaves the create statement unset.
		if (null != selectStatement && selectStatement.length() > 0) {
			erView.setCreateStmt( selectStatement );
		}
		ViewSqlGenerator vgen = new ViewSqlGenerator();
		// Columns are only read for DBView elements; other elements, like in the block above,
		// get none.
		ArrayList<String> cols = (mView instanceof DBView) ? vgen.getColumnNames( (DBView ) mView ) : new ArrayList<String>();
		for( String colName: cols ) {
			// One ERColumn is built per column name, with erView passed to its constructor; this
			// method keeps no reference to the column.
			erCol = new ERColumn( erView );
			erCol.setName( colName );
		}		
		return erView;
	}
}
