package teamwork.ui;

/**
 * Two yes-or-no questions that the change panels pass to every field editor: editable and visible.
 */
public interface DisplayFlags {

    boolean isEditable();

    boolean isVisible();
}
