/*
 * Declares one callback that takes two ModelElement2 values and returns nothing.
 */
package app.checkin.serial;

import app.checkin.ModelElement2;

interface Comparer
{
   void compare(ModelElement2 aFirstElement, ModelElement2 aSecondElement);
}
