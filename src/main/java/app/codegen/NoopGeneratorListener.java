/*
 * Implements PersistenceAdapter without producing any output. Every write method does nothing, the
 * name getters return null, and collections are reported as unsupported.
 */
package app.codegen;

import app.dbsettings.GeneratorSettings;
import app.model.Link3;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;

public class NoopGeneratorListener implements PersistenceAdapter {

    public void writeField(String entityPrefix, String entityName, boolean isList, CodeWriter writer, OrmAdapter controller) {}

    public void writeHeader(String entityName, CodeWriter writer){}

    public void writeAssociation(String entityPrefix, boolean bool, CodeWriter writer, OrmAdapter controller, Link3 relation){}

    public void writeClassBody(String entityPrefix, CodeWriter writer) {}

    public void writeImports(String entityPrefix, CodeWriter writer) {}

    public void writeAccessors(String entityPrefix, String entityName, boolean isList, CodeWriter writer, OrmAdapter controller) {}

    public void writeFooter( String entityPrefix, CodeWriter writer) {}

    public String getPackageName() { return null; }

    public String getTypeName() { return null; }

    public String getFileSuffix() { return null; }

    public boolean isCollectionSupported() {return false; }

    /**
     * Both stripPrefix and applyPrefix ignore config and return the element type with "[]"
     * appended, so "Order" becomes "Order[]".
     */
    public String stripPrefix(GeneratorSettings config, String elementType) {
        return elementType + "[]";
    }

    public String applyPrefix(GeneratorSettings config, String elementType) {
        return elementType + "[]";
    }

    /**
     * Nothing is written, so no separate file is requested.
     */
    public boolean requiresSeparateFile() { return false; }
}
