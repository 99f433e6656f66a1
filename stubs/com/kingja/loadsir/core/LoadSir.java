// Stand-in for the LoadSir library (not served): global callback registry and register(View).
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoadSir {

    private static volatile LoadSir loadSir;

    private final List<Callback> callbacks;

    private LoadSir(List<Callback> callbacks) {
        this.callbacks = Collections.unmodifiableList(new ArrayList<>(callbacks));
    }

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) {
                    loadSir = new LoadSir(new ArrayList<Callback>());
                }
            }
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** Wraps target in a load layout; the returned service switches between target and callback views. */
    public LoadService<Object> register(View target) {
        if (target == null) {
            throw new IllegalArgumentException("LoadSir: the target view is null");
        }
        return new LoadService<>(target, callbacks);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            if (callback != null) {
                callbacks.add(callback);
            }
            return this;
        }

        /** Makes the callbacks added so far the ones getDefault() uses. */
        public void commit() {
            synchronized (LoadSir.class) {
                loadSir = new LoadSir(callbacks);
            }
        }
    }
}
