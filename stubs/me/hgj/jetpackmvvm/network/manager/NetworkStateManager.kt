// Stand-in for the JetpackMvvm library (not served): holder of network state change events.
package me.hgj.jetpackmvvm.network.manager

import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

class NetworkStateManager private constructor() {

    /** Posted by BaseApp when connectivity changes; BaseVmFragment forwards it to onNetworkStateChanged. */
    val mNetworkStateCallback = EventLiveData<NetState>()

    companion object {
        val instance: NetworkStateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkStateManager() }
    }
}
