// Stand-in for UnPeekLiveData (the served 7.6.0 lacks observeInFragment): live data that does not replay old values.
package com.kunminx.architecture.ui.callback;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An observer added through observeInFragment gets only the values set after it was added: a value set
 * earlier is not replayed to it ("no sticky" events). value still reads the latest value.
 */
public class UnPeekLiveData<T> extends MutableLiveData<T> {

    private final AtomicInteger currentVersion = new AtomicInteger(0);
    private boolean allowNullValue;

    /** Observes with the fragment's view lifecycle (the fragment's own before its view exists). */
    public void observeInFragment(Fragment fragment, Observer<? super T> observer) {
        LifecycleOwner owner;
        try {
            owner = fragment.getViewLifecycleOwner();
        } catch (IllegalStateException e) {
            owner = fragment;
        }
        super.observe(owner, wrap(observer));
    }

    /** Null is dropped unless the Builder allowed it. */
    @Override
    public void setValue(T value) {
        if (value == null && !allowNullValue) {
            return;
        }
        currentVersion.incrementAndGet();
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        if (value == null && !allowNullValue) {
            return;
        }
        super.postValue(value);
    }

    private Observer<T> wrap(final Observer<? super T> observer) {
        final int registeredVersion = currentVersion.get();
        return new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (currentVersion.get() > registeredVersion) {
                    observer.onChanged(value);
                }
            }
        };
    }

    public static class Builder<T> {

        private boolean isAllowNullValue;

        public Builder<T> setAllowNullValue(boolean allowNullValue) {
            this.isAllowNullValue = allowNullValue;
            return this;
        }

        public UnPeekLiveData<T> create() {
            UnPeekLiveData<T> liveData = new UnPeekLiveData<>();
            liveData.allowNullValue = isAllowNullValue;
            return liveData;
        }
    }
}
