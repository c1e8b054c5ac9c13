/*
 * Holds the settings of a titled table row: a fixed label plus a category (default "Category"), a
 * style number and a width, each set through chained setters that return this.
 */
package report.table;

public class RowConfig
{
    final String label;
    String category = "Category";
    int style = 0;
    int width = 0;

    public RowConfig(String label)
    {
        this.label = label;
    }

    public RowConfig setCategory(String category)
    {
        this.category = category;
        return this;
    }

    public RowConfig setStyle(int style)
    {
        this.style = style;
        return this;
    }

    public RowConfig setWidth(int width)
    {
        this.width = width;
        return this;
    }
}
