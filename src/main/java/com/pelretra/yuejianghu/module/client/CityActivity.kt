/*
 * Shows a city picker: a list whose header holds the located city, recent picks and hot cities,
 * with a letter bar to jump by initial and a search box that filters by name. afterCreate wires
 * the listeners, builds the header and adapter in initList, then requests the city list. The
 * network callback fills the hot row and flattens the grouped cities into mCities, which the
 * adapter shares. Picking a city moves it to the front of the history and returns it through
 * setResult with the "city" extra. On destroy the history is saved as JSON under "city_history",
 * capped at ten entries.
 */
package com.pelretra.yuejianghu.module.client

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityCityBinding
import com.pelretra.yuejianghu.databinding.HeaderCityBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.bean.CityBean
import com.pelretra.yuejianghu.module.client.bean.CityIndexBean
import com.pelretra.yuejianghu.module.client.bean.CityListBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.widget.LetterListView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.LinkedList
import kotlin.properties.Delegates

class CityActivity : BaseActivity() {
    override fun getLayoutRoot(): View {
        mViewBinding = ActivityCityBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.llTitle)
    }

    /**
     * initList must run before getCityListTask, because the success callback reads mAdapter, which
     * throws until initList assigns it.
     */
    override fun afterCreate() {
        mViewBinding.vLetter.onTouchingLetterChangedListener =
            object : LetterListView.OnTouchingLetterChangedListener {
                override fun onTouchingLetterChanged(letter: String) {
                    KeyboardUtils.hideSoftInput(mViewBinding.vLetter)
                    // Position 0 is the header view, so "#" scrolls to the location, history and
                    // hot rows; a letter missing from alphaIndexer does nothing.
                    if ("#" == letter) {
                        mViewBinding.lv.setSelection(0)
                    } else {
                        val integer = mAdapter.alphaIndexer[letter]
                        if (integer != null) {
                            // +1 skips the list header view
                            mViewBinding.lv.setSelection(integer + 1)
                        }
                    }
                }
            }

        mViewBinding.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }

        mViewBinding.tvSearch.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            handleSearch()
        }

        EventBus.getDefault().register(this)

        initList()

        getCityListTask()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        // Persist at most the 10 most recent cities
        val str = if (mHistories.size > 10) {
            val list = mutableListOf<String>()
            repeat(10) {
                list.add(mHistories.removeFirst())
            }
            JsonHelper.toJson(list)
        } else JsonHelper.toJson(mHistories)
        SPUtils.getInstance().put("city_history", str)

        super.onDestroy()
    }

    /**
     * The null check ignores location events that arrive before initList has built the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            EventType.CITY_LOC -> if (mHolder != null) {
                setLoc()
            }
            else -> {}
        }
    }

    private val mCities = mutableListOf<CityBean>()
    /**
     * Reading this before initList assigns it throws IllegalStateException.
     */
    var mAdapter: CityAdapter by Delegates.notNull()
    /**
     * Ordered newest first; freshHistory keeps entries unique.
     */
    private val mHistories = LinkedList<String>()
    private lateinit var mViewBinding: ActivityCityBinding
    private var mHolder: HeaderHolder? = null

    private fun initList() {
        val headerBinding = HeaderCityBinding.inflate(layoutInflater)
        mHolder = HeaderHolder(headerBinding).apply {
            tvLoc.setOnClickListener {
                val loc = tvLoc.text.toString()
                // Skips blank text and the default that setLoc shows when no "loc_city" is stored,
                // so only a real location can be picked.
                if (!loc.isBlank() && loc != "定位中") {
                    clickItem(loc)
                }
            }
        }
        setLoc()

        val history = SPUtils.getInstance().getString("city_history")
        // If this yields null or an empty list, the history stays empty and setHistory is not
        // called.
        val historyList = JsonHelper.fromJson<List<String>>(
            history,
            object : TypeToken<List<String>>() {}.type
        )
        mHistories.clear()
        historyList?.let {
            if (it.isNotEmpty()) {
                mHistories.addAll(it)
                setHistory()
            }
        }

        // Registering the header makes ListView positions run one ahead of adapter positions,
        // which is why the letter jump adds 1; passing false keeps the header from being
        // selectable.
        mViewBinding.lv.addHeaderView(headerBinding.root, null, false)

        mAdapter = CityAdapter(this) {
            clickItem(it)
        }
        // The adapter holds the same list instance, so later clear and addAll calls in dealCity
        // show up after notifyDataSetChanged.
        mAdapter.cities = mCities
        mViewBinding.lv.adapter = mAdapter
    }

    private fun setLoc() {
        val loc = SPUtils.getInstance().getString("loc_city", "定位中")
        mHolder?.tvLoc?.text = loc
    }

    private fun handleSearch() {
        val key = mViewBinding.et.text.toString().trim()
        // A blank key restores the full list; otherwise the match is a case-sensitive substring,
        // so "an" matches "Nanjing" but not "Anqing".
        if (key.isBlank()) {
            mAdapter.cities = mCities
        } else {
            val result = mutableListOf<CityBean>().apply {
                mCities.forEach {
                    if (it.name.contains(key)) {
                        add(it)
                    }
                }
            }
            mAdapter.cities = result
        }

        mAdapter.notifyDataSetChanged()
    }

    fun clickItem(city: String) {
        // This updates the history only in memory; finish leads to onDestroy, which saves it.
        freshHistory(city)

        val intent = Intent().apply {
            putExtra("city", city)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    inner class HeaderHolder(binding: HeaderCityBinding) {
        val tvLoc = binding.tvLoc
        val llHistory = binding.llHistory
        val flHistory = binding.flHistory
        val llHot = binding.llHot
        val flHot = binding.flHot
    }

    // Moves the item to the front of the history, adding it if absent
    private fun freshHistory(item: String) {
        // With history [A, B, C]: picking C gives index 2 and [C, A, B]; picking A gives index 0
        // and no change; picking D gives [D, A, B, C].
        when (val index = getIndex(item)) {
            -1 -> {
                mHistories.addFirst(item)
            }

            0 -> {
                return
            }

            else -> {
                mHistories.removeAt(index)
                mHistories.addFirst(item)
            }
        }
    }

    private fun getIndex(item: String): Int {
        mHistories.forEachIndexed { index, s ->
            if (s == item) return index
        }
        return -1
    }

    private fun setHistory() {
        mHolder?.apply {
            llHistory.visibility = View.VISIBLE
            flHistory.removeAllViews()
            mHistories.forEach { city ->
                val v = LayoutInflater.from(this@CityActivity).inflate(R.layout.tv_city, null)
                val tv = v.findViewById<TextView>(R.id.tv_loc)
                tv.text = city
                tv.setOnClickListener {
                    clickItem(city)
                }
                flHistory.addView(v)
            }
        }
    }

    private fun setHot(data: List<CityBean>?) {
        // A null or empty hot list leaves the hot row as it was.
        if (!data.isNullOrEmpty()) {
            mHolder?.apply {
                llHot.visibility = View.VISIBLE
                flHot.removeAllViews()
                data.forEach { city ->
                    val v = LayoutInflater.from(this@CityActivity).inflate(R.layout.tv_city, null)
                    val tv = v.findViewById<TextView>(R.id.tv_loc)
                    tv.text = city.name
                    tv.setOnClickListener {
                        clickItem(city.name)
                    }
                    flHot.addView(v)
                }
            }
        }
    }

    private fun dealCity(data: List<CityIndexBean>?) {
        // The list is cleared even when data is null or empty, so a success with no groups shows
        // an empty list; groups are appended in the order received.
        mCities.clear()
        if (!data.isNullOrEmpty()) {
            data.forEach {
                it.cityList?.let { itt -> mCities.addAll(itt) }
            }
        }

        mAdapter.cities = mCities
        mAdapter.notifyDataSetChanged()
    }

    private fun getCityListTask() {
        // If netSubscriber is null, no request is made and the list stays empty.
        netSubscriber?.cityList(object : NetStateCallback<CityListBean> {
            // A failure only falls through to the default handler, so the list keeps whatever it
            // showed before.
            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onStart() {
                super.onStart()
                // Paired with the dismiss in onFinish.
                progressBar?.show()
            }

            override fun onSuccess(t: CityListBean) {
                setHot(t.hotList)
                dealCity(t.groupList)
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }
}
