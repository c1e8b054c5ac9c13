package app2.cfz;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;

/** An extension of a scenario and the steps it branches off (its values). */
public class CheckItem {

    public final ModelElement3 element;
    private final List<CheckValue> values = new ArrayList<CheckValue>();

    public CheckItem(ModelElement3 element) {
        this.element = element;
    }

    public void add(CheckValue value) {
        values.add(value);
    }

    public CheckValue[] getValues() {
        return values.toArray(new CheckValue[values.size()]);
    }
}
