/*
 * Mirrors changes of one diagram onto its DiagramTopComponent window. The constructor subscribes
 * as a ModelListener to the view's toolbox (Diagram2) and to its diagram model, and to the
 * toolbox's property changes when it is a SettingElement; release undoes exactly these
 * subscriptions. Name events set the window name, and "modelTypes" changes set its icon. Element,
 * open and close events are ignored.
 */
package diagram.component;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.support.DiagramSupport;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.model.ModelListener;
import app.diagram.SettingElement;
import generated.DiagramModel;
import app.view.DiagramView;

class ModelChangeListener implements PropertyChangeListener, ModelListener {

	private DiagramTopComponent editor;
	
	private DiagramView model;
	
	private Diagram2 graphModel;
	
	private DiagramModel elementModel;

	/**
	 * The view itself is not stored; only its toolbox and diagram model are kept so release can
	 * unsubscribe from them.
	 */
	public ModelChangeListener(DiagramTopComponent editor, DiagramView model) {

		this.editor = editor;
		this.graphModel = model.getToolbox();
		this.elementModel = model.getDiagramModel();

		if (this.graphModel != null) {
			this.graphModel.addModelListener( this);
		}
		if (this.elementModel != null) {
			this.elementModel.addModelListener(this);
		}
		if (this.graphModel instanceof SettingElement) {
			this.graphModel.addPropertyChangeListener(this);
		}
	}

	public void release() {
		if (this.graphModel != null) {
			this.graphModel.removeModelListener( this);
			if (this.graphModel instanceof SettingElement) {
				this.graphModel.removePropertyChangeListener(this);
			}
			// Fields are nulled so a second release call does nothing.
			this.graphModel = null;
		}
		if (this.elementModel != null) {
			this.elementModel.removeModelListener(this);
			this.elementModel = null;
		}
		this.model = null;
	}

	public void elementAdded(Diagram2 the_model, DiagramElement the_element) {
		return;
	}

	public void elementRemoved(Diagram2 the_model, DiagramElement the_element) {
		return;
	}

	public void nameChanged(Diagram2 the_model) {
		this.editor.setName(the_model.getModelName());
	}

	public void modelOpened(Diagram2 the_model) {
		return;
	}

	public void modelClosed(Diagram2 the_model) {
		return;
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if ("modelTypes".equals(evt.getPropertyName())) {
			// The new value must be a String array; DiagramSupport.iconFor picks the icon from it.
			this.editor.setIcon(DiagramSupport.iconFor((String[]) evt.getNewValue())
				.getImage());
		} else if ("name".equals(evt.getPropertyName())) {
			this.editor.setName((String) evt.getNewValue());
		}
	}
}
