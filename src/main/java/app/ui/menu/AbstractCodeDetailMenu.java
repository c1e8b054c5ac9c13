package app.ui.menu;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import app.altalix.IconLoader;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.undo.CompoundEdit;
import model.property.ElementSelection;

/**
 * The "Code Detail" submenu of a class, attribute, operation or association end in the project's
 * programming language: each item shows a flag or choice of the element's code detail (the
 * composite property detailProperty, an element of the model type detailType) and sets it on the
 * selected elements. Attribute, operation and end menus add their items in addCodeDetailItems,
 * class menus in addClassCodeDetailMenu; forLanguage picks the menu of a language.
 */
public abstract class AbstractCodeDetailMenu {

    /** Adds the submenu of an attribute, operation or end; the items set the selected elements. */
    void addCodeDetailItems(JComponent menu, LanguageManager lm, ModelElement3 element, ElementSelection selection) {
    }

    /** Adds the submenu of a class; the items set the class shapes selected with the shape. */
    JMenuItem addClassCodeDetailMenu(JComponent menu, LanguageManager lm, ModelElement3 element, DiagramElement shape) {
        return null;
    }

    /**
     * The code detail menu of the model type ("Class", "Attribute", "Operation", "AssociationEnd")
     * in the language (as ModelRepository2.getLanguage names it); null where it has none.
     */
    static AbstractCodeDetailMenu forLanguage(String language, String modelType) {
        String key = language + "/" + modelType;
        switch (key) {
            case "Java/Class": return new JavaClassDetailMenu();
            case "Java/Attribute": return new JavaAttributeDetailMenu();
            case "Java/Operation": return new JavaOperationDetailMenu();
            case "C#/Attribute": return new CodeDetailMenu2();
            case "Visual Basic/Class": return new ClassCodeDetailMenu();
            case "Visual Basic/Operation": return new OperationCodeDetailMenu();
            case "C++/Class": return new DotNetClassMenu();
            case "C++/Attribute": return new DotNetAttributeMenu();
            case "C++/Operation": return new DotNetOperationMenu();
            case "ActionScript/Operation": return new CodeDetailMenu();
            case "ActionScript/AssociationEnd": return new CodeDetailMenuBuilder();
            default: return null;
        }
    }

    /**
     * Adds the code detail submenu of the element, in its project's language, to the menu: for a
     * class the items work on the shape, else on the selected elements (the element itself where
     * none are selected).
     */
    public static void addTo(JComponent menu, ModelElement3 element, DiagramElement shape, ElementSelection selection) {
        if (element == null || element.getModelRepository() == null) {
            return;
        }
        AbstractCodeDetailMenu detailMenu = forLanguage(element.getModelRepository().getLanguage(), element.getModelType());
        if (detailMenu == null) {
            return;
        }
        LanguageManager lm = LanguageManager.getInstance();
        if ("Class".equals(element.getModelType())) {
            if (shape != null) {
                detailMenu.addClassCodeDetailMenu(menu, lm, element, shape);
            }
            return;
        }
        ModelElement3[] selected = selection == null ? null : selection.getElements();
        detailMenu.addCodeDetailItems(menu, lm, element,
                selected == null || selected.length == 0 ? new ElementSelection(element) : selection);
    }

    // ----- items of an attribute, operation or end: they set the selected elements -----

    JCheckBoxMenuItem createCheckBoxItem(String name, LanguageManager lm, boolean selected, boolean defaultValue,
            String detailType, String detailProperty, String property, ModelElement3 element, ElementSelection selection) {
        return createValidatedCheckBoxItem(name, lm, selected, defaultValue, detailType, detailProperty, property, element, selection, null);
    }

    JCheckBoxMenuItem createValidatedCheckBoxItem(String name, LanguageManager lm, boolean selected, boolean defaultValue,
            String detailType, String detailProperty, String property, ModelElement3 element, ElementSelection selection,
            ValueValidator validator) {
        JCheckBoxMenuItem item = new CheckBoxMenuItem(lm.translate(name), IconLoader.load("icons/toolbar/empty.gif"), selected);
        item.addActionListener(e -> apply(Boolean.valueOf(item.isSelected()), defaultValue, detailType, detailProperty,
                property, elementsOf(selection, element), validator));
        return item;
    }

    JMenu createChoiceItem(LanguageManager lm, int value, String title, String[] labels, int[] values, int defaultValue,
            String detailType, String detailProperty, String property, ModelElement3 element, ElementSelection selection) {
        return createValidatedChoiceItem(lm, value, title, labels, values, defaultValue, detailType, detailProperty,
                property, element, selection, null);
    }

    JMenu createValidatedChoiceItem(LanguageManager lm, int value, String title, String[] labels, int[] values,
            int defaultValue, String detailType, String detailProperty, String property, ModelElement3 element,
            ElementSelection selection, ValueValidator validator) {
        Object[] choices = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            choices[i] = Integer.valueOf(values[i]);
        }
        return choiceMenu(lm, title, labels, choices, Integer.valueOf(value), chosen -> apply(chosen,
                Integer.valueOf(defaultValue), detailType, detailProperty, property, elementsOf(selection, element), validator));
    }

    /** The names the menus give createCheckBoxItem. */
    JCheckBoxMenuItem createOptionItem(String name, LanguageManager lm, boolean selected, boolean defaultValue,
            String detailType, String detailProperty, String property, ModelElement3 element, ElementSelection selection) {
        return createCheckBoxItem(name, lm, selected, defaultValue, detailType, detailProperty, property, element, selection);
    }

    JCheckBoxMenuItem createCodeDetailItem(String name, LanguageManager lm, boolean selected, boolean defaultValue,
            String detailType, String detailProperty, String property, ModelElement3 element, ElementSelection selection) {
        return createCheckBoxItem(name, lm, selected, defaultValue, detailType, detailProperty, property, element, selection);
    }

    JCheckBoxMenuItem createItem(String name, LanguageManager lm, boolean selected, boolean defaultValue,
            String detailType, String detailProperty, String property, ModelElement3 element, ElementSelection selection) {
        return createCheckBoxItem(name, lm, selected, defaultValue, detailType, detailProperty, property, element, selection);
    }

    JCheckBoxMenuItem createModelDetailItem(String name, LanguageManager lm, boolean selected, boolean defaultValue,
            String detailType, String detailProperty, String property, ModelElement3 element, ElementSelection selection) {
        return createCheckBoxItem(name, lm, selected, defaultValue, detailType, detailProperty, property, element, selection);
    }

    JCheckBoxMenuItem createOperationCheckItem(String name, LanguageManager lm, boolean selected, boolean defaultValue,
            String detailType, String detailProperty, String property, ModelElement3 element, ElementSelection selection) {
        return createCheckBoxItem(name, lm, selected, defaultValue, detailType, detailProperty, property, element, selection);
    }

    /** The names the menus give createChoiceItem and createValidatedChoiceItem. */
    JMenu createOperationComboItem(LanguageManager lm, int value, String title, String[] labels, int[] values, int defaultValue,
            String detailType, String detailProperty, String property, ModelElement3 element, ElementSelection selection) {
        return createChoiceItem(lm, value, title, labels, values, defaultValue, detailType, detailProperty, property, element, selection);
    }

    JMenu createValidatedComboItem(LanguageManager lm, int value, String title, String[] labels, int[] values,
            int defaultValue, String detailType, String detailProperty, String property, ModelElement3 element,
            ElementSelection selection, ValueValidator validator) {
        return createValidatedChoiceItem(lm, value, title, labels, values, defaultValue, detailType, detailProperty,
                property, element, selection, validator);
    }

    // ----- items of a class: they set the class shapes selected with the shape -----

    JCheckBoxMenuItem createClassCheckBoxItem(String name, LanguageManager lm, boolean selected, DiagramElement shape,
            boolean defaultValue, String detailType, String detailProperty, String property, String modelType) {
        JCheckBoxMenuItem item = new CheckBoxMenuItem(lm.translate(name), IconLoader.load("icons/toolbar/empty.gif"), selected);
        item.addActionListener(e -> apply(Boolean.valueOf(item.isSelected()), defaultValue, detailType, detailProperty,
                property, shapeElements(shape, modelType), null));
        return item;
    }

    JMenu createClassChoiceItem(LanguageManager lm, DiagramElement shape, int value, String title, String[] labels,
            int[] values, int defaultValue, String detailType, String detailProperty, String property, String modelType) {
        Object[] choices = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            choices[i] = Integer.valueOf(values[i]);
        }
        return choiceMenu(lm, title, labels, choices, Integer.valueOf(value), chosen -> apply(chosen,
                Integer.valueOf(defaultValue), detailType, detailProperty, property, shapeElements(shape, modelType), null));
    }

    /** A choice of texts (labels shown, values stored) for the class shapes. */
    JMenu createComboItem(LanguageManager lm, DiagramElement shape, String value, String title, String[] labels,
            String[] values, String defaultValue, String detailType, String detailProperty, String property, String modelType) {
        return choiceMenu(lm, title, labels, values, value == null ? defaultValue : value, chosen -> apply(chosen,
                defaultValue, detailType, detailProperty, property, shapeElements(shape, modelType), null));
    }

    /** The names the class menus give createClassCheckBoxItem. */
    JCheckBoxMenuItem createCheckItem(String name, LanguageManager lm, boolean selected, DiagramElement shape,
            boolean defaultValue, String detailType, String detailProperty, String property, String modelType) {
        return createClassCheckBoxItem(name, lm, selected, shape, defaultValue, detailType, detailProperty, property, modelType);
    }

    JCheckBoxMenuItem createShapeDetailItem(String name, LanguageManager lm, boolean selected, DiagramElement shape,
            boolean defaultValue, String detailType, String detailProperty, String property, String modelType) {
        return createClassCheckBoxItem(name, lm, selected, shape, defaultValue, detailType, detailProperty, property, modelType);
    }

    // ----- setting the values -----

    /** Sets the flag of the element's code detail (as the virtual items of the operation menu do). */
    void applyPropertyChange(boolean value, boolean defaultValue, String detailType, String detailProperty,
            String property, ModelElement3 element) {
        setDetailValue(element, Boolean.valueOf(value), Boolean.valueOf(defaultValue), detailType, detailProperty, property);
    }

    /**
     * Sets the value on each element that may be changed and that the validator, where there is
     * one, accepts, as one edit.
     */
    private void apply(Object value, Object defaultValue, String detailType, String detailProperty, String property,
            ModelElement3[] elements, ValueValidator validator) {
        CompoundEdit edit = new CompoundEdit();
        edit.begin(0);
        for (ModelElement3 element : elements) {
            if (element.isAllowModifyForLocked() && (validator == null || validator.validate(element, value))) {
                setDetailValue(element, value, defaultValue, detailType, detailProperty, property);
            }
        }
        edit.commit();
    }

    /**
     * Writes the value into the element's code detail; an element without one gets a new detail of
     * detailType, unless the value is the default one, which a missing detail already stands for.
     */
    static void setDetailValue(ModelElement3 element, Object value, Object defaultValue, String detailType,
            String detailProperty, String property) {
        ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement(detailProperty);
        if (detail == null) {
            if (value.equals(defaultValue)) {
                return;
            }
            detail = element.getModelRepository().createElement(detailType, false);
            element.setModelPropertyAsCompositeMetaModelElement(detailProperty, detail);
        }
        if (value instanceof Boolean) {
            detail.setModelPropertyAsBoolean(property, ((Boolean) value).booleanValue());
        } else if (value instanceof Integer) {
            detail.setModelPropertyAsInt(property, ((Integer) value).intValue());
        } else {
            detail.setModelPropertyAsString(property, (String) value);
        }
    }

    private static ModelElement3[] elementsOf(ElementSelection selection, ModelElement3 element) {
        ModelElement3[] elements = selection == null ? null : selection.getElements();
        return elements == null || elements.length == 0 ? new ModelElement3[] { element } : elements;
    }

    /**
     * The model elements of modelType that the shape and the shapes selected with it show; the
     * shape's alone where it is not among the selected ones.
     */
    private static ModelElement3[] shapeElements(DiagramElement shape, String modelType) {
        DiagramElement[] shapes = shape.getDiagram() == null ? null : shape.getDiagram().getSelectedElements();
        if (shapes == null || !java.util.Arrays.asList(shapes).contains(shape)) {
            shapes = new DiagramElement[] { shape };
        }
        List<ModelElement3> elements = new ArrayList<ModelElement3>();
        for (DiagramElement selected : shapes) {
            ModelElement3 element = selected.getModelElement();
            if (element != null && modelType.equals(element.getModelType())) {
                elements.add(element);
            }
        }
        return elements.toArray(new ModelElement3[0]);
    }

    /** A submenu of radio items, one a choice, the current value's selected; choosing another applies it. */
    private static JMenu choiceMenu(LanguageManager lm, String title, String[] labels, Object[] values, Object value,
            java.util.function.Consumer<Object> chosen) {
        JMenu menu = new JMenu(lm.translate(title));
        menu.setIcon(IconLoader.load("icons/toolbar/empty.gif"));
        javax.swing.ButtonGroup group = new javax.swing.ButtonGroup();
        for (int i = 0; i < values.length; i++) {
            JRadioButtonMenuItem item = new RadioMenuItem(lm.translate(labels[i]), values[i].equals(value));
            Object choice = values[i];
            item.addActionListener((ActionEvent e) -> {
                if (!choice.equals(value)) {
                    chosen.accept(choice);
                }
            });
            group.add(item);
            menu.add(item);
        }
        return menu;
    }
}
