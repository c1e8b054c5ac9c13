/*
 * Maps an entity bean descriptor onto its code model classes. apply first copies entity settings
 * onto the primary bean, then matches the descriptor's CMP fields to the bean's links, creating
 * fields for unmatched names. Next it pairs finder and select queries with bean methods, and
 * finally runs createGroups, cleanupMethods and writeBack in that order. The fields gathered in
 * the CMP step go to createGroups, so abstract getter and setter pairs can be bound to them.
 */
package app.ejb.mapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import app.codegen6.FinderGenerator;
import app.codegen7.ModelLookup;
import app.ejb.descriptor.CmpField;
import app.ejb.descriptor.EntityDescriptor;
import app.ejb.descriptor.QueryDescriptor;
import app.ejb.group.EjbMethodGroup;
import app.ejb.naming.ZenraVoUtil;
import app.model3.CodeMethod;
import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.util.Logger;

public class EntityMapping extends BeanMapping  {

  public EntityMapping(EntityDescriptor descriptor, DefaultRoot packageRoot) {
    super(descriptor, packageRoot);
  }

  private EntityDescriptor entityDescriptor() {
    return (EntityDescriptor) descriptor;
  }

  /**
   * Builds the method's EJB signature for the given class kind and asks EjbMethodGroup whether it
   * is the field's getter; FieldMapper passes 'e' for the entity class and 'l' for the other
   * namespace.
   */
  public static boolean isGetterMatch(CodeMethod method, SyncableField field, char kind) {
    String signature = ZenraVoUtil.getInstance().getEjbMethodSignature(method, kind);
    return EjbMethodGroup.isGetterFor(signature, field);
  }

  /**
   * Same as isGetterMatch, but tests for the field's setter.
   */
  public static boolean isSetterMatch(CodeMethod method, SyncableField field, char kind) {
    String signature = ZenraVoUtil.getInstance().getEjbMethodSignature(method, kind);
    return EjbMethodGroup.isSetterFor(signature, field);
  }

  /**
   * Copies the entity settings of the descriptor to the bean class.
   * @return whether anything changed
   */
  private boolean applyEntity(EntityDescriptor entityDescriptor, Namespace beanNamespace) {
    boolean changed = super.applyDescriptor(entityDescriptor, beanNamespace);

    // Priority 2 when the descriptor reports isBean, otherwise 1.
    int targetPriority = 1;
    if (entityDescriptor.isBean()) {
      targetPriority = 2;
    }
    if (targetPriority != beanNamespace.getPriority()) {
      beanNamespace.setPriority((short) targetPriority);
      changed = true;
    }

    String remoteId = entityDescriptor.getPrimKeyClass();
    String modelId = beanNamespace.getPrimKeyClass();
    // Same null-aware difference test as in applyDescriptor, applied here to the primary key
    // class, schema name and primary key field.
    if ((remoteId != null && modelId == null) || (remoteId == null && modelId != null) || (remoteId != null && !remoteId.equals(modelId))) {
      beanNamespace.setPrimKeyClass(remoteId);
      changed = true;
    }

    boolean reentrant = entityDescriptor.isReentrant();
    if (reentrant != beanNamespace.isReentrant()) {
      beanNamespace.setReentrant(reentrant);
      changed = true;
    }

    remoteId = entityDescriptor.getAbstractSchemaName();
    modelId = beanNamespace.getAbstractSchemaName();
    if ((remoteId != null && modelId == null) || (remoteId == null && modelId != null) || (remoteId != null && !remoteId.equals(modelId))) {
      beanNamespace.setAbstractSchemaName(remoteId);
      changed = true;
    }

    remoteId = entityDescriptor.getPrimKeyField();
    modelId = beanNamespace.getPrimKeyField();
    if ((remoteId != null && modelId == null) || (remoteId == null && modelId != null) || (remoteId != null && !remoteId.equals(modelId))) {
      beanNamespace.setPrimKeyField(remoteId);
      changed = true;
    }

    return changed;
  }


  @Override
  public void apply() {
    EntityDescriptor bean = entityDescriptor();

    // After a change, only a primary bean in state '2' is moved to 'U'; other states such as 'C'
    // are kept.
    if (applyEntity(bean, getPrimaryBean())) {
      char updatedState = getPrimaryBean().getState();
      if (updatedState != 'C' && updatedState == '2') {
        getPrimaryBean().setState('U');
      }
    }

    // Collects, by name, the field each CMP mapping ends up with; createGroups later binds
    // property pairs to these.
    WeakHashMap pkFields = new WeakHashMap();

    SyncableField[] fields = getPrimaryBean().getLinkArray();
    int count = (fields == null) ? 0 : fields.length;
    // CMP fields are matched against the bean's links; descriptor fields without a link get a new
    // field, even when the bean has no links yet.
    CmpField[] cmpFields = bean.getCmpFields();
    // getCmpFields must not return null, since its length is read directly.
    int cmpCount = cmpFields.length;
    if (count > 0 || cmpCount > 0) {
      List fieldMappings = new ArrayList();

      // cmp fields by name; those left unmatched get a new field
      WeakHashMap cmpMap = new WeakHashMap();
      for (int i=0; i < cmpCount; i++) {
        cmpMap.put(cmpFields[i].getName(), cmpFields[i]);
      }

      for (int i=0; i < count; i++) {
        SyncableField field = fields[i];
        // Only links with kind 'p' in state '2' are matched. A matched name is removed from cmpMap
        // so no new field is made for it, and a link with no CMP field of its name still gets a
        // BeanFlagSyncer with a null descriptor.
        if (field.getKind() == 'p') {
          switch (field.getState()) {
            case '2': {
              String name = field.getName();
              CmpField cmpField = (CmpField) cmpMap.get(name);
              if (cmpField != null) cmpMap.remove(name);
              fieldMappings.add(new BeanFlagSyncer(cmpField, field));
              break;
            }
            default:
              break;
          }
        }
      }

      // Every CMP name left over gets a FieldCreator, which adds a new field to the bean when
      // applied.
      Iterator iterator = cmpMap.values().iterator();
      while (iterator.hasNext()) {
        CmpField cmpField = (CmpField) iterator.next();
        fieldMappings.add(new FieldCreator(cmpField, null));
      }

      iterator = fieldMappings.iterator();
      if (iterator != null) {
        while (iterator.hasNext()) {
          RelationMapping mapping = (RelationMapping) iterator.next();
          // Each mapping is applied before its field is read, since a FieldCreator only has its
          // field after applyRelation.
          mapping.applyRelation(getPrimaryBean());
          SyncableField mappingField = mapping.getBean();
          if (mappingField != null) {
            pkFields.put(mappingField.getName(), mappingField);
          }
        }
      }
    }

    List methodMappings = new ArrayList();
    QueryDescriptor[] queries = bean.getQueries();
    count = (queries == null) ? 0 : queries.length;
    for (int i = 0; i < count; i++) {
      QueryDescriptor query = queries[i];
      // Queries that are neither finders nor selects are ignored.
      if (query.isFinder()){
        // Finders are looked up by the name toEjbFindNameFromFind derives from the query's method
        // name, together with the query's parameters; a finder with no matching method is only
        // logged.
        String ejbReverse = FinderGenerator.toEjbFindNameFromFind(query.getMethodName());
        CodeMethod foundMethod = ModelLookup.findInstanceMethod(ejbReverse, query.getMethodParams(), getPrimaryBean());
        Logger.debug(">> " + ejbReverse + "; finder=" + foundMethod);
        if (foundMethod == null) {
          Logger.debug("unable to create finder method from ejb-jar.xml, coz finder method doesn't have corresponding codemethod in entity bean");
        }
        else {
          // Only methods in state '2', 'C' or 'U' get a DirtyMethodSyncer; other states are
          // skipped.
          switch (foundMethod.getState()) {
            case '2':
            case 'C':
            case 'U': {
              DirtyMethodSyncer dirtyMethodSyncer = new DirtyMethodSyncer(query, foundMethod);
              methodMappings.add(dirtyMethodSyncer);
              break;
            }
            default:
              break;
          }
        }
      }
      else if (query.isSelect()) {
        // Select queries try an instance method first and then a signature match; when both fail,
        // an UnsupportedQueryMapping with a null method is added.
        CodeMethod foundMethod = ModelLookup.findInstanceMethod(query.getMethodName(), query.getMethodParams(), getPrimaryBean());
        if (foundMethod == null) {
          foundMethod = ModelLookup.findMethodBySignature(query.getMethodName(), query.getMethodParams(), getPrimaryBean());
        }

        if (foundMethod == null) {
          methodMappings.add(new UnsupportedQueryMapping(query, foundMethod));
        }
        else {
          switch (foundMethod.getState()) {
            case '2':
            case 'C':
            case 'U': {
              DirtyMethodSyncer dirtyMethodSyncer = new DirtyMethodSyncer(query, foundMethod);
              methodMappings.add(dirtyMethodSyncer);
              break;
            }
            default:
              break;
          }
        }
      }
    }

    // Method mappings run after all queries are scanned and before grouping.
    Iterator methodIterator = methodMappings.iterator();
    while (methodIterator.hasNext()) {
      MappingBase methodMapping = (MappingBase) methodIterator.next();
      methodMapping.applyMapping(getPrimaryBean());
    }

    // Grouping runs after fields and methods are updated, so property binding sees the fields
    // collected above.
    createGroups(pkFields);

    cleanupMethods();

    writeBack();
  }
}
