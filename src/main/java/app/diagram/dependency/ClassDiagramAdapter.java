package app.diagram.dependency;

import cb.petal.ClassDiagram;
import cb.petal.PetalObject;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.petal.ControllerRegistry;
import app.petal.ItemListMapper;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.mapping.listener.PageListDelegate;

/**
 * Maps a class diagram to a new sub-diagram. It has no model element, so getModelElement always
 * returns null.
 */
public class ClassDiagramAdapter extends ItemListMapper {

    public ClassDiagramAdapter() {
    }

    @Override
    public ModelElement3 getModelElement() {
        return null;
    }

    @Override
    public void createShape(ModelRepository2             model, 
						  DiagramModel2    diagram, 
						  ControllerRegistry registry,
						  PetalObject        source,
						  PageListDelegate         pages) {
        setResizable(true);	
    }

    @Override
    public void updateShape(ModelRepository2 model, 
							DiagramModel2 diagram, 
							ControllerRegistry registry, 
							PetalObject        source, 
							PageListDelegate         pages) {

        // La variable con la que la herramienta asocia el modelo con la vista lógica
        ClassDiagram     logicalDiagram = (ClassDiagram)source;

        // Genera el modelo del subdiagrama
        Diagram2          subDiagram;
        // A new diagram is made on every call and replaces any previous sub-diagram. Zoom is
        // divided by 100; e.g. 150 becomes 1.5.
        subDiagram = ModelRegistry.getInstance().newDiagram("ClassDiagram");

        // Guarda el subdiagrama
        setSubDiagram(subDiagram);

        // Prepara el diagrama
        if (diagram != null) {
			// Without a parent diagram, the sub-diagram is held only by this mapper.
			diagram.addSubDiagram(subDiagram);
		}

        // Establece las propiedades visuales del subdiagrama
        subDiagram.setZoom(logicalDiagram.getZoom() / 100.0);

        // Establece el nombre del diagrama
        subDiagram.setTitle(logicalDiagram.getTitle());

        // Escribe en el modelo
        mapItems(logicalDiagram.getItems(), model, diagram, registry, subDiagram, pages);

        setLocked(true);
    }

    @Override
    public void initShape(ControllerRegistry registry, PageListDelegate pages) {
        // La forma esta lista para ser mostrada en la vista
        setFilled(true);
    }

    @Override
    public void finishShape(ControllerRegistry registry, PageListDelegate pages) {
        // La forma esta lista para ser mostrada en la vista
        setExpanded(true);
    }
}
