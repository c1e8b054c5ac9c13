package app.ui;

import javax.swing.Icon;

/** Gives the icon and label that show an item in a list or menu. */
public interface ItemConverter<T> {

    Icon getIcon(T item);

    String getLabel(T item);
}
