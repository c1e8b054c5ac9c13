/*
 * Empty package-private class with only a no-argument constructor and no state.
 */
package refactor.preview;

class Placeholder
{
	Placeholder() {}
}
