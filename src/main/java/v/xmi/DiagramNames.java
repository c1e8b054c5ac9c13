package v.xmi;

/**
 * Marks a reader of XMI 1.x diagram parts; it brings in no names beyond those its implementors
 * declare.
 */
public interface DiagramNames {
}
