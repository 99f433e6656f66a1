package com.telnevik.basemodule.weight.bottom

/**
 * 提供配置BottomBar属性的常量
 */
object BottomBarStyle {
    //BottomItem中图片之下显示文字
    const val TEXT_UNDER_PICTURE = "TEXT_UNDER_PICTURE"

    //纯图片的类型<仅仅修改类型时，还需要提供所有普通与选中的图片资源(与显示文字的数量相同)>
    const val PURE_PICTURE = "PURE_PICTURE"

    //纯文字的类型
    const val PLAIN_TEXT = "PLAIN_TEXT"

    //纯红点
    const val RED_POINT_PURE = "RED_POINT_PURE"

    //带数字的红点
    const val RED_POINT_WITH_TEXT = "RED_POINT_WITH_TEXT"

    //默认是纯红点
    var RED_POINT_DEFAULT_STYLE = RED_POINT_PURE

    //BottomItem中只显示Item图片或者Item文字(只能显示其中一个，未选中时显示图片，选中时显示文字)
    const val SINGLE_TEXT_OR_PICTURE = "SINGLE_TEXT_OR_PICTURE"
}
