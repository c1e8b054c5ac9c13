/*
 * Empty public class with no fields or methods.
 */
package v.placeholder;

public class Placeholder {
    
}
