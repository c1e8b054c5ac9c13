/*
 * Adds one parameter, built from a name, position, type name, size and scale, to the Procedure
 * that a SequenceBuilder created. The sequence builder's apply must have run first, because
 * getCreatedSequence stays null until then.
 */
package app.action2;

import app.context.Context;
import app.model13.Parameter2;
import app.model13.Procedure;
import app.model.DataType2;
import app.types.DataTypes;

public abstract class ColumnOptionBuilder extends SizedColumnBuilder {

    private SequenceBuilder sequence;
    private String name;

    public ColumnOptionBuilder(final SequenceBuilder sequence) {
        // There is no table owner; the sequence builder passed in takes that role.
        super(null);

        this.sequence = sequence;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected String getColumnLabel() {
        return getName();
    }

    private int order;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public boolean apply(Context context) {
        Procedure sequence = this.sequence.getCreatedSequence();
        Parameter2 source = new Parameter2(context.getDatabase());
        source.setName(getName());
        source.setPosition(getOrder());

        String typeName = getTypeName();
        // The type lookup is keyed by the database version instead of a JDBC type code. When no
        // type matches, precision and direction stay unset and only the type name is stored.
        DataType2 type = DataTypes.findType(context.getDatabase().getVersion(), typeName, getSize(), getScale());
        if (null != type) {
            source.setPrecision(type.getPrecision());
            source.setDirection(type.getLength());
        }

        source.setDataType(typeName);
        sequence.addParameter(source);
        return true;
    }

}
