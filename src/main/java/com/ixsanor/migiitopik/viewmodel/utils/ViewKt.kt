/*
 * Builds a TapTarget highlight for any View with fixed showcase styling (colors from resource ids,
 * text sizes, bold typeface, shadow, not cancelable), so callers supply only the title,
 * description and optionally the radius and transparency.
 */
@file:JvmName("ViewKt")

package com.ixsanor.migiitopik.viewmodel.utils

import android.graphics.Typeface
import android.view.View
import com.getkeepsafe.taptargetview.TapTarget
import com.ixsanor.migiitopik.R

fun View.forShowCaseView(
    title: String,
    desc: String,
    targetRadius: Int? = 40,
    trans: Boolean? = true
): TapTarget {
    return TapTarget.forView(this, title, desc)
        .outerCircleColor(R.color.colorPrimary) // 外圈颜色
        .outerCircleAlpha(0.96f) // 外圈透明度
        .targetCircleColor(R.color.colorWhite) // 目标圆圈的颜色
        .titleTextSize(20) // 标题字体大小sp
        .titleTextColor(R.color.colorWhite) // 标题字体颜色
        .descriptionTextSize(14) // 内容字体大小
        .textColor(R.color.colorWhite) // 内容字体颜色
        .textTypeface(Typeface.DEFAULT_BOLD)// 字体类型
        .dimColor(R.color.colorGray_7)// 遮罩颜色
        .drawShadow(true) // 是否有阴影显示
        .cancelable(false) // 点击按钮是否可以取消显示
        .tintTarget(true) // 设置TapTarget是否应该着色其主体
        .transparentTarget(trans ?: true) // 目标区域是否透明
        .targetRadius(targetRadius ?: 40) // 主体的半径
}
