package app.stereotype;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.changes.ElementStateChange;
import app.colors.StereotypeStyleApplier;
import app.diagram.DiagramElement;
import app.elements.StyledElement;
import app.fill.FillChoice;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.model.Stereotype2;
import app.model.StereotypeProperty;

/**
 * The style of one stereotype, as its element in a repository keeps it (its "background",
 * "foreground" and "font" properties; a property without a value switches that part off), and the
 * editing of an element's stereotypes that keeps the element's views in step with those styles.
 */
public class StereotypeEditor {

	private Color background;
	private FillChoice fillChoice;
	private Font font;

	/**
	 * Reads the style of the stereotype from the repository's element of that id; false when the
	 * repository does not hold it.
	 */
	public boolean loadFrom(ModelRepository2 repository, Stereotype2 stereotype) {
		ModelElement3 element = repository == null ? null : repository.findElementById(stereotype.getId());
		if (element == null) {
			return false;
		}
		Object value = valueOf(element, "background");
		background = value instanceof Color ? (Color) value : null;
		value = valueOf(element, "foreground");
		fillChoice = value instanceof Color ? new FillChoice((Color) value) : null;
		value = valueOf(element, "font");
		font = value instanceof Font ? (Font) value : null;
		return true;
	}

	private static Object valueOf(ModelElement3 element, String name) {
		ModelProperty property = element.getModelPropertyByName(name);
		return property == null ? null : property.getValue();
	}

	public boolean isBackgroundEnabled() {
		return background != null;
	}

	public Color getBackground() {
		return background;
	}

	public Font getFont() {
		return font;
	}

	public boolean isForegroundEnabled() {
		return fillChoice != null;
	}

	public FillChoice getFillChoice() {
		return fillChoice;
	}

	/**
	 * Runs the action, which changes the stereotypes of the target's model element, and then gives
	 * the element's views the style of its new stereotype where they showed the style of the old
	 * one.
	 */
	public void edit(ActionListener action, DiagramElement target, StereotypeProperty property,
			ModelRepository2 repository) {
		ModelElement3 element = target.getModelElement();
		StereotypeStyleApplier applier = new StereotypeStyleApplier();
		applier.applyStereotypeStyles(element, repository);
		action.actionPerformed(new ActionEvent(target, ActionEvent.ACTION_PERFORMED, property.getName()));
		applier.revertStereotypeStyles(element, repository);
	}

	/**
	 * Gives the shape the style of its model element's first stereotype, then tells the action.
	 */
	public void applyStereotypes(ActionListener action, DiagramElement shape, StereotypeProperty property,
			ModelRepository2 repository) {
		ModelElement3 element = shape.getModelElement();
		Object[] values = property.getValues();
		if (element != null && values.length > 0 && values[0] instanceof Stereotype2) {
			StereotypeEditor style = new StereotypeEditor();
			if (style.loadFrom(repository, (Stereotype2) values[0])) {
				Hashtable<Object, StereotypeEditor[]> editors = new Hashtable<Object, StereotypeEditor[]>();
				editors.put(values[0], new StereotypeEditor[] { null, style });
				StereotypeStyleApplier.applyStyleOverride(shape, element, editors);
			}
		}
		action.actionPerformed(new ActionEvent(shape, ActionEvent.ACTION_PERFORMED, property.getName()));
	}

	/**
	 * The undo records to keep before the stereotypes of the owner's element change: the state of
	 * the owner's styles; none without an owner that keeps styles.
	 */
	public static List<Object> collectElements(DiagramElement owner) {
		List<Object> records = new ArrayList<Object>();
		if (owner instanceof StyledElement) {
			records.add(new ElementStateChange((StyledElement) owner));
		}
		return records;
	}
}
