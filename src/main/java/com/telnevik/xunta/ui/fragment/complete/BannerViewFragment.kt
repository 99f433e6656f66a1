/*
 * Shows a single FilePath passed in by the caller. newInstance packs the FilePath into the
 * fragment's arguments bundle, and initView reads it back under the same key and logs its
 * rawBlurPath.
 */
package com.telnevik.xunta.ui.fragment.complete

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.viewmodel.main.MainViewModel
import com.zentevel.utillibrary.weight.layoutmanager.chipslayoutmanager.util.log.Log

class BannerViewFragment : BaseFragment<MainViewModel>(), View.OnClickListener {

    companion object {
        fun newInstance(data: FilePath): BannerViewFragment {
            return BannerViewFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in initView. The value is stored as a
                    // Parcelable, so the cast needs FilePath to implement it.
                    putParcelable("MemberAlbumVO", data as Parcelable)
                }
            }
        }
    }
    override fun layoutId(): Int {
        return R.layout.fragment_banner_view
    }

    override fun initView(savedInstanceState: Bundle?) {
        val data = arguments?.get("MemberAlbumVO") as FilePath
        // The !! throws if rawBlurPath is null, so callers must pass a FilePath with that path
        // set.
        val fmpup: String = data.rawBlurPath!!
        Log.e("看看用户图片大图", fmpup.toString())
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }
}
