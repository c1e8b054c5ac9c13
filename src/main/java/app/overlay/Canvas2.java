/*
 * Holds one drawable document with its size and zoom scale, a list of named hit-test regions and a
 * list of mouse handlers, and routes mouse events from a DiagramPanel to those handlers region by
 * region. A document arrives through addElement or one of the load methods; paint renders it
 * scaled, and toImage and toImageRegion paint into new ARGB images. Each dispatch method divides
 * the event position by the scale and walks the regions from the last index to the first, updating
 * the entered and pressed flags that later events depend on. Observer panels are refreshed
 * whenever a new document is added. Saving and loading go through StencilPackager.
 */
package app.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import app.connector.Drawable;
import app.element.ElementBase;
import app.util.Logger;
import app.stencil.io.StencilPackager;
import app.storage.FileStore;
import svg.paint.SvgImage;
import svg.paint.SvgSheet;
import app.ui.drag.DiagramPanel;

public class Canvas2 implements RegionCollection, MouseHandlerList
{
	
	/**
	 * Null when there are no extras; removeExtra sets it back to null when the last marker goes,
	 * so it is never a zero-length array.
	 */
	private Marker [] extras = null;
	 
	/**
	 * Copy-on-write: each add builds a new array one longer, so an array already returned by
	 * getExtras is not changed. For example, with {a, b} adding c copies two entries into a new
	 * array of three and puts c at index 2. A null marker is ignored.
	 */
	public void addExtra(Marker marker)
	{
		if (marker == null)
		{	return;
		}
		if (this.extras == null)
		{	this.extras = new Marker [] {marker};
			return;
		}
		// Duplicates are judged by reference, not by equals.
		if (this.indexOfExtra(marker) >= 0)
		{	return;
		}
		int length = this.extras.length;
		Marker [] placeholder = new Marker[length+1];
		System.arraycopy(extras, 0, placeholder, 0, length);
		placeholder[length] = marker;
		this.extras = placeholder;
		return;
	}
	
	public Marker [] getExtras()
	{  return this.extras;
	}
	
	
	/**
	 * For example, removing b from {a, b, c}: index is 1, the first copy takes a, the second
	 * copies 3-1-1 = 1 entry (c) into slot 1, giving {a, c}. A null or unknown marker leaves the
	 * array unchanged.
	 */
	public void removeExtra(Marker marker)
	{
		int index = this.indexOfExtra(marker);
		if (index < 0)
		{	return;
		}
		int length = this.extras.length;
		if (length == 1)
		{	this.extras = null;
			return;
		}
		Marker [] placeholder = new Marker [length-1];
		System.arraycopy(this.extras, 0, placeholder, 0, index);
		System.arraycopy(this.extras, index+1, placeholder, index, length - 1 - index);
		this.extras = placeholder;
		return;
	}
	
	
	/**
	 * Linear scan by reference that stops at the first match; -1 for a null marker, no extras or
	 * no match.
	 */
	private int indexOfExtra(Marker marker)
	{	int rtn = -1;
		if (marker == null || this.extras == null)
		{  return rtn;
		}
		int i = this.extras.length;
		for (int h = 0; rtn == -1 && h < i; h++)
		{	if (marker == this.extras[h])
			{  rtn = h;
			}
		}
		return rtn;
	}
	
	
	
	
	
	/**
	 * While null, paint draws nothing and the dispatch methods still run against the regions.
	 */
	private Drawable document = null;
	/**
	 * Raw list of DiagramPanel; addObserver puts new panels at index 0 and notifyObservers walks
	 * from the end, so panels are refreshed in the order they were added.
	 */
	private ArrayList observers = new ArrayList();

    private CanvasEditor editor = null;
    private String id = null;
    /**
     * Unscaled canvas size; paint passes it to render, and toImage uses it for the image size.
     */
    private Dimension size = new Dimension(0,0);
    
    
    
    /**
     * paint multiplies by this and the dispatch methods divide mouse positions by it. For example,
     * at 2.0 an event at (100, 60) is tested against regions at (50, 30).
     */
    private double scale = 1.0;
    
    
    /**
     * Target of every MouseHandlerList method on this class and of the handler calls made during
     * dispatch.
     */
    private DefaultMouseHandlerList layers = new DefaultMouseHandlerList();
    private RegionList regions = new RegionList();
    
    
    public Canvas2(String id)
    {
        this.id = id;
        return;
    }
    
    
    /**
     * Used by the load methods, which then set the id, size, document and regions themselves.
     */
    Canvas2()
    {
    	return;
    }
    
    
    
    /**
     * Created lazily on first call; the same editor is returned afterwards.
     */
    public CanvasEditor getEditor()
    {
        if (this.editor == null)
        {	this.editor = new CanvasEditor(this);
        }
        return this.editor;
    }
    
    
    
    /**
     * Only the document and regions are dropped; size, scale, handlers, observers and extras stay
     * as they are.
     */
    public void reset()
    {	this.document = null;
        this.regions.clearRegions();
        return;
    }
    
    
    
    
    /**
     * Takes the element a CanvasGraphics flush hands over as the canvas's document. A null document
     * is ignored and the current one is kept. The scale resets to 1.0 for each new document.
     */
    void addElement (Drawable document)
    {	if (document == null)
        {	return;
        }

        this.document = document;
        // The size is copied before observers are notified, so a refresh already sees the new
        // document's size.
        this.size.setSize(this.document.getSize());
        this.scale = 1.0;
        
        this.notifyObservers();

        this.layers.attach(this);
        return;
    }
    
    
    
    
    public void paint(Graphics2D graphic)
    {	if (this.document == null)
        {   return;
        }
      
      // The scale is added to the caller's transform and is still in place after return.
      graphic.scale(this.scale, this.scale);
      
      final double width = this.size.getWidth();
      final double height = this.size.getHeight();
      this.document.render(graphic, width, height);
      
      return;
    }
    
    
    
    public void addRegion (String name, Shape shape)
    {
        // Index 0 puts the newest region first, so the dispatch loops, which run from the last
        // index, reach it last.
        this.insertRegion(0, new Region(name, shape));
        return;
    }
    
    
    
    public void removeRegionsNamed (String name)
    {
        Region region = null;
        int index = this.regionCount();
        // Walks backwards so removing a match does not shift regions that have not been checked
        // yet.
        for (int i = index-1; i >= 0; i--)
        {
            region = this.regions.getRegion(i);
            if (region.getName().equals(name))
            {
                this.regions.removeRegion(region);
            }
        }
        return;
    }
    
    
    
    
    public boolean insert(int index, MouseHandler item)
    {
        // This method and the ones down to getHandlers forward unchanged to the handler list.
        return this.layers.insert(index, item);
    }
    
    
    
    public boolean add(MouseHandler item)
    {
        return this.layers.add(item);
    }
    
    
    
    public void clear()
    {
        this.layers.clear();
        return;
    }
    
    
    
    
    public boolean contains(MouseHandler item)
    {
        return this.layers.contains(item);
    }
    
    
    
    public MouseHandler get(int index)
    {
        return this.layers.get(index);
    }
    
    
    
    public boolean hasHandlers()
    {
        return this.layers.hasHandlers();
    }
    
    
    
    public int indexOf(MouseHandler item)
    {
        return this.layers.indexOf(item);
    }
    
    
    
    public boolean move (MouseHandler item, int toIndex)
    {
        return this.layers.move(item, toIndex);
    }
    
    
    
    public boolean remove (MouseHandler item)
    {
        return this.layers.remove(item);
    }
    
    
    
    public int size()
    {
        return this.layers.size();
    }
    
    
    
    public MouseHandler [] getHandlers()
    {
        return this.layers.getHandlers();
    }
    
    
    
    /**
     * Every region containing the point is passed to the handlers, highest index first, so
     * overlapping regions each get the event. No flags change here.
     */
    public void dispatchMove (MouseEvent event, DiagramPanel panel)
    {
        final double x = event.getX()/this.scale;
        final double y = event.getY()/this.scale;
        Region region = null;
        int index = this.regions.regionCount();
        for (int i = index-1; i >= 0; i--)
        {
            region = this.regions.getRegion(i);
            
            if (!region.contains(x, y))
            {
                continue;
            }
            
            this.layers.mousePressed(region, event, panel);
        }
        
        return;
    }
    
    
    
    /**
     * Regions containing the point are marked pressed and all others are cleared, so after each
     * press the flags reflect only that press.
     */
    public void dispatchPress (MouseEvent event, DiagramPanel panel)
    {
        final double x = event.getX()/this.scale;
        final double y = event.getY()/this.scale;
        Region region = null;
        int index = this.regions.regionCount();
        for (int i = index-1; i >= 0; i--)
        {
            region = this.regions.getRegion(i);
            if (region.contains(x,y))
            {
               this.layers.mouseExited(region, event, panel);
               region.setPressed(true);
            }
            else
            {
               region.setPressed(false);;
            }
        }
        
        return;
    }
    
    
    
    
    /**
     * Only regions under the release point are cleared; a region pressed and then released
     * elsewhere keeps its flag until the next press resets it.
     */
    public void dispatchRelease (MouseEvent event, DiagramPanel panel)
    {
        final double x = event.getX()/this.scale;
        final double y = event.getY()/this.scale;
        Region region = null;
        int index = this.regions.regionCount();
        for (int i = index-1; i >= 0; i--)
        {
            region = this.regions.getRegion(i);
            if (region.contains(x,y))
            {
               this.layers.mouseWheelMoved(region, event, panel);
               region.setPressed(false);
            }
        }
        return;
    }
    
    
    
    
    /**
     * Handlers hear about a region once when the point enters it and once when it leaves, using
     * the entered flag to detect the change, and on every drag event while the point is inside a
     * region that is still pressed. For example, with regions [A, B] both under the point and
     * neither entered, B is visited first and sets the cursor to MODE_MOVE; A is then entered too
     * but the cursor is left alone. A null panel leaves the cursor untouched.
     */
    public void dispatchDrag (MouseEvent event, DiagramPanel panel)
    {
        // only the first region that changes its entered state updates the cursor
        boolean flipCursor = (panel != null);
        final double x = event.getX()/this.scale;
        final double y = event.getY()/this.scale;
        Region region = null;
        int index = this.regions.regionCount();
        
        for (int i = index-1; i >= 0; i--)
        {
            region = this.regions.getRegion(i);
            
            if (region.contains(x, y))
            {
                if (!region.isEntered())
                {
                    region.setEntered(true);
                    this.layers.mouseDragged(region, event, panel);
                    if (flipCursor)
                    {   
                        panel.setCursorMode(DiagramPanel.MODE_MOVE);
                        flipCursor = false;
                    }
                }
                if (region.isPressed())
                {
                    this.layers.mouseReleased(region, event, panel);
                }
            }
            else if (region.isEntered())
            {
                region.setEntered(false);
                this.layers.mouseMoved(region, event, panel);
                if (flipCursor)
                {   
                    panel.setCursorMode(DiagramPanel.MODE_DRAG);
                    flipCursor = false;
                }
            }
        }
        
        return;
    }
  
    
    
    
    /**
     * Same enter and leave tracking as dispatchDrag, but handlers also get a call on every event
     * while the point is inside a region, whether or not it is pressed.
     */
    public void dispatchHover (MouseEvent event, DiagramPanel panel)
    {
        // only the first region that changes its entered state updates the cursor
        boolean flipCursor = (panel != null);
        
        final double x = event.getX()/this.scale;
        final double y = event.getY()/this.scale;
        Region region = null;
        int index = this.regions.regionCount();
        
        for (int i = index-1; i >= 0; i--)
        {
            region = this.regions.getRegion(i);
            if (region.contains(x, y))
            {
                if (!region.isEntered())
                {
                    region.setEntered(true);
                    this.layers.mouseDragged(region, event, panel);
                    if (flipCursor)
                    {   panel.setCursorMode(DiagramPanel.MODE_MOVE);
                        flipCursor = false;
                    }
                }
                this.layers.mouseEntered(region, event, panel);
            }
            else if (region.isEntered())
            {
                region.setEntered(false);
                this.layers.mouseMoved(region, event, panel);
                if (flipCursor)
                {   panel.setCursorMode(DiagramPanel.MODE_DRAG);
                    flipCursor = false;
                }
            }
        }
        
        return;
    }
    
    
    
    
    // Various wrapper methods for using RegionList
    
    public boolean insertRegion(int index, Region region)
	{
		// These wrappers forward to the RegionList, so its rules on nulls, duplicates and index
		// bounds apply.
		return this.regions.insertRegion(index, region);
	}
	
	public boolean addRegion(Region region)
	{
		return this.regions.addRegion(region);
	}
	
	public void clearRegions()
	{
		this.regions.clearRegions();
		return;
	}
	
	public boolean containsRegion(Region region)
	{
		return this.regions.containsRegion(region);
	}
	
	public Region getRegion(int index)
	{
		return this.regions.getRegion(index);
	}
	
	public boolean hasRegions()
	{
		return this.regions.hasRegions();
	}
	
	public int indexOfRegion (Region region)
	{	return this.regions.indexOfRegion(region);
	}
	
	public boolean moveRegion(Region region, int newIndex)
    {	return this.regions.moveRegion(region, newIndex);
    }
	
	public int regionCount()
	{
		return this.regions.regionCount();
	}
	
	
	public boolean removeRegion(Region region)
	{
		return this.regions.removeRegion(region);
	}
	
	public Region[] getRegions()
	{
		return this.regions.getRegions();
	}
	
    
    
    public void addObserver (DiagramPanel panel)
    {
        // Nothing stops the same panel being added twice, in which case it is refreshed twice.
        this.observers.add(0,panel);
        
        return;
    }
 
   
    
    public void removeObserver (DiagramPanel panel)
    {   this.observers.remove(panel);
        return;
    }
    
    
    
    public void notifyObservers()
    {
        DiagramPanel [] items = null;
        // Iterating over a snapshot lets a refresh add or remove observers without disturbing this
        // loop.
        items = new DiagramPanel[this.observers.size()];
        items = (DiagramPanel[])this.observers.toArray(items);
        
        for (int i = items.length-1; i >= 0; i--)
        {
            try
            {
                items[i].refresh();
            }
            catch (Exception ex)
            {
                // A failing panel is only logged at debug level and the remaining panels are still
                // refreshed.
                Logger.debug(ex);
            }
        }
        
        return;
    }
    
    
    
    public BufferedImage toImage()
    {	BufferedImage image = new BufferedImage((int)this.size.getWidth(), (int)this.size.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        this.paint(graphics);
        return image;
    }
    
    public BufferedImage toImageRegion(int originX, int originY, int width, int height)
    {
    	BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    	Graphics2D graphics = image.createGraphics();
    	// Translation is applied before paint adds the scale, so the origin is in scaled pixels.
    	// For example, at scale 2 with origin (100, 0), document point (50, 0) lands at image x =
    	// 0.
    	graphics.translate(-originX, -originY);
    	this.paint(graphics);
    	return image;
    }
    
    public double getScale()
    {
        return this.scale;
    }
    
    
    
    public void setScale (double scale)
    {
        // Takes effect on the next paint and dispatch; addElement puts it back to 1.0.
        this.scale = scale;
        return;
    }
    
    
    
    public Dimension getSize()
    {
        // Returns a copy, so callers cannot change the canvas size through it.
        return this.size.getSize();
    }
    
    
    public void saveTo (FileStore store, String key)
    {
    	try
    	{
	    	if (this.document == null)
	    	{	return;
	    	}
	    	// Only an ElementBase document is written; its owner is cast to SvgImage, the canvas
	    	// is added to that image, and the image goes to the store under the key. Any exception
	    	// is logged and not thrown.
	    	if (this.document instanceof ElementBase)
	    	{	SvgImage image = (SvgImage)((ElementBase)this.document).getOwner();
	    		image.addNode(this);
	    		
	    	
	    		StencilPackager.writeToContainer("", image, store, key);
	    	}
    	}
    	catch (Exception ex)
    	{	Logger.error(ex);
    	}
    	return;
    }
    
    
    /**
     * Returns null when the container holds no image or anything throws. Scale stays at 1.0.
     */
    public static Canvas2 loadFromStore (FileStore store, String key)
    {
    	try
    	{
    		Canvas2 canvas = new Canvas2();
    		SvgImage image = (SvgImage)StencilPackager.readFromContainer("", store, key);
    		if (image == null)
    		{	return null;
    		}
    		canvas.document = image.createViewFor("");
    		SvgSheet sheet = image.getTree();
    		canvas.id = sheet.getName();
    		canvas.size = new Dimension(sheet.getSize());
    		Region region = null;
    		// Walking backwards while inserting at 0 keeps the sheet's order. For example, with
    		// three items: item 2 gives [2], item 1 gives [1, 2], item 0 gives [0, 1, 2].
    		for (int i = sheet.getCount()-1; i >= 0; i--)
    		{	canvas.insertRegion(0, sheet.getItem(i));
    		}
    		return canvas;
    	}
    	catch (Exception ex)
    	{	Logger.error(ex);
    	}
    	return null;
    }
    
    
    /**
     * Same rebuild as loadFromStore, but the image is read from a file.
     */
    public static Canvas2 loadFromFile(File file)
    {	
    	try
    	{
    		Canvas2 canvas = new Canvas2();
    		SvgImage image = (SvgImage)StencilPackager.load("", file);
    		if (image == null)
    		{	return null;
    		}
    		canvas.document = image.createViewFor("");
    		SvgSheet sheet = image.getTree();
    		canvas.id = sheet.getName();
    		canvas.size = new Dimension(sheet.getSize());
    		Region region = null;
    		for (int i = sheet.getCount()-1; i >= 0; i--)
    		{	canvas.insertRegion(0, sheet.getItem(i));
    		}
    		return canvas;
    	}
    	catch (Exception ex)
    	{	Logger.error(ex);
    	}
    	return null;
    }
    
    
    public String getId()
    {	return this.id;
    }
}
