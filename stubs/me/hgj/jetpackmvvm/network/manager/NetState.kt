// Stand-in for the JetpackMvvm library (not served): network state event.
package me.hgj.jetpackmvvm.network.manager

/** isSuccess is true when the device has a network connection. */
class NetState(var isSuccess: Boolean = true) {
    override fun toString(): String = "NetState(isSuccess=$isSuccess)"
}
