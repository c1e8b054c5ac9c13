/*
 * Creates a StateCondition element under the owner and reads its name from the XML; it has no
 * preparation step and no references to link afterwards.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.StateConditionProvider;
import app.xml.XmlElement;
import uml.metamodel.names.ExtensionTags;
import uml.metamodel.names.UmlMetamodelNames;
import xmi.element.ModelElementImporter;

/**
 * StateCondition要素のImportクラス.
 */
public class StateConditionBuilder extends ModelElementImporter implements StateConditionProvider, ExtensionTags, UmlMetamodelNames {

    @Override
    protected void prepare(XmlElement xml, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        // peekName supplies a name at creation, and readName then reads the name onto the element.
        ModelElement3 stateCondition = this.createForHandle(xml, "StateCondition", XmiPropertyReader.peekName(xml), context, owner,
                ownerProperty, this);
        XmiPropertyReader.readName(xml, stateCondition, context);
        return stateCondition;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }

}
