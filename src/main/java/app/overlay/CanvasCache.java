/*
 * Caches canvases by id behind soft references, so the garbage collector may reclaim any canvas
 * nothing else holds. On a miss getCanvas can load the canvas from the store or create an empty
 * one; openCanvas only creates. remove drops the cache entry at once and queues the id, and flush
 * later deletes the queued store entries. setStore clears the cache but keeps the queue, so a
 * later flush deletes those ids from the new store.
 */
package app.overlay;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util.Logger;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.shape.KeyUtil;

public class CanvasCache 
{
    private FileStore store = null;
    /**
     * An entry can stay in the map after its canvas has been reclaimed; find then returns null for
     * it.
     */
    private Map<String, SoftReference<Canvas2>> canvases = new HashMap();
    private ArrayList pendingDeletes = new ArrayList();
    
    public CanvasCache (FileStore store)
    {
        this.store = store;
    }
    
    
    
    
    public void setStore (FileStore store)
    {
        this.canvases.clear();
        this.store = store;
        return;
    }
    
    
    
    public void flush()
    {
        this.deletePending();
        return;
    }
    
    public Canvas2 getCanvas(String id)
    {   return this.getCanvas(id, true);
    }
    
    
    /**
     * Defaults create, then load, to true, and the store to the cache's own.
     */
    public Canvas2 getCanvas(String id, boolean create)
    {   return this.getCanvas(id, create, true);
    }
    
    
    public Canvas2 getCanvas (String id, boolean create, boolean load)
    {   return this.getCanvas(id, create, load, this.store);
    }
    
    
    /**
     * Looks in the cache first, then loads from the store under storeKey(id) if load is set, then
     * makes an empty canvas if create is set. Whatever is found is cached here even when it came
     * from another store. With both flags false only a cached canvas can be returned; any
     * exception is logged and gives null.
     */
    public Canvas2 getCanvas (String id, boolean create, boolean load, FileStore store)
    {
        try
        {
            Canvas2 canvas = this.find(id);
            if (canvas != null)
            {   return canvas;
            }
            
            if (load)
            {   canvas = Canvas2.loadFromStore(store, storeKey(id));
            }
            if (canvas == null && create)
            {   
                canvas = new Canvas2(id);
            }
            if (canvas != null)
            {
            	put(id, canvas);
            }
            return canvas;
        }
        catch (Exception ex)
        {   Logger.warn(ex);
        }
        return null;
    }
    
    
    
    private void put(String id, Canvas2 canvas)
    {
        this.canvases.put(id, new SoftReference(canvas));
        return;
    }
    
    
    /**
     * Null when there is no entry or its canvas has been reclaimed.
     */
    private Canvas2 find(String id)
    {   Canvas2 result = null;
        SoftReference ref = (SoftReference)this.canvases.get(id);
        if (ref != null)
        {
            result = (Canvas2)ref.get();
        }
        return result;
    }
    
    
    
    /**
     * Never reads the store: on a miss a new empty canvas replaces any reclaimed entry. Cache hits
     * are logged.
     */
    public Canvas2 openCanvas(String id)
    {   Canvas2 canvas = this.find(id);
    	if (canvas != null)
    	{   Logger.info("contain: ID:" + canvas.getId() + " hashcode:" + canvas.hashCode());
    		return canvas;
    	}
    	else
    	{	
    		canvas = new Canvas2(id);
    		this.put(id, canvas);
    		return canvas;
    	}
    }
    
    
    
    public void remove(String id)
    {
        this.canvases.remove(id);
        // The id is queued even if it was not cached, and queuing it twice deletes it twice.
        this.pendingDeletes.add(id);
        return;
    }
    
    
    
    /**
     * A stored file is deleted when the store has one for the key, otherwise the entry is deleted
     * by key. If a store call throws, the queue is not cleared.
     */
    private void deletePending()
    {
        ProjectFile file = null;
        String key = null;
        int count = this.pendingDeletes.size();
        for (int i = count-1; i >= 0; i--)
        {
            key = storeKey((String)this.pendingDeletes.get(i));
            
            file = this.store.getFile(key);
            if (file != null)
            {   this.store.deleteFile(file);
            }
            else
            {   this.store.deleteEntry(key);
            }
        }
        this.pendingDeletes.clear();
        return;
    }
    
    
    public static String storeKey(String id)
    {  return KeyUtil.toStoreKey(id);
    }
    
    
    
    
    public void clear()
    {
        // Queued deletions are dropped without being applied.
        this.pendingDeletes.clear();
        this.canvases.clear();
        return;
    }
    
    
    
    public void removeCanvas (Canvas2 canvas)
    {
        String id = null;
        Iterator keys = this.canvases.keySet().iterator();
        // Compares by reference and stops at the first matching key; a canvas not in the cache
        // changes nothing.
        while (id == null && keys.hasNext())
        {   String key = (String)keys.next();
            if (canvas == this.find(key))
            {
                id = key;
            }
        }
        if (id != null)
        {   this.remove(id);
        }
        
        return;
    }
    
    
    
    public void validateExtras (Canvas2 canvas)
    {
    	if (canvas == null)
    	{	return;
    	}
    	Marker [] extras = canvas.getExtras();
    	if (extras != null && extras.length == 0)
    	{
    	}
    }
}
