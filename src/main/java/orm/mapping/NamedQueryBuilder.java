/*
 * Collects the named queries stored in a class's ORMClassDetail and returns them as NameAlias
 * objects. Each alias has the query's name as its source and its "query" property as its target.
 * The class is pushed on the ErrorContext while the detail is read and popped before returning.
 */
package orm.mapping;

import java.util.ArrayList;
import java.util.Iterator;

import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ModelMessages;
import app.model.NameAlias;
import app.model.Workspace2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelUtil;

public class NamedQueryBuilder extends OrmMappingBase {

    public NamedQueryBuilder(GeneratorSettings context) {
        super(context);
    }

    /**
     * Builds the collection of named queries from the given class
     * model element.
     *
     * @param elem the class element
     * @param ws   the workspace.
     * @return array of name aliases, one for each named query.
     */
    public NameAlias[] getNamedQueries(ModelElement3 elem, Workspace2 ws) {
        // The push must stay balanced by the pop just before the return, so that later messages
        // are no longer attributed to this class.
        ErrorContext.getInstance().push(ModelMessages.classMessage(elem));
        ArrayList contents = new ArrayList(5);
        ModelElementCollection namedQueries = ModelUtil.getDetailOf(elem,"ORMClassDetail",elem.getModelRepository())
            .getModelPropertyAsCompositeMetaModelElementCollection("namedQueries");
        // With no namedQueries collection the loop is skipped and an empty array is returned, not
        // null.
        if(namedQueries!=null){
            Iterator iter = namedQueries.metaModelElementIterator();
            while(iter.hasNext()){
                ModelElement3 namedQuery = (ModelElement3)iter.next();
                NameAlias alias = new NameAlias(ws);
                alias.setSource(namedQuery.getName());
                alias.setTarget(namedQuery.getModelPropertyAsString("query"));
                contents.add(alias);
            }
        }
        ErrorContext.getInstance().pop();
        // The array keeps the iterator order of the namedQueries collection.
        return (NameAlias[])contents.toArray(new NameAlias[contents.size()]);
    }
}
