/*
 * Linked cache entry for one lookahead run: start token, limit, expiry generation.
 */
package parse.go;

final class LookaheadCache {
	int expiry;
	Token startToken;
	int limit;
	LookaheadCache next;
}
