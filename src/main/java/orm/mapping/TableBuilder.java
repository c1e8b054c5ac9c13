/*
 * Builds one Operation2 for each table mapped to a table definition and fills it with an
 * ElementInfo per DBColumn child. Element names come from the mapped attribute where there is one,
 * and the SQL text from the column name via SqlNameQuoter. colLut, keyed by each column's map key,
 * links a column back to its DocElement. The table definition is pushed on the ErrorContext while
 * this runs.
 */
package orm.mapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ModelMessages;
import app.model.DocElement;
import app.model.ElementInfo;
import app.model.Operation2;
import app.model.Workspace2;
import app.model.Classifier;
import app.model.Column;
import app.model.ModelElement3;
import app.diagram.layout3.OrmMapper;
import mapping.xml.SqlNameQuoter;
import v.orm.CodeWriter;

public class TableBuilder extends OrmMappingBase {

    public TableBuilder(GeneratorSettings context) {
        super(context);
       }

     public Operation2[] buildTables(Workspace2 ws,ModelElement3 tableDef,Map colLut){
         ErrorContext.getInstance().push(
         ModelMessages.tableMessage(tableDef));
         ArrayList contents = new ArrayList();
         // With no mapped elements the loop is skipped and an empty array is returned.
         ModelElement3[] tables = OrmMapper.getMappedElements(tableDef);
         if(tables!=null){
             for(int i=0;i<tables.length;i++){
                 ModelElement3 table = tables[i];
                 Operation2 tableRef = new Operation2(ws);
                 // The table name is wrapped in backticks, e.g. Orders becomes `Orders`, while
                 // column names go through SqlNameQuoter instead.
                 tableRef.setName("`"+table.getName()+"`");
                 String mySchema = table.getModelPropertyAsString("schema");
                 // A null or empty schema leaves the schema unset.
                 if(mySchema!=null && mySchema.length()>0)
                   tableRef.setSchema(mySchema);
                 Iterator iter = table.childIterator("DBColumn");
                 while(iter.hasNext()){
                     ModelElement3 col = (ModelElement3)iter.next();

                     /*
                      * Use the mapped attribute's name, if any
                      */
                     ModelElement3 attrElem = col.getModelPropertyAsMetaModelElement("attributeModel");
                    // Without an attributeModel the column's own name is used, so every column
                    // still gets an element name.
                    String attrName;
                     if(attrElem==null)
                        attrName = col.getName();
                     else
                         attrName = attrElem.getName();

                     // The element name is the attribute name with the prefix added, while the SQL
                     // text set next keeps the database column's own name.
                     ElementInfo column = new ElementInfo(
                     CodeWriter.addPrefix(context,attrName));
                     /*
                      * Set column name for SQL expressions
                      */
                     column.setText(
                         SqlNameQuoter.formatSqlName(col.getName(),context.getJdkVersionOrDefault()));
                     // The nullable flag is stored through setRequired and the primaryKey flag
                     // through setDeprecated, both unchanged.
                     column.setRequired(col.getModelPropertyAsBoolean("nullable"));
                     column.setKind(col.getModelPropertyAsInt("type"));
                     column.setDeprecated(col.getModelPropertyAsBoolean("primaryKey"));
                     column.setParent(tableRef);
                     /*
                         Find the back reference to the mapped class
                     */
                     Object mapKey = ((Column)col).getMapKey();
                     // A column whose map key has no entry in colLut gets no DocElement.
                     DocElement docElem = (DocElement)colLut.get(mapKey);
                     if(docElem!=null)
                         column.setDoc(docElem);
                     tableRef.addColumn(column);
                 }
                 // Optional is true only when the table's first relationship has a toMultiplicity
                 // of exactly "0..1". Relationship 0 is read for every table.
                 tableRef.setOptional(((Classifier)table).getToRelationshipAt(0).
                                 getModelPropertyAsStringSelection("toMultiplicity").equals("0..1"));
                 contents.add(tableRef);
             }
       }
       // The list is copied into a typed array before the pop, so the ErrorContext entry is
       // removed only once all tables are built.
       Operation2[] refs = new Operation2[contents.size()];
       contents.toArray(refs);
       ErrorContext.getInstance().pop();
       return refs;
    }
}
