/*
 * Holds MouseHandler objects in an ArrayList with no nulls and no duplicates, and forwards each
 * mouse event and attach call to every one of them. add places a new handler at index 0, while
 * dispatch runs from the highest index down to 0, so the handler added most recently by add is
 * called last. insert and move place a handler at a chosen index, clamping negative indexes to 0
 * and rejecting indexes above the current size. Mutators report through their boolean result
 * whether the list changed.
 */
package app.overlay;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import app.ui.drag.DiagramPanel;

public class DefaultMouseHandlerList implements MouseHandlerList {
   /**
    * Raw list of MouseHandler; add, insert and move are the only writers, and get casts on read.
    */
   private ArrayList handlers;
   
   public DefaultMouseHandlerList() {
      super();
      this.handlers = new ArrayList();
   }
   
   public boolean add( final MouseHandler handler) {
      if( handler == null) return false;
      // Duplicates are detected with equals through contains.
      if( this.handlers.contains( handler)) return false;
      
      this.handlers.add( 0, handler);
      return true;
   }
   
   public boolean insert( int index, final MouseHandler handler) {
      if( handler == null) return false;
      if( index > this.handlers.size()) return false;
      if( this.handlers.contains( handler)) return false;
      
      // Clamped after the upper-bound check, so any negative index puts the handler first.
      if( index < 0) index = 0;
      this.handlers.add( index, handler);
      return true;
   }
   
   public boolean remove( final MouseHandler handler) {
      if( handler == null) return false;
      if( this.handlers.size() <= 0) return false;
      if( !(this.handlers.contains( handler))) return false;
      
      this.handlers.remove( handler);
      return true;
   }
   
   public boolean move( final MouseHandler handler, int index) {
      if( handler == null) return false;
      if( this.handlers.size() <= 0) return false;
      // Checked against the size before removal, so index == size() moves the handler to the end.
      if( index > this.handlers.size()) return false;
      if( !(this.handlers.contains( handler))) return false;
      
      if( index < 0) index = 0;
      this.handlers.remove( handler);
      // After removal the size is one smaller, so min keeps the index in range: for [A,B,C],
      // move(A,3) removes A to give [B,C], then adds at min(3,2)=2, giving [B,C,A].
      this.handlers.add( Math.min( index, this.handlers.size()), handler);
      return true;
   }
   
   public MouseHandler[] getHandlers() {
      // A new array on each call; changing it does not change the list.
      final MouseHandler[] array = new MouseHandler[ this.handlers.size()];
      this.handlers.toArray( array);
      return array;
   }
   
   public void clear() {
      this.handlers.clear();
   }
   
   public boolean hasHandlers() {
      return !( this.handlers.isEmpty());
   }
   
   public boolean contains( final MouseHandler handler) {
      if( handler == null) return false;
      if( this.handlers.size() <= 0) return false;
      return this.handlers.contains( handler);
   }
   
   public int indexOf( final MouseHandler handler) {
      // Returns -1 for null or an absent handler, since the list never holds null.
      return this.handlers.indexOf( handler);
   }
   
   public int size() {
      return this.handlers.size();
   }
   
   public MouseHandler get( final int index) {
      // Out-of-range indexes give null rather than an exception.
      if ((index < 0) || (index >= this.handlers.size())) return null;
      else return (MouseHandler) this.handlers.get( index);
   }
   
   // Events are passed to the handlers from the last one to the first one.

   public void mousePressed( final Region src, final MouseEvent evn, final DiagramPanel pnl) {
      for( int i = this.size() - 1; i >= 0; i--) {
         this.get( i).mousePressed( src, evn, pnl); 
      }
   }
   
   public void mouseReleased( final Region src, final MouseEvent evn, final DiagramPanel pnl) {
      for( int i = this.size() - 1; i >= 0; i--) {
         this.get( i).mouseReleased( src, evn, pnl);
      }
   }
   
   public void  mouseDragged( final Region src, final MouseEvent evn, final DiagramPanel pnl) {
      for( int i = this.size() - 1; i >= 0; i--) {
         this.get( i).mouseDragged( src, evn, pnl); 
      }
   }
   
   public void  mouseMoved( final Region src, final MouseEvent evn, final DiagramPanel pnl) {
      for( int i = this.size() - 1; i >= 0; i--) {
         this.get( i).mouseMoved( src, evn, pnl);
      }
   }
   
   public void  mouseEntered( final Region src, final MouseEvent evn, final DiagramPanel pnl) {
      for( int i = this.size() - 1; i >= 0; i--) {
         this.get( i).mouseEntered( src, evn, pnl); 
      }
   }
   
   public void   mouseExited( final Region src, final MouseEvent evn, final DiagramPanel pnl) {
      for( int i = this.size() - 1; i >= 0; i--) {
         this.get( i).mouseExited( src, evn, pnl); 
      }
   }
   
   public void mouseWheelMoved( final Region src, final MouseEvent evn, final DiagramPanel pnl) {
      for( int i = this.size() - 1; i >= 0; i--) {
         this.get( i).mouseWheelMoved( src, evn, pnl); 
      }
   }

   /**
    * Uses the same last-to-first order as the event methods.
    */
   public void attach( final Canvas2 target) {
      for( int i = this.size() - 1; i >= 0; i--) {
         this.get( i).attach( target);
      }
   }
}
