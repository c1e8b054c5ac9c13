/*
 * Builds a structured activity node through the ParameterMapper base, then adds the variables
 * listed under the variables child of its XMI extension. Each variable is resolved through the
 * repository under the node's variables property. It is added to the node's composite variables
 * collection unless an element with the same id is already there.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import app.mapping2.ParameterMapper;

public class StructuredActivityNodeImporter
        extends ParameterMapper
{

  public StructuredActivityNodeImporter()
  {
    super("StructuredActivityNode");
  }


  /**
   * Lets subclasses pass their own model type name to ParameterMapper.
   */
  protected StructuredActivityNodeImporter(String type)
  {
    super(type);
  }


  @Override
  protected ModelElement3 createCore(XmlElement handle, ModelElement3 element,
                                     ModelProperty property,
                                     DiagramContext context)
  {
    ModelElement3 parent = super.createCore(handle, 
                                            element, 
                                            property, 
                                            context);
    XmlElement xmiExt = XmiUtil.getExtension(handle);
    if(xmiExt != null)
    {
      XmlElement vars = xmiExt.child("variables", 0);
      if(vars != null)
      {
        Iterator var = vars.children("variable");
        if(var != null && var.hasNext())
        {
          ModelElement3 child;
          XmiImporter repository = context.getRepository();
          // Variables are resolved with no owner, only the variables property; the collection may
          // be null until the first variable is built.
          ModelProperty prop = parent.getModelPropertyByName("variables");
          ModelElementCollection coll = parent.
                              getModelPropertyAsCompositeMetaModelElementCollection(
                              "variables");

          while(var.hasNext())
          {
            ElementBuilder ib = repository.resolveOwnedElement((XmlElement)
                                                          var.next(),
                                                          (ModelElement3)
                                                          null,
                                                          prop, 
                                                          context);
            if(ib != null)
            {
              child = ib.getElement();

              if(child != null)
              {
                // The list is created and stored on the node only when a variable element exists,
                // so a node whose variables all yield nothing gets no new collection.
                if(coll == null)
                {
                  coll = new ModelElementList();
                  parent.
                    setModelPropertyAsCompositeMetaModelElementCollection(
                    "variables", coll);
                }

                // Checking the id first keeps a variable already in the collection from being
                // added a second time.
                if(coll.getMetaModelElementById(child.getId()) == null)
                {
                  coll.addMetaModelElement(child);
                }
              }
            }
          }
        }
      }
    }

    return parent;
  }

}
