/*
 * Imports a signal. createCore chooses the metaclass name, creates the element, imports its name,
 * visibility and the abstract and leaf flags, marks Signal instances as root, adds the stereotype
 * named by the element's schema, and imports the extension properties. prepare and
 * resolveReferences do nothing.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Signal;
import app.model.StereotypedElement;
import app2.profile.VersionedProfile;
import xmi.model2.XmiPropertyIo;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import app.xmi2.AbstractXmiHandler;
import app.xml.XmlElement;

public class SignalHandler  extends AbstractElementMapper implements ElementHandler {
  
  @Override
  protected void prepare(XmlElement block, DiagramContext context) {
    // Void implementation
  }
  
  @Override
  protected ModelElement3 createCore(
      XmlElement block, ModelElement3 owner, ModelProperty link, DiagramContext context) {
    
    final AbstractXmiHandler validator = 
        context.getValidator();
    
    // The default is "Signal" only when the validator is a VersionedProfile whose isNameValid
    // returns true; otherwise it is "SysMLSignal".
    String typeName = null;
    if (validator instanceof VersionedProfile &&
    		((VersionedProfile) validator).isNameValid()) {
    	typeName = "Signal";
    }
    else {
    	typeName = "SysMLSignal";
    }
    
    XmlElement ext = XmiUtil.getExtension(block);
    // A non-null "value" on the extension's modelType child overrides the default. For example,
    // value="X" creates an element of type "X" whatever the validator says.
    if (ext != null) {
       final XmlElement modelTypeHandle = ext.getChild("modelType", 0);
       if (modelTypeHandle != null) {
          final String modelType =
             modelTypeHandle.getAttribute("value", (String) null);
          if (modelType != null) {
             typeName = modelType;
          }
       }
    }
    
    // Create the signal, deduce the type.
    ModelElement3 typedElement = createForHandle(block, typeName,
      XmiPropertyIo.readAnchorName(block, context), context, owner, link, this);
    
    XmiPropertyIo.importName(block, typedElement, context);
    XmiPropertyIo.importVisibility(block, typedElement, context);
    XmiPropertyIo.importBoolean(block, typedElement, "isAbstract",
       "abstract");
    XmiPropertyIo.importBoolean(block, typedElement, "isLeaf", "leaf");
    
    // setRoot runs only for Signal instances, so a modelType that creates another kind of element
    // skips it.
    if (typedElement instanceof Signal) {
      XmiUtil.setRoot(block, typedElement);
    }
    
    // Assign the profile stereotype to the signal if necessary
    if (typedElement instanceof StereotypedElement) {
      final StereotypedElement signal = (StereotypedElement) typedElement;
      final String userStereotypeName = signal.getMetaModelElementSchema().getStereotypeName();
      // When the schema names no stereotype, none is added.
      if (userStereotypeName != null) {
        signal.getStereotypeList(true)
           .ensureHasStereotype(userStereotypeName, context.getProject().getModelFactory());
      }    
    }
    
    // Importing the properties.
    if (ext != null) {
       PropertyExporter.importProperties(block, ext, typedElement, context);
    }
    
    return typedElement;
  }

  @Override
  protected void resolveReferences(DiagramContext context) {
   // Do nothing
  }
    
}
