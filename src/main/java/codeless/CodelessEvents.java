/*
 * Attaches click listeners to bound views and adapter items. On a click, each listener first runs
 * the listener the view already had, then logs a codeless app event if both weakly held views
 * still exist. Logging builds parameters from the EventBinding and normalizes any value-to-sum
 * string into a double. It then posts a LogEventTask to the SDK executor, so the event is sent off
 * the calling thread.
 */
package codeless;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.facebook.appevents.codeless.internal.EventBinding;

import java.lang.ref.WeakReference;

public class CodelessEvents {

	public static void logCodelessEvent(
			EventBinding mapping,
			View rootView,
			View clickedView) {

		final String eventName = mapping.getEventName();
		Bundle parameters = BindingProcessor.buildParameters(mapping, rootView, clickedView);
		// The summed value arrives as a string. It is replaced under the same key with the
		// normalized double.
		if (parameters.containsKey("_valueToSum")) {
			parameters.putDouble(
					"_valueToSum",
					com.facebook.appevents.internal.AppEventUtility.normalizePrice(
							parameters.getString("_valueToSum")
					));
		}

		parameters.putString("_is_fb_codeless", "1");

		com.facebook.FacebookSdk.getExecutor().execute(new LogEventTask(eventName, parameters));
	}

	public static class ViewClickListener implements View.OnClickListener {
		public WeakReference<View> viewRef;
		public WeakReference<View> parentRef;
		public View.OnClickListener originalListener;
		public EventBinding binding;

        /**
         * Set only after every field is filled. An instance built with a null argument keeps
         * isValid false and has null references.
         */
        public boolean isValid = false;

		public ViewClickListener(EventBinding binding, View rootView, View clickedView, LogEventTask task) {
			if (binding == null || rootView == null || clickedView == null) {
				return;
			}
            originalListener = com.facebook.appevents.codeless.internal.ViewHierarchy.getExistingOnClickListener(clickedView);
			this.binding = binding;
			viewRef = new WeakReference<>(clickedView);
			parentRef = new WeakReference<>(rootView);

			isValid = true;
		}

		@Override
		public void onClick(View clickedView) {
			// The view's previous listener runs first, so the app's own click behaviour is kept
			// even when logging is skipped.
			if (originalListener != null) {
				originalListener.onClick(clickedView);
			}
			// Views are held weakly so the listener does not keep them alive. If either has been
			// collected, no event is logged.
			if (parentRef.get() == null || viewRef.get() == null) {
				return;
			}

			logCodelessEvent(
					binding,
					parentRef.get(),
                    viewRef.get());
		}
	}

	public static class AdapterItemClickListener implements AdapterView.OnItemClickListener {
        public WeakReference<View> viewRef;
        public WeakReference<AdapterView> adapterRef;
        public AdapterView.OnItemClickListener originalListener;
        public EventBinding binding;

        public boolean isValid = false;

        public AdapterItemClickListener(
                EventBinding mapping,
                View rootView,
                AdapterView clickedView,
                LogEventTask task) {

            if (mapping == null || rootView == null || clickedView == null) {
                return;
            }
            originalListener = clickedView.getOnItemClickListener();
            binding = mapping;
            adapterRef = new WeakReference<>(clickedView);
            // Here viewRef holds the root view and adapterRef holds the clicked AdapterView. They
            // are passed to logging in that root/clicked order.
            viewRef = new WeakReference<>(rootView);

            isValid = true;
        }

        @Override
        public void onItemClick(
                AdapterView<?> adapterView,
                View view,
                int i,
                long l) {
            if (originalListener != null) {
                originalListener.onItemClick(adapterView, view, i, l);
            }

            if (viewRef.get() == null || adapterRef.get() == null) {
                return;
            }

            logCodelessEvent(
                    binding,
                    viewRef.get(),
                    adapterRef.get());
        }
    }
}
