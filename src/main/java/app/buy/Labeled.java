/*
 * Gives a row a key string; PropertyRow returns its setting's key.
 */
package app.buy;

interface Labeled {
    String getKey();
}
