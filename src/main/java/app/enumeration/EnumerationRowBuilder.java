package app.enumeration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.binding.FieldBinding;
import app.command.CommandRunner;
import app.command.ModelAccessor;
import app.combo.RankComboBox;
import app.config.Bindings;
import app.data.DataSession;
import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.model.TaggedValue;

/**
 * Builds the rows of an element's detail panel for its tagged values whose definitions belong to
 * the stereotypes named: a combo row where the definition lists enumeration values, a multi value
 * row where it allows several, a multi-line row for (HTML or) multi-line text, else a text row. Rows already made for a tagged value are taken
 * from the cache.
 */
public class EnumerationRowBuilder {

    public EnumerationRow[] buildRows(Map<String, EnumerationRow> cache, ModelElement3 element, String[] stereotypes,
            boolean all, Object settings, Object filter, Object order, CommandRunner<?> runner, DataSession session,
            boolean editable, Bindings bindings) {
        List<String> names = Arrays.asList(stereotypes == null ? new String[0] : stereotypes);
        ModelElement3 container = element.getModelPropertyAsCompositeMetaModelElement("taggedValues");
        List<EnumerationRow> rows = new ArrayList<EnumerationRow>();
        ModelElement3[] children = container == null ? new ModelElement3[0] : container.toChildrenArray("TaggedValue");
        for (ModelElement3 child : children) {
            TaggedValue value = (TaggedValue) child;
            ClassDescriptor definition = value.getDefinition();
            String stereotype = definition == null || definition.getStereotype() == null ? null
                    : definition.getStereotype().getName();
            if (stereotype == null ? !all : !names.contains(stereotype)) {
                continue;
            }
            String key = value.getId();
            EnumerationRow row = key == null ? null : cache.get(key);
            if (row == null) {
                row = createRow(new RowSource(value, definition), runner, session, bindings);
                if (key != null) {
                    cache.put(key, row);
                }
            }
            row.getEditor().setEnabled(editable);
            rows.add(row);
        }
        return rows.toArray(new EnumerationRow[rows.size()]);
    }

    private EnumerationRow createRow(final RowSource source, CommandRunner<?> runner, DataSession session,
            Bindings bindings) {
        ModelAccessor accessor = new ModelAccessor() {
            public ModelElement3 getElement() {
                return source.value;
            }
        };
        if (source.descriptor != null && source.descriptor.getEnumerationValues() != null) {
            EnumerationComboRow row = new EnumerationComboRow(source, session, bindings);
            bindValueField(accessor, row.getCombo(), runner, session, bindings);
            return row;
        }
        String multiplicity = source.descriptor == null ? null : source.descriptor.getMultiplicity();
        EnumerationRow row;
        if (multiplicity != null && (multiplicity.endsWith("*") || multiplicity.matches(".*[2-9].*")))
            row = new MultiValueRow(source);
        else if (source.descriptor != null && (source.descriptor.getType() == 3 || source.descriptor.getType() == 4))
            row = new MultiLineRow(source); // HTML or multi-line text
        else
            row = new EnumerationRow(source);
        new FieldBinding(accessor, "value", (javax.swing.text.JTextComponent) row.getEditor(), runner, session, bindings);
        return row;
    }

    /** Binds the combo of a row to the tagged value's "value". */
    protected void bindValueField(ModelAccessor accessor, RankComboBox field, CommandRunner<?> runner,
            DataSession session, Bindings bindings) {
        new app.binding.ComboBinding(accessor, "value", field, runner, session, bindings);
    }
}
