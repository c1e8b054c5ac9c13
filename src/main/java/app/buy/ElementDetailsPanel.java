/*
 * Builds a dark-styled two-column grid of label and value rows describing one model element within
 * a change comparison, and wraps it in a scroll pane when it is taller than 300 scaled pixels.
 * Key-table containers get a "Data:" header with one line of column names per key. Any other
 * element gets rows from the root item's property states, then its grouped detail items, then its
 * link children; each section runs only when root is of the matching type. The useOld flag picks
 * which side of each ChangeState is shown and which project model the documentation text is bound
 * to. A hover card at the bottom can swap a "..." label for a Details button whose listener calls
 * the Reloadable.
 */
package app.buy;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;

import app.editor.ui.ChangeBinding;
import app.editor.ui.ContextBinding;
import app.editor.ui.ReferenceSourceBase;
import app.project.ProjectContext;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.dispatch.Dispatcher;
import app.diagram.DiagramElement;
import app.text.BasePanel;
import docx.engine.HtmlParserOptions;
import app.text.TextUtils;
import app.i18n.LanguageManager;
import app.diff.ChangeState;
import app.diff.DescribableItem;
import app.items.GroupedItem;
import app.diff.DetailGroup;
import app.diff.DetailItem;
import app.model.ItemReference;
import app.items.LinkSection;
import app.model.ModelItem;
import app.items.ParameterSection;
import app.model.ValueItem;
import app.diff.XmlFileItem;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.sync2.ModelDiffMerger;
import app.sync2.ModelProvider;
import app.model.KeyColumn;
import app.model.KeyRow;
import app.model.KeyTable;
import app.model.KeyContainer;
import app.model.KeyElement;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.project.Project2;
import app.bus.ValueRenderer;
import teamwork.ui.ChangeRecord;
import teamwork.ui.PropertyNames;
import teamwork.ui.WrapLayout;
import app.util.Logger;
import app.util.UiScale;

/**
 * Built only through the static createPanel factories; the constructor builds every row at once
 * and no method here updates them afterwards.
 */
class ElementDetailsPanel extends JPanel {

    /**
     * Takes the model element from the diagram element, so elem must be non-null.
     */
    public static JComponent createPanel(DiagramElement elem, ModelItem root, ModelProvider modelProvider,
            Reloadable detailsHandler, int changeIndex, boolean useOld, boolean useDiagram, boolean showButtons) {
        return createPanel(elem, elem.getModelElement(), root, modelProvider, detailsHandler, changeIndex, useOld,
                useDiagram, showButtons);
    }

    /**
     * Passes a null diagram element and forces useDiagram to false, so modelElem must be non-null:
     * a null one would send the constructor into the owner branch that reads from the diagram
     * element.
     */
    public static JComponent createPanel(ModelElement3 modelElem, ModelItem root, ModelProvider modelProvider,
            Reloadable detailsHandler, int changeIndex, boolean useOld, boolean showButtons) {
        return createPanel(null, modelElem, root, modelProvider, detailsHandler, changeIndex, useOld, false, showButtons);
    }

    /**
     * The decision uses the panel's natural preferred height. Above 300 scaled pixels the panel
     * goes into a borderless, transparent scroll pane pinned at 300 high; otherwise the panel
     * itself is returned.
     */
    public static JComponent createPanel(DiagramElement elem, ModelElement3 modelElem, ModelItem root,
            ModelProvider modelProvider, Reloadable detailsHandler, int changeIndex, boolean useOld, boolean useDiagram,
            boolean showButtons) {
        ElementDetailsPanel panel = new ElementDetailsPanel(elem, modelElem, root, modelProvider,
                detailsHandler, changeIndex, useOld, useDiagram, showButtons);
        Dimension size = panel.getPreferredSize();
        if (size.height > UiScale.getInstance().scale(300)) {
            JScrollPane scroller = new JScrollPane(panel);
            // The scroller keeps the panel's own preferred width, and horizontal scrolling is
            // turned off, so only vertical scrolling is possible.
            scroller.setPreferredSize(new Dimension(panel.getPreferredSize().width, UiScale.getInstance().scale(300)));
            scroller.setOpaque(false);
            scroller.getViewport().setOpaque(false);
            scroller.setBorder(null);
            scroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            // Each wheel or arrow step moves 20 scaled pixels rather than the scroll bar's default
            // unit.
            scroller.getVerticalScrollBar().setUnitIncrement(UiScale.getInstance().scale(20));
            return scroller;
        }
        return panel;
    }

    /**
     * The useDiagram flag switches the owner record and property filtering to the diagram element.
     * The changeIndex is used only by the Details button.
     */
    private ElementDetailsPanel(DiagramElement elem, ModelElement3 modelElem, ModelItem root,
            ModelProvider modelProvider, Reloadable detailsHandler, int changeIndex, boolean useOld, boolean useDiagram,
            boolean showButtons) {
        setOpaque(false);
        setBorder(UiScale.getInstance().emptyBorder(10, 0, 10, 0));

        // All rows go into this GridBag panel: fc places labels in column 0 and vc places values
        // in column 1. Each advances its own gridy, which is why the button row later takes the
        // larger of the two.
        JPanel main = new JPanel(new GridBagLayout());
        main.setOpaque(false);

        // Label column: weightx 1, no fill, top-left anchor, with 5 pixels of spacing below and 3
        // to the right.
        GridBagConstraints fc = new GridBagConstraints(0, 0, 1, 1, 1, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            UiScale.getInstance().scale(new Insets(0, 0, 5, 3)), 0, 0);

        // Value column: weightx 0 but horizontal fill, so values stretch to the width of their
        // cell.
        GridBagConstraints vc = new GridBagConstraints(1, 0, 1, 1, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            UiScale.getInstance().scale(new Insets(0, 0, 5, 0)), 0, 0);

        //special handling for key table entries
        if (modelElem instanceof KeyContainer) {
            // Key containers get only this header plus one row per key; the property, group and
            // link sections are skipped for them.
            main.add(createLabel("Data:", Styles.LIGHTER_GRAY), fc);
            fc.gridy++;

            // When getTable returns null, only the "Data:" header appears.
            KeyTable keyTable = ((KeyContainer) modelElem).getTable(false);
            if (keyTable != null) {
                // The rows are fetched once and reused for every key, so each key line has one
                // entry per table row.
                KeyRow[] keyRows = keyTable.getRows();
                for (ModelElement3 nextKey : modelElem.toChildrenArray()) {
                    if (nextKey instanceof KeyElement) {
                        ModelElement3[] nodes = nextKey.toChildrenArray();
                        Map<String, String> nameMap = new HashMap<>();
                        // Maps each KeyColumn child's element id to a column name; the row loop
                        // below looks rows up by their element id.
                        for (ModelElement3 nextNode : nodes) {
                            if (nextNode instanceof KeyColumn) {
                                KeyColumn col = (KeyColumn) nextNode;
                                String colName = col.getName();
                                ModelElement3 temp = col.getParent();
                                //grab root column name for reference
                                while (temp instanceof KeyColumn) {
                                    colName = ((KeyColumn)temp).getName();
                                    temp = ((KeyColumn)temp).getParent();
                                }
                                nameMap.put(col.getElement().getId(), colName);
                            }
                        }
                        StringBuffer currentKey = null;
                        // Rows whose element maps to no column print "(NULL)". With zero rows
                        // currentKey stays null and an empty label is shown.
                        for (int i = 0; i < keyRows.length; i++) {
                            // Example: rows for elements x and y, where only x maps to a column
                            // named Name, produce "Name, (NULL)".
                            String colName = nameMap.get(keyRows[i].getElement().getId());
                            // Creating the buffer lazily puts the separator only between entries,
                            // never before the first.
                            if (currentKey == null) {
                                currentKey = new StringBuffer();
                            } else {
                                currentKey.append(", ");
                            }
                            currentKey.append(colName == null ? "(NULL)" : colName);
                        }
                        // Key lines may be up to 180 scaled pixels wide, which is wider than the
                        // 100-pixel default used for labels.
                        main.add(createLabel(currentKey == null ? "" : currentKey.toString(), Color.WHITE, UiScale.getInstance().scale(180)), vc);
                        vc.gridy++;
                    }
                }
            }
        } else {
            // This owner record is passed to every ValueRenderer call below. It is built from the
            // diagram element and its owner when showing diagram data or when there is no model
            // element; otherwise it comes from the model element's id and type.
            ChangeRecord owner;
            if (modelElem == null || useDiagram) {
                owner = ChangeRecord.createOwned(elem.getId(), elem.getOwner().getId(), elem.getOwnerName());
            } else {
                owner = ChangeRecord.create(modelElem.getId(), modelElem.getModelType());
            }

            //get property (states) value
            if (root instanceof ParameterSection) {
                // The states variable can be replaced below by a shorter copy, and the display
                // loop then reads that shorter array.
                ChangeState[] states = ((ParameterSection) root).getStates();

                //check for documentation property, which supersedes documentation_plain
                boolean hasDocPlain = false;
                for (ChangeState state : states) {
                    if ("documentation".equals(state.getName())) {
                        hasDocPlain = true;
                        break;
                    }
                }

                //substitute formatted values
                Map<ChangeState, String> rawValues = new HashMap<>();
                // Date and time formatting applies only to TaggedValue elements, and only to a
                // non-empty string value_string on the chosen side.
                if (modelElem != null && "TaggedValue".equals(modelElem.getModelType())) {
                    for (ChangeState state : states) {
                        if ("value_string".equals(state.getName())) {
                            Object value = useOld ? state.getValue() : state.getOtherValue();
                            if (value instanceof String && ((String)value).length() > 0) {
                                String rawValue = (String)value;

                                //discover the data type
                                int valueType = -1;
                                // valueType stays -1 when there is no type state or its value is
                                // not a Number, which leaves value_string unformatted. count holds
                                // the type state's index so it can be cut out by position.
                                int count = 0;
                                for (ChangeState subState : states) {
                                    if ("type".equals(subState.getName())) {
                                        value = useOld ? subState.getValue() : subState.getOtherValue();
                                        if (value instanceof Number) {
                                            valueType = ((Number)value).intValue();
                                        }

                                        // take out state with identical value
                                        if (ModelDiffMerger.sameValue(subState.getValue(), subState.getOtherValue())) {
                                            ChangeState[] temp = new ChangeState[states.length - 1];
                                            System.arraycopy(states, 0, temp, 0, count);
                                            System.arraycopy(states, count + 1, temp, count, temp.length - count);
                                            states = temp;
                                        }
                                        break;
                                    }
                                    count++;
                                }

                                // When the type value is 8, the string is read as a long of epoch
                                // milliseconds and shown in MMM dd, yyyy form, using the default
                                // locale and time zone. Text that is not a number stays raw.
                                if (valueType == 8) {
                                    try {
                                        long date = Long.parseLong(rawValue);
                                        String dateText = new SimpleDateFormat("MMM dd, yyyy").format(new Date(date));
                                        rawValues.put(state, dateText);
                                    } catch (NumberFormatException nfe) {}
                                } else if (valueType == 9) {
                                    try {
                                        // When the type value is 9, the text is parsed as H:m:s
                                        // and shown in 12-hour form; for example "13:5:0" becomes
                                        // "1:05:00 PM" in an English locale. Any failure leaves
                                        // the raw text.
                                        Date t = new SimpleDateFormat("H:m:s").parse(rawValue);
                                        String timeText = new SimpleDateFormat("h:mm:ss a").format(t);
                                        rawValues.put(state, timeText);
                                    } catch (Exception e) {}
                                }
                            }
                        }
                    }
                }

                // Each state that passes the filter adds one label row and one value row. A state
                // is skipped in diagram mode when ModelCopier marks it ignored for this root, and
                // documentation_plain is skipped whenever a documentation state exists.
                for (ChangeState state : states) {
                    String name = state.getName();
                    if ((!useDiagram || elem == null || !ModelCopier.isIgnoredProperty(name, root)) &&
                            (!"documentation_plain".equals(name) || !hasDocPlain)) {
                        // A formatted date or time string takes precedence; a map miss falls back
                        // to the chosen raw side.
                        Object value = rawValues.get(state);
                        if (value == null) {
                            value = useOld ? state.getValue() : state.getOtherValue();
                        }

                        //correct reference to state machine in diagram
                        if (useDiagram && elem != null && "stateModelId".equals(name) && value instanceof String) {
                            value = new ModelReference(elem.getModelElement().getId() + "$"+value);
                            name = "state";
                        }

                        //avoid duplicate entries in values list for diagram
                        if (useDiagram && elem != null &&
                                state.getValue() instanceof Object[] && state.getOtherValue() instanceof Object[] &&
                                !ValueRenderer.getInstance().canHandleRecursively(modelProvider, name, owner, value, false)) {
                            Object[] values = (Object[])state.getValue();
                            Object[] otherValues = (Object[])state.getOtherValue();
                            Set<String> removedList = new HashSet<>();
                            for (Object oneValue : values) {
                                if (oneValue instanceof ModelProperty) {
                                    for (Object otherValue : otherValues) {
                                        if (otherValue instanceof ModelProperty) {
                                            ModelProperty prop1 = (ModelProperty)oneValue;
                                            ModelProperty prop2 = (ModelProperty)otherValue;
                                            // Only the first same-named property on the other side
                                            // is compared; the break ends the search whether or
                                            // not the values matched.
                                            if (prop1.getName().equals(prop2.getName())) {
                                                if (ModelDiffMerger.sameValue(prop1.getValue(), prop2.getValue())) {
                                                    removedList.add(prop1.getName());
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            if (!removedList.isEmpty()) {
                                //drop properties whose values did not change
                                List<Object> tempList = new ArrayList<>();
                                // Keeps entries that are not ModelProperty and properties not in
                                // removedList. For example, sides [a=1, b=2] and [a=1, b=3] drop a
                                // and keep b.
                                for (Object oneValue : (Object[])value) {
                                    if (!(oneValue instanceof ModelProperty) ||
                                            !removedList.contains(((ModelProperty)oneValue).getName())) {
                                        tempList.add(oneValue);
                                    }
                                }
                                value = tempList.toArray(new Object[tempList.size()]);
                            }
                        }

                        //set up label component
                        Component label = createLabel(PropertyNames.toDisplayName(name) + ":", Styles.LIGHTER_GRAY);
                        main.add(label, fc);
                        fc.gridy++;

                        //set up value component
                        String rawValue = ValueRenderer.getInstance().formatValue(modelProvider, name, owner, value);
                        // Documentation is shown as HTML in a non-scrolling, read-only text view.
                        // It is built and bound to the result model when useOld is set, or to the
                        // base model otherwise.
                        if ("documentation".equals(name)) {
                            Project2 inModel = useOld ? modelProvider.getResultModel() : modelProvider.getBaseModel();
                            BasePanel text = new BasePanel(new ProjectContext(inModel), new HtmlParserOptions());
                            text.setScrollable(false);
                            text.setText(TextUtils.formatText(rawValue, true, true, true, true));
                            // Swing renders a tooltip as HTML only when its text starts with
                            // <html>, so the tooltip copy is wrapped unless it already starts that
                            // way (ignoring case). The view's own text was set before this step.
                            if (!rawValue.toLowerCase().startsWith("<html>")) {
                                rawValue = "<html>" + rawValue + "</html>";
                            }
                            text.getView().setToolTipText(rawValue);
                            text.addBinding(new ContextBinding(inModel));
                            if (modelElem != null) {
                                text.addBinding(new ChangeBinding(new ReferenceSourceBase(
                                    modelElem, inModel)));
                            }
                            ((javax.swing.text.html.HTMLEditorKit) text.getEditorKit()).getStyleSheet().addRule("body, a, vpmodel {color:#FFFFFF;" +
                                "font-size:" + label.getFont().getSize() + "px;font-family:" + label.getFont().getFamily() + "}");
                            JTextComponent view = text.getTextComponent();
                            view.setEditable(false);
                            view.setOpaque(false);
                            view.setBorder(null);
                            main.add(view, vc);
                            Dimension vcell = view.getPreferredSize();
                            // The view is first sized to 180 pixels wide so that its next
                            // preferred size reflects text wrapped at that width. The preferred
                            // size is then pinned to 180 at the wrapped height.
                            if (vcell.width > UiScale.getInstance().scale(180)) {
                                vcell.width = UiScale.getInstance().scale(180);
                                view.setSize(vcell);
                                vcell = view.getPreferredSize();
                                vcell.width = UiScale.getInstance().scale(180);
                                view.setPreferredSize(vcell);
                            }
                        } else {
                            // Other properties get a component built by ValueRenderer.
                            Component valueComp = ValueRenderer.getInstance().createComponent(modelProvider, name, owner, value, true);
                            //limit the wrapping width of the component layout
                            if (valueComp instanceof JComponent && ((JComponent)valueComp).getLayout() instanceof WrapLayout) {
                                ((JComponent)valueComp).setLayout(new WrapLayout(UiScale.getInstance().scale(180),
                                        0, UiScale.getInstance().scale(5)));
                            }

                            //cap the minimum width of the value component
                            Dimension vcell = valueComp.getPreferredSize();
                            // The minimum size is the preferred size with its width capped at 180,
                            // so GridBag does not shrink the value below that when space is short.
                            if (vcell.width > UiScale.getInstance().scale(180)) {
                                vcell.width = UiScale.getInstance().scale(180);
                            }
                            valueComp.setMinimumSize(vcell);
                            // Makes the component and each descendant JComponent transparent with
                            // white text, and caps their preferred widths at 180.
                            applyDarkStyle(valueComp);
                            if (valueComp instanceof JComponent) {
                                ((JComponent)valueComp).setToolTipText(rawValue);
                            }
                            main.add(valueComp, vc);
                        }

                        //finish off value component
                        vc.gridy++;
                    }
                }
            }

            //get child properties
            if (root instanceof GroupedItem) {
                // A group gets a label only if at least one item is displayable. DetailItem and
                // ItemReference always count; XmlFileItem counts only on the new side and
                // ValueItem only on the old side.
                DetailGroup[] groups = ((GroupedItem)root).getGroups();
                for (DetailGroup group : groups) {
                    boolean hasDefinitionData = false;

                    ModelItem[] items = group.getItems();
                    List<DescribableItem> defItems = new ArrayList<>();
                    for (ModelItem next : items) {
                        //keep only displayable item types
                        if (next instanceof DetailItem || (Object) next instanceof ItemReference || (!useOld && next instanceof XmlFileItem)
                            || (useOld && next instanceof ValueItem)) {
                            defItems.add((DescribableItem)next);
                            hasDefinitionData = true;
                        }
                    }

                    if (hasDefinitionData) {
                        //set up label component
                        Component label = createLabel(PropertyNames.toDisplayName(group.getName()) + ":", Styles.LIGHTER_GRAY);
                        // The label goes in row k beside the first value. Each item then moves fc
                        // down a row while its value fills vc's row, so after n items both
                        // counters stand at k+n and stay aligned.
                        main.add(label, fc);

                        //set up value components
                        for (DescribableItem defItem : defItems) {
                            fc.gridy++;
                            Component vc2 = null;

                            String valueText = defItem.getName();

                            //replace name parameter
                            if (useOld && defItem instanceof DetailItem) {
                                for (ChangeState state : ((DetailItem)defItem).getStates()) {
                                    if ("name".equals(state.getName())) {
                                        valueText = (String)state.getValue();
                                        break;
                                    }
                                }
                            } else {
                                // Otherwise, a CompositeValueSpecification with XML (an
                                // XmlFileItem's XML or a ValueItem's reference) is loaded. Its
                                // value_string text is used if present; failing that, its value
                                // property is rendered as a component under the group's name.
                                String type = defItem.getType();
                                String xml = null;
                                if (defItem instanceof XmlFileItem) {
                                    xml = ((XmlFileItem)defItem).getXml();
                                } else if (defItem instanceof ValueItem) {
                                    xml = ((ValueItem)defItem).getReference();
                                }
                                if (xml != null && "CompositeValueSpecification".equals(type)) {
                                    try {
                                        ModelDefinition def = DefinitionLoader.load(xml);
                                        ModelProperty valStringProp = def.getProperty("value_string");
                                        if (valStringProp != null && valStringProp.isPresent()) {
                                            valueText = valStringProp.getStringValue();
                                        } else {
                                            ModelProperty valSpecProp = def.getProperty("value");
                                            if (valSpecProp != null && valSpecProp.isPresent()) {
                                                vc2 = ValueRenderer.getInstance().createComponent(modelProvider,
                                                    group.getName(), owner, valSpecProp.getValue(), true);
                                            }
                                        }
                                    } catch (ModelException me) {
                                        // If loading fails, the error is logged and the item falls
                                        // back to a plain text label.
                                        Logger.error(me);
                                    }
                                }
                            }

                            if (vc2 != null) {
                                applyDarkStyle(vc2);
                                main.add(vc2, vc);
                            } else {
                                // The text is first computed by AbstractElementGrid.displayName
                                // from the value text and the item type. For Reference items, it
                                // is replaced by the described element found at the item's path
                                // when that lookup succeeds.
                                String detailName = AbstractElementGrid.displayName(valueText, defItem.getType());

                                //replace references with the description of the referenced element
                                if ("Reference".equals(defItem.getType())) {
                                    ModelElement3 refElem = NameUtil.findElement(modelElem, defItem.getPath());
                                    if (refElem != null) {
                                        detailName = Dispatcher.getInstance().describe(refElem);
                                    }
                                }
                                main.add(createLabel(detailName, Color.WHITE, UiScale.getInstance().scale(180)), vc);
                            }

                            //finish off value components
                            vc.gridy++;
                        }
                    }
                }
            }

            //get link properties
            if (root instanceof LinkSection) {
                // Link children are filtered by the same side-dependent type rules as group items
                // and listed under a single "Children:" label, with the same row bookkeeping.
                DescribableItem[] links = ((LinkSection)root).getChildren();
                List<DescribableItem> validLinks = new ArrayList<>();
                for (DescribableItem link : links) {
                    boolean validForType = link instanceof DetailItem || (Object) link instanceof ItemReference ||
                        (!useOld && link instanceof XmlFileItem) || (useOld && link instanceof ValueItem);
                    if (validForType) {
                        validLinks.add(link);
                    }
                }

                if (!validLinks.isEmpty()) {
                    Component childLabel = createLabel("Children:", Styles.LIGHTER_GRAY);
                    main.add(childLabel, fc);

                    //set up child value components
                    for (DescribableItem validLink : validLinks) {
                        fc.gridy++;
                        String name = validLink.getName();

                        //replace name parameter
                        if (useOld && validLink instanceof DetailItem) {
                            for (ChangeState state : ((DetailItem)validLink).getStates()) {
                                if ("name".equals(state.getName())) {
                                    name = (String)state.getValue();
                                    break;
                                }
                            }
                        }

                        //replace name with display values
                        String otherDesc = AbstractElementGrid.displayName(name, validLink.getType());
                        // TaggedValue children backed by XML get their value appended after a
                        // colon: the value_string text if present, otherwise the formatted
                        // reference from the value property. For example, a displayed name
                        // Priority with value_string High becomes "Priority: High".
                        if (validLink.getType().equals("TaggedValue") && validLink instanceof XmlFileItem) {
                            String xml = ((XmlFileItem)validLink).getXml();
                            if (xml != null) {
                                try {
                                    ModelDefinition def = DefinitionLoader.load(xml);
                                    ModelProperty valStringProp = def.getProperty("value_string");
                                    if (valStringProp != null && valStringProp.isPresent()) {
                                        String value = valStringProp.getStringValue();
                                        otherDesc += ": " + value;
                                    } else {
                                        ModelProperty valSpecProp = def.getProperty("value");
                                        if (valSpecProp != null && valSpecProp.isPresent()) {
                                            ModelReference ref = valSpecProp.getReference();
                                            if (ref != null) {
                                                // This owner record combines the loaded definition's
                                                // name and kind with the model element's id, so
                                                // modelElem must be non-null here.
                                                String value = ValueRenderer.getInstance().formatValue(modelProvider,
                                                    valSpecProp.getName(), ChangeRecord.createLabeled(def.getName(),
                                                    modelElem.getId(), def.getKind()), ref);
                                                otherDesc += ": " + value;
                                            }
                                        }
                                    }
                                } catch (ModelException me) {
                                    Logger.error(me);
                                }
                            }
                        }
                        main.add(createLabel(otherDesc, Color.WHITE, UiScale.getInstance().scale(180)), vc);

                        //finish off value components
                        vc.gridy++;
                    }
                }
            }
        }

        // The hover row appears only for the old side, outside diagram mode, with buttons
        // requested, a model element and a handler. It is placed below every row and spans both
        // columns, because key rows move vc further than fc.
        if (useOld && !useDiagram && showButtons && modelElem != null && detailsHandler != null) {
            // CardLayout first shows the first card added, the "..." label. Entering that label
            // switches to the button, and leaving the button switches back, so the button shows
            // only while the pointer is over it.
            CardLayout layout = new CardLayout(0, 0);
            JPanel panel = new JPanel(layout);
            panel.setOpaque(false);
            Component defaultPanel = createLabel("...", Styles.LIGHTER_GRAY);
            panel.add(defaultPanel, "normal");
            JButton button = new JButton(LanguageManager.getInstance().translate("Details..."));
            // The listener keeps modelElem and changeIndex, so a click reloads details for that
            // element's target at this change index.
            button.addActionListener(new DetailsButtonListener(this, detailsHandler, modelElem, changeIndex));
            panel.add(button, "mouseover");
            defaultPanel.addMouseListener(new HoverEnterListener(this, layout, panel));
            button.addMouseListener(new HoverExitListener(this, layout, panel));
            fc.gridy = Math.max(fc.gridy, vc.gridy);
            fc.gridwidth = 2;
            main.add(panel, fc);
            fc.gridy++;
        }

        Dimension mainSize = main.getPreferredSize();
        // Caps the grid's preferred width at Styles.WIDE_WIDTH minus 35 scaled pixels and keeps
        // its natural height.
        int maxWidth = Styles.WIDE_WIDTH - UiScale.getInstance().scale(35);
        if (mainSize.getWidth() > maxWidth) {
            mainSize.width = maxWidth;
            main.setPreferredSize(mainSize);
        }

        // A left-aligned FlowLayout with no gaps gives main its preferred size instead of
        // stretching it to this panel's width.
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        add(main);
    }

    /**
     * Recurses depth-first, so children are styled before their parent. Each JComponent becomes
     * transparent with white text, and its preferred width is capped at 180 scaled pixels with its
     * height kept. Plain AWT components are left unchanged.
     */
    private void applyDarkStyle(Component comp) {
        if (comp instanceof JComponent) {
            JComponent parent = (JComponent)comp;
            int count = parent.getComponentCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    applyDarkStyle(parent.getComponent(i));
                }
            }
            parent.setOpaque(false);
            parent.setForeground(Color.WHITE);
            Dimension size = parent.getPreferredSize();
            if (size.width > UiScale.getInstance().scale(180)) {
                parent.setPreferredSize(new Dimension(UiScale.getInstance().scale(180), size.height));
            }
        }
    }

    /**
     * Uses a default cap of 100 scaled pixels, as used for the left-hand labels.
     */
    private Component createLabel(String text, Color color) {
        return createLabel(text, color, UiScale.getInstance().scale(100));
    }

    private Component createLabel(String text, Color color, int maxWidth) {
        // The full text also becomes the tooltip, so text that the width cap cuts short can still
        // be read. Only the width is capped; the height stays natural.
        JLabel label = new JLabel(text);
        label.setForeground(color);
        label.setToolTipText(text);
        Dimension size = label.getPreferredSize();
        if (size.width > maxWidth) {
            size.width = maxWidth;
            label.setPreferredSize(size);
        }
        return label;
    }
}
