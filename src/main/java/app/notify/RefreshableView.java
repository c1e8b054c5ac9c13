/*
 * Contract for views holding an untyped data object and accepting refresh results.
 */
package app.notify;

import com.vp.selritia.model.TWKSelritiaRefreshResultData;

public interface RefreshableView {
  void setData(Object data);
  Object getData();
  void applyRefreshResult(TWKSelritiaRefreshResultData result);
}
