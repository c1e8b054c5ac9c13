/*
 * Forbids the "identity" generator, and the "native" generator where the database dialect resolves
 * native to identity, in class hierarchies that have concrete subclasses. validate() reduces the
 * selection to distinct root persistable superclasses. For every root with concrete subclasses,
 * checkIdGenerator() is applied to the root and to each subclass. The dialect is built lazily from
 * context settings chosen by persistence type and then cached in a field. Each offending class
 * publishes its own message, and the overall result is the AND of all checks.
 */
package orm.validation2;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import org.hibernate.dialect.Dialect;
import org.hibernate.id.IdentityGenerator;

import app.dbsettings.DatabaseSettings;
import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.deploy.DialectConfigurer;
import app.diagram.layout3.OrmMapper;
import app.ddl2.OrmUtils;
import validation.base.Validator;
import app.model.Column;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ModelUtil;
import app.model.ORMClassDetail;
import app.bus.MessageBus;

public class IdGeneratorValidator extends Validator {

  /**
   * The column and generator name of the most recent failure, read by report().
   */
  private Column idColumn;
  private String generatorName;
  /**
   * Cache for getDialect(), filled on the first successful resolution.
   */
  private Dialect dialect;

  public IdGeneratorValidator(GeneratorSettings settings){
    super(settings);
  }

  @Override
  public void report() {
    ErrorMessage msg = new ErrorMessage();
    msg.setSeverity(4);
    msg.setMessage("ID generator \""+ generatorName + "\" in table \""+
        ErrorContext.getElementName(idColumn.getParent()) + "\" is not allowed in " +
        "table per concrete class inheritance strategy.");
    msg.setElement(idColumn);
    MessageBus.getInstance().publish(msg);
  }

  /**
   * Picks the DatabaseSettings source by persistence type and passes the settings' URL value as
   * the "hibernate.dialect" property to Hibernate's Dialect.getDialect. For any other persistence
   * type no settings are built, null is returned, and nothing is cached.
   */
  private Dialect getDialect(){
    if (this.dialect == null){
      DatabaseSettings settings = null;
      if (context.getPersistenceType() == 5){
        settings = context.getDatabaseSettings();
      } else if (context.getPersistenceType() == 1) {
        DialectConfigurer dialectConfigurer = new DialectConfigurer();
        settings = dialectConfigurer.buildSettings(context.getDependencyResolver());
      }else if(context.getPersistenceType() == 6){
        DialectConfigurer dialctConfigurer = new DialectConfigurer();
        settings = dialctConfigurer.buildSettingsFromRecord(context.getSettingsRecord());
      }
      if (settings == null) return null;
      Properties props = new Properties();
      props.put("hibernate.dialect", settings.getUrl());
      dialect = Dialect.getDialect(props);
    }
    return dialect;

  }

  /**
   * Returns false and reports at the first mapped column with a forbidden generator. Abstract
   * classes always pass.
   */
  public boolean checkIdGenerator(ModelElement3 cls){
    if (cls.getModelPropertyAsBoolean("abstract")) return true;
    ORMClassDetail detail = (ORMClassDetail) ModelUtil.getDetail(
        cls, "ORMClassDetail", cls.getModelRepository());
    ModelElement3 table = detail.getTable();
    Iterator it = table.childIterator("DBColumn");
    for(; it.hasNext();) {
      Column column = (Column)it.next();
      if (!column.isMapped()) continue;
      String strategy = column.getTypeName();

      boolean result = true;
      if ("identity".equals(strategy)) {
        result = false;
      } else if ("native".equals(strategy)) {
        // The dialect is only consulted for "native" columns, so it is resolved only when such a
        // column exists.
        Class nativeClass = getDialect().getNativeIdentifierGeneratorClass();

        if (nativeClass == IdentityGenerator.class) {
          result = false;
        }
      }

      // result is reset for every column, so only the current column decides whether this class
      // fails.
      if (!result) {
        idColumn = column;
        generatorName = strategy;
        report();
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean validate(Component parent) throws Exception {
    boolean result = true;
    if (!context.isOrmEnabled()) return result;
    ModelElement3[] selection = context.getSelectedElements();
    if (selection == null) return result;

    ArrayList roots = new ArrayList(selection.length);
    for (int i = 0; i < selection.length; i++) {
      // Abstract persistables are skipped before their root is looked up, so they never add a root
      // on their own.
      if (OrmUtils.isAbstractPersistable(selection[i])) continue;
      ModelElement3 root = OrmUtils.getRootPersistableSuperclass(selection[i]);

      // Distinct roots ensure a hierarchy shared by several selected classes is checked once.
      if (!roots.contains(root)) {
        roots.add(root);
      }
    }

    int len = roots.size();
    for (int i = 0; i < len; i++) {
      ModelElement3 root = (ModelElement3) roots.get(i);
      ModelElement3[] subclasses = OrmMapper.getConcreteSubclasses(root);
      // Hierarchies without concrete subclasses are not checked at all.
      if (subclasses.length > 0) {
        if (!checkIdGenerator(root)) {
          result = false;
        }
        // Each subclass is checked even after the root fails, so every offending class in the
        // hierarchy is reported.
        for (int j = 0; j < subclasses.length; j++) {
          if (!checkIdGenerator(subclasses[j])){
            result = false;
          }
        }
      }
    }

    return result;
  }
}
