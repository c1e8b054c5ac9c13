package app.garvator;

import java.util.Iterator;

import org.orm.ermodel.EREntity;
import org.orm.ermodel.ERModel;

import v.byu.GarvaTorContext;
import app.dbsettings.GeneratorSettings;
import app.ddl2.FilteredIterator;
import app.ddl2.SchemaFilter;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * The ER model builder: the entity-relationship model of a project's database model, which the
 * DDL and mapping generators write out. Each table (model type "DBTable") becomes an entity in its
 * schema, with a column for each of its columns ("DBColumn"), and each view ("DBView") a view, as
 * the schema filter accepts them.
 */
public class GarvaTorBuilder {

	public GarvaTorBuilder(GeneratorSettings settings) {
	}

	public ERModel buildModel(Project2 project) {
		ERModel model = new ERModel();
		ColumnConverter converter = new ColumnConverter();
		Iterator tables = new FilteredIterator(project.getModel().getElements("DBTable"), new SchemaFilter());
		while (tables.hasNext()) {
			ModelElement3 table = (ModelElement3) tables.next();
			EREntity entity = new EREntity(model);
			entity.setName(table.getName().trim());
			entity.setSchema(table.getModelPropertyAsString("schema"));
			for (Iterator columns = table.childIterator("DBColumn"); columns.hasNext();) {
				converter.createEntityColumn(entity, (ModelElement3) columns.next());
			}
		}
		ViewBuilder views = new ViewBuilder(new GarvaTorContext());
		Iterator it = new FilteredIterator(project.getModel().getElements("DBView"), new SchemaFilter());
		while (it.hasNext()) {
			views.buildView(model, (ModelElement3) it.next());
		}
		return model;
	}
}
