package orm.mapping;

import app.diagram.DiagramUtil;
import app.dbsettings.GeneratorSettings;
import app.model.ClassElement;
import v.model.ForeignKey;
import app.model.ModelClass;
import app.model.ModelElement3;
import app.model.AssociationEndDetail;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.ddl2.OrmUtils;

/**
 * Resolves foreign keys against the table of the node being built by the owning EntityBuilder.
 */
class OrmDetailResolver extends AssociationMapper {
	final EntityBuilder entityBuilder;

	OrmDetailResolver(EntityBuilder entityBuilder, GeneratorSettings settings) {
		super(settings);
		this.entityBuilder = entityBuilder;
	}

	// For components the foreign key is looked up against the owning class's table.
	@Override
	protected Relationship2 findForeignKey(RelationshipEnd2 end) {
		// Falls back to the default lookup when the node is not a component, the detail is not an
		// AssociationEndDetail, or no key exists for that table.
		if (OrmUtils.isComponent(entityBuilder.currentNode.getElement())) {
			ModelElement3 table = ((ModelClass) entityBuilder.currentNode.getRoot()).getOrmDetail().getTable();
			ModelElement3 ormDetail = end.getModelPropertyAsCompositeMetaModelElement("ormDetail");
			if (ormDetail instanceof AssociationEndDetail) {
				ForeignKey foreignKey = ((AssociationEndDetail) ormDetail).getForeignKey((ClassElement) table);
				if (foreignKey != null) {
					return foreignKey;
				}
			}
		}
		return super.findForeignKey(end);
	}
}
