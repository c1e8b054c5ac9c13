/*
 * Base class for the form-control writers. writeElement asks the subclass's createNode for the
 * control's element, then adds a font child, a background color and the x, y, width and height
 * taken from the diagram node. Subclasses use validateId to check a control's name against the ids
 * already used in the current FormExporter, and writeOptions to write option lists.
 */
package form.element;

import java.awt.Color;

import app.bpmn.importing.BpmnExtensionHelper;
import app2.model.ListOption;
import app.model.ModelElement3;
import app.fill.FillStyle;
import app.style.FontStyle;
import app.xml.XmlElement;
import form.export.ElementTypeNames;
import form.export.ExportTarget;
import form.export.FormExporter;
import form.export.PropertyNames;
import app.view.DiagramNode;

public abstract class ElementWriter implements ExportTarget {
    /**
     * createNode runs first so that its element receives the common attributes. For example, a
     * TextInput gets its own attributes first, then the font, background and geometry.
     */
    public void writeElement(final XmlElement parent, final DiagramNode node, final FormExporter exportTarget) {
        final XmlElement element = createNode(parent, node, exportTarget);

        final FontStyle font = node.getFont();
        // A node with no font gets no ElementFont child. Inside that child, name and color are
        // optional, while size and style are written for every font.
        if (font != null) {
            final XmlElement fontElement = element.addChild(ElementTypeNames.elementFontTag);
            if (font.getName() != null) {
                fontElement.setAttribute(PropertyNames.nameKey, font.getName());
            }
            if (font.getColor() != null) {
                fontElement.setAttribute(PropertyNames.colorKey, BpmnExtensionHelper.colorToInt(font.getColor()));
            }
            fontElement.setAttribute(PropertyNames.sizeKey, font.getSize());
            fontElement.setAttribute(PropertyNames.styleKey, font.getStyle());
        }
        final FillStyle fill = node.getFill();
        // The fill color takes precedence; the node's background color is used only when there is
        // no fill, and with neither there is no Background attribute.
        if (fill != null) {
            element.setAttribute(PropertyNames.backgroundKey, BpmnExtensionHelper.colorToInt(fill.getColor()));
        }
        else {
            final Color color = node.getBackgroundColor();
            if (color != null) {
                element.setAttribute(PropertyNames.backgroundKey, BpmnExtensionHelper.colorToInt(color));
            }
        }
        element.setAttribute(PropertyNames.xKey, node.getX());
        element.setAttribute(PropertyNames.yKey, node.getY());
        element.setAttribute(PropertyNames.widthKey, node.getWidth());
        element.setAttribute(PropertyNames.heightKey, node.getHeight());
    }

    /**
     * Each subclass must add its control element under parent and return it, so writeElement can
     * decorate it.
     */
    protected abstract XmlElement createNode(final XmlElement parent, final DiagramNode node, final FormExporter exportTarget);

    /**
     * A null or empty id reports " - unique ID is required." and writes no ID attribute. A
     * non-empty id is written as ID even when it is a duplicate. For example, with two controls
     * named email, the first is recorded through addId, while the second reports " - ID must be
     * unique." and still gets ID=email.
     */
    protected final void validateId(final ModelElement3 element, final String id, final XmlElement forElement, final FormExporter exportTarget) {
        if (id != null && id.length() > 0) {
            if (exportTarget.hasId(id)) {
                exportTarget.writeElement(element, " - ID must be unique.", forElement);
            }
            else {
                exportTarget.addId(id);
            }
            forElement.setAttribute(PropertyNames.idKey, id);
        }
        else {
            exportTarget.writeElement(element, " - unique ID is required.", forElement);
        }
    }

    /**
     * A null or empty options array adds no Options element.
     */
    protected final void writeOptions(final ListOption[] options, final boolean multiple, final XmlElement parent) {
        final int count = options == null ? 0 : options.length;
        if (count > 0) {
            final XmlElement optionsElement = parent.addChild(ElementTypeNames.optionsTag);
            // Tracks whether a selected option has been seen yet. In single-selection mode,
            // options A selected, B selected and C unselected are written as true, false and
            // false.
            boolean noneSelected = true;
            for (final ListOption option : options) {
                final XmlElement optionElement = optionsElement.addChild(ElementTypeNames.optionTag);
                optionElement.setAttribute(PropertyNames.nameKey, option.getNickname());
                optionElement.setAttribute(PropertyNames.valueKey, option.getValue());
                final boolean selected;
                if (multiple) {
                    // In multiple mode, each option's own selected flag is copied unchanged.
                    selected = option.isSelected();
                }
                else {
                    // single selection: only the first selected option stays selected
                    if (noneSelected == false) {
                        selected = false;
                    }
                    else if (!option.isSelected()) {
                        selected = false;
                    }
                    else {
                        selected = true;
                        noneSelected = false;
                    }
                }
                optionElement.setAttribute(PropertyNames.selectedKey, selected);
            }
        }
    }
}
