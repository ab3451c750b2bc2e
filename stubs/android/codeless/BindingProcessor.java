// Stand-in for facebook-core's codeless matcher (com.facebook.appevents.codeless.CodelessMatcher),
// which the served SDK keeps package-private: it builds a codeless event's parameters and hooks
// the click listeners of the views an activity's event bindings point at.
package codeless;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.facebook.appevents.codeless.internal.EventBinding;
import com.facebook.appevents.codeless.internal.ParameterComponent;
import com.facebook.appevents.codeless.internal.PathComponent;
import com.facebook.appevents.codeless.internal.ViewHierarchy;

import java.util.ArrayList;
import java.util.List;

public class BindingProcessor {
    public final View rootView;
    public final List<EventBinding> bindings;

    public BindingProcessor(View rootView, List<EventBinding> bindings) {
        this.rootView = rootView;
        this.bindings = bindings;
    }

    /** Hooks a logging listener on every view a binding points at, once per view. */
    public void process() {
        for (EventBinding binding : bindings) {
            for (View view : findViews(rootView, binding.getViewPath())) {
                if (view instanceof AdapterView) {
                    AdapterView adapterView = (AdapterView) view;
                    if (!(adapterView.getOnItemClickListener() instanceof CodelessEvents.AdapterItemClickListener)) {
                        adapterView.setOnItemClickListener(
                                new CodelessEvents.AdapterItemClickListener(binding, rootView, adapterView, null));
                    }
                } else if (!(ViewHierarchy.getExistingOnClickListener(view) instanceof CodelessEvents.ViewClickListener)) {
                    view.setOnClickListener(new CodelessEvents.ViewClickListener(binding, rootView, view, null));
                }
            }
        }
    }

    /**
     * Fixed values are copied; the others take the text of the first non-empty view their path
     * reaches, from the clicked view's parent for "relative" paths, else from the root.
     */
    public static Bundle buildParameters(EventBinding mapping, View rootView, View hostView) {
        Bundle parameters = new Bundle();
        if (mapping == null || mapping.getViewParameters() == null) {
            return parameters;
        }
        for (ParameterComponent component : mapping.getViewParameters()) {
            if (component.value != null && !component.value.isEmpty()) {
                parameters.putString(component.name, component.value);
            } else if (component.path != null && !component.path.isEmpty()) {
                View start = "relative".equals(component.pathType) ? ViewHierarchy.getParentOfView(hostView) : rootView;
                for (View view : findViews(start, component.path)) {
                    String text = ViewHierarchy.getTextOfView(view);
                    if (text != null && !text.isEmpty()) {
                        parameters.putString(component.name, text);
                        break;
                    }
                }
            }
        }
        return parameters;
    }

    /** The first step must match the start view itself; each later step matches its children. */
    static List<View> findViews(View start, List<PathComponent> path) {
        List<View> current = new ArrayList<>();
        if (start == null || path == null || path.isEmpty() || !matches(start, path.get(0), -1)) {
            return current;
        }
        current.add(start);
        for (int level = 1; level < path.size(); level++) {
            List<View> next = new ArrayList<>();
            for (View view : current) {
                List<View> children = ViewHierarchy.getChildrenOfView(view);
                for (int i = 0; i < children.size(); i++) {
                    if (matches(children.get(i), path.get(level), i)) {
                        next.add(children.get(i));
                    }
                }
            }
            current = next;
        }
        return current;
    }

    private static boolean matches(View view, PathComponent step, int index) {
        String className = view.getClass().getCanonicalName();
        if (step.className != null && !step.className.equals(className)) {
            return false;
        }
        if (index >= 0 && step.index >= 0 && step.index != index) {
            return false;
        }
        return step.id <= 0 || step.id == view.getId();
    }
}
