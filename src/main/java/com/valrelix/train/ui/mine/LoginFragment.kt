/*
 * Implements a phone and SMS-code login screen whose work is delegated to a headless
 * LoginPresenter child fragment. The presenter reports back through the LoginView methods
 * fillPhone and onLoginSuccess. Requesting a code starts a countdown driven by Handler messages,
 * and each message's what field holds the seconds remaining. The send-code button stays disabled
 * until that countdown reaches zero. When the fragment is destroyed, it publishes either a success
 * or a cancellation event on EventBus, chosen by the account's login state at that moment.
 */
package com.valrelix.train.ui.mine

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.valrelix.train.R
import com.valrelix.train.ResourceIds.ViewIds
import com.valrelix.train.ui.IndexActivity
import com.valrelix.train.ui.WebActivity
import com.garravio.base.ui.base.BaseFragment
import unnamed.AccountManager
import unnamed.AppConfig
import unnamed.EventBus
import unnamed.ActivityExtensionsKt
import unnamed.KeyboardUtils
import unnamed.LoginCancelledEvent
import unnamed.LoginSucceededEvent
import unnamed.ViewExtensionsKt2

class LoginFragment : BaseFragment(), LoginView {
    // Reuses the attached presenter fragment or attaches a new one under its class name
    private val presenter: LoginPresenter by lazy {
        val tag = LoginPresenter::class.java.canonicalName
        var fragment: Fragment? = childFm.findFragmentByTag(tag)
        // A detached fragment found under the tag is replaced rather than reused.
        if (fragment == null || fragment.isDetached) {
            fragment = Fragment.instantiate(context, tag, null) as LoginPresenter
            fragment.arguments = this.arguments
            childFm.beginTransaction().add(0, fragment, tag).commitAllowingStateLoss()
        }
        fragment as LoginPresenter
    }
    /**
     * Counts down once per second. For example, 60 shows "60S" and posts 59 after 1000 ms,
     * continuing until 0 restores the original label and enables the button again.
     */
    private val timerHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Clearing pending messages first keeps only one countdown chain running.
            removeCallbacksAndMessages(null)
            if (msg.what < 1) {
                requireView().findViewById<Button>(ViewIds.btnAction).text = "获取验证码"
                requireView().findViewById<Button>(ViewIds.btnAction).isEnabled = true
            } else {
                requireView().findViewById<Button>(ViewIds.btnAction).text = msg.what.toString() + "S"
                sendEmptyMessageDelayed((msg.what - 1), 1000)
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.act_login

    override fun onFragmentReady() {
        // Creates the presenter fragment up front
        presenter
        requireView().findViewById<Button>(ViewIds.btnSub).setOnClickListener { submitLogin() }
        requireView().findViewById<Button>(ViewIds.btnAction).setOnClickListener { requestCode() }
        // Any editor action on the code field submits the form and consumes the event.
        requireView().findViewById<EditText>(ViewIds.etCode).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                submitLogin()
                return true
            }

        })
        requireView().findViewById<TextView>(ViewIds.tvService).setOnClickListener {
            // Opens a web page with a fixed title and a URL built from AppConfig.getWebPath().
            startActivity(WebActivity.companion.createIntent(requireContext(), "广州月嫂平台注册协议", "url" to String.format("https://m.service-platform.example/%s", AppConfig.getWebPath())))
        }
    }

    override fun onDestroy() {
        // Stops the countdown so no pending message touches the view after destruction.
        timerHandler.removeCallbacksAndMessages(null)
        // Publishes success whenever an account is logged in, even if the login happened somewhere
        // other than this screen.
        if (AccountManager.INSTANCE.isLoggedIn())
            EventBus.INSTANCE.publish(LoginSucceededEvent())
        else
            EventBus.INSTANCE.publish(LoginCancelledEvent())
        super.onDestroy()
    }

    override fun fillPhone(phone: String) {
        requireView().findViewById<EditText>(ViewIds.etPhone).setText(phone)
        requireView().findViewById<EditText>(ViewIds.etCode).requestFocus()
    }

    fun submitLogin() {
        val controls = arrayOf<TextView>(requireView().findViewById(ViewIds.etPhone), requireView().findViewById(ViewIds.etCode))
        // Calls the presenter only when allNotEmpty accepts both the phone and code fields.
        if (ViewExtensionsKt2.allNotEmpty(*controls))
            presenter.loginWithCode(ViewExtensionsKt2.getText(requireView().findViewById<EditText>(ViewIds.etPhone)), ViewExtensionsKt2.getText(requireView().findViewById<EditText>(ViewIds.etCode))
            )
    }

    fun requestCode() {
        val controls = arrayOf<TextView>(requireView().findViewById(ViewIds.etPhone))
        // Requires a phone number. It then moves focus to the code field, requests the code,
        // starts the countdown at 60 and disables the button.
        if (ViewExtensionsKt2.allNotEmpty(*controls)) {
            requireView().findViewById<EditText>(ViewIds.etCode).requestFocus()
            presenter.requestSmsCode(ViewExtensionsKt2.getText(requireView().findViewById<EditText>(ViewIds.etPhone)))
            timerHandler.sendEmptyMessage(60)
            requireView().findViewById<Button>(ViewIds.btnAction).isEnabled = false
        }
    }

    override fun onLoginSuccess() {
        startActivity(Intent(requireActivity(), IndexActivity::class.java))
        // Opens the main screen first, then closes this screen through finishWithResult.
        ActivityExtensionsKt.finishWithResult(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen is paused.
        KeyboardUtils.hide(activity)
    }


}
