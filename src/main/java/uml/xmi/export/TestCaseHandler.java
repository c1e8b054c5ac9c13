/*
 * Exports a test case with its id, the type TestCase and its name. An extension holds an idref to
 * the referenced model, when there is one, and a testCaseSteps list. Each step is written by a
 * separate exporter through a WrappedElementHandle around its own jaltatorModel element.
 */
package uml.xmi.export;

import app.convert2.WrappedElementHandle;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app2.model.TestCaseConstants;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

/**
 * Writes a test case, embedding each step as a full model export inside a jaltatorModel element.
 */
public class TestCaseHandler extends ModelElementExporter implements TestCaseConstants {

  @Override
  protected void exportProperties(ModelElement3 me, XmlElement xe, ExportContext ec) {
    xe.setAttribute("xmi:id", ec.getElementId(me));
    xe.setAttribute("xmi:type", "TestCase");
    XmiPropertyIo.exportName(me, xe);
    
    XmlElement exte = XmiPropertyWriter.getOrCreateExtension(xe);
    ModelElement3 sme = me.getModelPropertyAsMetaModelElement("model");
    if (sme != null) {
      exte.addChild("model").setAttribute("idref", ec.getElementId(sme));
    }
    ModelElementCollection steps = me.getModelPropertyAsCompositeMetaModelElementCollection("steps");
    // The testCaseSteps container is added only when there is at least one step.
    if (steps.metaModelElementCount() > 0) {
      XmlElement fe = exte.addChild("testCaseSteps");
      ModelElement3[] flatsteps = steps.toMetaModelElementArray();
      int l = (flatsteps == null ? 0 : flatsteps.length);
      for (int i = 0; i < l; i++) {
        // A new exporter is built for each step, so no exporter instance state carries over from
        // one step to the next.
        app.jaltator.export.ModelElementExporter mee = new app.jaltator.export.ModelElementExporter();
        XmlElement fte = fe.addChild("jaltatorModel");
        mee.addElement(flatsteps[i], new WrappedElementHandle(fte), ec);
      }
    }
  }

}
