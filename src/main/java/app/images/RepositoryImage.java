package app.images;

/**
 * The repository icon of the model tree's root node. The tree holds no drawing for it, so, as the
 * other undrawn icons, it paints nothing at the size it is given.
 */
public class RepositoryImage extends app.icons.AddIcon {
}
