/*
 * Works on model elements by property name: alias, type, multiplicity, stereotypes, documentation
 * and the integer "connectToCodeModel". It also ties elements to code through the "codeSignature"
 * property. Signatures move both ways: applyCodeSignature copies the stored signature, or the
 * synch object's default, onto an ElementSynch, while updateCodeSignature writes the
 * ElementSynch's signature back to the model, as each finish and sync hook does. Documentation is
 * stored with "<" and ">" escaped, together with an HTML form, and is read back unescaped.
 * getInstance hands out one shared DefaultModelWrapper.
 */
package app.model.wrapper;

import java.util.StringTokenizer;

import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.StereotypeProperty;
import app.sync.ElementSynch;

/**
 * Base for wrappers that read and write properties of model elements.
 */
public abstract class ModelWrapper
{

  /**
   * The cast throws if the named property is not a ModelProperty2.
   */
  protected ModelProperty2 getModelProperty(ModelElement3 element, String propertyName)
  {
    return (ModelProperty2)element.getModelPropertyByName(propertyName);
  }

  /**
   * Lazily creates the shared DefaultModelWrapper on the first call;
   * ModelElementAccessor.getComment goes through it.
   */
  public static ModelWrapper getInstance()
  {
    if (instance == null)
    {
     instance = new DefaultModelWrapper();
    }
    return instance;
  }

  /**
   * A stored signature that is null or only whitespace is replaced by the synch object's default,
   * so a blank stored value never reaches setSignature. Example: a stored "  " leads to
   * getDefaultSignature(), while a non-blank value passes through unchanged.
   */
  public static void applyCodeSignature(ElementSynch el)
  {
    String modelSignature = el.getModelElement().getModelPropertyAsString("codeSignature");
    if(modelSignature == null || modelSignature.trim().length() == 0)
    {
      modelSignature = el.getDefaultSignature();
    }
    el.setSignature(modelSignature);
  }

  /**
   * Applies signatures depth-first: the node first, then each child subtree in array order. A null
   * children array ends the recursion at that node.
   */
  public static void applyCodeSignatureRecursively(ElementSynch el)
  {
    applyCodeSignature(el);
    ElementSynch[] children = el.getChildren();
    int limit = children != null ? children.length : 0;
    for(int i = 0; i < limit; i++)
    {
      applyCodeSignatureRecursively(children[i]);
    }
  }

  public final void updateCodeSignature(ElementSynch el)
  {
    // The reverse of applyCodeSignature: the synch object's current signature overwrites the
    // model's "codeSignature".
    el.getModelElement().setModelPropertyAsString("codeSignature", el.getSignature());
  }

  /** Ends the sync of a class or operation read from code: the model keeps its signature. */
  public void finishClassifier(ElementSynch el)
  {
    updateCodeSignature(el);
  }

  /**
   * finishOperation, syncCodeModel and syncFeature do the same write as finishClassifier; a
   * subclass can override each hook separately.
   */
  public void finishOperation(ElementSynch el)
  {
    updateCodeSignature(el);
  }

  public void syncCodeModel(ElementSynch el)
  {
    updateCodeSignature(el);
  }

  public void syncFeature(ElementSynch el)
  {
    updateCodeSignature(el);
  }

  /** The name the element is written under in code (property "alias"). */
  public void setAlias(ModelElement3 element, String alias)
  {
    element.setModelPropertyAsString("alias", alias);
  }

  public String getAlias(ModelElement3 element)
  {
    return element.getModelPropertyAsString("alias");
  }

  /** The classifier the element's "type" property names, or null for a type given by name. */
  public ModelElement3 getType(ModelElement3 element)
  {
    Object type = element.getModelPropertyByName("type");
    return type instanceof ModelProperty2 ? ((ModelProperty2) type).getMetaModelElementValue() : null;
  }

  /** The name of the element's type, as its "type" property gives it. */
  public String getTypeName(ModelElement3 element)
  {
    Object type = element.getModelPropertyByName("type");
    return type instanceof ModelProperty2 ? ((ModelProperty2) type).getValueAsString() : null;
  }

  public String getMultiplicity(ModelElement3 element)
  {
    return element.getModelPropertyAsString("multiplicity");
  }

  public int getCodeModelConnection(ModelElement3 element)
  {
    return element.getModelPropertyAsInt("connectToCodeModel");
  }

  public void record(ModelElement3 element, int value)
  {
    // record, setSyncState and setDiffState all write this one integer, so a sync state and a diff
    // state cannot be stored apart.
    setCodeModelConnection(element, value);
  }

  public void setCodeModelConnection(ModelElement3 element, int value)
  {
    element.setModelPropertyAsInt("connectToCodeModel", value);
  }

  // The code model connection under the names the synchronizers use: 1 for an element not yet
  // in the code, 2 once it is generated.
  public int getSyncState(ModelElement3 element)
  {
    return getCodeModelConnection(element);
  }

  public void setSyncState(ModelElement3 element, int value)
  {
    setCodeModelConnection(element, value);
  }

  public int getDiffState(ModelElement3 element)
  {
    return getCodeModelConnection(element);
  }

  public void setDiffState(ModelElement3 element, int value)
  {
    setCodeModelConnection(element, value);
  }

  public String getComment(ModelElement3 element)
  {
    return getDocumentation(element);
  }

  /**
   * A null element, or one without a "stereotypes" property, has no stereotype. When present, the
   * property must be a StereotypeProperty, since it is cast.
   */
  public boolean hasStereotype(ModelElement3 element, String stereotype)
  {
    boolean hasStereotype = false;
    if(element != null)
    {
      StereotypeProperty prop = (StereotypeProperty)element.getModelPropertyByName("stereotypes");
      if(prop != null)
      {
        hasStereotype = prop.hasStereotype(stereotype);
      }
    }
    return hasStereotype;
  }

  /**
   * Unlike hasStereotype and addStereotype, this requires the "stereotypes" property to exist.
   */
  public void removeStereotype(ModelElement3 element, String stereotype)
  {
    StereotypeProperty prop = (StereotypeProperty)element.getModelPropertyByName("stereotypes");
    prop.removeStereotype(stereotype);
  }

  /**
   * Elements without a "stereotypes" property are left unchanged.
   */
  public void addStereotype(ModelElement3 element, String stereotype)
  {
    StereotypeProperty prop = (StereotypeProperty)element.getModelPropertyByName("stereotypes");
    if(prop != null)
    {
      prop.addStereotype(stereotype, element.getModelRepository());
    }
  }

  /**
   * Reverses the escaping done by setDocumentation: "&lt;" and "&gt;" in the stored text become
   * "<" and ">". The "documentation" property must exist. Example: a stored "a &lt;b&gt;" reads
   * back as "a <b>".
   */
  public String getDocumentation(ModelElement3 element)
  {
      DocumentationProperty documentationProperty = (DocumentationProperty)
        element.getModelPropertyByName("documentation");
      String retValueAsString = documentationProperty.getText();
      if(retValueAsString != null)
      {
        retValueAsString = retValueAsString.replaceAll("&lt;", "<");
        retValueAsString = retValueAsString.replaceAll("&gt;", ">");
      }
      return retValueAsString;
  }

  /**
   * Wraps each non-empty line in a paragraph element inside an html and body pair. StringTokenizer
   * treats both \r and \n as separators and skips empty tokens, so "a\r\n\r\nb" yields exactly two
   * paragraphs and blank lines are lost. A null input gives null, and an empty string gives just
   * the html and body pair.
   */
  public String toHtml(String str)
  {
    String htmlStr = null;
    if(str != null)
    {
      StringBuffer buf = new StringBuffer(256);
      buf.append("<html><body>");
      StringTokenizer tok = new StringTokenizer(str, "\r\n");
      while(tok.hasMoreTokens())
      {
        String line = tok.nextToken();
        buf.append("<p>");
        buf.append(line);
        buf.append("</p>");
      }

      buf.append("</body></html>");
      htmlStr = buf.toString();
    }
    return htmlStr;
  }

  /**
   * Escapes "<" and ">" before storing, so text such as "a<b" is kept as "a&lt;b" in both the
   * plain text and the HTML form, where it cannot be read as markup. The "documentation" property
   * must exist.
   */
  public void setDocumentation(ModelElement3 element, String documentation)
  {
     String encodedDoc = documentation;
     if(encodedDoc != null)
     {
       encodedDoc = encodedDoc.replaceAll("<", "&lt;");
       encodedDoc = encodedDoc.replaceAll(">", "&gt;");
     }

     DocumentationProperty documentationProperty = (DocumentationProperty)
       element.getModelPropertyByName("documentation");
     documentationProperty.setHtmlText(toHtml(encodedDoc));
     documentationProperty.setText(encodedDoc);
  }

  /**
   * Same escaping as setDocumentation but on "returnTypeDocumentation"; an element without that
   * property is left unchanged.
   */
  public void setReturnTypeDocumentation(ModelElement3 element,
                                         String documentation)
  {
     String encodedDoc = documentation;
     if(encodedDoc != null)
     {
       encodedDoc = encodedDoc.replaceAll("<", "&lt;");
       encodedDoc = encodedDoc.replaceAll(">", "&gt;");
     }
     DocumentationProperty
       documentationProperty = (DocumentationProperty)
       element.getModelPropertyByName("returnTypeDocumentation");
     if(documentationProperty != null)
     {
       documentationProperty.setHtmlText(toHtml(encodedDoc));
       documentationProperty.setText(encodedDoc);
     }
  }

  /**
   * Null when the element has no "returnTypeDocumentation" property; otherwise its text with
   * "&lt;" and "&gt;" turned back into "<" and ">".
   */
  public String getReturnTypeDocumentation(ModelElement3 element)
  {
    DocumentationProperty
      documentationProperty = (DocumentationProperty)
      element.getModelPropertyByName("returnTypeDocumentation");
    if(documentationProperty != null)
    {
      String retValueAsString = documentationProperty.getText();
      if(retValueAsString != null)
      {
        retValueAsString = retValueAsString.replaceAll("&lt;", "<");
        retValueAsString = retValueAsString.replaceAll("&gt;", ">");
      }
      return retValueAsString;
    }
    else return null;
  }

  /**
   * The shared instance, null until getInstance is first called.
   */
  private static ModelWrapper instance;

}
