/*
 * Applies layer edits and records them in the image collection for undo. Edits that change the
 * selection or the active layer call saveState before the change and commitState after it:
 * saveState captures the selected layers, the active id and the active index, and commitState
 * records the selection change, flushes the old active layer's cache when the active id changed,
 * and repaints. Visibility, colour, parent and mask changes skip that pair and record a single
 * property change, using codes 0 to 3.
 */
package app.editor.input;

import java.awt.Color;
import java.util.List;

import app.diagram.Layer;
import app2.model.LayerSet;
import app.options.Refreshable;
import app.session.EditSession;
import app.document.Document2;
import app.image.ImageCollection;

public class LayerController 
{
	private Document2 editor;
	/**
	 * Selection, active layer id and active index captured by saveState and read by the next
	 * commitState; they are only valid between those two calls.
	 */
	private List selectedLayers;
	private int savedLayerId;
	private int savedActiveIndex;


	public LayerController(Document2 editor)
	{
		this.editor = editor;
	}
	

	private ImageCollection images()
	{
		return editor.getImages();
	}
	
	
	private void saveState(LayerSet layers)
	{
		// Save selected layers for undo
		selectedLayers = layers.getSelectedLayers();

		// Remember current layer id for undo
		savedLayerId = layers.getActive().getId();
		
		// Remember current index
		savedActiveIndex = layers.getActiveIndex();
	}
	
	
	/**
	 * Uses -1 as the active id when no layer is active, so a saved id of 5 with nothing active
	 * still counts as a change and flushes layer 5's cache.
	 */
	private void commitState(Document2 doc, LayerSet layers)
	{
		List oldSelection = selectedLayers;
		int oldLayerId = savedLayerId;
		
		// Save selection layer state
		List selectedLayers = layers.getSelectedLayers();
		doc.getImages().recordLayerSelection(oldSelection, selectedLayers,
				                                   this.editor.getEditContext().getRefreshable(), savedActiveIndex);

		// Update layer image if id changed
		int activeId = -1;
		Layer active = layers.getActive();
		
		if (active != null)
			activeId = active.getId();
		
		if (oldLayerId != activeId)
			{
			 // Looks up the previously active layer by its saved id so that its cached rendering
			 // is dropped once it is no longer active.
			 Layer layer = (Layer)layers.getLayerList().layerAt(oldLayerId);
			 
			 if (layer != null)
				{
				 layer.getRenderState().getCache().flush();
				}

			// Force an immediate redraw
			doc.getPaintManager().invalidate();
			}	

		// Repaint the canvas
		doc.repaint();
	}
	
	
	public void addLayer()
	{
		Document2 doc = editor;
		LayerSet layers = doc.getLayerSet();
		
		saveState(layers);

		// Add a new layer
		Layer layer = new Layer();
		layers.add(layer);
		// The name is set after add, since the id that goes into the name is read only after the
		// layer has been added.
		layer.setName("Layer" + layer.getId());

		commitState(doc, layers);
	}
	
	
	public void renameActiveLayer(String name)
	{
		Document2 doc = editor;
		LayerSet layers = doc.getLayerSet();

		saveState(layers);
		layers.getActive().setName(name);
		commitState(doc, layers);
	}
	
	
	public void deleteLayer()
	{
		LayerSet layers = editor.getLayerSet();
		
		// The last remaining layer is never deleted.
		if (layers.getLayerList().size() <= 1)
			return;

		saveState(layers);

		// Delete layer, and clear the parent or mask of any layers
		// that refer to the deleted layer.
		Layer deleted = layers.getActive();
		layers.removeLayerAt(layers.getActiveIndex());

		// Removing the layer at the last index leaves no active layer, so the active index moves
		// to the new last layer.
		if (layers.getActive() == null)
			layers.setActiveIndex(layers.getLayerList().size()-1);

		ImageCollection images = images();
		// The batch covers the selection record and every parent and mask reset, so one undo
		// restores the layer and the links to it.
		images.beginBatch();
		commitState(editor, layers);
		
		Refreshable target = editor.getEditContext().getRefreshable();

		int id = deleted.getId();
		
		List list = layers.getLayerList().getItems();
		int count = list.size();
		
		for (int i=0; i < count; i++)
			{
			 Layer layer = (Layer)list.get(i);

			 // Codes 2 and 3 are the parent and mask codes also used by setParentLayer and
			 // setMaskLayer, and -1 there means none.
			 if (layer.getParentId() == id)
			    {
			     images.recordLayerProperty(layer, 2, 
			    		                    new Integer(-1), target);
	     	     layer.setParent(null);
			    }

			 if (layer.getMaskId() == id)
			    {
			     images.recordLayerProperty(layer, 3, 
			    		                    new Integer(-1), target);
			     layer.setMask(null);
			    }
			}	
		
		images.endBatch();
	}
	

	/**
	 * Swaps two entries in the layer list and makes the destination index active, so the moved
	 * layer stays active; moving 0 to 2 puts that layer at 2 and sets the active index to 2.
	 */
	public void swapLayers(int from, int to)
	{
		Document2 editor = this.editor;
		LayerSet layers = editor.getLayerSet();
		
		// Bail outs...
		int count = layers.getLayerList().size();
		
		// Does nothing with one layer or fewer, or when either index is outside 0 to count-1.
		if (count <= 1)
			return;
		
		int lo = Math.min(from, to);
		int hi = Math.max(from, to);
		
		if (lo < 0)
			return;
		
		if (hi >= count)
			return;

		// Save current layer state for undo
		saveState(layers);
		
		List list = layers.getLayerList().getItems();
		
		Object fromLayer = list.get(from);
		Object toLayer = list.get(to);
		
		list.set(to, fromLayer);
		list.set(from, toLayer);
		
		layers.setActiveIndex(to);		
		commitState(editor, layers);
	}
	
	
	public void setActiveLayer(int index)
	{
		Document2 doc = editor;
		LayerSet layers = doc.getLayerSet();
		
		// Choosing the index that is already active records nothing.
		if (layers.getActiveIndex() != index)
			{
			 saveState(layers);
			 layers.setActiveIndex(index);
			 commitState(doc, layers);
			}		
	}
	
	
	public int getActiveIndex()
	{
		return editor.getLayerSet().getActiveIndex();
	}
	
	
	public Layer getActiveLayer()
	{
		return editor.getLayerSet().getActive();
	}
	
	
	/**
	 * Flags a layer through the save/commit pair and then invalidates the paint manager, even when
	 * the active layer did not change.
	 */
	public void setNodeFlag(Layer node, boolean flag)
	{
		Document2 doc = editor;
		LayerSet layers = doc.getLayerSet();
		
		saveState(layers);
		node.setFlag(flag);
		commitState(doc, layers);
		
		// Force an immediate redraw
		doc.getPaintManager().invalidate();
	} 
	
	
	/**
	 * A null layer or a value that is already set records nothing; otherwise the change is
	 * recorded with code 0 before it is applied and the session is invalidated.
	 */
	public void setLayerVisible(Layer layer, boolean visible)
	{
		if (layer == null)
			return;
		
		if (layer.isVisible() == visible)
			return;
		
		Document2 editor = this.editor;		
		images().recordLayerProperty(layer, 0, 
                                     new Boolean(visible), this.editor.getEditContext().getRefreshable());
		
		layer.setVisible(visible);

		EditSession doc = editor.getSession();
		doc.invalidate();
		doc.notifyChanged();
	}
	
	
	/**
	 * Null-safe compare: two nulls, or equal colours, return with nothing recorded. A null colour
	 * sets colour mode 0, and any other colour sets mode 1.
	 */
	public void setLayerColor(Layer layer, Color color)
	{
		Color check = layer.getColor();
		
		if (check == null)
			{
			 if (color == null)
				return;	
			}
		else
			{
			 if (check.equals(color))
				 return;
			}
		
		images().recordLayerProperty(layer, 1, 
                                     color, editor.getEditContext().getRefreshable());

		if (color == null)
			layer.setColorMode(0);
		else
			layer.setColorMode(1);
		
		layer.setColor(color);
	}
	
	
	/**
	 * A null parent is stored as id -1, and nothing is recorded when the id does not change.
	 */
	public void setParentLayer(Layer child, Layer parent)
	{
		int id = -1;
		
		if (parent != null)
			id = parent.getId();
		
		if (child.getParentId() == id)
			return;

		images().recordLayerProperty(child, 2, 
				                     new Integer(id), editor.getEditContext().getRefreshable());
		child.setParentId(id);
	}
	
	
	/**
	 * A null mask is stored as id -1, and nothing is recorded when the id does not change.
	 */
	public void setMaskLayer(Layer layer, Layer mask)
	{
		int id = -1;
		
		if (mask != null)
			id = mask.getId();
		
		if (layer.getMaskId() == id)
			return;

		images().recordLayerProperty(layer, 3, 
				                     new Integer(id), editor.getEditContext().getRefreshable());
		layer.setMaskId(id);
	}
}
