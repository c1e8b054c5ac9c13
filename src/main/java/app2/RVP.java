/*
 * Empty public class whose only member is a no-argument constructor.
 */
package app2;

public class RVP {

    public RVP() {
    }

}
