/*
 * Renders the per-compartment color models of a diagram element as a vertical stack of labels, one
 * per model entry. Each label shows the name of the referenced element and is painted in that
 * entry's foreground, background and font. For each entry it reads four children: proxy,
 * foreground, background and a nested font group. It then looks up the owning diagram element
 * through the provider so the proxy id can be replaced by a readable name. A value that is not an
 * array is formatted as plain text by ValueRenderer instead.
 */
package app.bus;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.diagram.DiagramElement;
import app.model.AssociationEnd3;
import app.model.Column;
import app.model.ModelElement3;
import app.elements.ModelValue;
import app.model.NameUtil;
import app.link.LinkNames;
import app.model.ModelProperty;
import app.sync2.ModelProvider;
import teamwork.ui.ChangeRecord;

public class CompartmentStyleRenderer extends PropertyRenderer {
    private static CompartmentStyleRenderer instance;

    public static CompartmentStyleRenderer getInstance() {
        if (instance == null) {
            instance = new CompartmentStyleRenderer();
        }
        return instance;
    }

    private CompartmentStyleRenderer() {
    }

    @Override
    public boolean accepts(ModelProvider context1, String prop, ChangeRecord changeRecord, Object value) {
        // Matching is by property name only, so the shape of the value is checked again in
        // createComponent.
        return "compartmentColorModels".equals(prop);
    }

    @Override
    protected Component createComponent(ModelProvider context1, String prop, ChangeRecord changeRecord, Object value, boolean baseline) {
        if (value instanceof Object[]) {
            JPanel panel1 = new JPanel();
            panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
            // Every element of the array is cast to ModelProperty, so each entry must be one. Any
            // other type throws ClassCastException.
            for(Object val1:(Object[])value) {
                String proxy = null;
                Color foreground = null;
                Color background = null;
                Font font = null;
                for(ModelProperty prop1 : ((ModelProperty)val1).getChildren()) {
                    String propName2 = prop1.getName();
                    if ("proxy".equals(propName2)) {
                        proxy = prop1.getString();
                    } else if ("foreground".equals(propName2)) {
                        foreground = prop1.getColor();
                    } else if ("background".equals(propName2)) {
                        background = prop1.getColor();
                    } else if ("font".equals(propName2)) {
                        // The font group follows the same rules as the compartment font renderer.
                        // Unset children are skipped, style and size default to 0, and no Font is
                        // built without a name.
                        ModelProperty[] fontProps = prop1.getChildren();
                        String fontName = null;
                        int fontStyle = 0;
                        int fontSize = 0;
                        for (ModelProperty fontProp : fontProps) {
                            if (!fontProp.isSet()) {
                                continue;
                            }
                            String fontPropName = fontProp.getName();
                            if ("fontName".equals(fontPropName)) {
                                fontName = fontProp.getString();
                            } else if ("fontStyle".equals(fontPropName)) {
                                fontStyle = fontProp.getInt();
                            } else if ("fontSize".equals(fontPropName)) {
                                fontSize = fontProp.getInt();
                            }
                        }
                        if (fontName != null) {
                            font = new Font(fontName, fontStyle, fontSize);
                        }
                    }
                    // Stops scanning the remaining children once all four values are found.
                    // Children that come later cannot override a value that is already set.
                    if (proxy != null && foreground != null && background != null && font != null) {
                        break;
                    }
                }
                // Replace the proxy id by the display name of the referenced element
                DiagramElement diagramElement2 = context1.getResultModel().getDiagramModel().getDiagramElementById(changeRecord.getOwner());
                if (diagramElement2 != null && diagramElement2.getModelElement() != null && proxy != null) {
                    ModelElement3 el = diagramElement2.getModelElement().getChildById(proxy);
                    // The display name depends on the child type: a link name for columns, a path
                    // name for association ends, a short name for model values, and otherwise the
                    // nickname. A child that is not found keeps the id.
                    if (el instanceof Column) {
                        proxy = LinkNames.getLinkName(el);
                    } else if (el instanceof AssociationEnd3) {
                        proxy = NameUtil.getPathName(el, false);
                    } else if (el instanceof ModelValue) {
                        proxy = NameUtil.getShortName(el, false);
                    } else if (el != null) {
                        proxy = el.getNickname();
                    }
                }
                // Any value not found stays null. A null foreground, background or font leaves
                // that attribute to be inherited from the parent panel, and a null proxy gives an
                // empty label.
                final JLabel label = new JLabel(proxy);
                label.setForeground(foreground);
                label.setBackground(background);
                label.setFont(font);
                // Without opaque, a JLabel does not paint its background, so the background color
                // would not show.
                label.setOpaque(true);
                panel1.add(label);
            }
            return panel1;
        }
        // The fallback when the value is not an array of color models.
        return new JLabel(ValueRenderer.getInstance().formatValue(context1, prop, changeRecord, value));
    }
}
