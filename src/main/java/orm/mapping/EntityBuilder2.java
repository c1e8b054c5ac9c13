/*
 * Builds a Table2 for a model class and registers it in the workspace. The schema comes from the
 * parent's qualified name and the table name from the class name, both styled by the Java version.
 * The superclass name is read from the class's ORMClassDetail, and each of its mapping groups
 * becomes a Mapping of column name/value pairs.
 */
package orm.mapping;

import app.model.Mapping;
import app.model.Table2;
import app.model.Workspace2;
import app.model.ModelElement3;
import app.model.ModelUtil;
import app.metamodel.MappingGroup;
import app.model.ValueSpecification;
import app.model.ORMClassDetail;
import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import v.orm.CodeWriter;

public class EntityBuilder2 extends OrmMappingBase {

    public EntityBuilder2(GeneratorSettings context) {
        super(context);
    }

    public void buildEntity(Workspace2 ws, ModelElement3 elem) {
        Table2 table = new Table2(ws);
        // A class with no parent gets no schema.
        if (elem.getParent() != null)
            table.setSchema(CodeWriter.applyNameStyle(
                    context.getJavaVersion(),
                    OrmUtils.getQualifiedName(elem.getParent()))
            );
        table.setTableName(
                CodeWriter.applyNameStyle(context.getJavaVersion(),elem.getName())
        );
        // The detail is cast without a check; its base type and mapping groups feed everything
        // below.
        ORMClassDetail oclass =
            (ORMClassDetail)ModelUtil.getDetailOf(elem,"ORMClassDetail",elem.getModelRepository());
        table.setSuperClassName(oclass.getHibBaseType());
        // mapping groups
        MappingGroup[] groups = oclass.getMappingGroups().getItems();
        for(int i=0;i<groups.length;i++){
            Mapping mapping = new Mapping(ws);
            mapping.setName(groups[i].getName());
            ValueSpecification[] specs = groups[i].getColumns().getItems();
            // One pair is added per ValueSpecification, in the group's column order.
            for(int k=0;k<specs.length;k++){
                mapping.addPair(specs[k].getName(),specs[k].getValue());
            }
            table.addMapping(mapping);
        }
        // The table is added to the workspace only after all of its mappings are attached.
        ws.addModule(table);
    }
}
