/*
 * The contract for writers that emit one persistent type's code through a CodeWriter: header,
 * imports, body, fields, accessors, associations and footer. It also defines the name-prefix rules
 * and file suffix for that type. The order in which the write methods are called is left to the
 * caller.
 */
package v.orm;

import app.model.Link3;
import app.dbsettings.GeneratorSettings;

public interface PersistenceAdapter {


    public String applyPrefix(GeneratorSettings project,String pName) ;

    public String stripPrefix(GeneratorSettings project,String pName);

    public String getTypeName();

    public boolean isCollectionSupported() ;


    public String getPackageName();


    String getFileSuffix();


    boolean requiresSeparateFile() ;

    void writeHeader(String packageName, CodeWriter writer);

    void writeField(String name, String description, boolean getSet, CodeWriter writer, OrmAdapter orm);


    void writeAccessors(String name, String description, boolean getSet, CodeWriter writer, OrmAdapter factory);

    void writeFooter(String name, CodeWriter writer);

    void writeImports(String packageName, CodeWriter writer);

    void writeClassBody(String packageName, CodeWriter writer);

    void writeAssociation(String fieldName, boolean asCollection, CodeWriter writer, OrmAdapter orm, Link3 associationEnd);

}
