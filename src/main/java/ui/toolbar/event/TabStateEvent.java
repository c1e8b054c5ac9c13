/*
 * Carries a ToolBarSection state change to a TabStateListener. The five constructors fill distinct
 * fields: one index, a start and end range, an element array, an element array with a position, or
 * only a count with no model. Ints left unset stay -1 and references stay null, so a listener
 * recognizes the form by which values differ from these defaults.
 */
package ui.toolbar.event;

import app.toolbar5.ToolBarItem;
import app.toolbar5.ToolBarSection;
import java.util.EventObject;

/**
 * Generic ToolBar/ToolbarGroup state change event
 */
public class TabStateEvent extends EventObject {
	private ToolBarSection model;
	private ToolBarItem[] elements;
	/**
	 * startIndex and endIndex are set only by the range constructor.
	 */
	private int startIndex = -1;
	private int endIndex = -1;
	private int index = -1;
	private int position = -1;
	private int count = -1;
	
	public TabStateEvent(Object source, ToolBarSection model, int index) {
		super(source);
		this.model = model;
		this.index = index;
	}

	public TabStateEvent(Object source, ToolBarSection model, int startIndex, int endIndex) {
		super(source);
		this.model = model;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}
	
	public TabStateEvent(Object source, ToolBarSection model, ToolBarItem[] elements) {
		super(source);
		this.model = model;
		this.elements = elements;
	}
	
	public TabStateEvent(Object source, ToolBarSection model, ToolBarItem[] elements, int position) {
		super(source);
		this.model = model;
		this.elements = elements;
		this.position = position;
	}
	
	/**
	 * The count-only form leaves the model and elements null.
	 */
	public TabStateEvent(Object source, int count) {
		super(source);
		this.count = count;
	}
	
	public ToolBarSection getModel() {
		return model;
	}
	
	public ToolBarItem[] getElements() {
		return elements;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}
	
	public int getIndex() {
		return index;
	}
	
	public int getPosition() {
		return position;
	}
	
	public int getCount() {
		return count;
	}
}
