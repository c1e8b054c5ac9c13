/*
 * Has no members. ChainedGenerator.generate takes one as its dalOptions argument.
 */
package v.orm;

public class Placeholder {
}
