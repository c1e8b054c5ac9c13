/*
 * Three sort modes: Name, Type and Customized.
 */
package app.welbeno;

enum SortMode {
    Name,
    Type,
    Customized
}
