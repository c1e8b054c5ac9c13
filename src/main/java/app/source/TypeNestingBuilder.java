package app.source;

import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMType;

import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;

/**
 * This class is responsible for building a stack of nested types.
 * It encapsulates the logic responsible for converting
 * hierarchical model elements into encapsulated JDOM structure.
 */
public class TypeNestingBuilder{

  /**
   * Wraps innerType in one JDOM type per enclosing model type, stopping at the first Namespace2
   * owner or a null owner. For a type C nested as A.B.C, the result is A containing B containing
   * C, returned outermost first. A null innerType yields null.
   */
  public IDOMType wrapInEnclosingTypes(ModelElement2 parent, IDOMType innerType){
    if(innerType == null){
      return null;
    }
    // an enclosing type (not a package) wraps the inner type, up to the package
    if(parent != null && ! (parent instanceof Namespace2)){
      if(parent instanceof Namespace){
        // The enclosing shell is built from its description only; the inner type is its only child
        // added here, so none of that owner's other members are written.
        IDOMType parentClass = new DOMFactory().createType(DomBuilder.getInstance().describeType((Namespace)parent));
        parentClass.addChild(innerType);
        return wrapInEnclosingTypes(parent.getOwnerElement(), parentClass);
      }
    }
    return innerType;
  }

}
