/*
 * Adds one TwFileValue to a BaseItem. TwFileValueResultCodec fills it when parsing.
 */
package app.checkin.serial;

import app.vcs.model.BaseItem;

public class TwFileValueResult extends BaseItem {
    private TwFileValue value;

    public TwFileValueResult() {
    }

    public TwFileValue getValue() {
        return value;
    }

    public void setValue(TwFileValue value) {
        this.value = value;
    }
}
