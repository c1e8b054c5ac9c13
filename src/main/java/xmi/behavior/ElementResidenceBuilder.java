/*
 * Reads an ElementResidence, which ties a resident element to the component that implements it.
 * Instead of creating a model element, it records the resident's id on the component's importer.
 * Both ids come from the xmi.idref of the first child under the resident and
 * implementationLocation tags, and if either is missing nothing is recorded. The component's
 * builder is looked up through the context with the component id, so it must already be known
 * there or the residence is dropped.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.element.ModelElementImporter;

/**
 * ElementResidence の resident を Component 側に登録するインポータ
 */
public class ElementResidenceBuilder extends ModelElementImporter {
    @Override
    protected void prepare(XmlElement xml, DiagramContext context) {
        // 特に処理なし
    }

    @Override
    protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        String elementId = null;

        // ElementId の読み込み
        XmlElement ref = null;
        ref = xml.getChild("Foundation.Core.ElementResidence.resident", 0);
        if (ref != null) {
            // Only the first child of the wrapper is read; any further residents are ignored.
            ref = ref.childAt(0);
            if (ref != null) {
                elementId = ref.getAttribute("xmi.idref");
            }
        }
        // ComponentId の読み込み
        if (elementId != null) {
            String componentId = null;
            ref = xml.getChild("Foundation.Core.ElementResidence.implementationLocation", 0);
            if (ref != null) {
                ref = ref.childAt(0);
                if (ref != null) {
                    componentId = ref.getAttribute("xmi.idref");
                }
            }

            if (componentId != null) {
                ElementBuilder builder = context.findElementByName(componentId);
                // Only a ComponentImporter can accept the resident; any other builder found under
                // that id leaves the link unrecorded.
                if ((builder != null) && (builder instanceof ComponentImporter)) {
                    // 一旦コンポーネント側にelementIdを付加
                    ((ComponentImporter)builder).addResident(elementId);
                }
            }
        }
        // ElementResidenceは常にnullを返す
        return null;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }

}
