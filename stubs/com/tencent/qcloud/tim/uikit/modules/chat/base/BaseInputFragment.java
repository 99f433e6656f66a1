// Stand-in for TUIKit (not served): a fragment the input bar can show in its "more" panel instead of the built-in one.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import androidx.fragment.app.Fragment;

public abstract class BaseInputFragment extends Fragment {
}
