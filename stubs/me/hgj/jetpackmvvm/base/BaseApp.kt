// Stand-in for the JetpackMvvm library (not served): application base with an app-wide ViewModelStore.
package me.hgj.jetpackmvvm.base

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager

/** The running application; set when the BaseApp is attached. */
lateinit var appContext: Application
    private set

open class BaseApp : Application(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()

    private var appFactory: ViewModelProvider.Factory? = null

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        appContext = this
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        watchNetwork()
    }

    /** View models got from this provider live as long as the application. */
    fun getAppViewModelProvider(): ViewModelProvider {
        val factory = appFactory ?: ViewModelProvider.AndroidViewModelFactory.getInstance(this).also { appFactory = it }
        return ViewModelProvider(this, factory)
    }

    /** Reports connectivity changes to NetworkStateManager (only real changes, not the first state). */
    private fun watchNetwork() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        try {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
            var connected: Boolean? = null
            cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = report(true)
                override fun onLost(network: Network) = report(false)
                private fun report(now: Boolean) {
                    val before = connected
                    connected = now
                    if (before != null && before != now) {
                        NetworkStateManager.instance.mNetworkStateCallback.postValue(NetState(isSuccess = now))
                    }
                }
            })
        } catch (e: Exception) {
            // No ACCESS_NETWORK_STATE permission or no connectivity service: no network events.
        }
    }
}

/** appContext, or null before a BaseApp has been attached. */
internal fun appContextOrNull(): Application? = if (::appContext.isInitialized) appContext else null
