/*
 * Exports a template parameter as a uml:ClassifierTemplateParameter XMI element with an id, a name
 * and a default value. If the first type info points at a model element, the parameter gets a
 * nested parametered element (DataType or Class) whose generalization references that type. If
 * there is no type info, or it points at no model element, and the writer is a UmlProfileExporter,
 * the element is dropped from its parent, an error is recorded, the handler is disabled and the
 * method returns. Otherwise the "types" collection goes into the extension element, and each
 * type's binding info is written by the recursive writeTemplateBinding.
 */
package uml.xmi.export;

import app.convert2.UmlProfileExporter;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.DataType2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty2;
import app.model.TemplateParam;
import app.model2.TypeInfo;
import app.model.TypeInfoList;
import app.report.ImportError;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class ClassifierTemplateParameterHandler extends ModelElementExporter implements XmiTagNames {

  @Override
  protected void exportProperties(ModelElement3 me, XmlElement xe, ExportContext ec) {
    TemplateParam tp = (TemplateParam) me;
    
    xe.setAttribute("xmi:type", "uml:ClassifierTemplateParameter");
    xe.setAttribute("xmi:id", ec.getElementId(tp));
    XmiPropertyIo.exportName(tp, xe);

    XmiPropertyWriter.writeDefaultValue(tp, xe, "defaultValue", ec);

    TypeInfoList tpl = tp.getTypeInfos();
    // Only the first type info is used, even when the list holds several.
    if (tpl != null && tpl.metaModelElementCount() > 0) {
      TypeInfo info = tpl.getTypeInfo(0);
      ModelElement3 smeType = info.getTypeElement();
      if (smeType != null) {
	      XmlElement fe = xe.addChild("ownedParameteredElement");
	      // The parametered element's id is the parameter id plus "_parametered" (id P1 gives
	      // P1_parametered). The parent's parameteredElement attribute repeats that exact string,
	      // and the child's templateParameter points back at P1, so the two elements reference
	      // each other.
	      fe.setAttribute("xmi:id", ec.getElementId(tp) + "_parametered");
	      xe.setAttribute("parameteredElement", ec.getElementId(tp) + "_parametered");
	      fe.setAttribute("templateParameter", ec.getElementId(tp));
	      XmiPropertyIo.exportName(tp, fe);
	      // DataType2 types produce uml:DataType; every other kind produces uml:Class.
	      if (smeType instanceof DataType2) {
	        fe.setAttribute("xmi:type", "uml:DataType");
	      } else {
	        fe.setAttribute("xmi:type", "uml:Class");
	      }
	      
	      XmlElement ge = fe.addChild("generalization");
	      // The generalization id is built from the type element's id, not the parameter's: type
	      // id C7 gives C7_generalization.
	      ge.setAttribute("xmi:id", ec.getElementId(smeType) + "_generalization");
	      XmiPropertyWriter.writeTypeWithName(info, ge, "type", "general", ec);
      } else {
      	// Only the profile writer drops the element. Other writers keep it without an
      	// ownedParameteredElement and go on to export the types.
      	if (ec.getExporter().getWriter() instanceof UmlProfileExporter) {
          xe.getParent().removeChild(xe); // delete ClassifierTemplateParameter from resulting xmi
          ec.addError(new ImportError(tp, ec.getModel().getProject(), 2,
                  "'s type doesn't refer to model. It is invalid in UML2. It won't be exported into XMI file.", xe));
          setEnabled(false);
          return;
      	}
      }
    } else {
      if (ec.getExporter().getWriter() instanceof UmlProfileExporter) {
        xe.getParent().removeChild(xe); // delete ClassifierTemplateParameter from resulting xmi
        ec.addError(new ImportError(tp, ec.getModel().getProject(), 2,
                " has no type. It is invalid in UML2. It won't be exported into XMI file.", xe));
        setEnabled(false);
        return;
      }
    }

    // Reached only when the element was kept, so the extension types are never written for a
    // parameter that was removed.
    ModelElementCollection templateTypes = tp.getModelPropertyAsCompositeMetaModelElementCollection("types");

    if (templateTypes != null && templateTypes.metaModelElementCount() > 0) {
	    XmlElement fe = XmiPropertyWriter.getOrCreateExtension(xe).addChild("types");
	    ModelElement3[] types = templateTypes.toMetaModelElementArray();
	    for (ModelElement3 t : types) {
	      XmlElement fte = fe.addChild("type");
	      fte.setAttribute("xmi:id", ec.getElementId(t));
	      XmiPropertyIo.exportName(t, fte);
	      XmiPropertyWriter.writeType(t, fte, "type", ec);
	      // Binding info is optional per type, and a templateParameterBindInfo child is added only
	      // when it exists.
	      ModelElement3 met = t.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
        if (met != null) {
	        writeTemplateBinding(met, fte.addChild("templateParameterBindInfo"), ec);
        }
	    }
    }
  }
  
  /**
   * Writes one binding's id, name and bindedType, then one templateParameterBindDetail per detail.
   * Each detail carries its wildcard as an int and its arguments, either as a nested binding
   * written by calling this method again or as a text attribute. If the arguments property holds
   * both, the nested binding wins. If it holds neither, nothing is written for arguments.
   */
  private void writeTemplateBinding(ModelElement3 met, XmlElement fe, ExportContext ec) {
    fe.setAttribute("xmi:id", ec.getElementId(met));
    XmiPropertyIo.exportName(met, fe);
    XmiPropertyWriter.writeType(met, fe, "bindedType", ec);
    
    ModelElementCollection details = met.getModelPropertyAsCompositeMetaModelElementCollection("details");
    if (details != null && details.metaModelElementCount() > 0) {
      ModelElement3[] flatdetails = details.toMetaModelElementArray();
      // fe is reassigned to the details container, so every detail element goes under it and not
      // directly under the binding.
      fe = fe.addChild("details");
      for (ModelElement3 detail : flatdetails) {
        XmlElement dete = fe.addChild("templateParameterBindDetail");
        dete.setAttribute("xmi:id", ec.getElementId(detail));
        XmiPropertyIo.exportName(detail, dete);
        dete.setIntAttribute("wildcard", detail.getModelPropertyAsInt("wildcard"));
        ModelProperty2 mp = (ModelProperty2) detail.getModelPropertyByName("arguments");
        if (mp.getMetaModelElementValue() != null) {
          XmlElement argse = dete.addChild("arguments");
          // The recursion ends at the first detail whose arguments hold no element value.
          writeTemplateBinding(mp.getMetaModelElementValue(), argse, ec);
        } else if (mp.getTextValue() != null) {
          dete.setAttribute("arguments", mp.getTextValue());
        }
      }
    }
  }

}
