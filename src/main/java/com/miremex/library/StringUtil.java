/*
 * Static text helpers: stripping HTML down to text, emptiness checks that ignore line breaks or
 * spaces, removal of ASCII and full-width spaces, price formatting with a chosen number of
 * decimals, and a colored prefix in front of a list title. No state is kept between calls.
 */
package com.miremex.library;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.text.DecimalFormat;

public class StringUtil {

    /**
     * 此方法用于去除HTML文件中的标签
     * @param str
     * @return
     */
    public static String DelHtml(String str) {
        String info = str;

        // 定义script的正则表达式
        String regEx_script = "<script( [^<>]*?)?>[\\s\\S]*?</script>";

        // 定义style的正则表达式
        String regEx_style = "<style( [^<>]*?)?>[\\s\\S]*?</style>";

        // 定义HTML标签的正则表达式
        String regEx_html = "<[^<>]+?>";

        // Case-sensitive: matches upper-case <BR>, </BR> and <BR/>, and lower-case </p>.
        String regEx_m_br = "(</?BR/?>)|(</p>)";

        // Script and style blocks go first, contents included; breaks become newlines before the
        // generic tag pass, which would otherwise delete them and leave no newline, so
        // "a<BR/>b</p>" becomes "a\nb\n".
        info = info.replaceAll(regEx_script, ""); // 过滤script标签

        info = info.replaceAll(regEx_style, ""); // 过滤style标签

        info = info.replaceAll(regEx_m_br, "\n"); // 过滤br标签

        info = info.replaceAll(regEx_html, ""); // 过滤html标签

        return info;
    }

    public static String trim(String str) {
        if (isEmpty(str)) {
            return "";
        } else {
            return str.trim();
        }

    }

    /**
     * 此方法用于判断字符串是否为空
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {

        if (str != null) {
            // Only CR and LF are removed for the check, so "\r\n" counts as empty while " " does
            // not.
            str = str.replaceAll("\r|\n", "");
        }

        return !(str != null && str.length() != 0);

    }

    /**
     * 此方法用于去除字符串中的空格
     * @param str
     * @return
     */
    public static String removeBlank(String str) {
        if (str != null) {
            str = str.replaceAll(" ", "");
            // This second replace removes the full-width space; tabs and line breaks are kept.
            str = str.replaceAll("　", "");
        }
        return str;
    }

    /**
     * 此方法用于判断字符串是否不为空
     * @param str
     * @return
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }


    /**
     * 此方法用于判断字符串是否为空或为"0"
     * @param str
     * @return
     */
    public static boolean isZeroOrEmpty(String str) {
        // Only the exact text "0" matches; "00" or " 0" do not.
        return isEmpty(str) || "0".equals(str);
    }

    /**
     * 此方法判断去除空格后的地址是否非空
     * @param url
     * @return
     */
    public static boolean isUrl(String url) {
        if (url != null) {
            url = url.replaceAll(" ", "");
            url = url.replaceAll("　", "");
        }
        // True whenever anything is left after both space removals; the URL form itself is not
        // checked.
        return url != null && url.length() != 0 ;
    }

    /**
     * 此方法用于设置价格显示
     * @param price
     * @param loadfont 小数位数
     * @return
     */
    public static String formatPrice(double price, int loadfont) {
        String strprice = "";
        String strunit = "¥";
        // Values other than 0, 1 and 2 fall back to two decimals; DecimalFormat rounds half-even
        // by default, so with 0 decimals 2.5 gives "¥2" and 3.5 gives "¥4".
        switch (loadfont) {
            case 0:
                strprice = strunit + new DecimalFormat("#0").format(price);
                break;
            case 1:
                strprice = strunit + new DecimalFormat("#0.0").format(price);
                break;
            case 2:
                strprice = strunit + new DecimalFormat("#0.00").format(price);
                break;
            default:
                strprice = strunit + new DecimalFormat("#0.00").format(price);
                break;
        }

        return strprice;
    }

    public static String formatPriceNoUnit(double price, int loadfont) {
        String strprice = "";
        String strunit = "";
        // Same choice of decimals and rounding as formatPrice, only without the ¥ prefix.
        switch (loadfont) {
            case 0:
                strprice = strunit + new DecimalFormat("#0").format(price);
                break;
            case 1:
                strprice = strunit + new DecimalFormat("#0.0").format(price);
                break;
            case 2:
                strprice = strunit + new DecimalFormat("#0.00").format(price);
                break;
            default:
                strprice = strunit + new DecimalFormat("#0.00").format(price);
                break;
        }

        return strprice;
    }

    /**
     * 此方法适用于列表中标题显示的情况（例：减￥100.00 + InfoTitle）
     * @param decLineTxt 降价字符串
     * @param loInfoTitle 标题
     * @param decLineTxtColor 降价颜色
     * @param loFontIsBold 是否为降价文本添加粗体效果
     * @return
     */
    public static SpannableStringBuilder formatPriceDeclineTitle(String decLineTxt, String loInfoTitle, String decLineTxtColor, int loFontIsBold) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(decLineTxt);
        sb.append(loInfoTitle);
        // The span covers just the first decLineTxt.length() characters; Color.parseColor throws
        // IllegalArgumentException for a color string it cannot read, and SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text inserted later at either edge out of the span.
        sb.setSpan(new ForegroundColorSpan(Color.parseColor(decLineTxtColor)), 0, decLineTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Any flag value other than 1 leaves the prefix unbolded.
        if (loFontIsBold == 1)
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, decLineTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
