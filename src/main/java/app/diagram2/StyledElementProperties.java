/*
 * Adds fill, line, font, connection point, transparency, opaque and name-alignment properties to
 * ElementProperties for elements that are DiagramNodes. Lookups, writes and existence checks each
 * ask ElementProperties first and fall back to the local labels only if it does not claim the
 * property. createViewDescriptors and describeProperties build the same labels in the same order,
 * and both include Fill, Line and Font only when the element supports them. Subclasses extend the
 * descriptor list through concatProperties.
 */
package app.diagram2;

import app.editors.TransparencyStyle;
import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;
import app.undo4.UndoManager2;
import app.fill.FillStyle;
import app.memento.FillStyleMemento;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

import java.util.ArrayList;
import java.util.List;

/** StyledElementProperties is an ElementProperties
 *  that provides several general properties of interest in editing the
 *  properties of diagram elements that support fill, line and font formatting.
 */
public class StyledElementProperties extends ElementProperties
{
	public StyledElementProperties( PropertyPanel parent )
	{
		super(parent);
	}

	/**
	 * Casts the attached element, so every element using this page must be a DiagramNode.
	 */
	public final DiagramNode getElement4()
	{
		return (DiagramNode)getElement();
	}

	@Override
	protected Object doGetValue( String property )
	{
		DiagramNode element = getElement4();
		Object result = super.doGetValue(property);
		// A non-null inherited value wins; only null falls through to the local labels.
		if (result != null) {
			return result;
		} else if ("Fill".equals(property)) {
			return element.getFillStyle();
		} else if ("Line".equals(property)) {
			return element.getLineModel();
		} else if ("Font".equals(property)) {
			return element.getElementFont();
		} else if ("Connection point".equals(property)) {
			// A new ConnectionPointChoice is built on each read.
			return new app.ui.property.ConnectionPointChoice(element);
		} else if ("Transparency".equals(property)) {
			// Transparency wraps the single element and its style in arrays of length 1, which is
			// the multi-selection shape TransparencyStyle expects.
			FillStyle pStyle = element.getFillStyle();
			FillStyle [] pStyles = new FillStyle [] { pStyle };
			DiagramNode [] elements = new DiagramNode [] { element };
			return new TransparencyStyle(pStyle, pStyles, elements );
		} else if ("Opaque".equals(property)) {
			// Opaque is derived from the fill style's transparency: 100 gives false and any other
			// value gives true, so 40 gives true. With no fill style the transparency stays 0, so
			// the element reads as opaque.
			boolean value = false;
			FillStyle style = element.getFillStyle();
			int transparency = 0;
			if (style != null) {
				transparency = style.getTransparency();
			}
			if (transparency != 100) {
				value = true;
			} else if (transparency == 100) {
				value = false;
			} 
			return new Boolean(value);
		}
		return null;
	}

    @Override
    protected boolean doSetValue( String property, Object value )
    {
		DiagramNode element = getElement4();
		if (super.doSetValue(property, value)) {
			return true;
        } else if (!"Fill".equals(property) && !"Line".equals(property) && !"Font".equals(property)) {
			if ("Connection point".equals(property)) {
				app.ui.property.ConnectionPointChoice choice = new app.ui.property.ConnectionPointChoice(element);
				choice.setValue((String) value);
			} else if ("Transparency".equals(property)) {
				// Accepted as handled with no change.
				; // nothing to set here for Transparency
			} else if ("Opaque".equals(property)) {
				// A non-Boolean value or a missing fill style leaves the element unchanged but
				// still returns true.
				if (value instanceof Boolean) {
					FillStyle style = element.getFillStyle();
					if (style != null) {
						// remember current state
						UndoManager2.getCurrent().remember(new FillStyleMemento(style));

						// A memento of the style has already been recorded, so the old
						// transparency is kept before it is overwritten. True sets transparency 0
						// and false sets 100, the two cases the Opaque read tells apart.
						if (((Boolean)value).booleanValue()) {
							// opaque
							style.setTransparency(0);
						} else {
							// transparent
							style.setTransparency(100);
						}
					}
				}
			} else {
				return false;
			}
        }
        return true;
    }

    @Override
    protected boolean doHasValue(String property)
    {
		// Fill, Line and Font are reported present even when the element does not support them.
		if (super.doHasValue(property)) {
			return true;
		} else if ("Fill".equals(property)) {
			return true;
		} else if ("Line".equals(property)) {
			return true;
		} else if ("Font".equals(property)) {
			return true;
		} else if ("Connection point".equals(property)) {
			return true;
		} else if ("Transparency".equals(property)) {
			return true;
		} else if ("Opaque".equals(property)) {
			return true;
		}
		return false;
    }

    /*
     *  Get the superclass property descriptor array and concat this classes's descriptor array.
     */
    protected PropertyEntry [] concatProperties(
        PropertyEntry [] superclassProperties,
        PropertyEntry [] localProperties)
    {
        // Superclass entries come first, then local ones. For 7 inherited entries and 1 local
        // entry the result has 8, with the local entry at index 7. Neither array may be null.
        int superSize = superclassProperties.length;
        int localSize = localProperties.length;
        PropertyEntry [] thisSuperAndLocal = new PropertyEntry [ superSize + localSize ];
        System.arraycopy(superclassProperties, 0, thisSuperAndLocal, 0, superSize);
        System.arraycopy(localProperties, 0, thisSuperAndLocal, superSize, localSize);

        return thisSuperAndLocal;
	}

    @Override
    protected PropertyEntry[] createViewDescriptors()
    {
		DiagramElement element = getElement();
		List temp = new ArrayList();
		// Only these three entries depend on element support. The other four are always added, so
		// the list holds between 4 and 7 entries.
		if (element.supportsFill()) {
			temp.add(new PropertyEntry("Fill", "FillColor"));
		}
		if (element.supportsLine()) {
			temp.add(new PropertyEntry("Line", "LineModel"));
		}
		if (getElement().supportsFont()) {
			temp.add(new PropertyEntry("Font", "ElementFont"));
		}
		temp.add(new PropertyEntry("Connection point", "StringSelection"));
		temp.add(new PropertyEntry("Transparency", "Transparency"));
		temp.add(new PropertyEntry("Opaque", "Boolean"));
		// Each call builds a new ModelElementNameAlignment, which captures the element attached at
		// that time.
		temp.add(new PropertyEntry("Model Element Name Alignment", "StringSelection", new ModelElementNameAlignment(this)));
        return (PropertyEntry [])temp.toArray(new PropertyEntry[temp.size()]);
    }

	@Override
	protected void describeProperties( ParentProperty page )
	{
		DiagramElement element = getElement();
		PropertyFactory factory = PropertyFactory.getInstance();
		// Must stay in step with createViewDescriptors, with the same labels, types and support
		// conditions.
		if (element.supportsFill()) {
			factory.createProperty(page, "Fill", "", "FillColor");
		}
		if (element.supportsLine()) {
			factory.createProperty(page, "Line", "", "LineModel");
		}
		if (getElement().supportsFont()) {
			factory.createProperty(page, "Font", "", "ElementFont");
		}
		factory.createProperty(page, "Connection point", "", "StringSelection");
		factory.createProperty(page, "Transparency", "", "Transparency");
		factory.createProperty(page, "Opaque", "", "Boolean");
		factory.createProperty(page, "Model Element Name Alignment", "", "StringSelection", new ModelElementNameAlignment(this));
	}
}
