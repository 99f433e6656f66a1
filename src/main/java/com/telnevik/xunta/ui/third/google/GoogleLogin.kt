package com.telnevik.xunta.ui.third.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/**
 * Google sign-in. signIn starts Google's account picker for REQUEST_CODE; the activity hands the
 * result Intent to onResultLogin, which yields the account's id token for the server login.
 */
class GoogleLogin private constructor() {

    companion object {
        const val REQUEST_CODE = 11011

        // OAuth client id of the server that verifies the id token.
        private const val SERVER_CLIENT_ID = "YOUR_GOOGLE_SERVER_CLIENT_ID"

        private const val TAG = "Header-Google-Login"

        private val INSTANCE by lazy { GoogleLogin() }

        @JvmStatic
        fun getInstance(): GoogleLogin = INSTANCE
    }

    private var signInClient: GoogleSignInClient? = null

    private fun signInOptions(): GoogleSignInOptions =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(SERVER_CLIENT_ID)
            .requestEmail()
            .requestProfile()
            .build()

    /**
     * Builds the sign-in client; needed before signIn. A null activity does nothing.
     */
    fun createSignInClient(activity: Activity?) {
        activity ?: return
        signInClient = GoogleSignIn.getClient(activity, signInOptions())
    }

    /**
     * The Google account still signed in to this app, or null.
     */
    fun checkSignInAccount(context: Context?): GoogleSignInAccount? {
        context ?: return null
        val account = GoogleSignIn.getLastSignedInAccount(context)
        Log.e(TAG, "checkSignInAccount: ${account?.email}")
        return account
    }

    /**
     * Opens Google's account picker; the result arrives in the activity's onActivityResult with
     * REQUEST_CODE.
     */
    fun signIn(activity: Activity?) {
        activity ?: return
        if (signInClient == null) createSignInClient(activity)
        signInClient?.let { activity.startActivityForResult(it.signInIntent, REQUEST_CODE) }
    }

    /**
     * Reads the sign-in result. callback gets (true, idToken) on success, else (false, "").
     * Results of other request codes are ignored.
     */
    fun onResultLogin(requestCode: Int, data: Intent?, callback: (Boolean, String) -> Unit) {
        if (requestCode != REQUEST_CODE) return
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            val idToken = account?.idToken
            if (idToken.isNullOrEmpty()) {
                callback(false, "")
            } else {
                callback(true, idToken)
            }
        } catch (e: ApiException) {
            Log.e(TAG, "onResultLogin: status ${e.statusCode}")
            callback(false, "")
        } catch (e: RuntimeException) {
            // No sign-in result in the Intent (canceled, or data null)
            Log.e(TAG, "onResultLogin: ${e.message}")
            callback(false, "")
        }
    }

    /**
     * Signs the Google account out of this app; callback runs when that is done (also when it
     * fails or there is nothing to sign out).
     */
    fun GoogleSingOut(context: Context?, callback: () -> Unit) {
        val client = signInClient ?: context?.let { GoogleSignIn.getClient(it, signInOptions()) }
        if (client == null) {
            callback()
            return
        }
        client.signOut().addOnCompleteListener { callback() }
    }
}
