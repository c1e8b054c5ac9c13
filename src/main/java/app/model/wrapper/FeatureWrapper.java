/*
 * Reads and writes operation-level properties of a model element (visibility, type modifier,
 * abstract, scope) and manages its "returnType" property, which holds either a classifier
 * reference or plain type text. Return-type setters first try to resolve a name to a class in the
 * repository and otherwise store text. Getters derive the referenced element, the raw value or the
 * string form from that one property. The collection methods work on the element's
 * "templateParameters" collection. A lazily made EjbMethodCode is shared per wrapper, and
 * getDefault keeps one static OperationWrapper.
 */
package app.model.wrapper;

import java.util.Iterator;

import ejb.codedetail.EjbMethodCode;
import app.codegen7.ModelUtil;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.model3.SynchBase;

public abstract class FeatureWrapper extends ModelWrapper implements ElementCollection
{

  /**
   * The cast in getModelProperty throws if "returnType" is not a ModelProperty2. A missing
   * property gives null, which the setters below treat as a no-op and the getters as a null
   * result.
   */
  protected ModelProperty getReturnType(ModelElement3 element)
  {
    return getModelProperty(element, "returnType");
  }

  public void setVisibility(ModelElement3 element, String value)
  {
    element.setModelPropertyAsStringSelection("visibility", value);
  }

  public String getVisibility(ModelElement3 element)
  {
    return element.getModelPropertyAsStringSelection("visibility");
  }

  /**
   * Stored as a string selection in "typeModifier"; getArrayDimensions reads the same value back.
   */
  public void setTypeModifier(ModelElement3 element, String typeModifier)
  {
    element.setModelPropertyAsStringSelection("typeModifier", typeModifier);
  }

  public String getTypeModifier(ModelElement3 element)
  {
    return element.getModelPropertyAsStringSelection("typeModifier");
  }

  public void setAbstract(ModelElement3 element, boolean value)
  {
    element.setModelPropertyAsBoolean("abstract", value);
  }

  public boolean isAbstract(ModelElement3 element)
  {
    return element.getModelPropertyAsBoolean("abstract");
  }

  /**
   * true stores "classifier" and false stores "instance" in the "scope" selection.
   * isClassifierScoped compares against "classifier" only, so any other stored value reads as
   * instance scope.
   */
  public void setClassifierScope(ModelElement3 element, boolean classifier)
  {
    element.setModelPropertyAsStringSelection("scope", classifier ? "classifier" : "instance");
  }

  /**
   * Static means classifier scope; no separate static flag is kept.
   */
  public boolean isStatic(ModelElement3 element)
  {
    return isClassifierScoped(element);
  }

  /** The return type as code declares it. */
  public String getReturnDeclaration(ModelElement3 element)
  {
    return getReturnTypeText(element);
  }

  public String getReturnTypeName(ModelElement3 element)
  {
    // Same result as getReturnDeclaration: both return getReturnTypeText.
    return getReturnTypeText(element);
  }

  /** The array dimensions of the return type: its type modifier ("[]", "[,]"). */
  public String getArrayDimensions(ModelElement3 element)
  {
    return getTypeModifier(element);
  }

  public boolean isClassifierScoped(ModelElement3 element)
  {
    return "classifier".equals(element.getModelPropertyAsStringSelection("scope"));
  }

  public abstract boolean matchesWrapper(ModelElement3 element, WrapperProvider provider);

  /**
   * A null sf clears the return type. Otherwise the qualified name is looked up as a class. When
   * one is found, the reference is written only if it is not already the current one by identity,
   * so an unchanged type causes no property write. When none is found, sf's type name is stored as
   * text; for example, an unknown qualified name with type name "int" leaves "int" as the return
   * type text.
   */
  public void setReturnTypeRef(ModelElement3 element, SynchBase sf)
  {
    if(sf == null)
    {
      setReturnTypeElement(element, null);
    }
    else
    {
      ModelRepository2 repository = element.getModelRepository();

      ModelElement3 me = ModelUtil.findClassByName(repository, sf.getQualifiedName());
      if(me != null)
      {
        ModelElement3 currentRef = getReturnTypeElement(element);
        if(currentRef == null || (currentRef != null && currentRef != me))
        {
          setReturnTypeElement(element, me);
        }
      }
      else
      {
        setReturnTypeText(element, sf.getTypeName());
      }
    }
  }

  /**
   * With isClassifier false, typeName is stored as text. With true, typeName is looked up as a
   * class: if it resolves to the object already referenced (by equals), nothing is written; if it
   * resolves to another class, that class becomes the reference; if it resolves to nothing, the
   * name is stored as text.
   */
  public void setReturnTypeName(ModelElement3 element, String typeName, boolean isClassifier)
  {
    if(isClassifier)
    {
      ModelRepository2 repository = element.getModelRepository();
      ModelElement3 cls = element.getParent();
      ModelElement3 currentRef = getReturnTypeElement(element);

      ModelElement3 tempRef = ModelUtil.findClassByName(repository, typeName);
      String currentRefName = null;
      if(currentRef != null)
      {
        currentRefName = currentRef.getName();
      }
      String tempRefName = null;
      if(tempRef != null)
      {
        tempRefName = tempRef.getName();
      }
      if(currentRef != null && tempRef != null && currentRef.equals(tempRef))
      {
        return;
      }

      if(tempRef != null)
      {
        setReturnTypeElement(element, tempRef);
      }
      else
      {
        setReturnTypeText(element, typeName);
      }
    }
    else
    {
      setReturnTypeText(element, typeName);
    }
  }

  /**
   * An operation is a constructor when it has a parent whose name equals its own and its return
   * type text is null or blank. Example: operation "Order" in class "Order" with return text "  "
   * counts, but with "void" it does not. Non-operations and parentless operations never count. The
   * parent's name must not be null, since equals is called on it.
   */
  public final boolean isConstructor(ModelElement3 element)
  {
    if(!"Operation".equals(element.getModelType()))
    {
      return false;
    }
    ModelElement3 cls = element.getParent();
    if(cls == null)
    {
      return false;
    }
    boolean sameName = cls.getName().equals(element.getName());
    String retType = getReturnTypeText(element);
    if(retType != null && retType.trim().length() == 0)
    {
      retType = null;
    }
    return sameName && retType == null;
  }

  /**
   * Text and element references go into the same property value, so writing one replaces the
   * other.
   */
  private void setReturnTypeText(ModelElement3 element, String value)
  {
    ModelProperty prop = getReturnType(element);
    if(prop != null)
    {
      prop.setValue(value);
    }
  }

  public void setReturnTypeElement(ModelElement3 element, ModelElement3 value)
  {
    ModelProperty retProp = getReturnType(element);
    if(retProp != null)
    {
      retProp.setValue(value);
    }
  }

  /**
   * Turns a blank string value into null, so callers see null both for an empty return type and
   * for a missing property. Example: "  " gives null, while "void" or a classifier reference is
   * returned as it is.
   */
  public final Object getReturnTypeValue(ModelElement3 element)
  {
    ModelProperty retProp = getReturnType(element);
    Object retValue = null;
    if(retProp != null)
    {
      retValue = retProp.getValue();
      if(retValue instanceof String && ((String)retValue).trim().length() == 0)
      {
        retValue = null;
      }
    }
    return retValue;
  }

  /**
   * Only a classifier reference comes back; text values and blank values give null.
   */
  public final ModelElement3 getReturnTypeElement(ModelElement3 element)
  {
    Object value = getReturnTypeValue(element);
    if(value instanceof ModelElement3)
    {
      return (ModelElement3)value;
    }
    return null;    
  }

  /**
   * Unlike getReturnTypeValue, this keeps blank text as it is; isConstructor trims and tests it
   * itself.
   */
  public final String getReturnTypeText(ModelElement3 element)
  {
    ModelProperty retProp = getReturnType(element);
    String value = null;
    if(retProp != null)
    {
      value = retProp.getValueAsString();
    }
    return value;
  }

  /**
   * In OperationWrapper this is true only when the "dotnetCodeDetail" methodKind equals 2.
   */
  public abstract boolean isSpecialKind(ModelElement3 element);

  /**
   * As in ClassWrapper, these act on collection's "templateParameters". Here that property must
   * exist for every collection method, getElements included, since none checks for null.
   */
  public void removeElement(ModelElement3 collection, ModelElement3 removeElement)
  {
    ModelElementCollection collectionProperty = collection.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
    collectionProperty.removeMetaModelElement(removeElement);
  }

  public void insertElement(ModelElement3 collection, ModelElement3 insertElement, int index)
  {
    ModelElementCollection collectionProperty = collection.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
    collectionProperty.addMetaModelElement(insertElement, index);
  }

  public Iterator getElements(ModelElement3 collection)
  {
    ModelElementCollection collectionProperty = collection.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
    return collectionProperty.metaModelElementIterator();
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
   * Indices at or beyond the count give null rather than reaching getMetaModelElementAt.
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
   * OperationWrapper reads this from the "javaThrows" string of the "JavaOperationCodeDetail"
   * element, null when that element is absent.
   */
  public abstract String getThrowsClause(ModelElement3 element);

  /** Whether the operation is a destructor; a feature of no operation is none. */
  public boolean isDestructor(ModelElement3 element)
  {
    return false;
  }

  /** The text of the feature's code detail, where the wrapper keeps one; none here. */
  public String resolveDetail(ModelElement3 element)
  {
    return null;
  }

  /**
   * Created on the first getHelper call and returned by getEjbCode and getEjbMethodCode for this
   * wrapper.
   */
  private EjbMethodCode helper;

  public EjbMethodCode getHelper()
  {
    if(helper == null)
    {
      helper = new EjbMethodCode();
    }
    return helper;
  }

  /**
   * The first call stores a new OperationWrapper in the static instance, and later calls return
   * that object. It is separate from the OperationWrapper each DefaultWrapperProvider builds.
   */
  public static FeatureWrapper getDefault()
  {
    if(instance == null)
    {
      instance = new OperationWrapper();
    }
    return instance;
  }

  private static FeatureWrapper instance;

  public EjbMethodCode getEjbCode()
  {
    return getEjbMethodCode();
  }

  public EjbMethodCode getEjbMethodCode()
  {
    return getHelper();
  }
}
