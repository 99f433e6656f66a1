// Stand-in for the LoadSir library (not served): a state view (loading, empty, ...) shown by LoadService.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {

    /** Layout resource of this state's view. */
    public abstract int onCreateView();

    /** Called with the inflated view each time the state is shown, so texts can be filled in. */
    public void onAttach(Context context, View view) {
    }
}
