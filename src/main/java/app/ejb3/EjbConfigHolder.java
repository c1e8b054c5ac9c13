/*
 * Declares no fields or methods; it is an empty public class.
 */
package app.ejb3;

public class EjbConfigHolder
{
}
