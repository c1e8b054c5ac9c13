/*
 * Declares an empty package-private class that holds no state or behaviour.
 */
package model.bye;

class Placeholder
{	
}
