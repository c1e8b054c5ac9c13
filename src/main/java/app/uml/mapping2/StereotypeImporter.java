/*
 * Imports a stereotype definition into the project profile and later copies its tagged value
 * definitions onto a model element. prepare and createCore read the stereotype name, which getKey
 * returns. createCore finds the base class in the XMI extension, calls
 * StereotypeSupport.ensureHasStereotype and processes the binding id with the result. accepts, the
 * TypeFilter check, does its work once per importer: it applies properties and builds
 * TaggedValueDefinition children under a taggedValueDefinitions container.
 */
package app.uml.mapping2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Stereotype2;
import app.model.StereotypeSet;
import app2.model.StereotypeSupport;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementImporter;
import app.diagram12.TypeFilter;
import app.xmi.util.XmiUtil;
import app.mapping2.AbstractElementMapper;
import app.uml.diagram.ElementRef;
import app.comment.CommentHelper;

public class StereotypeImporter
        extends AbstractElementMapper
        implements TypeFilter
{

  /**
   * Read from the element in prepare and again in createCore; null when the element has no name.
   */
  private String stereotypeName;
  /**
   * Set by the first accepts call so that the tagged value definitions are copied only once.
   */
  private boolean imported = false;


  @Override
  protected void prepare(XmlElement element, DiagramContext context)
  {
    stereotypeName = XmiUtil.readString(element, "name", null, context);
  }


  @Override
  protected ModelElement3 createCore(XmlElement element, ModelElement3 parent,
                                     ModelProperty property,
                                     DiagramContext context)
  {
    stereotypeName = XmiUtil.readString(element, "name", null, context);
    String id = context.getBindingId(element);
    boolean imported = false;
    Stereotype2 s = null;

    // Nothing is created without a binding id and a non-empty name, and the method then returns
    // null.
    if(id != null && stereotypeName != null && stereotypeName.length() > 0)
    {
      XmlElement xmiExt = XmiUtil.getExtension(element);
      if(xmiExt != null)
      {
        // The baseType value in the extension is tried first; attributeExtension baseClass values
        // are read only when that gives no base class.
        XmlElement baseType = xmiExt.child("baseType", 0);
        if(baseType != null)
        {
          String baseClass = baseType.attribute("value", (String) null);
          if(baseClass != null)
          {
            s = StereotypeSupport.ensureHasStereotype(stereotypeName,
                                       context.getProject().getProfile(),
                                       (StereotypeSet) null,
                                       baseClass);
            context.getRepository().processElement(id, s, context);
            imported = true;
          }
        }
      }

      if(!imported)
      {
        Iterator xmis = element.children("xmi:Extension");

        // Each xmi:Extension with an attributeExtension baseClass is processed in turn, so with
        // several of them the returned stereotype is the one made for the last.
        while(xmis.hasNext())
        {
          XmlElement z = (XmlElement) xmis.next();
          z = z.child("attributeExtension", 0);
          if(z != null)
          {
            String baseClass = z.attribute("baseClass", (String) null);
            if(baseClass != null)
            {
              s = StereotypeSupport.ensureHasStereotype(stereotypeName,
                                          context.getProject().getProfile(),
                                          (StereotypeSet) null,
                                          baseClass);
              context.getRepository().processElement(id, s, context);
              imported = true;
            }
          }
        }
      }
    }

    return s;
  }


  @Override
  protected void resolveReferences(DiagramContext context)
  {

  }


  public String getKey()
  {
    return stereotypeName;
  }


  /**
   * Runs its body only on the first call. It returns true only when that call finds
   * taggedValueDefinitions in the extension and gets a non-null element, and it returns false on
   * every later call. applyProperties runs on the first call even when the method then returns
   * false.
   */
  public boolean accepts(ModelElement3 element, DiagramContext context)
  {
    if(!imported)
    {
      imported = true;
      XmlElement element2 = getHandle();
      applyProperties(element2, element, context);
      XmlElement xmiExt = XmiUtil.getExtension(element2);
      if(xmiExt != null)
      {
        xmiExt = xmiExt.child("taggedValueDefinitions", 0);

        if(xmiExt != null && element != null)
        {
          ModelElement3 container = element.
                  getModelPropertyAsCompositeMetaModelElement(
                          "taggedValueDefinitions");
          // A missing container is created, marked dirty in the context and stored as the
          // composite taggedValueDefinitions property.
          if(container == null)
          {
            container =
                    element.getModelRepository().createByType(
                            "TaggedValueDefinitionContainer");
            context.markDirty(container);
            element.
                    setModelPropertyAsCompositeMetaModelElement(
                            "taggedValueDefinitions",
                            container);
          }

          Iterator i = xmiExt.children("taggedValueDefinition");
          XmlElement tagDef;
          String name, id, val;
          ModelElement3 tdStereo;
          int type;

          while(i.hasNext())
          {
            tagDef = (XmlElement) i.next();
            name = tagDef.attribute("name", (String) null);
            // Definitions without a name are skipped.
            if(name != null)
            {
              id = tagDef.attribute("id", (String) null);
              tdStereo = null;
              // The definition is created from its id when there is one, otherwise found or
              // created by name in the container; the last createModel tries again by id when both
              // gave null.
              if(id != null)
              {
                tdStereo = createModel(new ElementRef(id),
                                            "TaggedValueDefinition",
                                            name,
                                            context,
                                            container,
                                            (
                                                    ModelProperty)
                                            null,
                                            this);
              }

              if(tdStereo == null)
              {
                tdStereo = CommentHelper.findOrCreate(container,
                                                      "TaggedValueDefinition",
                                                      name);
              }

              if(tdStereo == null)
              {
                tdStereo = createModel(new ElementRef(id),
                                        "TaggedValueDefinition",
                                        name,
                                        context,
                                        container,
                                        (ModelProperty) null,
                                        this);
              }

              ElementImporter td = new ElementImporter();
              td.setElement(tdStereo);
              // The definition is registered with the repository under the definition's id through
              // a plain ElementImporter.
              context.getRepository().registerElement(id, td, context);

              CommentHelper.applyName(tdStereo, name);

              val = tagDef.attribute("value", (String) null);
              // type defaults to 0 when the attribute is absent, and defaultValue is passed null
              // when value is missing.
              type = tagDef.intAttribute("type", 0);

              tdStereo.setModelPropertyAsString("defaultValue", val);
              tdStereo.setModelPropertyAsInt("type", type);

              // The definition points at the accepted element through tagDefStereotype.
              tdStereo.setModelPropertyAsMetaModelElement("tagDefStereotype",
                                                              element);

              if(tdStereo instanceof ClassDescriptor)
              {
                ClassDescriptor cd = (ClassDescriptor) tdStereo;
                val = tagDef.attribute("htmlValue", (String) null);
                if(val != null)
                {
                  cd.setHtmlValue(val);
                }

                // Values merge the descriptor's existing values with this tagDef's value children.
                // A value already there from getValues is not added again, but a value added from
                // this tagDef is added again each time it repeats; for example, existing [a] with
                // children a, b, b gives [a, b, b].
                String[] vals;
                Iterator values;
                Collection list = new ArrayList();
                Collection dupes = new HashSet();

                vals = cd.getValues();

                if(vals != null)
                {
                  for(String val2 : vals)
                  {
                    list.add(val2);
                  }
                }

                String z;

                values = tagDef.children("value");

                while(values.hasNext())
                {
                  z = ((XmlElement) values.next()).attribute("value",
                                                             (String) null);

                  if(z != null && (!list.contains(z) || dupes.contains(z)))
                  {
                    list.add(z);
                    dupes.add(z);
                  }
                }

                // An empty result leaves the descriptor's values unchanged.
                if(list.size() > 0)
                {
                  cd.setValues((String[]) list.toArray(new String[list.size()]));
                }
              }
            }
          }

          return true;
        }
      }
    }

    return false;
  }
}
