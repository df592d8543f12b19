/*
 * Shows a swipeable banner of three local splash images and lets the user leave only from the last
 * page. The banner's creator builds one LocalImageHolderView per page and hands each the enterApp
 * callback. UpdateUI shows the start button only on the last page, so the callback can only fire
 * from there. enterApp stores false under the splash flag key, opens either the login screen or
 * IndexActivity depending on the account's login state, and then finishes the splash.
 */
package com.valrelix.train.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.valrelix.train.R
import com.valrelix.train.ui.mine.LoginActivity
import com.garravio.base.ui.base.BaseActivity
import unnamed.AccountManager
import unnamed.AppConfig
import unnamed.PreferenceHelper
import unnamed.ViewExtensionsKt2

class SplashActivity : BaseActivity() {
    /**
     * Page order follows this list, and UpdateUI treats index 2 as the last page, so adding or
     * removing an image means changing that index too.
     */
    private val bannerImages: List<Int> = listOf(R.drawable.splash_1, R.drawable.splash_2, R.drawable.splash_3)

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initView() {
        super.initView()

        val cbSplash = findViewById<ConvenientBanner>(R.id.cbSplash)

        // Every holder the creator returns gets its own lambda, and each lambda calls enterApp on
        // this activity.
        cbSplash.setPages(object : CBViewHolderCreator<LocalImageHolderView> {
            override fun createHolder(): LocalImageHolderView {
                return LocalImageHolderView { enterApp() }
            }
        }, bannerImages)
        cbSplash.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
        // Passes two drawables to the indicator, one for each dot state.
        cbSplash.setPageIndicator(arrayOf(R.drawable.indicator_n, R.drawable.indicator_s).toIntArray())
        cbSplash.setcurrentitem(0)
    }

    private fun enterApp() {
        // Writes false under the splash flag key before navigating, whichever screen comes next.
        PreferenceHelper.instance.putBoolean(AppConfig.getSplashFlagKey(), false)
        if (!AccountManager.INSTANCE.isLoggedIn()) {
            startActivity(LoginActivity.launcher.createIntent(this, null))
        } else {
            startActivity(Intent(this, IndexActivity::class.java))
        }
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish()
    }


    /**
     * Binds one banner page; the views are looked up in createView, which must run before UpdateUI
     * uses them.
     */
    class LocalImageHolderView(private var initClick: () -> Unit) : Holder<Int> {
        private lateinit var ivSplash: ImageView
        private lateinit var tvStart: TextView

        override fun createView(context: Context?): View {
            val rootView = LayoutInflater.from(context).inflate(R.layout.activity_splash_item, null)
            ivSplash = rootView.findViewById(R.id.ivSplash)
            tvStart = rootView.findViewById(R.id.tvStart)
            return rootView
        }

        override fun UpdateUI(context: Context?, position: Int, imageRes: Int) {
            // Only the last page shows the start button
            if (position == 2) {
                ViewExtensionsKt2.setVisible(tvStart)
            } else {
                ViewExtensionsKt2.setGone(tvStart)
            }
            ivSplash.setImageResource(imageRes)
            // The listener is reattached on every bind, but a click is only possible while the
            // button is visible.
            tvStart.setOnClickListener { initClick.invoke() }
        }
    }
}
