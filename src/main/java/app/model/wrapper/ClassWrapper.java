/*
 * Reads and writes class-level properties of a model element (visibility, abstract) and manages
 * the Generalization and Realization relationships between classifiers. To set one, it finds the
 * other class by qualified name through ModelUtil, then either reuses a matching relationship or
 * creates one in the element's repository. The collection methods (insert, remove, move, count,
 * get, iterate) all work on the class's "templateParameters" composite collection. Concrete
 * subclasses supply isRealizable, isSpecializable and isRelationshipSource, which back
 * isInterface, isStaticClass and isFinal. A lazily built ClassCodeDetail is kept per wrapper
 * instance, and getDefault hands out one DefaultClassWrapper held in a static field.
 */
package app.model.wrapper;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import ejb.codedetail.ClassCodeDetail;
import app.codegen7.ModelUtil;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.model.Relationship;
import app.model3.DataTypeSynch;
import app.model3.NamespaceSynch;

public abstract class ClassWrapper extends ModelWrapper
    implements ElementCollection
{

  /**
   * A null element, or one without a parent, counts as top level. Otherwise the element is top
   * level unless its parent's model type is exactly "Class", so an element whose parent is a
   * package is still top level.
   */
  public boolean isTopLevel(ModelElement3 element)
  {
    if(element == null)
    {
      return true;
    }
    ModelElement3 pkg = element.getParent();
    if(pkg == null)
    {
      return true;
    }
    return ! "Class".equals(pkg.getModelType());
  }

  /**
   * The element must not be null, since getParent() is called on it directly. A parentless element
   * is not a member; otherwise membership means the parent's model type is exactly "Class".
   */
  public boolean isClassMember(ModelElement3 element)
  {
    ModelElement3 parent = element.getParent();
    if(parent == null)
    {
      return false;
    }
    return "Class".equals(parent.getModelType());
  }

  /**
   * Visibility is kept in the element's "visibility" string-selection property, and getVisibility
   * reads the same property back.
   */
  public void setVisibility(ModelElement3 element, String value)
  {
    element.setModelPropertyAsStringSelection("visibility", value);
  }

  public String getVisibility(ModelElement3 element)
  {
    return element.getModelPropertyAsStringSelection("visibility");
  }

  public void setAbstract(ModelElement3 element, boolean value)
  {
    element.setModelPropertyAsBoolean("abstract", value);
  }

  /**
   * A null element is reported as not abstract. An element with the "Entity Bean" stereotype is
   * reported abstract whatever its "abstract" property says; otherwise the property decides.
   * setAbstract only writes the property, so setting false on an entity bean does not change what
   * this returns.
   */
  public boolean isAbstract(ModelElement3 element)
  {
    boolean result = false;
    if(element != null)
    {
      if(isEntityBean(element))
      {
        result = true;
      }
      else
      {
        result = element.getModelPropertyAsBoolean("abstract");
      }
    }
    return result;
  }

  /**
   * Uses the inherited stereotype check, which gives false for a null element or one without a
   * "stereotypes" property.
   */
  private boolean isEntityBean(ModelElement3 element)
  {
    return hasStereotype(element, "Entity Bean");
  }

  /**
   * Scans the relationships that start at superElement, indices 0 to fromRelationshipCount()-1,
   * for a Generalization whose to-classifier is asElement, compared by identity. A superElement
   * that is not a Classifier gives null. The loop does not stop at a match; the result == null
   * test keeps the earliest one, so with matching generalizations at indices 1 and 3 the one at 1
   * is returned.
   */
  public static Relationship findGeneralization(ModelElement3 superElement, ModelElement3 asElement)
  {
    Relationship result = null;
    if(superElement instanceof Classifier)
    {
      Classifier classifier = (Classifier)superElement;
      int limit = classifier.fromRelationshipCount();
      for(int i = 0; i < limit; i++)
      {
        ModelElement3 p = classifier.getFromRelationshipAt(i);
        // Every outgoing relationship is cast to Relationship before its model type is
        // checked, so each one must be binary.
        if(asElement == ((Relationship)p).getToClassifier())
        {
          if(result == null && "Generalization".equals(p.getModelType()))
          {
            result = (Relationship)p;
          }
        }
      }
    }
    return result;
  }

  /**
   * Creates a new "Generalization" element in asElement's repository and wires it from
   * superElement to asElement, the direction findGeneralization searches. If either argument is
   * not a Classifier, nothing is created and null is returned. No existing relationship is checked
   * for here; setGeneralization looks one up first.
   */
  protected static Relationship createGeneralization(ModelElement3 superElement, ModelElement3 asElement)
  {
    Relationship result = null;
    if(superElement instanceof Classifier &&
       asElement instanceof Classifier)
    {
      result = (Relationship)asElement.getModelRepository().createElement("Generalization");
      result.setFromModelElement((Classifier)superElement);
      result.setToModelElement((Classifier)asElement);
    }
    return result;
  }

  /**
   * Resolves the general class from syncField's qualified name, reuses an existing generalization
   * to element or creates one, and stores the result on syncField. When no class of that name is
   * found, null is stored, so syncField loses any earlier relationship instead of keeping it.
   */
  public void setGeneralization(ModelElement3 element, NamespaceSynch syncField)
  {
    ModelRepository2 repository = element.getModelRepository();
    ModelElement3 generalElement = null;
    if(syncField != null)
    {
      generalElement = ModelUtil.findClassByName(repository, syncField.getQualifiedName());
    }
    Relationship g = null;
    if(generalElement != null)
    {
      g = findGeneralization(generalElement, element);
      if(g == null)
      {
        g = createGeneralization(generalElement, element);
      }
    }
    syncField.setRelationship(g);
  }

  /**
   * Looks up the general class by name and deletes the generalization from it to element. A null
   * name, an unknown class or no existing relationship each leave the model unchanged.
   */
  public void removeGeneralization(ModelElement3 element, String gName)
  {
    ModelRepository2 repository = element.getModelRepository();
    ModelElement3 generalElement = null;
    if(gName != null)
    {
      generalElement = ModelUtil.findClassByName(repository, gName);
    }
    Relationship g = null;
    if(generalElement != null)
    {
      g = findGeneralization(generalElement, element);
      if(g != null)
      {
        g.delete(null);
      }
    }
  }

  /**
   * Final shortcut to listGeneralizations with enrich false; a subclass changes the listing by
   * overriding listGeneralizations.
   */
  public final Object[] getGeneralizations(ModelElement3 element)
  {
    return listGeneralizations(element, false);
  }

  /**
   * Collects the generalizations ModelUtil reports for element (second argument true), refreshing
   * each one before adding it, and returns them in the same order as an Object array. A null
   * result from ModelUtil gives an empty array. Each entry must be a Relationship, since it is
   * cast before refresh().
   */
  public Object[] listGeneralizations(ModelElement3 element, boolean enrich)
  {
    Vector vector = new Vector();
    ModelElement3[] elements = ModelUtil.getGeneralizations(element, true);
    int limit = elements != null ? elements.length : 0;
    Relationship p = null;
    for(int i = 0; i < limit; i++)
    {
      p = (Relationship)elements[i];
      p.refresh();
      vector.add(p);
    }
    return vector.toArray();
  }

  /**
   * Like createGeneralization but makes a "Realization" element, directed from realElement to
   * asElement; non-Classifier arguments give null.
   */
  protected static Relationship createRealization(ModelElement3 realElement, ModelElement3 asElement)
  {
    Relationship result = null;
    if(realElement instanceof Classifier &&
       asElement instanceof Classifier)
    {
      result = (Relationship)asElement.getModelRepository().createElement("Realization");
      result.setFromModelElement((Classifier)realElement);
      result.setToModelElement((Classifier)asElement);
    }
    return result;
  }

  /**
   * Walks the realizations that start at superElement from last to first and returns the first
   * whose target is asElement by identity. Of several matches, the one with the highest index
   * wins, the opposite of findGeneralization. Non-Classifier input gives null, and
   * getFromRealizations must not return null here, since its length is read directly.
   */
  public static Relationship findRealization(ModelElement3 superElement, ModelElement3 asElement)
  {
    Relationship result = null;
    if(superElement instanceof Classifier)
    {
      ModelElement3[] parts = ModelUtil.getFromRealizations(superElement);
      Relationship r = null;
      for(int i = parts.length - 1; i >= 0; i--)
      {
        r = (Relationship)parts[i];
        if(r.getToModelElement() == asElement)
        {
          result = r;
          break;
        }
      }
    }
    return result;
  }

  /**
   * Mirror of setGeneralization for realizations: the named class is found by qualified name, and
   * an existing realization to element is reused or a new one made. syncField receives it, or null
   * when no class matches.
   */
  public void setRealization(ModelElement3 element, DataTypeSynch syncField)
  {
    ModelRepository2 repository = element.getModelRepository();
    ModelElement3 realElement = null;
    if(syncField != null)
    {
      realElement = ModelUtil.findClassByName(repository, syncField.getQualifiedName());
    }
    Relationship real = null;
    if(realElement != null)
    {
      real = findRealization(realElement, element);
      if(real == null)
      {
        real = createRealization(realElement, element);
      }
    }
    syncField.setRelationship(real);
  }

  /**
   * Deletes the realization from the named class to element only when both the class and the
   * relationship exist; otherwise nothing changes.
   */
  public void removeRealization(ModelElement3 element, String realName)
  {
    ModelRepository2 repository = element.getModelRepository();
    ModelElement3 realElement = null;
    if(realName != null)
    {
      realElement = ModelUtil.findClassByName(repository, realName);
    }
    Relationship real = null;
    if(realElement != null)
    {
      real = findRealization(realElement, element);
      if(real != null)
      {
        real.delete(null);
      }
    }
  }

  /**
   * Final shortcut to listRealizations with enrich false.
   */
  public final Object[] getRealizations(ModelElement3 element)
  {
    return listRealizations(element, false);
  }

  /**
   * Copies ModelUtil's realizations of element into an array in order; unlike listGeneralizations,
   * no refresh is done. A null result gives an empty array, and each entry must be a Relationship
   * because of the cast.
   */
  public Object[] listRealizations(ModelElement3 element, boolean enrich)
  {
    Vector vector = new Vector();
    ModelElement3[] elements = ModelUtil.getRealizations(element, true);
    int limit = elements != null ? elements.length : 0;
    for(int i = 0; i < limit; i++)
    {
      vector.add((Relationship)elements[i]);
    }
    return vector.toArray();
  }

  /** Whether the class realizes an interface of the given simple or qualified name. */
  public boolean isImplementedInterface(ModelElement3 element, String interfaceName)
  {
    ModelElement3[] realizations = ModelUtil.getRealizations(element, true);
    int limit = realizations != null ? realizations.length : 0;
    for(int i = 0; i < limit; i++)
    {
      ModelElement3 target = ((Relationship)realizations[i]).getToClassifier();
      // A realization without a target classifier is skipped. The name is tried against the
      // target's simple name and then its qualified name, so both "Foo" and "pkg.Foo" match the
      // same interface. interfaceName must not be null, since equals is called on it.
      if (target != null && (interfaceName.equals(target.getName())
          || interfaceName.equals(ModelUtil.getQualifiedName(target))))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * These stereotype and tag queries give no answer in this class: names and values are null, and
   * every applicability or editability test is false. A subclass must override them to report any.
   */
  public String[] getStereotypeNames(ModelElement3 element)
  {
    return null;
  }

  public boolean isStereotypeApplicable(ModelElement3 element, String stereotypeName)
  {
    return false;
  }

  public boolean isStereotypeRemovable(ModelElement3 element, String stereotypeName)
  {
    return false;
  }

  public String[] getStereotypeValues(ModelElement3 element)
  {
    return null;
  }

  public boolean isTagApplicable(ModelElement3 element, String tag)
  {
    return false;
  }

  public boolean isTagEditable(ModelElement3 element, String tag)
  {
    return false;
  }

  /**
   * Here collection is the owning class. Its "templateParameters" property must exist for this and
   * the other mutating and counting methods, since they use it without a null check; only
   * getElements tolerates a missing property.
   */
  public void removeElement(ModelElement3 collection, ModelElement3 removeElement)
  {
    ModelElementCollection collectionProperty = collection.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
    collectionProperty.removeMetaModelElement(removeElement);
  }

  /**
   * The index goes straight to addMetaModelElement with no bounds check here.
   */
  public void insertElement(ModelElement3 collection, ModelElement3 insertElement, int index)
  {
    ModelElementCollection collectionProperty = collection.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
    collectionProperty.addMetaModelElement(insertElement, index);
  }

  /**
   * A missing "templateParameters" property yields an empty iterator instead of failing.
   */
  public Iterator getElements(ModelElement3 collection)
  {
    ModelElementCollection collectionProperty = collection.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
    return collectionProperty == null ? Collections.emptyIterator() : collectionProperty.metaModelElementIterator();
  }

  public void moveElement(ModelElement3 collection, ModelElement3 element, int toIndex)
  {
    ModelElementCollection collectionProperty = collection.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
    collectionProperty.moveMetaModelElementToIndex(element, toIndex);
  }

  public int getElementCount(ModelElement3 collection)
  {
    ModelElementCollection collectionProperty = collection.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
    return collectionProperty.metaModelElementCount();
  }

  /**
   * An index at or beyond the count gives null rather than reaching getMetaModelElementAt; with a
   * count of 2, index 2 gives null.
   */
  public ModelElement3 getElementAt(ModelElement3 collection, int index)
  {
    ModelElementCollection collectionProperty = collection.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
    ModelElement3 elem = null;
    
    // make sure the collection holds enough elements before getMetaModelElementAt(index)
    // is called
    if(collectionProperty.metaModelElementCount() > index)
    {
       elem = collectionProperty.getMetaModelElementAt(index);
    }
    
    return elem;
  }

  /**
   * Concrete wrappers decide these three tests; DefaultClassWrapper answers false to each.
   */
  public abstract boolean isRealizable(ModelElement3 me);

  public abstract boolean isSpecializable(ModelElement3 me);

  public abstract boolean isRelationshipSource(ModelElement3 me);

  // The members above under the names the Java code sync calls them by.
  public boolean isInterface(ModelElement3 me)
  {
    // No separate state is kept, so overriding isRealizable in a subclass changes isInterface as
    // well, and likewise for the other two.
    return isRealizable(me);
  }

  public boolean isStaticClass(ModelElement3 me)
  {
    return isSpecializable(me);
  }

  public boolean isFinal(ModelElement3 me)
  {
    return isRelationshipSource(me);
  }

  public String[] getSupertypeValues(ModelElement3 element)
  {
    // Gives the stereotype values, which are null in this class unless a subclass overrides
    // getStereotypeValues.
    return getStereotypeValues(element);
  }

  public String[] getSuperinterfaceValues(ModelElement3 element)
  {
    // Gives the stereotype names, null in this class unless getStereotypeNames is overridden.
    return getStereotypeNames(element);
  }

  public ClassCodeDetail getClassCodeDetail()
  {
    // getClassCodeDetail, getClassDetail and getCodeDetail all return the same object from
    // getHelper.
    return getHelper();
  }

  /**
   * Null until the first getHelper call, then kept for the life of this wrapper; every accessor
   * returns this one instance.
   */
  private ClassCodeDetail helper;

  public ClassCodeDetail getClassDetail()
  {
    return getHelper();
  }

  public ClassCodeDetail getCodeDetail()
  {
    return getHelper();
  }

  public ClassCodeDetail getHelper()
  {
    if(helper == null)
    {
      helper = new ClassCodeDetail();
    }
    return helper;
  }

  /**
   * The first call creates a DefaultClassWrapper and stores it in instance; every later call
   * returns that same object.
   */
  public static ClassWrapper getDefault()
  {
    if(instance == null)
    {
      instance = new DefaultClassWrapper();
    }
    return instance;
  }

  /**
   * The shared default wrapper, null until getDefault is first called.
   */
  private static ClassWrapper instance;
}
