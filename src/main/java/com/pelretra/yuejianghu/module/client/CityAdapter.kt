/*
 * Shows a list of CityBean rows that marks where each new first letter begins. Assigning cities
 * rebuilds alphaIndexer using the same neighbour comparison that setUi uses to choose between a
 * letter header and a divider line. Tapping a name passes that name to onClick.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemCityBinding
import com.pelretra.yuejianghu.module.client.bean.CityBean

class CityAdapter(val context: Context, val onClick:(text: String) -> Unit): BaseAdapter() {
  var cities: List<CityBean>? = null
    set(value) {
      field = value

      // Cleared before rebuilding so no stale letter positions from an earlier list remain.
      alphaIndexer.clear()

      if (value != null) {
        val size = value.size
        for (i in 0 until size) {
          val alpha = value[i].firstLetter
          // The first row is compared against a blank, so it always opens a group; for first
          // letters A, A, B the map becomes A→0, B→2.
          val previousAlpha = if (i - 1 >= 0) value[i - 1].firstLetter else " "
          if (previousAlpha != alpha) {
            alphaIndexer[alpha] = i
          }
        }
      } else {
        throw NullPointerException()
      }
    }

  // First position of each initial letter in the list
  val alphaIndexer = HashMap<String, Int>()

  override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
    val holder: ItemHolder
    val view: View

    if (convertView == null) {
      val binding = ItemCityBinding.inflate(LayoutInflater.from(context), parent, false)
      view = binding.root
      holder = ItemHolder(binding)
    } else {
      view = convertView
      // A recycled row carries its holder under R.id.TAG_HOLDER, which ItemHolder's init stores.
      holder = view.getTag(R.id.TAG_HOLDER) as ItemHolder
    }

    setUi(holder, position)

    return view
  }

  override fun getItem(arg0: Int): Any {
    return cities!![arg0]
  }

  override fun getItemId(arg0: Int): Long {
    return 0
  }

  override fun getCount(): Int {
    return if (cities == null) {
      0
    } else cities!!.size
  }

  private fun setUi(holder: ItemHolder, i: Int) {
    val bean = cities!![i]

    val alpha = bean.firstLetter
    val lastAlpha = if (i - 1 >= 0) cities!![i - 1].firstLetter else " "

    // This is the same test as the cities setter: a row repeating the previous letter shows only
    // the divider, and a new letter shows its header.
    if (alpha == lastAlpha) {
      holder.tvAlpha.visibility = View.GONE
      holder.vLine.visibility = View.VISIBLE
    } else {
      holder.tvAlpha.visibility = View.VISIBLE
      holder.tvAlpha.text = alpha
      holder.vLine.visibility = View.GONE
    }

    holder.tvName.text = bean.name
    // The listener is rebound on each call so that a recycled row reports the name it now
    // displays.
    holder.tvName.setOnClickListener {
      onClick(bean.name)
    }
  }

  inner class ItemHolder(binding: ItemCityBinding) {
    val tvAlpha = binding.tvAlpha
    val vLine = binding.vLine
    val tvName = binding.tvName

    init {
      binding.root.setTag(R.id.TAG_HOLDER, this)
    }
  }
}
