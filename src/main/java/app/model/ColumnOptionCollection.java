package app.model;

/** The column options of a full-text index (its property "columnOptions"). */
public class ColumnOptionCollection {

    private final ModelElementCollection options;

    public ColumnOptionCollection(ModelElementCollection options) {
        this.options = options;
    }

    public ColumnOptionElement[] getOptions() {
        ModelElement3[] elements = options.toMetaModelElementArray();
        ColumnOptionElement[] result = new ColumnOptionElement[elements.length];
        for (int i = 0; i < elements.length; i++) {
            result[i] = (ColumnOptionElement) elements[i];
        }
        return result;
    }

    public ColumnOptionElement[] getColumnOptions() {
        return getOptions();
    }

    public void addColumnOption(ColumnOptionElement option) {
        options.addMetaModelElement(option);
    }

    public void removeMetaModelElement(ColumnOptionElement option) {
        options.removeMetaModelElement(option);
    }
}
