/*
 * Imports a UML2 opaque behavior as an "Activity" model element and copies its name, body text and
 * language text into string properties. prepare and resolveReferences do nothing, so all the work
 * happens in createCore and no cross-references are resolved afterwards.
 */
package app.uml.activity2;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.UmlSemanticNames;
import app.xmi.usecase.UseCaseXmiReader;
import app.melvobex.XmiFormatUtils;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class OpaqueBehaviorHandler
extends ModelElementImporter
implements CallBehaviorProvider, UmlSemanticNames {

  @Override
  protected void prepare(XmlElement handle, DiagramContext ctx) {
    // nothing
  }

  @Override
  protected ModelElement3 createCore(XmlElement handle,
      ModelElement3 owner, ModelProperty property, DiagramContext ctx) {
    ModelElement3 me = createForHandle(handle,
        "Activity", UseCaseXmiReader.readName(handle), ctx, owner, property, this);
    UseCaseXmiReader.importName(handle, me, ctx);

    // body
    {
      // The text returned by childText is stored as is, and body and language are each read from
      // their own child element.
      String body = XmiFormatUtils.childText(handle, "UML2:OpaqueBehavior.body");
      me.setModelPropertyAsString("body", body);
    }

    // language
    {
      String lang = XmiFormatUtils.childText(handle, "UML2:OpaqueBehavior.language");
      me.setModelPropertyAsString("language", lang);
    }

    return me;
  }

  @Override
  protected void resolveReferences(DiagramContext ctx) {
    // nothing
  }

}
