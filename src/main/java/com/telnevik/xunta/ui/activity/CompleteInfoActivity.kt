/*
 * Runs a two-step profile completion flow in one container, swapping between a sex-selection
 * fragment and an info fragment. initView reads the login type from the launching intent and shows
 * the selection step first. Every swap hands that login type to the incoming fragment as an
 * argument and records it as the current fragment. Other code moves between steps by calling
 * changeCompleteInfoFragment and changeChooseSexFragment, and the back key reads the recorded
 * fragment to step back rather than leave.
 */
package com.telnevik.xunta.ui.activity

import android.os.Bundle
import android.view.KeyEvent

import androidx.fragment.app.Fragment

import com.telnevik.xunta.R
import com.telnevik.xunta.app.base.ui.BaseActivity
import com.telnevik.xunta.helper.code.VerificationAndLoginType
import com.telnevik.xunta.ui.fragment.complete.ChooseSexFragment
import com.telnevik.xunta.ui.fragment.complete.CompleteInfoFragment
import com.telnevik.xunta.viewmodel.login.CompleteInfoViewModel

class CompleteInfoActivity : BaseActivity<CompleteInfoViewModel>() {

    /**
     * Stays empty when the launching intent carries no login type extra.
     */
    var loginType:String=""
    /**
     * Set on every swap; onKeyDown reads it to tell which step is showing.
     */
    var currentFragment:Fragment?=null
    lateinit var chooseSexFragment: ChooseSexFragment

    override fun initView(savedInstanceState: Bundle?) {
        loginType = intent.getStringExtra(VerificationAndLoginType.LOGIN_TYPE)
            ?: ""

        chooseSexFragment = ChooseSexFragment()
        addFragmentStack(chooseSexFragment)
    }

    override fun onResume() {
        super.onResume()
        setStatusBar()
    }

    private fun addFragmentStack(fragment: Fragment) {
        val bundle=Bundle()
        bundle.putString(VerificationAndLoginType.LOGIN_TYPE,loginType)
        currentFragment=fragment
        fragment.arguments=bundle
        supportFragmentManager.beginTransaction().let {
            // replace leaves one step in the container and adds nothing to the back stack, so the
            // default back action would close the activity.
            it.replace(R.id.fl_fragment_container,fragment).commit()
        }
    }

    fun changeCompleteInfoFragment(){
        addFragmentStack(CompleteInfoFragment())
    }

    fun changeChooseSexFragment(){
        if(chooseSexFragment == null) chooseSexFragment=ChooseSexFragment()
        addFragmentStack(chooseSexFragment)
    }

    override fun layoutId(): Int = R.layout.activity_complete_info

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // Back from the info step returns to the sex selection step
            return if(currentFragment is CompleteInfoFragment){
                changeChooseSexFragment()
                // super.onKeyDown is skipped here, so the activity stays open on the selection
                // step.
                false
            }else{
                super.onKeyDown(keyCode, event)
            }
        }else{
            return super.onKeyDown(keyCode, event)
        }
    }

}
