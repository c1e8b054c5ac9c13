/*
 * Keeps four independent per-component associations: a UI model, a diagram element, a meta-model
 * element and a UX model, each in its own HashMap keyed by the component. The type parameters are
 * plain type variables, whatever their names suggest. Setting one kind never touches the others,
 * and a getter returns null for a component never set for that kind. Lookups use the component's
 * equals and hashCode, and with no removal method an entry stays as long as the map does.
 */
package app.events2;

import java.awt.Component;
import java.util.HashMap;

public class ComponentModelMap<DesciptionPane extends Component, DiagramUIModel, DiagramElement, MetaModelElement, UxModelWithProject> {

    private HashMap<DesciptionPane, DiagramUIModel> uiModels = new HashMap<>();
    private HashMap<DesciptionPane, DiagramElement> diagramElements = new HashMap<>();
    private HashMap<DesciptionPane, MetaModelElement> metaModelElements = new HashMap<>();
    private HashMap<DesciptionPane, UxModelWithProject> uxModels = new HashMap<>();

    public void setUiModel(DesciptionPane component, DiagramUIModel uiModel) {
        uiModels.put(component, uiModel);
    }

    public DiagramUIModel getUiModel(DesciptionPane component) {
        return uiModels.get(component);
    }

    public void setDiagramElement(DesciptionPane component, DiagramElement diagramElement) {
        diagramElements.put(component, diagramElement);
    }

    public DiagramElement getDiagramElement(DesciptionPane component) {
        return diagramElements.get(component);
    }

    public void setMetaModelElement(DesciptionPane component, MetaModelElement metaModelElement) {
        metaModelElements.put(component, metaModelElement);
    }

    public MetaModelElement getMetaModelElement(DesciptionPane component) {
        return metaModelElements.get(component);
    }

    public void setUxModel(DesciptionPane component, UxModelWithProject uxModel) {
        uxModels.put(component, uxModel);
    }

    public UxModelWithProject getUxModel(DesciptionPane component) {
        return uxModels.get(component);
    }
}
