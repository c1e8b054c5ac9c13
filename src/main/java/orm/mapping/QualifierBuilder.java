package orm.mapping;

import java.util.ArrayList;
import java.util.Iterator;

import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ModelMessages;
import app.model.DocElement;
import app.model.Index;
import app.model.Item;
import app.model.Module2;
import app.model.Workspace2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import v.orm.CodeWriter;

public class QualifierBuilder extends OrmMappingBase {

    public QualifierBuilder(GeneratorSettings context) {
        super(context);
        }

    /**
     * Builds a collection of index definitions from the ORM qualifiers
     * of the class. Each index holds the columns of the module that
     * match the qualifier's attributes.
     *
     * @param elem associated class element
     * @param ws the workspace
     * @param module the module whose columns are matched
     * @return array of index objects
     */
    public Index[] buildQualifiers(ModelElement3 elem,Workspace2 ws,Module2 module){
        // The pushed class context is not popped if an exception escapes the loop.
        ErrorContext.getInstance().push(ModelMessages.classMessage(elem));
        ArrayList contents = new ArrayList(5);
        ModelElementCollection indexes = elem.getModelPropertyAsCompositeMetaModelElementCollection("ormQualifiers");

        /*
         * An index is built for each qualifier that has matching columns.
         */
        if(indexes!=null){
           Iterator iter = indexes.metaModelElementIterator();
           if(iter!=null){
             while(iter.hasNext()){
               // build an index for the qualifier
                ModelElement3 indexElem = (ModelElement3)iter.next();
                String indexName =
                CodeWriter.applyNameStyle(context.getJavaVersion(),indexElem.getName());
                Index indexDef = new Index(ws);
                indexDef.setName(indexName);
                // This assumes every qualifier has an attributes collection. A null one fails
                // here.
                Iterator iter1 = indexElem.getModelPropertyAsMetaModelElementCollection("attributes")
                        .metaModelElementIterator();
                 while(iter1.hasNext()){
                     ModelElement3 attrElem = (ModelElement3)iter1.next();
                     // Attribute names are formatted the same way column names were, so the
                     // comparison below can match them.
                     String colName = AttributeMapper.formatAttributeName(context,attrElem);
                     /*
                      * Find the module's column with the attribute's name.
                      */
                      Iterator columns = module.iterator();
                      while(columns.hasNext()){
                          Item colDef = (Item)columns.next();
                          // Attributes with no matching column are dropped without notice. This
                          // means an index can cover fewer columns than its qualifier.
                          if((colDef instanceof DocElement)&&
                              ((DocElement)colDef).getName().equals(colName)){
                              indexDef.addColumn((DocElement)colDef);
                              break;
                          }
                      }
                 }
                 // Qualifiers that matched no column produce no index.
                 if(indexDef.getColumnCount()>0)
                    contents.add(indexDef);
             }
          }
        }
        ErrorContext.getInstance().pop();
        return (Index[])contents.toArray(new Index[contents.size()]);
    }
}
