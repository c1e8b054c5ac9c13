/*
 * Keeps this listener registered on an element's tagged-value container, on each tagged value
 * inside it, and on any model element that a tagged value references, and refreshes the figure
 * when they change. attachTo starts the chain from the element's taggedValues property, and
 * handleProperty lets an owner forward a replaced container so the old subtree is detached and the
 * new one attached. propertyChange routes events by their source type, and child additions,
 * removals and value swaps move the listener to match. Each attach and detach also adds or removes
 * the pair in the shared registry. Subclasses define updateFigure.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import app.model.ModelElement3;
import app.model.TaggedValueContainer;
import app.model.TaggedValue;

public abstract class TaggedValueListener implements PropertyChangeListener {
   private final DiagramController figure;
   private final app.listeners.ListenerRegistry registry;

   public TaggedValueListener(DiagramController figure, app.listeners.ListenerRegistry registry) {
      this.figure = figure;
      this.registry = registry;
   }

   /**
    * Only taggedValues is handled; every other name returns false so the caller can try other
    * handlers.
    */
   public boolean handleProperty(String propertyName, PropertyChangeEvent e) {
      boolean isHandled = false;
      if("taggedValues".equals(propertyName)) {
         isHandled = this.handleTaggedValues(e);
      }

      return isHandled;
   }

   private boolean handleTaggedValues(PropertyChangeEvent e) {
      // The refresh runs first, and detaching precedes attaching, so a container replaced by
      // itself still ends up attached.
      this.refreshFigure();
      Object oldValue = e.getOldValue();
      if(oldValue instanceof TaggedValueContainer) {
         this.detachTaggedValues((TaggedValueContainer)oldValue);
      }

      Object newValue = e.getNewValue();
      if(newValue instanceof TaggedValueContainer) {
         this.attachTaggedValues((TaggedValueContainer)newValue);
      }

      return true;
   }

   /**
    * updateFigure is skipped while the controller has no items.
    */
   private void refreshFigure() {
      if(this.figure.hasItems()) {
         this.updateFigure();
      }

   }

   private void attachTaggedValues(TaggedValueContainer taggedValueContainer) {
      this.attachListener(taggedValueContainer);
      this.attachTaggedValueItems(taggedValueContainer);
   }

   private void detachTaggedValues(TaggedValueContainer taggedValueContainer) {
      this.detachListener(taggedValueContainer);
      this.detachTaggedValueItems(taggedValueContainer);
   }

   /**
    * Listener registration and the registry entry are kept paired, and each detach removes both.
    */
   private void attachListener(ModelElement3 modelElement) {
      modelElement.addPropertyChangeListener(this);
      this.registry.register(this, modelElement);
   }

   private void detachListener(ModelElement3 modelElement) {
      modelElement.removePropertyChangeListener(this);
      this.registry.unregister(this, modelElement);
   }

   /**
    * Only children that are TaggedValue instances are attached; a null iterator or an empty
    * container does nothing.
    */
   private void attachTaggedValueItems(TaggedValueContainer taggedValueContainer) {
      Iterator children = taggedValueContainer.childIterator("TaggedValue");
      if(children != null && children.hasNext()) {
         do {
            Object child = children.next();
            if(child instanceof TaggedValue) {
               this.attachTaggedValue((TaggedValue)child);
            }
         } while(children.hasNext());
      }

   }

   private void detachTaggedValueItems(TaggedValueContainer taggedValueContainer) {
      Iterator children = taggedValueContainer.childIterator("TaggedValue");
      if(children != null && children.hasNext()) {
         do {
            Object child = children.next();
            if(child instanceof TaggedValue) {
               this.detachTaggedValue((TaggedValue)child);
            }
         } while(children.hasNext());
      }

   }

   /**
    * Both the tagged value and any element it references are listened to, so renaming the
    * referenced element also refreshes the figure.
    */
   private void attachTaggedValue(TaggedValue taggedValue) {
      this.attachListener(taggedValue);
      ModelElement3 value = taggedValue.getModelValue();
      if(value != null) {
         this.attachElement(value);
      }

   }

   private void detachTaggedValue(TaggedValue taggedValue) {
      this.detachListener(taggedValue);
      ModelElement3 value = taggedValue.getModelValue();
      if(value != null) {
         this.detachElement(value);
      }

   }

   private void attachElement(ModelElement3 modelElement) {
      this.attachListener(modelElement);
   }

   private void detachElement(ModelElement3 modelElement) {
      this.detachListener(modelElement);
   }

   protected abstract void updateFigure();

   /**
    * Containers report child changes and tagged values report their own properties; any other
    * source is taken as a referenced element, where only name changes matter.
    */
   public void propertyChange(PropertyChangeEvent e) {
      String propertyName = e.getPropertyName();
      Object source = e.getSource();
      if(source instanceof TaggedValueContainer) {
         this.handleChildChange(e, propertyName);
      } else if(source instanceof TaggedValue) {
         this.handleNamedChange(propertyName, e);
      } else {
         this.handleNameChange(propertyName);
      }

   }

   private void handleNameChange(String propertyName) {
      if("name".equals(propertyName) || "nickname".equals(propertyName)) {
         this.refreshFigure();
      }

   }

   private void handleNamedChange(String propertyName, PropertyChangeEvent e) {
      // htmlValue is honoured only for tagged values, and a value change swaps the referenced
      // element.
      if("name".equals(propertyName) || "nickname".equals(propertyName) || "htmlValue".equals(propertyName)) {
         this.refreshFigure();
      } else if("value".equals(propertyName)) {
         this.handleValueChanged(e);
      }

   }

   /**
    * Moves the listener from the old referenced element to the new one; old or new values that are
    * not elements, such as plain strings, are skipped.
    */
   private void handleValueChanged(PropertyChangeEvent e) {
      this.refreshFigure();
      Object oldValue = e.getOldValue();
      if(oldValue instanceof ModelElement3) {
         this.detachElement((ModelElement3)oldValue);
      }

      Object newValue = e.getNewValue();
      if(newValue instanceof ModelElement3) {
         this.attachElement((ModelElement3)newValue);
      }

   }

   private void handleChildChange(PropertyChangeEvent e, String propertyName) {
      if("childAdded".equals(propertyName)) {
         this.handleChildAdded(e);
      } else if("childRemoved".equals(propertyName)) {
         this.handleChildRemoved(e);
      }

   }

   /**
    * The figure is refreshed before detaching, and removals of other child kinds are ignored.
    */
   private void handleChildRemoved(PropertyChangeEvent e) {
      Object oldValue = e.getOldValue();
      if(oldValue instanceof TaggedValue) {
         this.refreshFigure();
         this.detachTaggedValue((TaggedValue)oldValue);
      }

   }

   private void handleChildAdded(PropertyChangeEvent e) {
      Object newValue = e.getNewValue();
      if(newValue instanceof TaggedValue) {
         this.refreshFigure();
         this.attachTaggedValue((TaggedValue)newValue);
      }

   }

   /**
    * Entry point: attaches only when the taggedValues property holds a TaggedValueContainer, and
    * handleProperty swaps that container later.
    */
   public void attachTo(ModelElement3 modelElement) {
      ModelElement3 taggedValueContainer = modelElement.getModelPropertyAsCompositeMetaModelElement("taggedValues");
      if(taggedValueContainer instanceof TaggedValueContainer) {
         this.attachTaggedValues((TaggedValueContainer)taggedValueContainer);
      }

   }
}
