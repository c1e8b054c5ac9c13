package app.util;

import java.awt.Image;
import java.util.Iterator;

/**
 * A collection of objects with some extra attributes such as text,
 * description, image, label and key.
 */
public interface Record {

	/**
	 * @param obj
	 *            Object to add to the collection
	 */
	public void add(Object obj);

	/**
	 * @return The number of child Object in the collection
	 */
	public int size();

	/**
	 * @return true if the collection is Empty, else false
	 */
	public boolean isEmpty();

	/**
	 * @return User can Iterate the collection using iterator
	 */
	public Iterator iterator();

	/**
	 * @param index
	 *            Element index in the collection
	 * @return Object founded
	 */
	public Object get(int index);

	/**
	 * @param text
	 *            text of this object
	 */
	public void setText(String text);

	/**
	 * @return text of this object
	 */
	public String getText();

	/**
	 * @param longerText
	 *            longer text for description of this object
	 */
	public void setDescription(String longerText);

	/**
	 * @return longer text for description of this object
	 */
	public String getDescription();

	/**
	 * @param img
	 *            A image to render with the Object
	 */
	public void setImage(Image img);

	/**
	 * @return Image A image to render with the Object
	 */
	public Image getImage();

	/**
	 * @param lbl
	 *            a label of the object
	 */
	public void setLabel(String lbl);

	/**
	 * @return a label of the object
	 */
	public String getLabel();

	/**
	 * @param id
	 *            a key of the object
	 */
	public void setKey(String id);

	/**
	 * @return a key of the object
	 */
	public String getKey();

	/**
	 * @param obj
	 *            given Object to insert the collection
	 */
	public void insert(Object obj);

	/**
	 * This removes the last element and returns it.
	 */
	public Object removeLast();

	/**
	 * @param arg
	 *            the Object to find
	 * @return the index of the given object
	 */
	public int indexOf(Object arg);

	/**
	 * @param attrKey
	 *            the attribute id or reference name to look up
	 * @return the object found for the key
	 */
	public Object lookup(String attrKey);
}
