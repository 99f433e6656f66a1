/*
 * Declares an empty view model inheriting everything from BaseViewModel.
 */
package com.telnevik.xunta.viewmodel.mine

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class FemaleVerificationCenterViewModel : BaseViewModel()
