package app.model;

/**
 * A column of a user interface table (model type "UITableColumn"): its header, the values of its
 * rows and its widths.
 */
public interface UITableColumn extends ModelElement3 {

    String getHeader();

    void setHeader(String header);

    void setValues(String[] values);

    void setPreferredWidth(int width);

    void setWidth(int width);
}
