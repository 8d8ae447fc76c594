/*
 * Hosts the commodity list fragment in the content view, built from intent extras that default to
 * hide or empty text.
 */
package com.ralvevio.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ralvevio.fragment.RalveVioCommodityListTwoRootFragment

class RalveVioCommodityListTwoActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fun extra(key: String, default: String) = intent.getStringExtra(key) ?: default
        // Skipped on recreation, where the restored fragment is kept instead of adding a second.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, RalveVioCommodityListTwoRootFragment.newInstance(extra("showBack", "hide"), extra("title", ""), extra("keyWord", ""), extra("classId", ""))).commit()
        }
    }
}
