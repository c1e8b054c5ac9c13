package app.shapes;

/**
 * The package icon of the model tree's package nodes. The tree holds no drawing for it, so, as the
 * other undrawn icons, it paints nothing at the size it is given.
 */
public class PackageIconSource extends app.icons.AddIcon {
}
