package app.items;

/**
 * A change item whose children the details panels list as its links ("Children:").
 */
public interface LinkSection extends ParentItem {
}
