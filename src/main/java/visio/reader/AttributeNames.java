/*
 * Holds string constants naming attributes and sections, and declares nothing else.
 */
package visio.reader;

/**
 * Interface fields are implicitly public, static and final, so an implementing class can use these
 * names without qualification.
 */
public interface AttributeNames {
    public static final String fillForegndTrans = "FillForegndTrans";
    public static final String fillBkgndTrans = "FillBkgndTrans";
    public static final String fillGradient = "FillGradient";
    public static final String gradientStopColor = "GradientStopColor";
    public static final String value = "Value";
    public static final String user = "User";
    public static final String attributeName = "AttributeName";
    public static final String attributeType = "AttributeType";
    public static final String foreignKey = "ForeignKey";
    public static final String relationships = "Relationships";

    public static final String geometry = "Geometry";
    public static final String character = "Character";
    public static final String paragraph = "Paragraph";
}
