/*
 * Lets callers open a stream later, on demand, from any source.
 */
package app.teamwork3;

import java.io.FileNotFoundException;
import java.io.InputStream;

interface InputStreamSource {
  public InputStream open() throws FileNotFoundException;
}
