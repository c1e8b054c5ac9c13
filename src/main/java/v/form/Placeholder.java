/*
 * An empty class with no fields or methods.
 */
package v.form;

public class Placeholder
{
}
