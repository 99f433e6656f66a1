/*
 * Empty view model for an audio call screen; it adds nothing to BaseViewModel.
 */
package com.telnevik.xunta.viewmodel.audio

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AudioCallViewModel : BaseViewModel() {
}
