/*
 * An empty view model for external links; all of its behavior comes from BaseViewModel.
 */
package com.telnevik.xunta.viewmodel.web

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ExternalLinkViewModel : BaseViewModel() {
}
