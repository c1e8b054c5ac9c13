/*
 * LayoutProvider that returns the same layout manager instance for every container, ignoring the
 * container argument.
 */
package teamwork.ui;

import java.awt.Container;
import java.awt.LayoutManager;

final class FixedLayoutProvider implements LayoutProvider {

   final LayoutManager gl;

   FixedLayoutProvider(LayoutManager gl) {
      this.gl = gl;
   }

   @Override
   public LayoutManager createLayout(Container c) {
      return gl;
   }
}
