package app.combo;

import javax.swing.JComboBox;

import app.config.Bindings;
import app.data.DataSession;

/**
 * The combo box of a rank, status or enumeration value in an element's detail panel; it can be
 * used only while the bindings allow editing. Its panel enables it: a panel still being built has
 * no selection for the bindings to ask.
 */
public class RankComboBox extends JComboBox<Object> {

    private final DataSession session;
    private final Bindings bindings;

    public RankComboBox(DataSession session, Bindings bindings) {
        this(new Object[0], session, bindings);
    }

    public RankComboBox(Object[] items, DataSession session, Bindings bindings) {
        super(items);
        this.session = session;
        this.bindings = bindings;
    }

    public DataSession getSession() {
        return session;
    }

    public Bindings getBindings() {
        return bindings;
    }
}
