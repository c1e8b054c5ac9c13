/*
 * Links one EJB deployment descriptor to the classes of a code model, as the shared base for the
 * entity and session mappings. The constructor resolves each class the descriptor names and stamps
 * it with a role character and the bean name. A subclass's apply then copies descriptor settings
 * onto the classes and calls createGroups to group methods by EJB signature across the classes. It
 * then calls cleanupMethods to clear the links of the other resolved classes, and writeBack to
 * hand the resolved classes back to the descriptor. Changes are recorded through state characters
 * such as 'U' and 'C'.
 */
package app.ejb.mapping;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import app.codegen7.ModelLookup;
import app.ejb.descriptor.EjbDescriptorBase;
import app.ejb.group.EjbMethodGroup;
import app.ejb.naming.ZenraVoUtil;
import app.ejb.naming.NamingHelper;
import app.model3.AttributeSynch;
import app.model3.CodeMethod;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model.ModelElement3;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.util.Logger;

abstract class BeanMapping {

  /**
   * Each class is resolved once in the constructor and may be null when the descriptor leaves that
   * name unset or the model lookup finds no class.
   */
  private final Namespace primaryBean;
  private final Namespace remoteBean;
  private final Namespace localBean;
  private final Namespace homeBean;
  private final Namespace remoteHome;
  private final Namespace localHome;
  /**
   * Kept for subclasses, which cast it to their own descriptor type, and for writeBack, which sets
   * the bindings on it.
   */
  protected final EjbDescriptorBase descriptor;

  /**
   * Resolution order: the primary bean comes from the EJB class with the descriptor's type code as
   * role, then remote 'r', local 'l' and home 'h'. The local home name goes into remoteHome with
   * 'o', and the primary key class into localHome with 'k'. Each call can change the mode, state
   * and alias2 of the class it finds, so constructing the mapping already alters the model.
   */
  protected BeanMapping(EjbDescriptorBase descriptor, DefaultRoot packageRoot) {
    this.descriptor = descriptor;
    String beanName = descriptor.getEjbName();

    this.primaryBean =  resolveBean(descriptor.getEjbClass(), descriptor.getTypeCode(), beanName, packageRoot);
    this.remoteBean =  resolveBean(descriptor.getRemote(), 'r', beanName, packageRoot);
    this.localBean =  resolveBean(descriptor.getLocal(), 'l', beanName, packageRoot);
    this.homeBean =  resolveBean(descriptor.getHome(), 'h', beanName, packageRoot);
    this.remoteHome = resolveBean(descriptor.getLocalHome(), 'o', beanName, packageRoot);
    this.localHome = resolveBean(descriptor.getPrimKeyClass(), 'k', beanName, packageRoot);
  }

  protected Namespace getPrimaryBean() {
    return primaryBean;
  }

  protected Namespace getLocalBean() {
    return localBean;
  }

  /**
   * Returns the class resolved from the descriptor's local home name (role 'o').
   */
  protected Namespace getHomeBean() {
    return remoteHome;
  }

  protected Namespace getRemoteBean() {
    return remoteBean;
  }

  /**
   * Returns the class resolved from the descriptor's home name (role 'h').
   */
  protected Namespace getRemoteHome() {
    return homeBean;
  }

  /**
   * Returns the class resolved from the descriptor's primary key class name (role 'k').
   */
  protected Namespace getLocalHome() {
    return localHome;
  }

  /**
   * Copies seven descriptor strings onto seven namespace properties: JNDI name to note, local JNDI
   * name to summary, table name to description, description to signature, display name to title,
   * small icon to documentation and large icon to url. Returns true when at least one property was
   * overwritten, so callers can decide whether to mark the class as updated.
   */
  protected final boolean applyDescriptor(EjbDescriptorBase bean, Namespace namespace) {
   boolean changed = false;

   String remoteId = bean.getJndiName();
   String modelId = namespace.getNote();
   // The three-part test is true exactly when the two values differ, with null counting as
   // different from any string. For example, "ejb/Order" against null or null against "ejb/Order"
   // both write, while two nulls or two equal strings leave the property alone. A null from the
   // descriptor is written too, clearing the model value.
   if ((remoteId != null && modelId == null) || (remoteId == null && modelId != null) || (remoteId != null && !remoteId.equals(modelId))) {
     namespace.setNote(remoteId);
     changed = true;
   }

   remoteId = bean.getJndiLocalName();
   modelId = namespace.getSummary();
   if ((remoteId != null && modelId == null) || (remoteId == null && modelId != null) || (remoteId != null && !remoteId.equals(modelId))) {
     namespace.setSummary(remoteId);
     changed = true;
   }

   remoteId = bean.getTableName();
   modelId = namespace.getDescription();
   if ((remoteId != null && modelId == null) || (remoteId == null && modelId != null) || (remoteId != null && !remoteId.equals(modelId))) {
     namespace.setDescription(remoteId);
     changed = true;
   }

   remoteId = bean.getDescription();
   modelId = namespace.getSignature();
   if ((remoteId != null && modelId == null) || (remoteId == null && modelId != null) || (remoteId != null && !remoteId.equals(modelId))) {
     namespace.setSignature(remoteId);
     changed = true;
   }

   remoteId = bean.getDisplayName();
   modelId = namespace.getTitle();
   if ((remoteId != null && modelId == null) || (remoteId == null && modelId != null) || (remoteId != null && !remoteId.equals(modelId))) {
     namespace.setTitle(remoteId);
     changed = true;
   }

   remoteId = bean.getSmallIcon();
   modelId = namespace.getDocumentation();
   if ((remoteId != null && modelId == null) || (remoteId == null && modelId != null) || (remoteId != null && !remoteId.equals(modelId))) {
     namespace.setDocumentation(remoteId);
     changed = true;
   }

   remoteId = bean.getLargeIcon();
   modelId = namespace.getUrl();
   if ((remoteId != null && modelId == null) || (remoteId == null && modelId != null) || (remoteId != null && !remoteId.equals(modelId))) {
     namespace.setUrl(remoteId);
     changed = true;
   }
   return changed;
 }


 /**
  * Resolves the class named by the descriptor, assigns its bean role and the bean name,
  * and marks it for source update when its role changes.
  */
 private Namespace resolveBean(String remoteId, char role, String beanName, DefaultRoot packageRoot) {
    Namespace namespace = null;
    // A null name yields null without a lookup, which leaves the matching getter null and makes
    // the later helpers skip that class.
    if (remoteId != null) {
      namespace = (Namespace) ModelLookup.resolvePath(remoteId, packageRoot);
      Logger.debug("*************> name=" + remoteId + "; codeClass=" + namespace);

      if (namespace != null) {
        // The role is written only when it differs; a class that already has this role keeps its
        // state untouched.
        if (namespace.getMode() != role) {
          namespace.setMode(role);

          char updatedState = namespace.getState();
          // States 'C' and 'U' are kept as they are; any other state becomes 'U'.
          if (updatedState != 'C' && updatedState != 'U') {
            Logger.info("switch from " + updatedState + " to follow code update.... " + remoteId);

            namespace.setState('U');
          }
        }

        namespace.setAlias2(beanName);
      }
    }
    // Null when the name was null or did not resolve.
    return namespace;
  }

  /**
   * Groups the methods and the deleted methods of the class by their EJB method signature.
   */
  protected void groupMethods(Namespace namespace, WeakHashMap methodGroups) {
    // Classes that did not resolve contribute no groups.
    if (namespace == null) return;

    char codeClassType = namespace.getMode();
    CodeMethod[] methodList = namespace.getPropertyArray();
    int count=(methodList!=null)?methodList.length:0;
    ModelElement2[] elements = namespace.getChildren();
    int childCount = (elements!=null)?elements.length:0;

    // The key is the signature computed with this class's mode, so when the caller shares one map,
    // methods of different classes with the same signature land in one group.
    for (int i = 0; i < count; i++) {
      CodeMethod method = methodList[i];

      String name = ZenraVoUtil.getInstance().getEjbMethodSignature(method, codeClassType);
      EjbMethodGroup group = (EjbMethodGroup) methodGroups.get(name);
      if (group == null) {
        // A new group records the class where its signature was first seen; methods from later
        // classes only register into it.
        group = new EjbMethodGroup(name, namespace);
        methodGroups.put(name, group);
        Logger.debug("create group>>> name=" + name + ", ejbMethodType: " + group.getEjbMethodType() + ", ejbClassType: " + namespace.getMode());
      }

      group.registerMethod(method, codeClassType);
    }

    for (int i = 0; i < childCount; i++) {
      ModelElement2 element = elements[i];

      // only methods among the children
      if (element instanceof CodeMethod) {
        CodeMethod deletedMethod = (CodeMethod)element;
        // Child methods use the same signature key as the property array, so they join any group
        // already made for that signature.
        String name = ZenraVoUtil.getInstance().getEjbMethodSignature(deletedMethod, codeClassType);
        EjbMethodGroup group = (EjbMethodGroup) methodGroups.get(name);
        if (group == null) {
          group = new EjbMethodGroup(name, namespace);
          methodGroups.put(name, group);
          Logger.debug("create group for deleted>>> name=" + name);
        }

        group.registerMethod(deletedMethod, codeClassType);
      }
    }
  }

  /**
   * Marks all links and nested classes for removal and removes the children so marked.
   */
  protected void clearMethodLinks(Namespace namespace2) {
    // Without a class there are no links to clear.
    if (namespace2 == null) return;
    // First pass: every link gets kind 't' and state '2'.
    SyncableField[] fields = namespace2.getLinkArray();
    int count = (fields == null) ? 0 : fields.length;
    for (int i=0; i < count; i++) {
      SyncableField field = fields[i];
      field.setKind('t');
      field.setState('2');
    }

    // Second pass: every nested class gets mode 't' and state '2'.
    Namespace[] namespaces = namespace2.getNamespaceArray();
    count = (namespaces == null) ? 0 : namespaces.length;
    for (int i=0; i < count; i++) {
      Namespace foundNamespace2 = namespaces[i];
      foundNamespace2.setMode('t');
      foundNamespace2.setState('2');
    }

    // The final pass removes child namespaces with mode 't' and child fields with kind 't'. It
    // must run after the marking passes, since those marks are what it tests; children that
    // already carried 't' are removed as well.
    ModelElement2[] children = namespace2.getChildren();
    count = (children == null) ? 0 : children.length;
    for (int i=0; i < count; i++) {
      ModelElement2 child = children[i];
      if (child instanceof Namespace) {
        Namespace child2 = (Namespace)child;
        if (child2.getMode() == 't') {
          namespace2.removeChildIfPresent(child);
        }
      }
      else if (child instanceof SyncableField) {
        SyncableField field = (SyncableField)child;
        if (field.getKind() == 't') {
          namespace2.removeChildIfPresent(field);
        }
      }
    }
  }

  /**
   * Pairs the abstract getters and setters of the bean by property name, binds the pairs to the
   * given fields and updates the field types; incomplete pairs are discarded.
   */
  private void bindProperties(WeakHashMap methodGroups, WeakHashMap pkFields, Namespace namespace) {
    // Pairs are keyed by the property name derived from the method; a later getter or setter with
    // the same derived name replaces the earlier one in its pair.
    Map pairs = new HashMap();

    NamingHelper namingHelper = NamingHelper.getInstance();

    Iterator iterator = methodGroups.values().iterator();
    while (iterator.hasNext()) {
      EjbMethodGroup entry = (EjbMethodGroup) iterator.next();
      // Only groups of type 'g' or 'h' are considered, and of those only the ones whose bean
      // method is abstract; a group without a bean method is only logged.
      if (entry.getEjbMethodType() == 'g') {
        CodeMethod method = entry.getBeanMethod();
        if (method != null) {
          if (Modifier.isAbstract(method.getModifierBits())) {
            // Getter groups derive the key with stripAccessorPrefix and setter groups with
            // stripGetPrefix; both must yield the same key for a getter and a setter to meet in
            // one pair.
            String propName = namingHelper.stripAccessorPrefix(method);
            PropertyPair pair = (PropertyPair) pairs.get(propName);
            if (pair == null) {
              pair = new PropertyPair(this);
              pairs.put(propName, pair);
            }

            pair.setGetter(entry);
          }
        }
        else {
          Logger.warn("why getter method not in bean!?");
        }
      }
      else if (entry.getEjbMethodType() == 'h') {
        CodeMethod method = entry.getBeanMethod();
        if (method != null) {
          if (Modifier.isAbstract(method.getModifierBits())) {
            String propName = namingHelper.stripGetPrefix(method);
            PropertyPair pair = (PropertyPair) pairs.get(propName);
            if (pair == null) {
              pair = new PropertyPair(this);
              pairs.put(propName, pair);
            }

            pair.setSetter(entry);
          }
        }
        else {
          Logger.warn("why setter method not in bean!?");
        }
      }
    }

    // Each field from pkFields joins the pair whose key equals the field name; fields without a
    // pair are ignored.
    iterator = pkFields.values().iterator();
    while (iterator.hasNext()) {
      SyncableField field = (SyncableField) iterator.next();
      PropertyPair pair = (PropertyPair) pairs.get(field.getName());
      if (pair != null) {
        pair.setField(field);
      }
    }

    Iterator entryIterator = pairs.entrySet().iterator();
    while (entryIterator.hasNext()) {
      Map.Entry entry = (Map.Entry) entryIterator.next();
      String propName = (String) entry.getKey();
      PropertyPair pair = (PropertyPair) entry.getValue();
      // isComplete must run before getPropertyType and getPropertyName, because it is what fills
      // them.
      if (pair.isComplete()) {
        SyncableField field = pair.field;
        // A complete pair with no matching field gets a new one through FieldCreator.newField,
        // created with kind 'p' and state 'C'.
        if (field == null) {
          field = FieldCreator.newField(propName, namespace);
        }

        String propertyTypeName = pair.getPropertyType();
        String umlName = pair.getPropertyName();
        // When the field has no type object, the owner's synch object is used for the update but
        // is not stored on the field.
        AttributeSynch attributeSynch = field.getFieldType();
        if (attributeSynch == null) {
          attributeSynch = field.getOwner().getSynch();
        }

        // A type change moves the field to 'U' unless it is 'C', so a field created in this run
        // keeps its created state.
        if (attributeSynch.updateIdeStrings(propertyTypeName, umlName)) {
          if (field.getState() != 'C') {
            field.setState('U');
          }
        }
      }
      else {
        // Incomplete pairs, such as a getter with no setter or a getter returning int beside a
        // setter taking long, have both their groups reset.
        pair.destroy();
      }
    }
  }

  /**
   * Groups the methods of the bean classes and resolves the method type of each group.
   */
  protected void createGroups(WeakHashMap pkFields) {
    // One map is shared by all classes, so a signature found in both the primary bean and the
    // remote interface ends up in a single group.
    WeakHashMap methodGroups = new WeakHashMap();
    groupMethods(getPrimaryBean(), methodGroups);
    // Property binding runs after the primary bean is grouped and before the other classes, so it
    // sees only groups created from the primary bean's methods. A null pkFields, as the session
    // mapping passes, skips it.
    if (pkFields != null) {
      bindProperties(methodGroups, pkFields, getPrimaryBean());
    }

    groupMethods(getRemoteBean(), methodGroups);
    groupMethods(getLocalBean(), methodGroups);

    // getRemoteHome returns the class from the home name and getHomeBean the one from the local
    // home name; the primary key class is not grouped.
    groupMethods(getRemoteHome(), methodGroups);
    groupMethods(getHomeBean(), methodGroups);

    // Method types are resolved only after every class has registered, since applyMethodTypes
    // receives the full map.
    Iterator iterator = methodGroups.values().iterator();
    while (iterator.hasNext()) {
      EjbMethodGroup group = (EjbMethodGroup) iterator.next();
      group.applyMethodTypes(methodGroups);

      Logger.debug("group>> " + group.getEjbName() + "; ejbMethodType=" + group.getEjbMethodType());
    }
  }

  public abstract void apply();

  /**
   * Passes the resolved classes to the descriptor's binding setters as pairs. The primary bean
   * goes to the home binding, the home-name class to the local binding and the local-home-name
   * class to the local home binding. The local interface goes to the remote binding, the remote
   * interface to the EJB binding and the primary key class to the primary key binding.
   */
  protected void writeBack() {
    descriptor.setHomeBinding(getPrimaryBean());
    descriptor.setLocalBinding(getRemoteHome());
    descriptor.setLocalHomeBinding(getHomeBean());
    descriptor.setRemoteBinding(getLocalBean());

    descriptor.setEjbBinding(getRemoteBean());
    descriptor.setPrimKeyBinding(getLocalHome());
  }

  /**
   * Clears links and nested classes on each resolved class except the primary bean; null classes
   * are skipped.
   */
  protected void cleanupMethods() {
    if (getRemoteBean() != null) {
      clearMethodLinks(getRemoteBean());
    }

    if (getLocalBean() != null) {
      clearMethodLinks(getLocalBean());
    }

    if (getRemoteHome() != null) {
      clearMethodLinks(getRemoteHome());
    }

    if (getHomeBean() != null) {
      clearMethodLinks(getHomeBean());
    }

    if (getLocalHome() != null) {
      clearMethodLinks(getLocalHome());
    }
  }


  /**
   * True when the bean class resolved. Both apply implementations use the primary bean without a
   * null check, so apply needs this to be true.
   */
  public boolean isBound() {
    return primaryBean != null;
  }
}
