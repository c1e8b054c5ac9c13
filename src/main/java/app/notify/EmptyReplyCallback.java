/*
 * Callback for requests whose reply needs no handling: the success result and any failure are both
 * discarded.
 */
package app.notify;

import com.vp.selritia.model.TWKSelritiaResultData;

import app.selritia.request.Callback;

class EmptyReplyCallback implements Callback<TWKSelritiaResultData> {
   final SelritiaPanel loader;

   EmptyReplyCallback(SelritiaPanel loading) {
      this.loader = loading;
   }

   public void onSuccess(TWKSelritiaResultData result) {
   }

   public void onFailure(Throwable e) {
   }
}
