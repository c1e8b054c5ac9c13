/*
 * An AbstractReportElement subclass adding no fields or behaviour of its own.
 */
package document.bit;

public class SpacerElement extends AbstractReportElement {
}
