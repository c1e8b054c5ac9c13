/*
 * Turns the class members of a module into column references (Link2) and adds each one back to the
 * same module. The constructor picks a MappingDialect from the configured Java version.
 * buildColumns walks the module's items and passes each Container3 to buildColumn. buildColumn
 * picks the column name from the member's kind (TableSpec or DocElement), the sort order, the Java
 * version and isMultiSchema.
 */
package orm.mapping;

import app.dbsettings.GeneratorSettings;
import app.model.Container3;
import app.model.DocElement;
import app.model.Item;
import app.model.Link2;
import app.model.Module2;
import app.model.TableSpec;
import app.model.Workspace2;
import app.codegen.OrmGenerator;
import app.naming.ColumnNameFormatter;
import mapping.xml.HibernateDialect;
import mapping.xml.MappingDialect;
import mapping.xml.NHibernateDialect;
import v.orm.CodeWriter;

public class ColumnBuilder2 extends OrmMappingBase {
    /**
     * Set once in the constructor and used by buildColumn for formatTypeName and getPropertyName,
     * so column names follow the dialect fixed when the builder was made.
     */
    private MappingDialect typeMapper;

     public ColumnBuilder2(GeneratorSettings context) {
        super(context);
        // Only a Java version of exactly 5 selects HibernateDialect; every other value, including
        // 1, selects NHibernateDialect.
        if (context.getJavaVersion()== 5)
            this.typeMapper = new HibernateDialect();
        else
            this.typeMapper = new NHibernateDialect();
    }

     /**
     * Builds a set of column definitions for the given module.
     */

     public void buildColumns(Workspace2 ws, Module2 module){
           Item[] props = module.toArray();
           if(props!=null){
             for(int i=0;i<props.length;i++){
                 // Only Container3 items reach buildColumn. A Container3 that is neither a
                 // TableSpec nor a DocElement returns null, so nothing is added for it.
                 if(props[i] instanceof Container3){
                     Container3 prop = (Container3)props[i];
                     Link2 colRef = buildColumn(ws,prop);
                     if(colRef!=null)
                        module.add(colRef);
                 }
             }
          }
     }

    /**
     * Creates a column reference, within a table, for the associated class
     * attribute.
     * @return the column reference, or null for other members
     */
    public Link2 buildColumn(Workspace2 ws, Container3 prop){
         // In every branch the link's own name is the member name with the prefix removed; only
         // the column name set below differs from case to case.
         Link2 ref = new Link2(ws);
         String colName = CodeWriter.removePrefix(context,prop.getName());
         ref.setName(colName);
         if(prop instanceof TableSpec) {
             if(isMultiSchema()){
                // In multi-schema mode, sort order 1 with Java version 5 adds the prefix to the
                // raw member name. Any other combination uses the dialect's formatted type name
                // with the prefix removed.
                if((context.getSortOrder()==1)&&
                    (context.getJavaVersion()==5))
                    ref.setColumnName(CodeWriter.addPrefix(context,prop.getName()));
                else
                    ref.setColumnName(CodeWriter.removePrefix(context,
                        typeMapper.formatTypeName(prop.getName())));
             }
             else{
                 // Outside multi-schema mode, the same sort order 1 and Java version 5 pair uses
                 // OrmGenerator.toJavaType. Otherwise the column name is "ORM_" followed by the
                 // result of capitalizeIfNotAcronym.
                 if((context.getSortOrder()==1)&&
                    (context.getJavaVersion()== 5)){
                    OrmGenerator gen = new OrmGenerator();
                    ref.setColumnName(gen.toJavaType(prop.getName()));
                  }
                 else
                    ref.setColumnName("ORM_" +
                        CodeWriter.capitalizeIfNotAcronym(prop.getName()));
             }
         }
         else if(prop instanceof DocElement) {
             DocElement field = (DocElement)prop;
             if((context.getSortOrder()==1)&&
                 (context.getJavaVersion()== 5))
                 ref.setColumnName(CodeWriter.addPrefix(context,prop.getName()));
             else{
                  // Java version 1 with an identity field that CodeWriter.isKeyAttribute accepts
                  // takes its column name from ColumnNameFormatter. Every other DocElement uses
                  // the dialect's property name with the prefix removed.
                  if((context.getJavaVersion()== 1)&&
                     field.isIdentity()&&CodeWriter.isKeyAttribute(field,context,isMultiSchema())){
                      ColumnNameFormatter gen = new ColumnNameFormatter();
                      String  colName1 = gen.formatName(prop.getName());
                      ref.setColumnName(colName1);
                  }
                 else{
                    String  colName1 = CodeWriter.removePrefix(context,typeMapper.getPropertyName(field));
                    ref.setColumnName(colName1);
                 }
             }
         }
         else // other members get no column
             return null;
        return ref;
    }

   /**
    * True only when the max depth is 1 or 2; 0 and anything above 2 give false. The same result is
    * also passed to CodeWriter.isKeyAttribute.
    */
   public boolean isMultiSchema(){
      return (
           (context.getMaxDepth()==1)||
           (context.getMaxDepth()==2)
                );
   }

}
