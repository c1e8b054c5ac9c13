package teamwork.ui;

import javax.swing.Icon;

/**
 * Kind constants are not contiguous: 6 is unused and KIND_DIAGRAM is 4, and getIcon has no branch
 * for KIND_DIAGRAM.
 */
public class IconFactory
{
    /**
     * The kind of icon is a model.
     */
    public static final int KIND_MODEL = 1;

    /**
     * The kind of icon is a reference to a model.
     */
    public static final int KIND_REFERENCE = 2;

    /**
     * The kind of icon is a diagram element.
     */
    public static final int KIND_ELEMENT = 3;

    /**
     * The kind of icon is a nickname.
     */
    public static final int KIND_NICKNAME = 5;

    /**
     * The kind of icon is a property value.
     */
    public static final int KIND_PROPERTY = 7;

    /**
     * The kind of icon is a diagram.
     */
    public static final int KIND_DIAGRAM = 4;

    /**
     * The model kind to kind of icon mapping.
     *
     * @param kind The model kind.
     * @return The corresponding kind of icon.
     * @see app.change.ModelKind
     */
    public static int kindOf(app.change.ModelKind kind)
    {
        // kind must not be null, since a switch on a null enum throws a NullPointerException.
        switch (kind)
        {
            case REFERENCE:
                return KIND_REFERENCE;
            case ELEMENT:
                return KIND_ELEMENT;
        }

        // Every other model kind falls back to KIND_MODEL.
        return KIND_MODEL;
    }

    public static int iconTypeFor(app.change.ModelKind kind)
    {
        return kindOf(kind);
    }

    private Icon genericIcon = app.altalix.IconLoader.load("icons/JALTATOR/diagram/GenericModel.png");
    private Icon nicknameIcon = app.altalix.IconLoader.load("icons/JALTATOR/diagram/Nickname.png");

    /**
     * Returns the icon by a model type. If such the
     * icon can not be found then a default blank icon
     * returned.
     *
     * @param type The model type.
     * @param kind The icon kind.
     * @param state The model state.
     * @return The icon.
     */
    public Icon getIcon(String type, int kind, char state)
    {
        // Uses the default mark 'N' and draws only the state overlay, never a lock or conflict
        // marker.
        return getIcon(type, kind, state, 'N',
            true /* hasStatePointer */, false /* hasLock */, false /* isVCSConflict */);
    }

    /**
     * Returns the icon by a model type. If such the
     * icon can not be found then a default blank icon
     * returned.
     *
     * @param type The model type.
     * @param kind The icon kind.
     * @param state The model state.
     * @param checkOutState Check out state
     * @param hasStatePointer Is this icon supposed to have a state pointer?
     * @param hasLock Indicates whether the item is locked
     * @param isVCSConflict Indicates whether the item is in conflict
     * @return The icon.
     */
    public Icon createIcon(String type, int kind, char state, char checkOutState, boolean hasStatePointer, boolean hasLock, boolean isVCSConflict)
    {
        return getIcon(type, kind, state, checkOutState, hasStatePointer, hasLock, isVCSConflict);
    }

    public Icon getIcon(String type, int kind, char state, char checkOutState, boolean hasStatePointer, boolean hasLock, boolean isVCSConflict)
    {
        Icon icon = null;

        // Model, element and property kinds fall back to the generic icon; reference kinds do not
        // and may reach the blank icon.
        if (kind == KIND_MODEL)
        {
            icon = app.project.IconProvider.getInstance().getModelIcon(type);
            if (icon == null) icon = genericIcon;
        }
        else if (kind == KIND_REFERENCE)
        {
            icon = app.project.IconRegistry.getInstance().findIcon(type);
        }
        else if ((kind == KIND_ELEMENT) || (kind == KIND_PROPERTY))
        {
            icon = app.project.IconRegistry.getInstance().findClassIcon(type);
            if (icon == null) icon = genericIcon;
            // Only elements get the diagram wrapper; properties keep the bare icon.
            if (kind == KIND_ELEMENT) icon = new ModelDiagramIcon(icon);
        }
        else if (kind == KIND_NICKNAME)
        {
            icon = nicknameIcon;
        }

        // Note that icon cannot be ModelDiagramIcon instance.
        if (icon == null)
        {
            if (type != null) app.util.Logger.debug(">>>>>>> no icon model?: " + type + ", " + kind);
            icon = new teamwork.icons.PlaceholderIcon();
        }

        // Overlays are exclusive: conflict beats the state pointer, which beats the lock, so
        // hasLock shows only when hasStatePointer is false.
        if (isVCSConflict) icon = new ModelConflictIcon(icon);
        else if (hasStatePointer) icon = new StateOverlayIcon(icon, state);
        else if (hasLock) icon = new CheckOutStateIcon(icon, checkOutState);

        return icon;
    }

    /**
     * Tells whether the icon for the model type exists.
     * Please note the same model types can have different
     * icons depending on the kind of icon (model, element,
     * diagram, etc).
     *
     * @param type The model type.
     * @param kind The icon kind.
     * @return True if exists false otherwise.
     */
    public boolean hasIcon(String type, int kind)
    {
        if (kind == KIND_MODEL) return app.project.IconProvider.getInstance().getModelIcon(type) != null;
        if (kind == KIND_REFERENCE) return app.project.IconRegistry.getInstance().findIcon(type) != null;
        // Kinds other than model and reference use a different registry lookup than getIcon does,
        // so the two can disagree.
        return app.project.IconRegistry.getInstance().getIcon(type) != null;
    }
}
