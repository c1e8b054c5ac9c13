package app.textnode;

import app.model.ModelElement3;
import app.diagram.ConnectorTarget;
import app.diagram.DiagramElement;
import app.diagram.ElementAdapter;

/**
 * Keeps the owner in sync with its element's node, font and change notifications.
 */
class ElementListener
extends ElementAdapter {

	final TextNodeBox owner;

	ElementListener(TextNodeBox owner) {

		super();
		this.owner = owner;
		}


	public void elementChanged(DiagramElement source,
			ConnectorTarget changeType) {
  		
  		// detach from our own element when it reports this change
  		if (source != null
  				&& source == owner.element) {
	      // Detaching also stops listening to the element and clears the node.
	      owner.setView(null);
  			}
  		}


	public void elementPropertyChanged(DiagramElement source,
		String propertyName) {

		if ("elementFont".equals(propertyName)) {
		// repaint with the element's new font
			owner.repaint();
			}
		}


	public void nodeChanged(ModelElement3 oldNode,ModelElement3 newNode) {
		// Follows the element to its new node, which may be null.
		owner.setNode(newNode);
		}

	}
