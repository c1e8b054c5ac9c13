/*
 * Imports a UML deployment specification. prepare resolves each child under "childrens" with the
 * repository. createCore, through buildDeploymentSpec, creates the DeploymentSpecification
 * element, copies its file name and its deployment and execution locations, then attaches the same
 * children as owned elements. No references are resolved afterwards.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.xml.XmlElement;
import xmi.element.ModelElementImporter;
import app.model.DeploymentSpecificationElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import uml.metamodel.names.ExtensionTags;

public class DeploymentSpecHandler extends ModelElementImporter implements ExtensionTags {
   @Override
   protected void prepare(XmlElement element, DiagramContext context) {
      XmlElement opts = element.getChild("childrens", 0);
      if (opts != null) {
         Iterator xise = opts.childIterator();
         if (xise != null) {
            XmiImporter importer = context.getRepository();

            while(xise.hasNext()) {
               importer.resolveElement((XmlElement)xise.next(), context);
            }
         }
      }
   }

   @Override
   protected ModelElement3 createCore(XmlElement element, ModelElement3 container, ModelProperty property, DiagramContext context) {
      return this.buildDeploymentSpec(element, container, property, context);
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
   }

   private ModelElement3 buildDeploymentSpec(XmlElement element, ModelElement3 container, ModelProperty property, DiagramContext context) {
      context.getBindingId(element);
      DeploymentSpecificationElement d_spec = (DeploymentSpecificationElement)this.createModelElement(element, "DeploymentSpecification", XmiPropertyReader.peekName(element), context, container, property, this);
      XmiPropertyReader.readName(element, d_spec, context);
      // Each of the three string attributes is set only when present, so an absent one leaves the
      // element's existing value; the single opts variable is reused for all three.
      String opts = element.getAttribute("fileName", (String)null);
      if (opts != null) {
         d_spec.setFileName(opts);
      }

      opts = element.getAttribute("deploymentLocation", (String)null);
      if (opts != null) {
         d_spec.setDeploymentLocation(opts);
      }

      opts = element.getAttribute("executionLocation", (String)null);
      if (opts != null) {
         d_spec.setExecutionLocation(opts);
      }

      XmlElement childrens = element.getChild("childrens", 0);
      Iterator xise;
      XmiImporter importer;
      if (childrens != null) {
         xise = childrens.childIterator();
         if (xise != null) {
            importer = context.getRepository();

            while(xise.hasNext()) {
               // Children are owned by the specification itself with no property, in the order the
               // iterator yields them.
               importer.resolveOwnedElement((XmlElement)xise.next(), d_spec, (ModelProperty)null, context);
            }
         }
      }

      return d_spec;
   }
}
