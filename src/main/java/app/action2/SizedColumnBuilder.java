/*
 * Holds the type name, size, scale and comment shared by column builders, with -1 marking a size
 * or scale that was not given. The String setters parse the text. A null leaves the current value,
 * and unparsable text logs a warning and keeps it.
 */
package app.action2;

import app.util.Logger;

public abstract class SizedColumnBuilder extends OwnedBuilder {

    // subclass to set owner explicitly
    protected SizedColumnBuilder(TableScopedBuilder owner) {
        super(owner);
    }

    // unspecified
    private int scale = -1;

    public final int getScale() {
        return scale;
    }

    public void setScale(final int value) {
        scale = value;
    }

    public void setScale(final String value) {
        parseScale(value);
    }

    public void parseScale(final String value) {
        if (null != value) {
            try {
                // For example, "10" sets 10, while "10,2" fails to parse and the previous value,
                // -1 by default, remains.
                int scale = Integer.parseInt(value);
                setScale(scale);
            } catch (Throwable ignore) {
                Logger.warn("unable to parse column scale: " + value);
            }
        }
    }

    // unspecified
    private int size = -1;

    public final int getSize() {
        return size;
    }

    public void setSize(final int value) {
        size = value;
    }

    public void setSize(final String value) {
        parseSize(value);
    }

    public void parseSize(final String value) {
        if (null != value) {
            try {
                int size = Integer.parseInt(value);
                setSize(size);
            } catch (Throwable ignore) {
                Logger.warn("unable to parse column size: " + value);
            }
        }
    }

    private String typeName;

    public final String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

}
