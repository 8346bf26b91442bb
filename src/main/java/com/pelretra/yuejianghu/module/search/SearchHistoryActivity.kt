/*
 * Runs the search entry screen: it shows hot search terms loaded from the network and a history of
 * past terms, and opens SearchResultActivity for whichever term is typed or tapped. The "index"
 * extra chosen by jump is read in afterCreate and forwarded unchanged with every search. Every
 * search, and every KEYWORD_UPDATE event from EventBus, goes through freshHistory, which keeps the
 * history newest-first without duplicates. History is read from SPUtils as JSON when the screen
 * opens and written back in onDestroy, capped at 20 entries.
 */
package com.pelretra.yuejianghu.module.search

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySearchHistoryBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.LinkedList

class SearchHistoryActivity : BaseActivity() {
    companion object {

        /**
         * Values passed as the "index" extra; this class only stores and forwards them.
         */
        const val INDEX_GOODS = 0
        const val INDEX_ITEM = 1
        const val INDEX_BLOG = 2
        const val INDEX_VIDEO = 3
        const val INDEX_SHOP = 4
        const val INDEX_STORE = 5
        const val INDEX_CLIENT = 6
        const val INDEX_TB = 7
        const val INDEX_JD = 8
        const val INDEX_PDD = 9

        fun jump(context: Context, index: Int) {
            context.startActivity(Intent().apply {
                setClass(context, SearchHistoryActivity::class.java)
                putExtra("index", index)
            })
        }
    }

    private lateinit var mViewBinding: ActivitySearchHistoryBinding
    /**
     * Defaults to 0, the same value as INDEX_GOODS, when no extra is given.
     */
    private var mIndex = 0

    /**
     * Ordered newest first; the LinkedList gives addFirst and removeFirst at the head.
     */
    private var mHistory = LinkedList<String>()

    private var mHots: List<String>? = null
    private var mAdapter: SearchHistoryAdapter? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySearchHistoryBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.llTitle)
    }

    override fun afterCreate() {
        mIndex = intent.getIntExtra("index", 0)
        mViewBinding.apply {
            ivBack.setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                finish()
            }
            tvSearch.setOnClickListener {
                val content = et.text.toString().trim()
                // Blank or whitespace-only input is ignored; the trimmed text is what gets
                // searched and stored.
                if (!content.isBlank()) {
                    KeyboardUtils.hideSoftInput(it)
                    clickItem(content)
                }
            }
            ivClear.setOnClickListener {
                // If no history was loaded, mAdapter is still null here and freshAdapter creates
                // it over the now empty list.
                mHistory.clear()
                freshAdapter()

            }
        }
        getHotTask()
        getSearchHistory()

        // Registered here and unregistered in onDestroy, so KEYWORD_UPDATE events only reach a
        // live screen.
        EventBus.getDefault().register(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            EventType.KEYWORD_UPDATE -> {
                // The cast requires events of this type to carry a String.
                freshHistory(entity.obj as String)
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        // Keeps the 20 newest entries from the head; e.g. 25 entries saves the first 20 and drops
        // the 5 oldest. removeFirst also takes those entries out of mHistory, as the screen is
        // closing anyway.
        val json: String = if (mHistory.size > 20) {
            val subLinkedList = ArrayList<String>()
            for (i in 0..19) {
                subLinkedList.add(mHistory.removeFirst())
            }
            JsonHelper.toJson(subLinkedList)
        } else {
            JsonHelper.toJson(mHistory)
        }

        SPUtils.getInstance().put("search_history", json)

        super.onDestroy()
    }

    fun clickItem(item: String) {
        Intent().apply {
            setClass(this@SearchHistoryActivity, SearchResultActivity::class.java)
            putExtra("keyword", item)
            putExtra("index", mIndex)
            startActivity(this)
        }
        // The history is updated after the result screen has been started.
        freshHistory(item)
    }

    //进入页面后加载搜索历史
    private fun getSearchHistory() {
        val json = SPUtils.getInstance().getString("search_history")
        JsonHelper.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)?.let {
            // An empty or missing stored list leaves mHistory untouched and no adapter is set yet.
            if (!it.isNullOrEmpty()) {
                mHistory.clear()
                mHistory.addAll(it)
                freshAdapter()
            }
        }
    }

    private fun freshAdapter() {
        // The first call builds the adapter and attaches it to gv; later calls only notify it of
        // changes.
        if (mAdapter == null) {
            SearchHistoryAdapter(this, mHistory).let {
                mAdapter = it
                mViewBinding.gv.adapter = it
            }
        } else {
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun freshHistory(item: String) {
        // e.g. with history [a, b, c], c has index 2, so it is removed and re-added to give [c, a,
        // b]; a at index 0 is left in place; a new term d gives [d, a, b, c].
        when (getIndex(item)) {
            -1 -> {
                mHistory.addFirst(item)
                freshAdapter()
            }
            0 -> {//不动
            }
            else -> {//移动至首
                mHistory.removeAt(getIndex(item))
                mHistory.addFirst(item)
                freshAdapter()
            }
        }
    }

    /**
     * Linear scan by string equality that returns the first match, or -1 when the term is absent.
     */
    private fun getIndex(item: String): Int {
        for (i in 0 until mHistory.size) {
            if (mHistory[i] == item) {
                return i
            }
        }
        return -1
    }

    private fun setHot() {
        // Null or empty hot terms leave flHot as it was; otherwise it is cleared and rebuilt with
        // one tappable view per term.
        if (!mHots.isNullOrEmpty()) {
            mViewBinding.apply {
                flHot.removeAllViews()
                mHots?.forEach { hot ->
                    val item = LayoutInflater.from(this@SearchHistoryActivity).inflate(R.layout.tv_search_hot, null)
                    val tvHot = item.findViewById<TextView>(R.id.tv_hot)
                    tvHot.text = hot
                    tvHot.setOnClickListener {
                        clickItem(hot)
                    }
                    flHot.addView(item)
                }
            }
        }

    }

    private fun getHotTask() {
        netSubscriber?.searchHotGet(object : NetStateCallback<List<String>> {
            override fun onStart() {
                super.onStart()
                // Shown here and dismissed in onFinish.
                progressBar?.show()
            }

            override fun onSuccess(t: List<String>) {
                mHots = t
                setHot()
            }

            // On failure mHots keeps its previous value, so a freshly opened screen shows no hot
            // terms.
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }


}
