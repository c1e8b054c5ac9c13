/*
 * Base class for the language-specific ORM generators. Subclasses register arrays of
 * ChainedGenerator per item class during construction, and they supply type mapping, database
 * names and code generation. In return they inherit naming helpers for constants, keys,
 * collections and the persistence manager class. setProject must be called before getTemplateName
 * or any method built on it. The first result of getTemplateName is cached, so a later workspace
 * or project does not change it.
 */
package v.orm;

import java.util.Hashtable;

import ddl.model.TableList;
import app.util.Logger;
import app.model.Item;
import app.model.Workspace2;
import app.codegen4.ProgressMonitor2;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;

public abstract class OrmAdapter {

    public OrmAdapter(){
        // The map is created before registerGenerators runs because this constructor calls that
        // abstract method before the subclass's own field initializers and constructor body have
        // run. Subclasses must not rely on their own fields there.
        this.generatorMap = new Hashtable<>(20);
        this.registerGenerators(this.generatorMap);
    }

    protected abstract PersistenceAdapter createAdapter(String language);

    /**
     * Delegates to createAdapter(String) on every call, so whether the result is new or shared
     * depends on the subclass.
     */
    public PersistenceAdapter getAdapter(String language){
        return createAdapter(language);
    }


    protected abstract void registerGenerators(final Hashtable generators);

    private Hashtable generatorMap = null;

    public ChainedGenerator[] getGenerators(Item item) {
        ChainedGenerator[] result = null;
        try {
            // The lookup uses the exact runtime class of item, so an unregistered class, including
            // a subclass of a registered one, gets null. A failed cast or a null item is logged
            // and also yields null.
            result = (ChainedGenerator[]) generatorMap.get(item.getClass());
        } catch (Throwable e) {
            Logger.logError("Failed to get code elem generator: " + item);
            Logger.logException(e);
        }
        return result;
    }

    public abstract void generateCode(final GeneratorSettings project, final Workspace2 workspace, final ExtendedOptions options, final ProgressMonitor2 progressMonitor2);


    private String packagePrefix;

    public String getConstantsName(){
        return "ORMConstants";
    }

    public String getBaseConstantsName(){
        return "ORMBaseConstants";
    }

    public String buildKeyName(final String prefix, final String baseName) {
        // Example: buildKeyName("role", "name") gives "KEY_ROLE_NAME", and a null prefix gives
        // "KEY_NAME". baseName must not be null.
        StringBuffer s = new StringBuffer("KEY_");
        if (prefix != null) {
            s.append(prefix.toUpperCase()).append("_");
        }
        s.append(baseName.toUpperCase());
        return s.toString();
    }

    public abstract String toJavaType(final String SQLType);


    public abstract String toDefaultValue(final String SQLType);

    public String getMultiplicityKey(String mulValue) {

        String retValue = null;

        // A null multiplicity yields null. "1", "0..1" and "Unspecified" map to
        // KEY_MUL_ONE_TO_MANY, and every other value maps to KEY_MUL_MANY_TO_MANY.
        if (mulValue != null) {
            if ("1".equals(mulValue) || ("0..1".equals(mulValue)) ||
                ("Unspecified".equals(mulValue))) {
                retValue = "KEY_MUL_ONE_TO_MANY";
            }

            else if ("*".equals(mulValue) || ("0..*".equals(mulValue)) ||
                     ("1..*".equals(mulValue))) {
                retValue = "KEY_MUL_MANY_TO_MANY";
            }

            else {
                retValue = "KEY_MUL_MANY_TO_MANY";
            }
        }
        return retValue;
    }

    /**
     * Get the default collection name
     *
     * @param roleName String the role name
     * @param roleMul String appended after the role name
     * @return String the role name and roleMul followed by "Collection"
     */
   public String collectionName(final String roleName, final String roleMul) {
        StringBuffer buffer = new StringBuffer(roleName);
        // Example: collectionName("order", "Many") returns "orderManyCollection".
        buffer.append(roleMul + "Collection");
        return buffer.toString();
    }

    /**
     * Returns the name unchanged unless a subclass overrides it.
     */
    public String formatName(final String name) {
        return name;
    }

    public abstract String getDatabaseName();

    public abstract String getDriverName();

    public abstract String mapAttributeName(final String name);

    public String getAbstractAdapterName() {
        return "AbstractORMAdapter";
    }

  public String getAdapterName(){
    return "ORMAdapter";
}


    /**
     * Get the extension of files written by this factory
     */
    public abstract String getFileExtension();

    /**
     * Accepts exactly the three values that getMultiplicityKey maps to KEY_MUL_ONE_TO_MANY.
     */
    public static boolean isSingleValued(String mul) {
        return "1".equals(mul) || "0..1".equals(mul) || "Unspecified".equals(mul);
    }

    public String getDatabaseInitiatorName() {
        return "ORMDatabaseInitiator";
    }

    public String getSessionFactoryName() {
        return "ORMSessionFactory";
    }


    public String getUtilPackage() {
        return "org.orm.util";
    }

    public String getBasePackage() {
        return "org.orm";
    }

    public String getHibernatePackage() {
        return "org.hibernate";
    }

    public String getPackagePrefix() {
        return packagePrefix;
    }

    /**
     * Reads the field directly, so it keeps returning the stored prefix even if a subclass
     * overrides getPackagePrefix.
     */
    public String getRawPackagePrefix() {
        return packagePrefix;
    }


    public String getFullConstantsName(){
        String result = this.getConstantsName();

        // Example: prefix "p.q" gives "p.q.ORMConstants". With no prefix set, the bare name is
        // returned.
        if (this.getPackagePrefix() != null) {
            result = this.getPackagePrefix() + "." + result;
        }

        return result;
    }

    public void setPackagePrefix(String packagePrefix) {
        this.packagePrefix = packagePrefix;
    }



    /**
     * Holds the name built on the first getTemplateName call. Nothing in this class resets it.
     */
    private String cachedProjectName = null;
    protected GeneratorSettings project;
    private TableList settings;

    /** Computed once, from the first workspace passed in. */
    public String getTemplateName(Workspace2 workspace) {
        if (cachedProjectName == null) {
            // Throws a NullPointerException if setProject has not been called yet. Example: a
            // pattern "{projectName}Manager" with workspace identifier "Shop" gives "ShopManager".
            String name = project.getPersistenceManagerName();
            // replace is literal, so a '$' or '\' in the identifier is copied as is.
            name = name.replace("{projectName}", workspace.identifierName());
            cachedProjectName = name;
        }
        return cachedProjectName;
    }


    /** The qualified name of the workspace's persistent manager class, which the generated code calls. */
    public String getAdapter(Workspace2 workspace) {
        // getAdapter, getPersistentManagerName, getClassName and getAdapterName(Workspace2) all
        // return the prefixed name.
        return getQualifiedTemplateName(workspace);
    }

    /** The persistent manager class, under the names the list and test data writers use. */
    public String getPersistentManagerName(Workspace2 workspace) {
        return getAdapter(workspace);
    }

    public String getClassName(Workspace2 workspace) {
        return getAdapter(workspace);
    }

    public String getAdapterName(Workspace2 workspace) {
        return getAdapter(workspace);
    }

    /** The name of the workspace's persistent manager class. */
    public String createAdapter(Workspace2 workspace) {
        // Unlike getAdapter, this omits the package prefix.
        return getTemplateName(workspace);
    }

    public String getQualifiedTemplateName(Workspace2 workspace){
        String result = this.getTemplateName(workspace);

        // Example: prefix "p" and template name "ShopManager" give "p.ShopManager".
        if (this.getPackagePrefix() != null) {
            result = this.getPackagePrefix() + "." + result;
        }

        return result;
    }

    public void setProject(GeneratorSettings project) {
        this.project = project;
    }

    public void setSettings(TableList settings) {
        this.settings = settings;
    }

    public TableList getSettings() {
        return settings;
    }

}
