package com.ralvevio.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ralvevio.fragment.RalveVioCommodityListTwoRootFragment

/** Start activity: shows the commodity list, with the intent's extras as its arguments. */
class RalveVioCommodityListTwoActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            fun extra(key: String, default: String) = intent.getStringExtra(key) ?: default
            val fragment = RalveVioCommodityListTwoRootFragment.newInstance(extra("showBack", "hide"), extra("title", ""), extra("keyWord", ""), extra("classId", ""))
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
