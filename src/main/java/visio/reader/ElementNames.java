/*
 * Holds tag names as string constants. CellReader spells "Cell" as a literal instead of using
 * cellTag, so renaming this constant does not change its lookups.
 */
package visio.reader;

public class ElementNames {
    public static final String foreignTag = "Foreign";

    public static final String imgOffsetXTag = "ImgOffsetX";
    public static final String imgOffsetYTag = "ImgOffsetY";
    public static final String imgWidthTag = "ImgWidth";
    public static final String imgHeightTag = "ImgHeight";
    public static final String foreignDataTag = "ForeignData";
    public static final String relationshipTag = "Relationship";
    public static final String relTag = "Rel";
    public static final String cellTag = "Cell";
    public static final String sectionTag = "Section";
    public static final String rowTag = "Row";
}
