package app2.model;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;

/**
 * The options of a list or combo box control: the ListOption children of the control, in their
 * order.
 */
public class OptionList {

    private final ModelElement3 control;

    public OptionList(ModelElement3 control) {
        this.control = control;
    }

    public ListOption[] getOptions() {
        List<ListOption> options = new ArrayList<ListOption>();
        ModelElement3[] children = control.toChildrenArray();
        for (int i = 0; children != null && i < children.length; i++) {
            if (children[i] instanceof ListOption) {
                options.add((ListOption) children[i]);
            }
        }
        return options.toArray(new ListOption[options.size()]);
    }
}
