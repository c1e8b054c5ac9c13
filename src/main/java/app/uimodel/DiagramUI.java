/*
 * Plugin diagram UI model around a Diagram2. The name and the rendered image come from the
 * diagram, and loadUIModel builds child UI models by passing each diagram element to a
 * DiagramUIModelRepository. setDiagramElement must come before loadUIModel or renderDiagram, since
 * both use the diagram directly, while getName turns any failure into null.
 */
package app.uimodel;

import com.vp.jaltator.plugin.umlpluginmodel.modelui.DiagramUIModelImpl;
import com.vp.jaltator.plugin.umlpluginmodel.modelui.UIModel;
import com.vp.jaltator.plugin.umlpluginmodel.modelui.UIModelRepository;

import java.awt.Image;
import java.util.Iterator;

import app.uml.view.DiagramUIModelRepository;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.util.Logger;

public class DiagramUI extends DiagramUIModelImpl {

	private Diagram2 diagramElement;

	@Override
	public String getName() {
		try {
			return diagramElement.getUIModelName();
		} catch (Exception e) {
			return null;
		}
	}

	public void setDiagramElement(Diagram2 diagram) {
		this.diagramElement = diagram;
	}

	public Diagram2 getDiagramElement() {
		return diagramElement;
	}

	@Override
	public void loadUIModel() {
		// The preparing flag makes a nested call during loading skip the work instead of adding
		// the elements again. The flag is cleared once the loop ends.
		if (!isPreparing()) {
			r_setIsPreparing(true);

			Iterator elementIter = diagramElement.uiModelElementIterator();
			if (elementIter != null) {
				while (elementIter.hasNext()) {
					DiagramElement element = (DiagramElement) elementIter.next();
					UIModelRepository uiRepos = getUIModelRepository();
					// An element is skipped when the repository is some other UIModelRepository,
					// so nothing is added in that case.
					if (uiRepos instanceof DiagramUIModelRepository) {
						DiagramUIModelRepository diagramUIRepos = (DiagramUIModelRepository) uiRepos;
						r_addUIModel(diagramUIRepos.createUIModel(element, this));
					}
				}
			}
			r_setIsPreparing(false);
		}
	}

	@Override
	public boolean exist(UIModel uiModel) {
		if (uiModel == null) {
			Logger.error("checking exist with null UIModel");
		} else {
			// Only models of the same type are compared with equals, scanning from the last one. A
			// null argument is logged and answered false.
			UIModel[] uiModels = this.toUIModelArray(uiModel.getType());
			if (uiModels != null && uiModels.length > 0) {
				for (int i = uiModels.length - 1; i >= 0; i--) {
					if (uiModel.equals(uiModels[i])) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public UIModel findUIModel(DiagramElement element) {
		if (element == null) {
			Logger.error("getting UIModel with null DiagramElement");
		} else {
			// Requires element.getModelElement() to be non-null.
			Iterator uiModelIter = uiModelIterator(element.getModelElement().getModelType());
			UIModel uiModel;
			while (uiModelIter.hasNext()) {
				uiModel = (UIModel) uiModelIter.next();
				// Only models that implement ElementHolder, such as ShapeUI and ConnectorUI, can
				// match. The first one whose element equals the argument is returned; no match, or
				// a null element, returns null.
				if (uiModel instanceof ElementHolder) {
					if (element.equals(((ElementHolder) uiModel).getElement())) {
						return uiModel;
					}
				}
			}
		}
		return null;
	}

	@Override
	public Image renderDiagram() {
		return diagramElement.getUIModelImage();
	}
}
