/*
 * Exports a stereotype as uml:Stereotype. Its id is built from its baseType property and its name
 * rather than taken from the context. The base type and the tagged value definitions go into the
 * extension element. Nested classifiers and state children are then exported as nestedClassifier
 * children and as subvertex entries in per-state regions.
 */
package uml.xmi.export;

import app.convert2.StateMachineBuilder;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.AssociationLink;
import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.model.Stereotype2;
import app.model.StereotypeDefinition;
import app.comment.CommentHelper;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class StereotypeHandler extends ModelElementExporter {
  /**
   *  Build a stereotype id from base type and name of the stereotype
   */
  @Override
  public String resolveName(ModelElement3 me, ExportContext ec) {
    // The context is not consulted, so the same stereotype yields the same id in every export.
    return buildStereotypeId(me);
  }
  
  @Override
  protected void exportProperties(ModelElement3 me, XmlElement xe, ExportContext ec) {
    Stereotype2 stereo = (Stereotype2) me;
    
    xe.setAttribute("xmi:type", "uml:Stereotype");
    // This is the same string resolveName returns: base type Class and name Entity give
    // Class_Entity_id.
    xe.setAttribute("xmi:id", resolveName(stereo, ec));
    XmiPropertyIo.exportName(stereo, xe);
    if (stereo.getBaseType() != null) {
      XmlElement exte = XmiPropertyWriter.getOrCreateExtension(xe);
      exte.addChild("baseType").setAttribute("value", stereo.getBaseType());
    }
    
    StereotypeDefinition def = stereo.getStereotypeDefinition();
    // The container is created once the definition reports at least one TaggedValueDefinition
    // child. If getChildrenByType then returns null, the container stays empty.
    if (def != null && def.childrenCount("TaggedValueDefinition") > 0) {
      XmlElement exte = XmiPropertyWriter.getOrCreateExtension(xe);
      XmlElement f = exte.addChild("taggedValueDefinitions");
      ModelElement3[] tags = ec.getChildrenByType(def, "TaggedValueDefinition");
      int tagsCount = (tags == null ? 0 : tags.length);
      for (int i = 0; i < tagsCount; i++) {
        // Each definition child is cast to ClassDescriptor, because the default HTML value and the
        // list of allowed values come from that type.
        ClassDescriptor tag = (ClassDescriptor) tags[i];
        XmlElement fe = f.addChild("taggedValueDefinition");
        fe.setAttribute("id", ec.getElementId(tag));
        fe.setAttribute("name", CommentHelper.getName(tag));
        fe.setAttribute("value", tag.getModelPropertyAsString("defaultValue"));
        fe.setAttribute("type", tag.getModelPropertyAsString("type"));
        String htmlValue = tag.getHtmlDefaultValue(false);
        if (htmlValue != null) {
          fe.setAttribute("htmlValue", htmlValue);
        }
        // Each allowed value becomes its own value child, in array order.
        String[] values = tag.getValues();
        if (values != null) {
          for (String value : values) {
            fe.addChild("value").setAttribute("value", value);
          }
        }
      }
    }
    
    AssociationLink[] nc = UmlClassWriter.collectNestedClassifiers(ec, me, xe);
    for (AssociationLink nested : nc) {
      exportOwnedElement(nested, xe.addChild("nestedClassifier"), ec);
    }

    ModelElement3[] states = ec.getChildrenByTypes(me, StateMachineBuilder.getStateTypeNames());
    if (states != null && states.length > 0) {
      for (ModelElement3 state : states) {
        exportOwnedElement(state, StateMachineBuilder.findOrCreateRegion(state, xe, ec).addChild("subvertex"), ec);
      }
    }

  }

  /**
   * Java string concatenation turns a null baseType into the text "null", so a stereotype named
   * Entity without a base type gets null_Entity_id.
   */
  public static String buildStereotypeId(ModelElement3 me) {
    return me.getModelPropertyAsString("baseType") + "_" + CommentHelper.getName(me) + "_id";
  }

}
