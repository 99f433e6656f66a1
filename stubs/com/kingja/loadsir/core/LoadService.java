// Stand-in for the LoadSir library (not served): switches a registered view between content and callback views.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {

    private final View target;
    private final FrameLayout loadLayout;
    private final List<Callback> callbacks;
    private final Map<Class<? extends Callback>, Callback> extraCallbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> callbackViews = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    LoadService(View target, List<Callback> callbacks) {
        this.target = target;
        this.callbacks = callbacks;
        Context context = target.getContext();
        loadLayout = new FrameLayout(context);

        // The load layout takes the target's place (index and layout params) in its parent and holds the
        // target itself, so the target keeps its id and stays reachable with findViewById.
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        int index = -1;
        if (parent != null) {
            index = parent.indexOfChild(target);
            parent.removeViewAt(index);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (parent instanceof com.scwang.smart.refresh.layout.api.RefreshLayout) {
            // A refresh layout lays out only the content view it knows: the load layout becomes that content.
            com.scwang.smart.refresh.layout.api.RefreshLayout refresh = (com.scwang.smart.refresh.layout.api.RefreshLayout) parent;
            if (params != null) {
                refresh.setRefreshContent(loadLayout, params.width, params.height);
            } else {
                refresh.setRefreshContent(loadLayout);
            }
        } else if (parent != null) {
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        }
    }

    /** Shows the registered target again and hides every callback view. */
    public void showSuccess() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (View view : callbackViews.values()) {
                    view.setVisibility(View.GONE);
                }
                target.setVisibility(View.VISIBLE);
            }
        });
    }

    /** Shows the view of the given callback over the target; the target is hidden meanwhile. */
    public void showCallback(final Class<? extends Callback> callbackClass) {
        final Callback callback = findCallback(callbackClass);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                View shown = callbackViews.get(callbackClass);
                if (shown == null) {
                    shown = LayoutInflater.from(loadLayout.getContext())
                            .inflate(callback.onCreateView(), loadLayout, false);
                    loadLayout.addView(shown, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    callbackViews.put(callbackClass, shown);
                }
                for (View view : callbackViews.values()) {
                    view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
                }
                target.setVisibility(View.INVISIBLE);
                callback.onAttach(loadLayout.getContext(), shown);
            }
        });
    }

    private synchronized Callback findCallback(Class<? extends Callback> callbackClass) {
        for (Callback callback : callbacks) {
            if (callback.getClass() == callbackClass) {
                return callback;
            }
        }
        // A callback class not added through LoadSir.beginBuilder() is created with its no-argument constructor.
        Callback callback = extraCallbacks.get(callbackClass);
        if (callback == null) {
            try {
                callback = callbackClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(
                        "LoadSir: callback " + callbackClass.getName() + " is not registered and cannot be created", e);
            }
            extraCallbacks.put(callbackClass, callback);
        }
        return callback;
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
