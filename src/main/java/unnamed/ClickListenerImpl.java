/*
 * Forwards a view click to a ClickCallback together with a source id fixed at construction, so one
 * callback can serve many views and tell them apart by that id.
 */
package unnamed;

import android.view.View;

/** A binding's click listener: hands the click to the binding with the id it was made with. */
public final class ClickListenerImpl implements View.OnClickListener {
    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    private final ClickCallback mListener;
    private final int mSourceId;

    public ClickListenerImpl(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
