/*
 * Template for fragments: the subclass's layout is inflated without attaching it to the container.
 * Once the view exists, initView, setListener and initData run in that order, so data loading
 * starts after views and listeners are ready.
 */
package com.base.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    abstract fun getLayout(): Int

    abstract fun initView()

    abstract fun setListener()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(getLayout(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        setListener()
        initData()
    }

    /**
     * A fresh empty Bundle when none was set, never null.
     */
    fun arguments() = arguments ?: Bundle()

    fun mBaseActivity() = requireActivity()

    fun setTitleLayoutColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
