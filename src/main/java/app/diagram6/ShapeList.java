/*
 * Keeps an ordered list of Widget shapes and answers lookups over it by key, by primary key, or by
 * a text that may match a key, a named child or a tag. Each lookup scans in insertion order and
 * returns the first match or null. getShapes returns a new array, so callers can iterate it
 * without changing the list.
 */
package app.diagram6;

import java.util.ArrayList;
import java.util.Arrays;

import v.form.Widget;

public class ShapeList {
	private ArrayList<Widget> shapes;
	
	public ShapeList() {
		shapes = new ArrayList<Widget>();
	}
	
	public void addShape(Widget shape) {
		shapes.add(shape);
	}
	
	public Widget[] getShapes() {
		return shapes.toArray(new Widget[shapes.size()]);
	}
	
	public boolean containShape(Widget shape) {
		return shapes.contains(shape);
	}

	public boolean isEmpty() {
		return shapes.isEmpty();
	}
	
	public int size() {
		return shapes.size();
	}
	
	public Widget findById(String id) {
		if (id != null) {
			int size = shapes.size();
			for (int i = 0; i < size; i++) {
				Widget shape = shapes.get(i);
				String shapeId = shape.getKey();
				if (id.equals(shapeId)) {
					return shape;
				}
			}
		}
		return null;
	}
	
	/**
	 * Checks each shape in turn: its own key, then a child found by getChildByName, then its tags.
	 * If the child matches and the shape is described as a TextBox with null text, the child is
	 * returned, unless the child is itself a TextBox.
	 */
	public Widget findByText(String text) {
		if (text != null) {
			for (Widget shape: shapes) {
				if (text.equals(shape.getKey()))
					return shape;
				
				Widget child = shape.getChildByName(text);
				if (child != null) {
				    if ("TextBox".equals(shape.getDescription()) && shape.getText() == null
                        && (!"TextBox".equals(child.getDescription())))
				        return child;
				    return shape;
				}
				
				if (shape.hasTag(text))
					return shape;
			}
		}
		return null;
	}

	/**
	 * Unlike findById, there is no null guard: a null name throws on the first shape, while an
	 * empty list returns null.
	 */
	public Widget findByName(String name) {
		for(Widget shape : shapes) {
			if (name.equals(shape.getPrimaryKey()))
				return shape;
		}
		return null;
	}

	public boolean removeShape(Widget candidate) {
		return shapes.remove(candidate);
	}

	/**
	 * A null array is ignored; otherwise every element is appended, including null ones.
	 */
	public void addShapes(Widget[] o) {
		if (o != null)
			shapes.addAll(Arrays.asList(o));
	}

	public Widget getShape(int index) {
		return shapes.get(index);
	}

	public boolean containsShape(Widget shape) {
		return shapes.contains(shape);
	}
}
