/*
 * Gathers stateless helpers: hashing, RecyclerView scroll checks, decimal arithmetic done through
 * BigDecimal, number, distance and date formatting, input limits for money fields, and launching
 * the dialer or a map app. Helpers that start activities use the application context from
 * BaseApplication, so they add FLAG_ACTIVITY_NEW_TASK. The arithmetic helpers parse their String
 * arguments with BigDecimal, so text that is not a number throws NumberFormatException.
 */
package com.pelretra.yuejianghu.helper

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.PopupWindow

import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R

import java.math.BigDecimal
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object CommonHelper {
    /**
     * Gives 32 lowercase hex characters. Formatting a negative Byte with %02X yields its unsigned
     * two-digit form. Any exception is printed and an empty string is returned.
     */
    fun md5encode(str: String): String {
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(str.toByteArray(charset("UTF-8")))
            val sb = StringBuilder()

            for (b in md.digest()) {
                sb.append(String.format("%02X", b))
            }
            return sb.toString().lowercase(Locale.getDefault())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }


    /**
     * Direction 1 asks whether more content remains below, so the list can still move when dragged
     * upward.
     */
    fun recyclerViewCanScrollUp(rv: RecyclerView): Boolean {
        return rv.canScrollVertically(1)
    }


    /**
     * Direction -1 asks whether content remains above the current top.
     */
    fun recyclerViewCanScrollDown(rv: RecyclerView): Boolean {
        return rv.canScrollVertically(-1)
    }


    /**
     * Sets PopupWindow's private mLayoutInScreen through reflection so the popup can lay out over
     * the status bar. Reflection failures are only printed, and below Lollipop nothing happens.
     */
    fun fitPopupWindowOverStatusBar(pop: PopupWindow, fullscreen: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                mLayoutInScreen.isAccessible = true
                mLayoutInScreen.set(pop, fullscreen)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    /**
     * 四舍五入
     *
     * @param number 数字
     * @param scale  保留几位小数点
     * @return 返回四舍五入后的数值
     */
    fun mathRound(number: String, scale: Int): String {
        // ROUND_HALF_UP rounds ties away from zero: ("2.345", 2) gives "2.35" and ("-2.5", 0)
        // gives "-3".
        val bigDecimal = BigDecimal(number)
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }


    /**
     * 加法计算
     *
     * @param number1 加数1
     * @param number2 加数2
     * @return 加法计算结果
     */
    fun mathAdd(number1: String, number2: String): Double {
        val bigDecimal1 = BigDecimal(number1)
        val bigDecimal2 = BigDecimal(number2)
        // The sum is exact in decimal before converting, so "0.1" plus "0.2" gives 0.3 rather than
        // 0.30000000000000004.
        return bigDecimal1.add(bigDecimal2).toDouble()
    }


    /**
     * 减法计算
     *
     * @param number1 被减数
     * @param number2 减数
     * @return 减法计算结果
     */
    fun mathSubtract(number1: String, number2: String): Double {
        val bigDecimal1 = BigDecimal(number1)
        val bigDecimal2 = BigDecimal(number2)
        return bigDecimal1.subtract(bigDecimal2).toDouble()
    }


    /**
     * 乘法计算
     *
     * @param number1 因数1
     * @param number2 因数2
     * @return 乘法计算结果
     */
    fun mathMultiply(number1: String, number2: String): Double {
        val bigDecimal1 = BigDecimal(number1)
        val bigDecimal2 = BigDecimal(number2)
        return bigDecimal1.multiply(bigDecimal2).toDouble()
    }


    /**
     * 除法计算
     *
     * @param number1 被除数
     * @param number2 除数
     * @param scale   保留几位小数点
     * @return 除法计算结果
     */
    fun mathDivide(number1: String, number2: String, scale: Int): Double {
        val bigDecimal1 = BigDecimal(number1)
        val bigDecimal2 = BigDecimal(number2)
        // The quotient is rounded to scale digits first, so ("1", "3", 2) gives 0.33. A zero
        // divisor throws ArithmeticException.
        return bigDecimal1.divide(bigDecimal2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * Formats counts of ten thousand or more in units of 10000. For ("12345", "w"), 1.2345 rounds
     * to 1.2 and the result is "1.2w"; exactly 10000 gives "1.0w". The input must parse as an Int.
     */
    fun convert2w(number: String, unit: String): String {
        if (number.isBlank()) {
            return "0"
        }
        return if (number.toInt() < 10000) {
            number
        } else {
            mathDivide(number, 10000.toString(), 1).toString() + unit
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
     */
    fun dial(tel: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_DIAL
        val url = Uri.parse("tel:$tel")
        intent.data = url
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApplication.baseApplication.startActivity(intent)
    }

    /**
     * Checks by exact package name against the full installed-package list.
     */
    fun isAppAvailable(name: String): Boolean {
        val packageInfos = BaseApplication.baseApplication.packageManager
                .getInstalledPackages(0)
        packageInfos?.forEach {
            if (name == it.packageName) {
                return true
            }
        }
        return false
    }

    /**
     * Attaches a watcher that limits money input to 9 integer digits and 2 decimals, removes a
     * leading zero that is not followed by a point, and turns a leading point into "0.". Each
     * setText re-enters onTextChanged, which applies the rules again to the new text.
     */
    fun fixEditTextForMoney(et: EditText) {
        var textWatcher: TextWatcher? = null
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var charSequence = s
                if (charSequence.toString().contains(".")) {
                    // The integer part is cut to its first 9 characters and the decimal tail is
                    // kept. For example, "1234567890.5" becomes "123456789.5" with the cursor at
                    // 9.
                    if (charSequence.toString().indexOf(".") > 9) {
                        charSequence = (charSequence.toString().subSequence(0, 9).toString()
                                + charSequence.toString().substring(charSequence.toString().indexOf(".")))
                        et.setText(charSequence)
                        et.setSelection(9)
                    }
                } else if (charSequence.toString().length > 9) {
                    charSequence = charSequence.toString().subSequence(0, 9)
                    et.setText(charSequence)
                    et.setSelection(9)
                }

                if (charSequence.toString().contains(".")) {
                    // Counts the digits after the point: "12.345" has 3, so it is cut to
                    // "12.345".subSequence(0, 5), which is "12.34".
                    if (charSequence!!.length - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 2 + 1)
                        et.setText(charSequence)
                        et.setSelection(charSequence.length)
                    }
                }
                if (charSequence.toString().startsWith("0")) {
                    if (charSequence.toString().trim { it <= ' ' }.length > 1) {
                        // "05" becomes "0", while "0.5" is left alone.
                        if (charSequence.toString().substring(1, 2) != ".") {
                            et.setText(charSequence!!.subSequence(0, 1))
                            et.setSelection(1)
                        }
                    }
                }

                // Replaces the whole text, so ".5" becomes "0." and the digit after the point is
                // dropped.
                if (charSequence.toString().startsWith(".")) {
                    et.setText("0.")
                    et.setSelection(2)
                }

            }

            override fun afterTextChanged(s: Editable?) {}
        }
        et.addTextChangedListener(textWatcher)
    }

    /**
     * Tries the first map package, then the second, and shows a toast if neither is installed. The
     * first URI gives the destination as lat,lng with coord_type=gcj02. The second takes dlat and
     * dlon separately and is bound to its package with setPackage.
     */
    fun toMapApp(lng: String, lat: String, destination: String) {
        if (isAppAvailable("com.baidu.BaiduMap")) {
            val uri = "baidumap://map/direction?destination=name:$destination|latlng:$lat,$lng&coord_type=gcj02&mode=driving&src=andr.pelretra.yjh"
            val intent = Intent()
            intent.data = Uri.parse(uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.baseApplication.startActivity(intent)
        } else if (isAppAvailable("com.autonavi.minimap")) {
            val uri = "amapuri://route/plan/?sourceApplication=" + BaseApplication.baseApplication.getString(R.string.app_name) + "&dlat=" +
                    lat + "&dlon=" + lng + "&dname=" + destination + "&dev=0&t=0"
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(uri)
            intent.setPackage("com.autonavi.minimap")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.baseApplication.startActivity(intent)
        } else {
            ToastUtils.showShort("未安装百度或高德地图")
        }
    }

    /**
     * Values under 1000 are returned verbatim with "m". Otherwise they are divided by 1000 and
     * rounded to one decimal, so "1530" gives "1.5km". The input must parse as a Double.
     */
    fun convert2fitDistance(origin: String?): String {
        if (origin.isNullOrBlank()) {
            return "0m"
        }
        return if (origin!!.toDouble() < 1000) {
            "${origin}m"
        } else {
            "${mathDivide(origin, 1000.toString(), 1)}km"
        }
    }

    /**
     * Parses with the library's default pattern and reformats with the given one. A null or empty
     * input, or a date that fails to parse, yields "".
     */
    fun convertTime(origin: String?, pattern: String): String {
        if (origin == null || origin.isEmpty()) {
            return ""
        }
        val date = TimeUtils.string2Date(origin)
        return if (date != null) {
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            TimeUtils.date2String(date, sdf)
        } else {
            ""
        }
    }

    /**
     * Same as the overload above, but the input is parsed with oldPattern.
     */
    fun convertTime(origin: String?, oldPattern: String, pattern: String): String {
        if (origin == null || origin.isEmpty()) {
            return ""
        }
        val date = TimeUtils.string2Date(origin, oldPattern)
        return if (date != null) {
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            TimeUtils.date2String(date, sdf)
        } else {
            ""
        }
    }

    /**
     * A birth date in the future gives 0. Otherwise the age is the year difference, reduced by one
     * if this year's month and day are not yet reached. For example, born on month 6 day 15 and
     * today being month 6 day 14, 24 years later, gives 23.
     */
    fun calculateAge(birth: String): Int {//yyyy-MM-dd
        val date = TimeUtils.string2Date(birth, "yyyy-MM-dd")
        val birthday = Calendar.getInstance()
        birthday.time = date
        val now = Calendar.getInstance()
        if (now.before(birthday)) {
            return 0
        }
        val year_now = now.get(Calendar.YEAR)
        val month_now = now.get(Calendar.MONTH)
        val day_now = now.get(Calendar.DAY_OF_MONTH)
        val year_birth = birthday.get(Calendar.YEAR)
        val month_birth = birthday.get(Calendar.MONTH)
        val day_birth = birthday.get(Calendar.DAY_OF_MONTH)
        var age = year_now - year_birth
        if (month_now < month_birth) {
            age--
        } else if (month_now == month_birth) {
            if (day_now < day_birth) {
                age--
            }
        }
        return age
    }
}
