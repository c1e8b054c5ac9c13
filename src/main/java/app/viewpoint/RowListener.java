package app.viewpoint;

import app.model.Viewpoint2;
import app.xml.XmlElement;

/**
 * Rows listener.
 */
interface RowListener
{
    // Methods ......................................................

    /**
     * Gets the target.
     *
     * @return  the target.
     */

    Viewpoint2 getTarget();

    /**
     * Called when a row is inserted.
     *
     * @param  row    row.
     * @param  point  corresponding point.
     *
     * @see  #onDelete
     */

    public void onInsert(XmlElement row, Viewpoint2 point);

    /**
     * Called when a row is deleted.
     *
     * @param  row    row.
     * @param  point  corresponding point.
     *
     * @see  #onInsert
     */

    public void onDelete(XmlElement row, Viewpoint2 point);

    /**
     * Called when a row is moved.
     *
     * @param  row    row.
     * @param  point  corresponding point.
     */

    public void onMove(XmlElement row, Viewpoint2 point);

    /**
     * Called when a row is copied.
     *
     * @param  row    row.
     * @param  point  corresponding point.
     */

    public void onCopy(XmlElement row, Viewpoint2 point);

    /**
     * Called when a row is edited.
     *
     * @param  row    row.
     * @param  point  corresponding point.
     */

    public void onEdit(XmlElement row, Viewpoint2 point);

    /**
     * Called when a row is selected.
     *
     * @param  row    row.
     * @param  point  corresponding point.
     */

    public void onSelect(XmlElement row, Viewpoint2 point);

    /**
     * Called when rows are refreshed.
     *
     * @param  row    current row.
     * @param  point  corresponding point.
     */

    public void onRefresh(XmlElement row, Viewpoint2 point);

    /**
     * Called when rows are cleared.
     *
     * @param  row    current row.
     * @param  point  corresponding point.
     */

    public void onClear(XmlElement row, Viewpoint2 point);

    /**
     * Called when attached to a point.
     *
     * @param  point  point.
     */

    public void onAttach(Viewpoint2 point);
}

/* end of RowListener.java */
