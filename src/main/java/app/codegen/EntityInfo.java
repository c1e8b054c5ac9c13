/*
 * Collects what the servlet generator uses about one entity: its table name, two derived names,
 * and its public DocElement columns, including inherited ones. The constructor computes everything
 * once. The getters return the stored values, and the two property lists are returned live.
 */
package app.codegen;

import java.util.ArrayList;
import java.util.List;

import app.ddl2.NoKeywordChecker;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import v.orm.CodeWriter;

public class EntityInfo {

    /**
     * These two lists run in parallel: the entry at index i of propertyNames is the name of the
     * DocElement at index i of propertyRefs.
     */
    @SuppressWarnings("unchecked")
    private List propertyNames;
    @SuppressWarnings("unchecked")
    private List propertyRefs;
    private String formattedName;
    private String javaName;
    private final Module2 entity;
    final SampleServletGenerator owner;

    @SuppressWarnings("unchecked")
    public EntityInfo(SampleServletGenerator instance, Module2 entity) {
        this.owner             = instance;
        this.propertyNames     = new ArrayList();
        this.propertyRefs      = new ArrayList();
        this.entity            = entity;
        // Both names start from the full name with every '.' removed, so "app.model.Order" becomes
        // "appmodelOrder" before safe-naming. The dot is escaped because replaceAll takes a
        // regular expression.
        this.formattedName     =   new SourceWriter(null, 2, true, 1).safeName(entity.getFullName().replaceAll("\\.",""), entity.getFullName());
        this.javaName =      CodeWriter.safeName(entity.getFullName().replaceAll("\\.",""),NoKeywordChecker.getInstance());

        // Get columns
        collectColumns(this.entity, this.propertyNames);
    }

    public Module2 getEntity() {
        return this.entity;
    }

    /**
     * Walks the superclass chain first, so inherited columns come before the module's own, then
     * adds its public DocElements. The additions go to this object's fields, and the list argument
     * is only passed along. Each call appends, so a second call would add duplicates.
     */
    public void collectColumns(Module2 column, @SuppressWarnings("unchecked") List columns) {
        Module2 superClass = column.getSuperClass();

        if (superClass != null) {
            collectColumns(superClass, columns);
        }

        Item[] items = column.toArray();

        for (int i = 0; i < items.length; i++){
            if (items[i] instanceof DocElement) {
                DocElement de = (DocElement)items[i];

                if (de.isPublic()) {
                    this.propertyNames.add(de.getName());
                    this.propertyRefs.add(de);
                }
            }
        }
    }

    /**
     * Qualifies the entity's full name with the owning generator's config.
     */
    public String getNextGenerator() {
        String entityName = this.entity.getFullName();
        return OrmGenerator.qualifyTypeName(owner.config, entityName);
    }

    public String getTableName() {
        return this.entity.getTableName();
    }

    public String getFormattedName() {
        return this.formattedName;
    }

    public String getJavaName() {
        return this.javaName;
    }

    @SuppressWarnings("unchecked")
    public List getPropertyNames() {
        return this.propertyNames;
    }

    @SuppressWarnings("unchecked")
    public List getPropertyRefs() {
        return this.propertyRefs;
    }

    /**
     * Only leaf entities count as enabled.
     */
    public boolean isEnabled() {
        return this.entity.isLeaf();
    }
}
