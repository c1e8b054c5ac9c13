/*
 * Exports a tagged value as uml:TaggedValue with tag and value attributes. Its value type,
 * definition reference, HTML value, model reference and stereotype name go into the extension
 * element. When a tag definition exists, it supplies the tag name, the type and the stereotype;
 * otherwise the value's own name and tag type are used.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.model.Stereotype2;
import app.model.TaggedValue;
import app.comment.CommentHelper;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

public class TaggedValueHandler extends ModelElementExporter {

  @Override
  protected void exportProperties(ModelElement3 me, XmlElement xe, ExportContext ec) {
    TaggedValue tv = (TaggedValue) me;
    String tagName = (tv.getTagDefinition() != null ? CommentHelper.getName(tv.getTagDefinition()) : CommentHelper.getName(tv));

    xe.setAttribute("xmi:type", "uml:TaggedValue");
    xe.setAttribute("xmi:id", ec.getElementId(tv));
    xe.setAttribute("tag", tagName);
    xe.setAttribute("value", tv.getModelPropertyAsString("value"));

    int type = (tv.getTagDefinition() != null ? tv.getTagDefinition().getValueType() : tv.getTagType());
    // The extension is always created, because the type child is always written.
    XmlElement exte = XmiPropertyWriter.getOrCreateExtension(xe);
    exte.addChild("type").setIntAttribute("value", type);
    
    if (tv.getTagDefinition() != null) {
      exte.addChild("taggedValueDefinition").setAttribute("idref", ec.getElementId(tv.getTagDefinition()));
    }

    if (tv.getHtmlValue(false) != null) {
      exte.addChild("htmlValue").setAttribute("value", tv.getHtmlValue(false));
    }

    // The model child is added when the type is 1 or a model value exists. With type 1 and no
    // model value, it is left empty.
    if (type == 1 || tv.getModelValue() != null) {
      XmlElement mee = exte.addChild("model");
      if (tv.getModelValue() != null) {
        // The reference is written through the context, with the tagged value passed as the
        // referring element.
        ec.writeReference(tv.getModelValue(), mee, "xmi:value", tv);
      }
    }
    
    if (tv.getTagDefinition() != null) {
      // A stereotype name is written only when a definition exists and it has a stereotype.
      Stereotype2 stereo = tv.getTagDefinition().getStereotype();
      if (stereo != null) {
        exte.addChild("stereotype").setAttribute("xmi:value", CommentHelper.getName(stereo));
      }
    }
  }

  
}
