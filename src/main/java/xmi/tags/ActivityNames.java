package xmi.tags;

/**
 * The activity graph names shared by the XMI 1.x readers, beside the other tag groups of this package.
 * The readers that implement it use the names as literals, so it holds none yet.
 */
public interface ActivityNames {
}
