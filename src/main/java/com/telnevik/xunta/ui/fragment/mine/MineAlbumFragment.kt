/*
 * Shows the user's album as a three-column grid and lets them add media or open an item in a media
 * viewer. initView wires the adapter, fires the album request through RequestMemberInfoViewModel
 * and covers the list with a loading overlay. createObserver fills both the adapter and the view
 * model's albumDataList when the result arrives. Taps go either to the picture selector, from the
 * leading placeholder, or to the viewer, which is given albumDataList. Later album or member-info
 * refresh events repeat the same request.
 */
package com.telnevik.xunta.ui.fragment.mine

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseFragment
import com.telnevik.xunta.model.album.FilePath
import com.telnevik.xunta.ui.adapter.mind.MindAlbumAdapter
import com.telnevik.xunta.ui.third.load.DataLoadCallback
import com.telnevik.xunta.viewmodel.net.RequestMemberInfoViewModel
import com.telnevik.xunta.viewmodel.setting.MineAlbumViewModel
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.zentevel.utillibrary.ext.click
import com.zentevel.utillibrary.utils.TitleBarUtil
import com.zentevel.utillibrary.utils.picture.PictureSelectorHelper
import kotlinx.android.synthetic.main.fragment_mine_album.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class MineAlbumFragment : BaseFragment<MineAlbumViewModel>(), View.OnClickListener {

    val requestMemberInfoViewModel: RequestMemberInfoViewModel by viewModels()
    lateinit var mindAlbumAdapter: MindAlbumAdapter
    lateinit var loadSir: LoadService<*>

    override fun layoutId(): Int {
        return R.layout.fragment_mine_album
    }

    override fun initView(savedInstanceState: Bundle?) {

        TitleBarUtil.fitTitleBar(mActivity, view?.findViewById(R.id.title_bar))

        // The album type defaults to "ALBUM_TYPE_MIND" when the key is absent, but setAlbumType is
        // not called at all when the fragment has no arguments bundle.
        arguments?.let { bundle ->
            mViewModel.setAlbumType(
                bundle.getString(
                    "TYPE_MIND_ALBUM",
                    "ALBUM_TYPE_MIND"
                )
            )
        }

        rv_mine_album_list.layoutManager = GridLayoutManager(context, 3)
        mindAlbumAdapter = MindAlbumAdapter()
        rv_mine_album_list.adapter = mindAlbumAdapter

        loadMindAlbum()

        // The overlay is registered after the request has been sent, and it stays up until the
        // observer calls showSuccess on either success or error.
        loadSir = LoadSir.getDefault().register(rv_mine_album_list)
        loadSir.showCallback(DataLoadCallback::class.java)

    }

    override fun initViewText() {
        title_bar.titleView.text = appViewModel.language.value?.universal?.mindAlbum

        tv_album_limited_tips.text = appViewModel.language.value?.universal?.max9Pictures
    }

    override fun initViewEvent() {
        title_bar.leftView.click { onClick(it) }
        mindAlbumAdapter.setOnItemClickListener { adapter, view, position ->
            // A leading "none" item is the add-picture placeholder
            if (position == 0 && (mindAlbumAdapter.data[0] as FilePath).attachType == "none") {

                // Remaining free slots out of 9, not counting the placeholder
                val mediaSelectLimit =
                    if (mindAlbumAdapter.data.size - 1 < 0) 9 else 10 - mindAlbumAdapter.data.size
                // The limit keeps the album at nine items at most. For example, a placeholder plus
                // 3 photos gives a data size of 4, so 10 - 4 = 6 more can be picked.
                PictureSelectorHelper.startSelector(
                    fragment = this,
                    selectionModel = "MODE_GALLERY",
                    pictureMimeType = PictureMimeType.ofAll(),
                    enableCrop = false,
                    maxSelectNum = mediaSelectLimit,
                    minSelectNum = 1,
                    listener = object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            // Each picked LocalMedia becomes a FilePath. It is typed "video" when
                            // its mime type contains "video" and "image" otherwise, and it keeps
                            // the selector's path and duration.
                            val resultImages = ArrayList<FilePath>()
                            result?.forEach {
                                resultImages.add(
                                    FilePath(
                                        url = PictureSelectorHelper.getPath(it),
                                        duration = it.duration,
                                        attachType = if (it.mimeType.contains("video")) "video" else "image"
                                    )
                                )
                            }
                            Log.e("Header-Select-Success", "onResult: 选择图片成功")
                            val uiHandler = Handler()
                            // After a 300 ms delay, the viewer opens at the first picked item in
                            // upload mode with only the newly picked media. The existing album is
                            // not passed.
                            uiHandler.postDelayed({
                                nav().navigateAction(R.id.action_to_media_viewer_fragment,
                                    Bundle().apply {
                                        putInt("MEDIA_POSITION", 0)
                                        putParcelableArrayList(
                                            "MEDIA_DATA",
                                            resultImages
                                        )
                                        putString("TYPE_VIEWER", "TYPE_ALBUM_UPLOAD")
                                    })
                            }, 300)
                        }

                        // Cancelling the selector changes nothing, so the grid stays as it was.
                        override fun onCancel() {
                        }

                    }
                )
            } else {

                // When the placeholder sits at index 0, adapter positions run one ahead of
                // albumDataList. For example, tapping position 2 in placeholder-plus-3 maps to
                // index 1. A full album without a placeholder uses the position unchanged.
                nav().navigateAction(R.id.action_to_media_viewer_fragment, Bundle().apply {
                    putInt(
                        "MEDIA_POSITION",
                        if ((mindAlbumAdapter.data[0] as FilePath).attachType != "none") position else position - 1
                    )
                    // albumDataList holds only the server items with no placeholder, which is why
                    // the position above is adjusted to match it.
                    putParcelableArrayList(
                        "MEDIA_DATA",
                        mViewModel.albumDataList as ArrayList<out Parcelable?>
                    )
                    putString(
                        "TYPE_VIEWER",
                        "TYPE_MIND"
                    )
                })
            }

        }
    }

    override fun createObserver() {
        requestMemberInfoViewModel.mindAlbumResult.observe(this) {
            // Both branches dismiss the loading overlay, so a failed request shows the list area
            // with an error toast instead of a spinner.
            parseState(
                it,
                onSuccess = { result ->
                    loadSir.showSuccess()
                    val mindAlbumList = mViewModel.addNoneItemForData()
                    val mind = result.list
                    if (mind != null) {

                        // albumDataList is replaced rather than appended to, so repeated refreshes
                        // don't duplicate items. When the result list is null, neither this list
                        // nor the adapter changes.
                        mViewModel.albumDataList.clear()
                        mViewModel.albumDataList.addAll(mind)

                        // With exactly nine items the album is full and is shown without an add
                        // slot. Otherwise the server items are appended after what
                        // addNoneItemForData returned, so those entries stay first.
                        if (mind.size == 9) {
                            mindAlbumAdapter.setNewInstance(mind)
                        } else {
                            mindAlbumList.addAll(mind)
                            mindAlbumAdapter.setNewInstance(mindAlbumList)
                        }
                    }
                },
                onError = { err ->
                    loadSir.showSuccess()
                    errorMessageToast(err.errorMsg)
                    mindAlbumAdapter.loadMoreModule.loadMoreFail()
                }
            )
        }

        // A member-info refresh event reloads the album in the same way as an album refresh, by
        // sending the same request again.
        eventViewModel.refreshMemberInfo.observeInFragment(this) {
            loadMindAlbum()
        }

        eventViewModel.refreshAlbum.observeInFragment(this) {
            loadMindAlbum()
        }

    }

    private fun loadMindAlbum() {
        requestMemberInfoViewModel.requireMindAlbum()
    }

    private fun mindAlbumLoadMore() {
        requestMemberInfoViewModel.requireMindAlbum()
    }

    /**
     * Only the title bar's back arrow is handled, and it pops this fragment off the navigation
     * stack.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            title_bar.leftView.id -> {
                nav().navigateUp()
            }
        }
    }
}
