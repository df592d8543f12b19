/*
 * Builds a home screen as a paged list. Each item is either a plain Int marker or a String title,
 * and each is drawn by the one delegate whose isForViewType accepts it: 1 is the header, 2 the
 * image banner, 3 the showcase banner, 4 the contact footer, and any String a section title.
 * Header tiles, banner pages and the featured title open WebActivity with a UrlConfig path placed
 * into one fixed host format. The footer's role index and its two text fields go to the lazily
 * found or created IndexPresenterV2 through submitContact.
 */
package com.valrelix.train.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.Holder
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.valrelix.train.R
import com.valrelix.train.ResourceIds
import com.garravio.base.ui.base.SingleTypePageListFragment

import unnamed.AdapterDelegate
import unnamed.Dialogs
import unnamed.TextViewDelegate
import unnamed.UrlConfig
import unnamed.ViewExtensionsKt2

class IndexFragmentV2 : SingleTypePageListFragment<Any>(), IndexListContract {
    // Reuses the presenter fragment registered under its class name, or adds a new one
    override val presenter: IndexPresenterV2 by lazy {
        // The canonical class name serves both as the class name for instantiate and as the
        // fragment tag, so a later lookup on a rebuilt fragment finds the same presenter instance.
        val tag = IndexPresenterV2::class.java.canonicalName
        val presenter = childFm.findFragmentByTag(tag)
        // A presenter that was found but is detached is replaced with a new one rather than
        // reused.
        if (presenter == null || presenter.isDetached) {
            val presenter = instantiate(context, tag, null) as IndexPresenterV2
            presenter.arguments = arguments
            // Container id 0 adds the presenter without any view. commitAllowingStateLoss lets the
            // add go through even after the fragment's state has been saved.
            childFm.beginTransaction().add(0, presenter, tag).commitAllowingStateLoss()
            presenter
        } else {
            presenter as IndexPresenterV2
        }
    }

    override fun onItemClick(position: Int, item: Any) {
        if (item is String) {
            // Only the title equal to index_title_1 maps to a URL. Every other title yields an
            // empty string, so the check below launches nothing for it.
            val url = if (item == getString(R.string.index_title_1)) {
                UrlConfig.featured()
            } else {
                ""
            }
            if (!url.isNullOrEmpty())
                WebActivity.companion.createIntent(context, item, "url" to String.format("https://m.training.example/%s", url)).let { startActivity(it) }
        }
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        recyclerView.setBackgroundColor(Color.WHITE)
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // root starts hidden once the view is ready, and only showProgress makes it visible again.
        ViewExtensionsKt2.setGone(root)
    }

    fun showProgress() {
        ViewExtensionsKt2.setVisible(root)
    }

    /**
     * The getter builds new holder instances on each access. Because the Int markers and String
     * items are all distinct, at most one delegate accepts any item; an Int other than 1–4 matches
     * none.
     */
    override val delegates: Array<AdapterDelegate<Any>> get() = arrayOf<AdapterDelegate<Any>>(HeaderHolder(this), TitleHolder(this), BannerHolder(this), ShowBannerHolder(this),
            FooterHolder(this) { index ->
                var etName = view!!.findViewById(ResourceIds.ViewIds.etName) as EditText
                var etPhone = view!!.findViewById(ResourceIds.ViewIds.etPhone) as EditText

                // Both fields are looked up in the fragment's own view at click time. index is the
                // footer's 1-based role index, and submitContact runs only when allNotEmpty
                // returns true.
                if (ViewExtensionsKt2.allNotEmpty(etName, etPhone)) {
                    presenter.submitContact(ViewExtensionsKt2.getText(etName), ViewExtensionsKt2.getText(etPhone), index)
                }
            })

    override fun getEmptyView() = null

    fun showReportSuccess() {
        // The button callback does nothing, and the last lambda sets the dialog's title.
        Dialogs.companion.showConfirmDialog(requireActivity(), "您的报名我已收到 稍后我将与你进一步沟通 020-12345678", { di, i -> }, { it.setTitle("恭喜你，报名成功") })
    }

    fun scrollToTop() {
        listView.smoothScrollToPosition(0)
    }

    fun scrollToBottom() {
        // This targets the last adapter position; for example, 7 items scroll to position 6.
        listView.smoothScrollToPosition(listView.adapter.itemCount - 1)
    }

    fun callCustomerService() {
        var phone = getString(R.string.customer_service_phone)
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is involved.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class HeaderHolder(private val fragment: Fragment) : TextViewDelegate<Any>(R.layout.index_header_layout) {
        override fun isForViewType(item: Any): Boolean {
            return item is Int && item == 1
        }

        override fun onItemBound(item: Any) {
            // All header behaviour lives in these click listeners. bindItem is empty, so the
            // header carries no per-item data.
            findView<View>(R.id.tvPhone).setOnClickListener {
                fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.getString(R.string.customer_service_phone))))
            }
            findView<View>(R.id.llYueSao).setOnClickListener {
                var url = UrlConfig.yueSao()
                fragment.startActivity(WebActivity.companion.createIntent(fragment.context, "月嫂培训", "url" to String.format("https://m.training.example/%s", url)))
            }
            findView<View>(R.id.llYuYing).setOnClickListener {
                var url = UrlConfig.yuYing()
                fragment.startActivity(WebActivity.companion.createIntent(fragment.context, "育婴师培训", "url" to String.format("https://m.training.example/%s", url)))
            }
            findView<View>(R.id.llCuiRu).setOnClickListener {
                var url = UrlConfig.cuiRu()
                fragment.startActivity(WebActivity.companion.createIntent(fragment.context, "催乳师培训", "url" to String.format("https://m.training.example/%s", url)))
            }
            findView<View>(R.id.llMengTai).setOnClickListener {
                var url = UrlConfig.mengTai()
                fragment.startActivity(WebActivity.companion.createIntent(fragment.context, "蒙台梭利", "url" to String.format("https://m.training.example/%s", url)))
            }
        }

        override fun bindItem(item: Any) {

        }
    }


    class TitleHolder(private val fragment: Fragment) : TextViewDelegate<Any>(R.layout.index_title_layout) {
        override fun isForViewType(item: Any) = item is String


        override fun bindItem(item: Any) {
            val title = item as String
            setText(R.id.tvTitle, title)
            val tvMore = findView<TextView>(R.id.tvMore)
            // The "more" label is shown only for the featured title, which is the same title that
            // onItemClick handles.
            if (fragment.getString(R.string.index_title_1) == title) {
                ViewExtensionsKt2.setVisible(tvMore)
            } else {
                ViewExtensionsKt2.setGone(tvMore)
            }
        }
    }

    class BannerHolder(private val fragment: Fragment) : TextViewDelegate<Any>(R.layout.index_banner_layout) {
        override fun isForViewType(item: Any) = item is Int && item == 2

        private val banners = listOf(R.drawable.banner_1, R.drawable.banner_2,
                R.drawable.banner_3, R.drawable.banner_4, R.drawable.banner_5)

        override fun bindItem(item: Any) {
            val cvbShow = findView<ConvenientBanner>(R.id.cvbShow)
            // Each bind replaces the pages, restarts auto-turning every 3000 ms and resets the
            // click listener. Every page opens the same featured page, whatever its position.
            cvbShow.setPages(::ImageHolder, banners)
            cvbShow.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            cvbShow.setPageIndicator(intArrayOf(R.drawable.indicator_n, R.drawable.indicator_s))
            cvbShow.startTurning(3000L)
            cvbShow.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    var url = UrlConfig.featured()
                    fragment.startActivity(WebActivity.companion.createIntent(fragment.context, "学院展示", "url" to String.format("https://m.training.example/%s", url)))
                }
            })

        }
    }


    class ImageHolder : Holder<Int> {
        private lateinit var imageView: ImageView

        /**
         * createView must run before UpdateUI, because UpdateUI uses the lateinit imageView.
         * FIT_XY stretches the drawable to fill the full width.
         */
        override fun createView(context: Context): View {
            imageView = ImageView(context)
            imageView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            return imageView
        }

        override fun UpdateUI(context: Context, position: Int, data: Int) {
            imageView.setImageResource(data)
        }
    }

    class FooterHolder(private val fragment: Fragment, val clickHandler: (Int) -> Unit) : TextViewDelegate<Any>(R.layout.index_footer_layout) {
        override fun isForViewType(item: Any) = item is Int && item == 4

        /**
         * selectedIndex is 1-based and starts at the first role, so bindItem subtracts one to
         * index roleNames.
         */
        private var selectedIndex: Int = 1
        private val roleNames = arrayOf<CharSequence>("月嫂培训", "育婴师培训", "催乳师培训", "蒙台梭利早教培训")

        override fun bindItem(item: Any) {
            setText(R.id.tvRole, roleNames[selectedIndex - 1])
        }

        override fun onItemBound(item: Any) {
            findView<View>(R.id.btnAction).setOnClickListener {
                clickHandler.invoke(selectedIndex)
            }
            val tvRole = findView<TextView>(R.id.tvRole)
            tvRole.setOnClickListener {
                // The list dialog offers the same four roleNames that bindItem shows, so its
                // positions line up with the array.
                Dialogs.companion.showListDialog(fragment.context!!, roleNames, { d, which ->
                    tvRole.text = roleNames[which]
                    // The dialog's which is 0-based. Picking the third entry gives which 2: the
                    // label becomes roleNames[2], selectedIndex becomes 3, and btnAction passes 3
                    // to clickHandler.
                    selectedIndex = which + 1
                }, null)
            }
        }
    }

    class ShowBannerHolder(private val fragment: Fragment) : TextViewDelegate<Any>(R.layout.index_image_show_layout) {
        override fun isForViewType(item: Any) = item is Int && item == 3

        /**
         * The five ones only fix the page count. ShowItemHolder ignores the value and indexes its
         * own lists by position.
         */
        private val banners = listOf(1, 1, 1, 1, 1)
        override fun bindItem(item: Any) {
            val cvbShow = findView<ConvenientBanner>(R.id.cvbShow)
            cvbShow.setPages(::ShowItemHolder, banners)
            cvbShow.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            cvbShow.setPageIndicator(intArrayOf(R.drawable.indicator_n, R.drawable.indicator_s))
            cvbShow.startTurning(3000L)
            cvbShow.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    var url = UrlConfig.featured()
                    fragment.startActivity(WebActivity.companion.createIntent(fragment.context, "学院展示", "url" to String.format("https://m.training.example/%s", url)))
                }
            })
        }
    }

    class ShowItemHolder : Holder<Int> {
        private lateinit var rootView: View
        /**
         * Filled from the show_content string array in createView, so it is available by the time
         * UpdateUI runs.
         */
        private lateinit var dess: Array<String>
        private val images = listOf(R.drawable.index_show_1, R.drawable.index_show_2,
                R.drawable.index_show_3, R.drawable.index_show_4, R.drawable.index_show_5)

        private val names = listOf("张姐", "陈姐", "赵阿姨", "孙阿姨", "周女士")
        private val jobs = listOf("示例金牌月嫂", "示例四星月嫂", "示例三星月嫂", "示例金牌育婴师", "示例高级催乳师")
        private val salaries = listOf("目前年薪16万", "目前年薪13万", "目前年薪11万", "目前年薪11万", "目前年薪15万")

        override fun createView(context: Context): View {
            // The layout is inflated with no parent, so the banner's page container applies the
            // layout params.
            rootView = LayoutInflater.from(context).inflate(R.layout.index_image_show_item, null)
            dess = context.resources.getStringArray(R.array.show_content)
            return rootView
        }

        /**
         * position indexes the four fixed lists and dess directly. Each must hold at least as many
         * entries as ShowBannerHolder's list, which has five; a shorter one throws
         * IndexOutOfBoundsException on that page.
         */
        override fun UpdateUI(context: Context, position: Int, data: Int) {
            (rootView.findViewById(R.id.sdvImage) as ImageView).setImageResource(images[position])
            (rootView.findViewById(R.id.tvTitle) as TextView).text = names[position]
            (rootView.findViewById(R.id.tvJob) as TextView).text = jobs[position]
            (rootView.findViewById(R.id.tvSalary) as TextView).text = salaries[position]
            (rootView.findViewById(R.id.tvDes) as TextView).text = dess[position]
        }
    }
}
