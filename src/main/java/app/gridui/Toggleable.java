package app.gridui;

// A boolean state that can be switched on and off.
public interface Toggleable {
   void setActive(boolean active);

   boolean isActive();
}
